/*
 * A data holder with the same shape as the video detail: a list of MyShiTiResourceDetailEntity
 * plus shiFouXuYaoGengXin, shiChangZiYuanId and erWeiMaURL. Every field has a plain getter and
 * setter. Each reads null, or 0 for the int, until it is set.
 */
package com.lanvovex.jiaxiaotong.tv.parent.data.model;

import java.io.Serializable;
import java.util.List;

/**
 * The details of one of the user's own resources (the server sends one entry), with the market
 * resource it came from and whether that was published again since.
 */
public class MyShiTiResourceDetailResult extends BaseResult implements Serializable {
    /**
     * Null until setList is called.
     */
    private List<MyShiTiResourceDetailEntity> list;
    private int shiFouXuYaoGengXin;
    private String shiChangZiYuanId;
    private String erWeiMaURL;

    public List<MyShiTiResourceDetailEntity> getList() {
        return list;
    }

    public void setList(List<MyShiTiResourceDetailEntity> list) {
        this.list = list;
    }

    public int getShiFouXuYaoGengXin() {
        return shiFouXuYaoGengXin;
    }

    public void setShiFouXuYaoGengXin(int shiFouXuYaoGengXin) {
        this.shiFouXuYaoGengXin = shiFouXuYaoGengXin;
    }

    public String getShiChangZiYuanId() {
        return shiChangZiYuanId;
    }

    public void setShiChangZiYuanId(String shiChangZiYuanId) {
        this.shiChangZiYuanId = shiChangZiYuanId;
    }

    public String getErWeiMaURL() {
        return erWeiMaURL;
    }

    public void setErWeiMaURL(String erWeiMaURL) {
        this.erWeiMaURL = erWeiMaURL;
    }

    /**
     * Adds shiTiNeiRong and a single url string to the inherited fields. The video entry keeps a
     * list of VideoUrl objects, while this one keeps one address.
     */
    public static class MyShiTiResourceDetailEntity extends MyResourceResult.MyResourceEntity {
        private String shiTiNeiRong;
        private String url;

        public String getShiTiNeiRong() {
            return shiTiNeiRong;
        }

        public void setShiTiNeiRong(String shiTiNeiRong) {
            this.shiTiNeiRong = shiTiNeiRong;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
