package com.lanvovex.jiaxiaotong.tv.parent.data.model;

import java.io.Serializable;
import java.util.List;

/**
 * A page of the user's own resources.
 */
public class MyResourceResult extends BaseResult {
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
        private double jiaGe;
        private boolean zhiDing;
        private int isChaKan;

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
