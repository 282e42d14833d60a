/*
 * Bean that JSON replies to a WeChat QR payment request are parsed into: a status code, a message,
 * a business order id and the QR code URL to render.
 */
package com.talretix.tv.model.bean;

/**
 * Reply of a WeChat QR payment request; the code arrives as a string.
 */
public class WechatCodeResponse {
    /**
     * Because this is a String, callers must parse it before comparing it with numeric codes.
     * Integer.parseInt throws on null or non-numeric text.
     */
    private String code;
    private String message;
    private String shangWuDingDanId;
    private String weiXinErWeiMaCodeUrl;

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

    public String getShangWuDingDanId() {
        return shangWuDingDanId;
    }

    public void setShangWuDingDanId(String shangWuDingDanId) {
        this.shangWuDingDanId = shangWuDingDanId;
    }

    public String getWeiXinErWeiMaCodeUrl() {
        return weiXinErWeiMaCodeUrl;
    }

    public void setWeiXinErWeiMaCodeUrl(String weiXinErWeiMaCodeUrl) {
        this.weiXinErWeiMaCodeUrl = weiXinErWeiMaCodeUrl;
    }

}
