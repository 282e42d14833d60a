/*
 * Parses the detail answer for one resource. list holds MyJiaoAnResourceDetailEntity items, which
 * add document-access fields to the inherited resource fields, and the outer fields describe the
 * linked market resource. The three helper methods each read a single field, so they can be called
 * in any order without setup.
 */
package com.lanvovex.jiaxiaotong.tv.parent.data.model;

import java.io.Serializable;
import java.util.List;

/**
 * The details of one of the user's own resources (the server sends one entry), with the market
 * resource it came from and whether that was published again since.
 */
public class MyJiaoAnResourceDetailResult extends BaseResult implements Serializable {
    private List<MyJiaoAnResourceDetailEntity> list;
    /**
     * Kept as the raw int; unlike the print flag below, no method here tests it.
     */
    private int shiFouXuYaoGengXin;
    private String shiChangZiYuanId;
    private String erWeiMaURL;

    public List<MyJiaoAnResourceDetailEntity> getList() {
        return list;
    }

    public void setList(List<MyJiaoAnResourceDetailEntity> list) {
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
     * Inherits every field and accessor of MyResourceEntity, including its Serializable marker, so
     * this subclass is serializable without declaring it again.
     */
    public static class MyJiaoAnResourceDetailEntity extends MyResourceResult.MyResourceEntity {
        private String url;
        private String tuoZhanMing;
        private String baiDuYunDocId;
        private String host;
        private String token;
        private int daYinQuanXianBiaoZhi;

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getTuoZhanMing() {
            return tuoZhanMing;
        }

        public void setTuoZhanMing(String tuoZhanMing) {
            this.tuoZhanMing = tuoZhanMing;
        }

        public String getBaiDuYunDocId() {
            return baiDuYunDocId;
        }

        public void setBaiDuYunDocId(String baiDuYunDocId) {
            this.baiDuYunDocId = baiDuYunDocId;
        }

        public String getHost() {
            return host;
        }

        public void setHost(String host) {
            this.host = host;
        }

        public String getToken() {
            return token;
        }

        public void setToken(String token) {
            this.token = token;
        }

        public int getDaYinQuanXianBiaoZhi() {
            return daYinQuanXianBiaoZhi;
        }

        public void setDaYinQuanXianBiaoZhi(int daYinQuanXianBiaoZhi) {
            this.daYinQuanXianBiaoZhi = daYinQuanXianBiaoZhi;
        }

        /**
         * Only the value 1 counts: 0, 2 or any other value, including the 0 left by a missing
         * field, gives false.
         */
        public boolean hasDaYinQuanXian() {
            return daYinQuanXianBiaoZhi == 1;
        }

        /** Kept in Baidu's document service. */
        public boolean isBaiduDoc() {
            // Null and "" both give false, while any other string, even " ", gives true.
            return baiDuYunDocId != null && !baiDuYunDocId.isEmpty();
        }

        /** An H5 document: a zip of pages that opens at its index.html. */
        public boolean isH5Doc() {
            // Case-insensitive and called on the literal, so "ZIP" gives true and a null extension
            // gives false. It is tested apart from isBaiduDoc, so one entry can satisfy both.
            return "zip".equalsIgnoreCase(tuoZhanMing);
        }
    }
}
