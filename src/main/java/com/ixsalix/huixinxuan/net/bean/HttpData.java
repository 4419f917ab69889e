package com.ixsalix.huixinxuan.net.bean;

/**
 * The server's answer: {"code": 200, "msg": "...", "data": ...}. A code other than 200 is a failure
 * and reaches the listener's onFail with msg.
 */
public class HttpData<T> {
    private int code;
    private String msg;
    private T data;

    /**
     * Null when the answer carried no data field.
     */
    public T getData() {
        return data;
    }
}
