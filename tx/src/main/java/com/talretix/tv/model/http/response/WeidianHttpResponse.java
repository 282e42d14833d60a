/*
 * Generic reply wrapper with a status code, two text fields and a payload whose type T each call
 * chooses.
 */
package com.talretix.tv.model.http.response;

/**
 * Reply of the main API: code, message or msg, and a data payload.
 */
public class WeidianHttpResponse<T> {
    /**
     * A primitive int, so a reply without a code reads as 0.
     */
    private int code;
    private String message;
    /**
     * Callers pick the field. LoginPresenter reads msg for success text and message for failures.
     */
    private String msg;
    private T data;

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

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
