/*
 * Extends BaseResult with one String id field, which stays null until it is set.
 */
package com.talretix.tv.model.bean;

public class MarketResAcquireResponse extends BaseResult{

    // 返回的我的资源ID
    private String woDeZiYuanId;

    public String getWoDeZiYuanId() {
        return woDeZiYuanId;
    }

    public void setWoDeZiYuanId(String woDeZiYuanId) {
        this.woDeZiYuanId = woDeZiYuanId;
    }
}
