/*
 * Extends IOException so a Retrofit converter can throw it from convert. BaseSubScriber reads the
 * code back through getCode.
 */
package com.bralanor.sh.http.gson;

import java.io.IOException;

/**
 * 服务器返回的结果码不是成功时抛出，带着服务器的结果码和提示信息
 */
public class ApiException extends IOException {
    private final int code;

    public ApiException(int code, String msg) {
        super(msg);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
