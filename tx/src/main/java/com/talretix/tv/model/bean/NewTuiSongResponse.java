/*
 * Adds one String field to BaseResult, returned as stored and null until its setter runs.
 */
package com.talretix.tv.model.bean;

public class NewTuiSongResponse extends BaseResult {

    private String xueShengWoDeZiYuanId;

    public String getXueShengWoDeZiYuanId() {
        return xueShengWoDeZiYuanId;
    }

    public void setXueShengWoDeZiYuanId(String xueShengWoDeZiYuanId) {
        this.xueShengWoDeZiYuanId = xueShengWoDeZiYuanId;
    }
}
