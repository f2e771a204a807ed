/*
 * Builds a TLS socket factory. The three null arguments to init make the context use the
 * platform's default key managers, trust managers and random source. Any security exception is
 * rethrown unchecked as IllegalStateException.
 */
package com.bralanor.sh.http;

import java.security.GeneralSecurityException;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;

/**
 * 网络请求所用的 SSLSocketFactory：TLS，系统默认的证书校验
 */
public class SSLSocketFactoryUtils {

    public static SSLSocketFactory createSSLSocketFactory() {
        try {
            SSLContext sslContext = SSLContext.getInstance("TLS");
            sslContext.init(null, null, null);
            return sslContext.getSocketFactory();
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }
}
