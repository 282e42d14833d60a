/*
 * Parses a page of the user's own resources into MyResourceEntity beans, which
 * MyJiaoAnResourceDetailEntity extends for the detail answer. The bean carries pairs of similar
 * fields, such as ziYuanBiaoTi and biaoTi or ziYuanTuPianUrl and ziYuanTuPian, each with its own
 * accessors. Nothing copies values between a pair, so which ones are filled depends on the answer
 * being parsed. Only toString reads several fields together, and it uses the prefixed title.
 */
package com.lanvovex.jiaxiaotong.tv.parent.data.model;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.util.List;

/**
 * A page of the user's own resources.
 */
public class MyResourceResult extends BaseResult {
    /**
     * Has no default, so an answer without the list leaves it null rather than empty.
     */
    private List<MyResourceEntity> list;

    public List<MyResourceEntity> getList() {
        return list;
    }

    public void setList(List<MyResourceEntity> list) {
        this.list = list;
    }

    /**
     * One of the user's own resources as a list shows it.
     */
    public static class MyResourceEntity implements Serializable {
        private String ziYuanBiaoTi;
        private String ziYuanTuPianUrl;
        private int ziYuanLeiXing;
        private int xiaZaiShu;
        /**
         * A double, so a price reads 0.0 when the field is missing.
         */
        private double jiaGe;
        /**
         * fastjson fills zhiDing from the key zhiDingBiaoZhi and writes it back under that key;
         * its accessors are isZhiDing and setZhiDing.
         */
        @JSONField(name = "zhiDingBiaoZhi")
        private boolean zhiDing;
        /**
         * An int with the getter getIsChaKan, so it is not a boolean property and keeps whatever
         * number the server sends.
         */
        private int isChaKan;

        private String woDeZiYuanId;
        private String biaoTi;
        private int xueDuan;
        private int nianJi;
        private int xueKe;
        /**
         * ziYuanLaiYuan is a string, not an int code like xueDuan, nianJi and xueKe above it.
         */
        private String ziYuanLaiYuan;
        private String ziYuanTuPian;
        /**
         * chuangJianShiJian is kept as the server's string; nothing here parses it.
         */
        private String chuangJianShiJian;
        private String miaoShu;
        /**
         * faSongRenShu and liuLanRenShu are ints set as given; no method here adds to them.
         */
        private int faSongRenShu;
        private int liuLanRenShu;
        /**
         * biaoQian and suoShuBiaoQianList hold the same element type but are separate lists, and
         * both stay null when absent.
         */
        private List<BiaoQianInfo> biaoQian;
        private List<BiaoQianInfo> suoShuBiaoQianList;

        public String getWoDeZiYuanId() {
            return woDeZiYuanId;
        }

        public void setWoDeZiYuanId(String woDeZiYuanId) {
            this.woDeZiYuanId = woDeZiYuanId;
        }

        public String getBiaoTi() {
            return biaoTi;
        }

        public void setBiaoTi(String biaoTi) {
            this.biaoTi = biaoTi;
        }

        public int getXueDuan() {
            return xueDuan;
        }

        public void setXueDuan(int xueDuan) {
            this.xueDuan = xueDuan;
        }

        public int getNianJi() {
            return nianJi;
        }

        public void setNianJi(int nianJi) {
            this.nianJi = nianJi;
        }

        public int getXueKe() {
            return xueKe;
        }

        public void setXueKe(int xueKe) {
            this.xueKe = xueKe;
        }

        public String getZiYuanLaiYuan() {
            return ziYuanLaiYuan;
        }

        public void setZiYuanLaiYuan(String ziYuanLaiYuan) {
            this.ziYuanLaiYuan = ziYuanLaiYuan;
        }

        public String getZiYuanTuPian() {
            return ziYuanTuPian;
        }

        public void setZiYuanTuPian(String ziYuanTuPian) {
            this.ziYuanTuPian = ziYuanTuPian;
        }

        public String getChuangJianShiJian() {
            return chuangJianShiJian;
        }

        public void setChuangJianShiJian(String chuangJianShiJian) {
            this.chuangJianShiJian = chuangJianShiJian;
        }

        public String getMiaoShu() {
            return miaoShu;
        }

        public void setMiaoShu(String miaoShu) {
            this.miaoShu = miaoShu;
        }

        public int getFaSongRenShu() {
            return faSongRenShu;
        }

        public void setFaSongRenShu(int faSongRenShu) {
            this.faSongRenShu = faSongRenShu;
        }

        public int getLiuLanRenShu() {
            return liuLanRenShu;
        }

        public void setLiuLanRenShu(int liuLanRenShu) {
            this.liuLanRenShu = liuLanRenShu;
        }

        public List<BiaoQianInfo> getBiaoQian() {
            return biaoQian;
        }

        public void setBiaoQian(List<BiaoQianInfo> biaoQian) {
            this.biaoQian = biaoQian;
        }

        public List<BiaoQianInfo> getSuoShuBiaoQianList() {
            return suoShuBiaoQianList;
        }

        public void setSuoShuBiaoQianList(List<BiaoQianInfo> suoShuBiaoQianList) {
            this.suoShuBiaoQianList = suoShuBiaoQianList;
        }

        @Override
        public String toString() {
            // Shows only three fields and uses ziYuanBiaoTi, not biaoTi. With id a1, title T and
            // type 2 it gives MyResourceEntity{woDeZiYuanId=a1, ziYuanBiaoTi=T, ziYuanLeiXing=2},
            // and an unset string prints as null.
            return "MyResourceEntity{woDeZiYuanId=" + woDeZiYuanId + ", ziYuanBiaoTi=" + ziYuanBiaoTi
                    + ", ziYuanLeiXing=" + ziYuanLeiXing + "}";
        }

        public String getZiYuanBiaoTi() {
            return ziYuanBiaoTi;
        }

        public void setZiYuanBiaoTi(String ziYuanBiaoTi) {
            this.ziYuanBiaoTi = ziYuanBiaoTi;
        }

        public String getZiYuanTuPianUrl() {
            return ziYuanTuPianUrl;
        }

        public void setZiYuanTuPianUrl(String ziYuanTuPianUrl) {
            this.ziYuanTuPianUrl = ziYuanTuPianUrl;
        }

        public int getZiYuanLeiXing() {
            return ziYuanLeiXing;
        }

        public void setZiYuanLeiXing(int ziYuanLeiXing) {
            this.ziYuanLeiXing = ziYuanLeiXing;
        }

        public int getXiaZaiShu() {
            return xiaZaiShu;
        }

        public void setXiaZaiShu(int xiaZaiShu) {
            this.xiaZaiShu = xiaZaiShu;
        }

        public double getJiaGe() {
            return jiaGe;
        }

        public void setJiaGe(double jiaGe) {
            this.jiaGe = jiaGe;
        }

        public boolean isZhiDing() {
            return zhiDing;
        }

        public void setZhiDing(boolean zhiDing) {
            this.zhiDing = zhiDing;
        }

        public int getIsChaKan() {
            return isChaKan;
        }

        public void setIsChaKan(int isChaKan) {
            this.isChaKan = isChaKan;
        }
    }
}
