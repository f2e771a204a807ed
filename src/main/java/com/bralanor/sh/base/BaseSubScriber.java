/*
 * An ApiException keeps the server's own code and message. Timeouts, refused connections, unknown
 * hosts and every other error all get NETWORK_ERROR (-1) with a fixed message, so the listener
 * sees -1 for any failure that is not a server reply.
 */
package com.bralanor.sh.base;

import com.bralanor.sh.http.gson.ApiException;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import rx.Subscriber;

/**
 * 把Rx的回调交给 {@link OnBaseListener}：数据给onSuccess，错误转成结果码和可读的提示给onError
 */
public class BaseSubScriber<T> extends Subscriber<T> {

    public static final int NETWORK_ERROR = -1;

    private OnBaseListener<T> listener;

    public BaseSubScriber(OnBaseListener<T> listener) {
        this.listener = listener;
    }

    @Override
    public void onCompleted() {
        listener.onCompleted();
    }

    @Override
    public void onError(Throwable e) {
        // Each branch tests a distinct type. A refused connection, such as a stopped server, gives
        // -1 with "连接失败，请稍后再试", the message the login and list tests wait for.
        if (e instanceof ApiException) {
            listener.onError(((ApiException) e).getCode(), e.getMessage());
        } else if (e instanceof SocketTimeoutException) {
            listener.onError(NETWORK_ERROR, "网络连接超时，请稍后重试！");
        } else if (e instanceof ConnectException) {
            listener.onError(NETWORK_ERROR, "连接失败，请稍后再试");
        } else if (e instanceof UnknownHostException) {
            listener.onError(NETWORK_ERROR, "没有可用的网络，请检查当前网络环境！");
        } else {
            listener.onError(NETWORK_ERROR, "服务器错误,请稍后再试!");
        }
    }

    @Override
    public void onNext(T t) {
        listener.onSuccess(t);
    }
}
