/*
 * Holds one timetable row as plain fields. The only logic is in the laoShiLanvoVexId setter, which
 * takes text but stores an int, so that getter returns int while its setter takes a String.
 */
package com.talretix.tv.model.bean;

import java.io.Serializable;

/**
 * One class of a parent's timetable.
 */
public class JiaZhangKeBiaoListBean implements Serializable {
    private String erpDaKeBiaoKeCiUuid;
    private String banJiMingCheng;
    private String keChengMingCheng;
    private String laoShiXingMing;
    private int laoShiLanvoVexId;
    /**
     * Stored as a float, so a value such as 0.1 is held inexactly; format it before showing or
     * comparing it.
     */
    private float keChengShouJia;
    private int isHaveQuanXian;

    public String getErpDaKeBiaoKeCiUuid() {
        return erpDaKeBiaoKeCiUuid;
    }

    public void setErpDaKeBiaoKeCiUuid(String erpDaKeBiaoKeCiUuid) {
        this.erpDaKeBiaoKeCiUuid = erpDaKeBiaoKeCiUuid;
    }

    public String getBanJiMingCheng() {
        return banJiMingCheng;
    }

    public void setBanJiMingCheng(String banJiMingCheng) {
        this.banJiMingCheng = banJiMingCheng;
    }

    public String getKeChengMingCheng() {
        return keChengMingCheng;
    }

    public void setKeChengMingCheng(String keChengMingCheng) {
        this.keChengMingCheng = keChengMingCheng;
    }

    public String getLaoShiXingMing() {
        return laoShiXingMing;
    }

    public void setLaoShiXingMing(String laoShiXingMing) {
        this.laoShiXingMing = laoShiXingMing;
    }

    public int getLaoShiLanvoVexId() {
        return laoShiLanvoVexId;
    }

    /**
     * Maps null or "" to 0 and otherwise uses Integer.parseInt, so "42" gives 42. Inputs such as "
     * 42", "4.2" or anything above 2147483647 throw NumberFormatException and leave the field
     * unchanged.
     */
    public void setLaoShiLanvoVexId(String laoShiLanvoVexId) {
        this.laoShiLanvoVexId = laoShiLanvoVexId == null || laoShiLanvoVexId.isEmpty() ? 0 : Integer.parseInt(laoShiLanvoVexId);
    }

    public float getKeChengShouJia() {
        return keChengShouJia;
    }

    public void setKeChengShouJia(float keChengShouJia) {
        this.keChengShouJia = keChengShouJia;
    }

    public int getIsHaveQuanXian() {
        return isHaveQuanXian;
    }

    public void setIsHaveQuanXian(int isHaveQuanXian) {
        this.isHaveQuanXian = isHaveQuanXian;
    }

}
