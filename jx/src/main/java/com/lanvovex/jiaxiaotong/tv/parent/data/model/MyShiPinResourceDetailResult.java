/*
 * A data holder only: every field has a getter and a setter, and nothing is derived, defaulted or
 * checked. Each field is null, or 0 for shiFouXuYaoGengXin, until it is set. A video's addresses
 * are reached through the entry's list of VideoUrl objects, as in
 * getList().get(0).getUrl().get(n).getUrl().
 */
package com.lanvovex.jiaxiaotong.tv.parent.data.model;

import java.io.Serializable;
import java.util.List;

/**
 * The details of one of the user's own resources (the server sends one entry), with the market
 * resource it came from and whether that was published again since.
 */
public class MyShiPinResourceDetailResult extends BaseResult implements Serializable {
    /**
     * Null until setList is called; no empty list is created here.
     */
    private List<MyShiPinResourceDetailEntity> list;
    private int shiFouXuYaoGengXin;
    private String shiChangZiYuanId;
    private String erWeiMaURL;

    public List<MyShiPinResourceDetailEntity> getList() {
        return list;
    }

    public void setList(List<MyShiPinResourceDetailEntity> list) {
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

    /** One of a video's addresses. */
    public static class VideoUrl implements Serializable {
        private String url;

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }

    /**
     * Adds the video's addresses and tuoZhanMing to the fields inherited from MyResourceEntity.
     */
    public static class MyShiPinResourceDetailEntity extends MyResourceResult.MyResourceEntity {
        /**
         * A list of wrappers rather than one string, so one entry can carry several addresses,
         * each read through VideoUrl.getUrl().
         */
        private List<VideoUrl> url;
        private String tuoZhanMing;

        public List<VideoUrl> getUrl() {
            return url;
        }

        public void setUrl(List<VideoUrl> url) {
            this.url = url;
        }

        public String getTuoZhanMing() {
            return tuoZhanMing;
        }

        public void setTuoZhanMing(String tuoZhanMing) {
            this.tuoZhanMing = tuoZhanMing;
        }
    }
}
