package com.lanvovex.jiaxiaotong.tv.parent.data.model;

/**
 * The part every server answer shares: a result code ("1" is success) and a message.
 */
public class BaseResult {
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

    public boolean isSucceed() {
        return "1".equals(code);
    }
}
