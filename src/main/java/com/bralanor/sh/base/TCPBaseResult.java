/*
 * Holds a TCP payload and an int type. The setters return the raw TCPBaseResult, so calling
 * getData() on a chained result gives Object and needs a cast.
 */
package com.bralanor.sh.base;

/**
 * TCP 所用的返回对象
 */
public class TCPBaseResult<T> {
    private T data;
    private int type;

    public T getData() {
        return data;
    }

    public TCPBaseResult setData(T data) {
        this.data = data;
        return this;
    }

    public int getType() {

        return type;
    }

    public TCPBaseResult setType(int type) {
        this.type = type;
        return this;
    }

    @Override
    public String toString() {
        return "TCPBaseResult{" +
                "data=" + data +
                ", type=" + type +
                '}';
    }
}
