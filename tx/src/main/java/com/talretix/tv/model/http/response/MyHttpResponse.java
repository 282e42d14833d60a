package com.talretix.tv.model.http.response;

/**
 * Reply of the market and one-hour gateways: code (1 = success), message and a list payload.
 */
public class MyHttpResponse<T> {
    private int code;
    private String message;
    private T list;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public T getList() {
        return list;
    }

    public void setList(T list) {
        this.list = list;
    }
}
