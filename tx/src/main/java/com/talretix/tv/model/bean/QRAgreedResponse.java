/*
 * Adds one int field to BaseResult, which reads 0 until its setter runs.
 */
package com.talretix.tv.model.bean;

public class QRAgreedResponse extends BaseResult {

    private int shiFouTongYi;

    public int getShiFouTongYi() {
        return shiFouTongYi;
    }

    public void setShiFouTongYi(int shiFouTongYi) {
        this.shiFouTongYi = shiFouTongYi;
    }
}
