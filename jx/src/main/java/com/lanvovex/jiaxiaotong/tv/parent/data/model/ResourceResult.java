/*
 * A data holder for a page of market resources. ResourceEntity is Serializable and is also the
 * element type of the channel membership page's list. Its only mapping rule is on zhiDing, which
 * fastjson's JSONField annotation ties to the JSON key zhiDingBiaoZhi. Every other field maps by
 * its own name through a plain getter and setter.
 */
package com.lanvovex.jiaxiaotong.tv.parent.data.model;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.util.List;

/**
 * A page of market resources.
 */
public class ResourceResult extends BaseResult {
    /**
     * Null until setList is called.
     */
    private List<ResourceEntity> list;

    public List<ResourceEntity> getList() {
        return list;
    }

    public void setList(List<ResourceEntity> list) {
        this.list = list;
    }

    /**
     * One resource of the market as a list shows it.
     */
    public static class ResourceEntity implements Serializable {
        private String shiChangZiYuanId;
        private String ziYuanBiaoTi;
        private String ziYuanTuPian;
        /**
         * A plain int type code that reads 0 when absent; nothing here interprets it.
         */
        private int ziYuanLeiXing;
        private int xiaZaiShu;
        /**
         * A double that is 0.0 when absent, so a missing price and a price of zero read alike.
         */
        private double jiaGe;
        /**
         * fastjson reads and writes this field under the key zhiDingBiaoZhi. Without the
         * annotation the key would be zhiDing, and the server's flag would no longer reach this
         * field, leaving it false.
         */
        @JSONField(name = "zhiDingBiaoZhi")
        private boolean zhiDing;

        public String getShiChangZiYuanId() {
            return shiChangZiYuanId;
        }

        public void setShiChangZiYuanId(String shiChangZiYuanId) {
            this.shiChangZiYuanId = shiChangZiYuanId;
        }

        public String getZiYuanBiaoTi() {
            return ziYuanBiaoTi;
        }

        public void setZiYuanBiaoTi(String ziYuanBiaoTi) {
            this.ziYuanBiaoTi = ziYuanBiaoTi;
        }

        public String getZiYuanTuPian() {
            return ziYuanTuPian;
        }

        public void setZiYuanTuPian(String ziYuanTuPian) {
            this.ziYuanTuPian = ziYuanTuPian;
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
    }
}
