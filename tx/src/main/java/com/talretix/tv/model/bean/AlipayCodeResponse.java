/*
 * Holds four string fields of a payment reply. It has plain getters and setters and no checks, so
 * each field stays null until a setter or a mapper fills it.
 */
package com.talretix.tv.model.bean;

/**
 * Reply of an Alipay QR payment request; the code arrives as a string.
 */
public class AlipayCodeResponse {
    /**
     * Kept as a String, unlike the int code of BaseResult, so a caller tests it with equals rather
     * than with ==.
     */
    private String code;
    private String message;
    private String shangWuDingDanId;
    private String zhiFuBaoErWeiMaCodeUrl;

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

    public String getZhiFuBaoErWeiMaCodeUrl() {
        return zhiFuBaoErWeiMaCodeUrl;
    }

    public void setZhiFuBaoErWeiMaCodeUrl(String zhiFuBaoErWeiMaCodeUrl) {
        this.zhiFuBaoErWeiMaCodeUrl = zhiFuBaoErWeiMaCodeUrl;
    }

}
