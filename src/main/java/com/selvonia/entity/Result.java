package com.selvonia.entity;

/**
 * The envelope of every API reply: ret 200 is success, msg tells why otherwise.
 */
public class Result<T> {
    private int ret;
    private String msg;
    private T data;

    public int getRet() {
        return ret;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }
}
