/*
 * Generic envelope that Gson fills for each server reply. Code 200 means success, and
 * CustomConverterFactory turns any other code into an ApiException.
 */
package com.bralanor.sh.base;

/**
 * 服务器返回的统一外壳：结果码、提示信息和数据
 */
public class BaseResult<T> {
    public static final int SUCCESS = 200;

    private int code;
    private String msg;
    private T data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }
}
