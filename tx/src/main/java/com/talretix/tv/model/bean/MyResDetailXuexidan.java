/*
 * Extends MyResource with four fields, among them the muLu list of MuLuInfo entries. All of them
 * are plain values with no checks.
 */
package com.talretix.tv.model.bean;

import java.util.List;

/**
 * Detail of a study sheet resource with its catalogue.
 */
public class MyResDetailXuexidan extends MyResource {
    private String shiChangZiYuanId;
    private String fengMian;
    /**
     * An int that reads 0 when the source omits it, so 0 and a missing value look the same.
     */
    private int shiFouXuYaoGengXin;
    private List<MuLuInfo> muLu;

    public String getShiChangZiYuanId() {
        return shiChangZiYuanId;
    }

    public void setShiChangZiYuanId(String shiChangZiYuanId) {
        this.shiChangZiYuanId = shiChangZiYuanId;
    }

    public String getFengMian() {
        return fengMian;
    }

    public void setFengMian(String fengMian) {
        this.fengMian = fengMian;
    }

    public int getShiFouXuYaoGengXin() {
        return shiFouXuYaoGengXin;
    }

    public void setShiFouXuYaoGengXin(int shiFouXuYaoGengXin) {
        this.shiFouXuYaoGengXin = shiFouXuYaoGengXin;
    }

    /**
     * Returns the stored list itself, or null if it was never set.
     */
    public List<MuLuInfo> getMuLu() {
        return muLu;
    }

    public void setMuLu(List<MuLuInfo> muLu) {
        this.muLu = muLu;
    }

}
