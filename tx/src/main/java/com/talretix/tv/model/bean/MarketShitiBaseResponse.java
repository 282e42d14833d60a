package com.talretix.tv.model.bean;

/**
 * Common fields of the market question preview replies; the code arrives as a string.
 */
public class MarketShitiBaseResponse {
    private String code;
    private String message;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

}
