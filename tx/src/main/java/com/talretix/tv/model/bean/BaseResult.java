package com.talretix.tv.model.bean;

/**
 * Common reply fields of the market gateway: code (1 = success) and message.
 */
public class BaseResult {
    protected int code;
    protected String message;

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
}
