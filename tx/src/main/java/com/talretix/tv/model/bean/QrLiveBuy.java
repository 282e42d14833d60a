/*
 * Plain bean of three String fields, each with a getter and setter. Unlike most classes here it
 * extends nothing, so it carries no BaseResult state.
 */
package com.talretix.tv.model.bean;

public class QrLiveBuy {
    /**
     * Each field starts as null and is returned unchanged, so callers need to check for null
     * before use.
     */
    private String shangWuDingDanId; //商务订单id

    private String zhiFuBaoErWeiMaCodeUrl; //支付宝二维码Url

    private String weiXinErWeiMaCodeUrl; //微信二维码Url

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

    public String getWeiXinErWeiMaCodeUrl() {
        return weiXinErWeiMaCodeUrl;
    }

    public void setWeiXinErWeiMaCodeUrl(String weiXinErWeiMaCodeUrl) {
        this.weiXinErWeiMaCodeUrl = weiXinErWeiMaCodeUrl;
    }
}
