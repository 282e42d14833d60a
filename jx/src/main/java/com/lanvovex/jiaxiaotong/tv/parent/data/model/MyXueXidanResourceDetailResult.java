/*
 * A data holder for a study sheet's detail: the header fields shared with the other detail
 * results, and entries whose muLu list holds chapters, each with its fuJian attachments. Chapters
 * arrive as one flat list. A chapter's place under another is carried by its fuId holding that
 * chapter's xueXiDanMuLuId, not by nesting. Every field has a plain getter and setter; nothing
 * here is derived, ordered or checked. Each field is null, or 0 for ints, until it is set.
 */
package com.lanvovex.jiaxiaotong.tv.parent.data.model;

import java.io.Serializable;
import java.util.List;

/**
 * The details of one of the user's own resources (the server sends one entry), with the market
 * resource it came from and whether that was published again since.
 */
public class MyXueXidanResourceDetailResult extends BaseResult implements Serializable {
    /**
     * Null until setList is called.
     */
    private List<MyXueXiDanResourceDetailEntity> list;
    private int shiFouXuYaoGengXin;
    private String shiChangZiYuanId;
    private String erWeiMaURL;

    public List<MyXueXiDanResourceDetailEntity> getList() {
        return list;
    }

    public void setList(List<MyXueXiDanResourceDetailEntity> list) {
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

    /** A chapter of a study sheet (under the chapter fuId) with its attachments. */
    public static class MuLu implements Serializable {
        /**
         * The id that other chapters' fuId values name.
         */
        private String xueXiDanMuLuId;
        private String mingCheng;
        /**
         * Kept as given; nothing here checks that it names a chapter in the same list.
         */
        private String fuId;
        private String beiZhu;
        /**
         * Null until set, so readers should not assume a list is present.
         */
        private List<FuJian> fuJian;

        public String getXueXiDanMuLuId() {
            return xueXiDanMuLuId;
        }

        public void setXueXiDanMuLuId(String xueXiDanMuLuId) {
            this.xueXiDanMuLuId = xueXiDanMuLuId;
        }

        public String getMingCheng() {
            return mingCheng;
        }

        public void setMingCheng(String mingCheng) {
            this.mingCheng = mingCheng;
        }

        public String getFuId() {
            return fuId;
        }

        public void setFuId(String fuId) {
            this.fuId = fuId;
        }

        public String getBeiZhu() {
            return beiZhu;
        }

        public void setBeiZhu(String beiZhu) {
            this.beiZhu = beiZhu;
        }

        public List<FuJian> getFuJian() {
            return fuJian;
        }

        public void setFuJian(List<FuJian> fuJian) {
            this.fuJian = fuJian;
        }
    }

    /** An attachment of a chapter: leiXing 2 is a video, the others open at ziYuanLuJing. */
    public static class FuJian implements Serializable {
        /**
         * The attachment's fields are independent of one another; ziYuanLuJing is held for every
         * leiXing, videos included.
         */
        private String fuJianId;
        private String biaoTi;
        /**
         * An int, so an absent type reads 0, which falls among the non-video kinds.
         */
        private int leiXing;
        private String ziYuanLuJing;

        public String getFuJianId() {
            return fuJianId;
        }

        public void setFuJianId(String fuJianId) {
            this.fuJianId = fuJianId;
        }

        public String getBiaoTi() {
            return biaoTi;
        }

        public void setBiaoTi(String biaoTi) {
            this.biaoTi = biaoTi;
        }

        public int getLeiXing() {
            return leiXing;
        }

        public void setLeiXing(int leiXing) {
            this.leiXing = leiXing;
        }

        public String getZiYuanLuJing() {
            return ziYuanLuJing;
        }

        public void setZiYuanLuJing(String ziYuanLuJing) {
            this.ziYuanLuJing = ziYuanLuJing;
        }
    }

    /**
     * Adds fengMian, laiYuan, yueDuRenShu and the chapter list to the fields inherited from
     * MyResourceEntity.
     */
    public static class MyXueXiDanResourceDetailEntity extends MyResourceResult.MyResourceEntity {
        private String fengMian;
        private String laiYuan;
        /**
         * A plain int; 0 until set.
         */
        private int yueDuRenShu;
        /**
         * A flat list kept in the order it was set; no sorting, and no grouping of chapters by
         * fuId, happens here.
         */
        private List<MuLu> muLu;

        public String getFengMian() {
            return fengMian;
        }

        public void setFengMian(String fengMian) {
            this.fengMian = fengMian;
        }

        public String getLaiYuan() {
            return laiYuan;
        }

        public void setLaiYuan(String laiYuan) {
            this.laiYuan = laiYuan;
        }

        public int getYueDuRenShu() {
            return yueDuRenShu;
        }

        public void setYueDuRenShu(int yueDuRenShu) {
            this.yueDuRenShu = yueDuRenShu;
        }

        public List<MuLu> getMuLu() {
            return muLu;
        }

        public void setMuLu(List<MuLu> muLu) {
            this.muLu = muLu;
        }
    }
}
