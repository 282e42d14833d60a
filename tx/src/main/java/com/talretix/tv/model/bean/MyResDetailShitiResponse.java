/*
 * Wraps a list of question resources under the code and message it inherits from BaseResult. Each
 * entry is the nested class, which adds its own fields to those of MyResource.
 */
package com.talretix.tv.model.bean;

import java.util.List;

/**
 * Reply of a question resource detail request.
 */
public class MyResDetailShitiResponse extends BaseResult {
    /**
     * This list is null until set, so check the inherited code and guard against a null or empty
     * list before reading entries.
     */
    private List<MyShiTiResourceDetailEntity> list;

    public List<MyShiTiResourceDetailEntity> getList() {
        return list;
    }

    public void setList(List<MyShiTiResourceDetailEntity> list) {
        this.list = list;
    }

    /**
     * One question resource: header fields, labels and the question HTML.
     */
    public static class MyShiTiResourceDetailEntity extends MyResource {
        private String shiTiNeiRong;
        /**
         * These are two separate lists of the same type. Nothing here merges or dedupes them, so
         * each getter returns only what its own setter stored.
         */
        private List<BiaoQianInfo> suoShuBiaoQianList;
        private List<BiaoQianInfo> biaoQian;

        public String getShiTiNeiRong() {
            return shiTiNeiRong;
        }

        public void setShiTiNeiRong(String shiTiNeiRong) {
            this.shiTiNeiRong = shiTiNeiRong;
        }

        public List<BiaoQianInfo> getSuoShuBiaoQianList() {
            return suoShuBiaoQianList;
        }

        public void setSuoShuBiaoQianList(List<BiaoQianInfo> suoShuBiaoQianList) {
            this.suoShuBiaoQianList = suoShuBiaoQianList;
        }

        public List<BiaoQianInfo> getBiaoQian() {
            return biaoQian;
        }

        public void setBiaoQian(List<BiaoQianInfo> biaoQian) {
            this.biaoQian = biaoQian;
        }
    }
}
