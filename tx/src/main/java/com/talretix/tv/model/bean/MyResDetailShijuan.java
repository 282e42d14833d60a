/*
 * Adds ten fields to MyResource and classifies shiJuanDaTiZhuangTai by its value. Three static
 * helpers test a status int passed in, and three instance methods test the object's own field.
 * Each pair matches 0, 1 or 2, and any other value makes all six return false. Only
 * shiJuanDaTiZhuangTai is protected, so subclasses can read it directly while the other fields
 * stay private behind their getters and setters.
 */
package com.talretix.tv.model.bean;

public class MyResDetailShijuan extends MyResource {
    protected int shiJuanDaTiZhuangTai; //0未做答 1待评改 2已评改
    private int shiJuanKeGuanTiDeFen;
    private String zhiShiDianMingChengs;
    private String shiJuanZuoDaRenName;
    private String shiJuanZuoDaShiJian;
    private int shiJuanDaSanZhuangTai;
    private String zhiShiDianIds;
    private String url;
    private String shiJuanZuoDaRenId;
    private int shiJuanZongFen;
    /**
     * The static form checks a raw status without an object. For example, isWeiZuoDa(0) is true,
     * and isWeiZuoDa(3) is false, as are the other two checks for 3.
     */
    public static boolean isWeiZuoDa(int shiJuanDaTiZhuangTai) {
        return shiJuanDaTiZhuangTai == 0;
    }
    /**
     * Static counterpart of isDaiPiGai; both test for 1 even though their names differ.
     */
    public static boolean isPiGai(int shiJuanDaTiZhuangTai) {
        return shiJuanDaTiZhuangTai == 1;
    }
    public static boolean isYiPiGai(int shiJuanDaTiZhuangTai) {
        return shiJuanDaTiZhuangTai == 2;
    }
    public int getShiJuanDaTiZhuangTai() {
        return shiJuanDaTiZhuangTai;
    }

    public void setShiJuanDaTiZhuangTai(int shiJuanDaTiZhuangTai) {
        this.shiJuanDaTiZhuangTai = shiJuanDaTiZhuangTai;
    }

    public int getShiJuanKeGuanTiDeFen() {
        return shiJuanKeGuanTiDeFen;
    }

    public void setShiJuanKeGuanTiDeFen(int shiJuanKeGuanTiDeFen) {
        this.shiJuanKeGuanTiDeFen = shiJuanKeGuanTiDeFen;
    }

    public String getZhiShiDianMingChengs() {
        return zhiShiDianMingChengs;
    }

    public void setZhiShiDianMingChengs(String zhiShiDianMingChengs) {
        this.zhiShiDianMingChengs = zhiShiDianMingChengs;
    }

    public String getShiJuanZuoDaRenName() {
        return shiJuanZuoDaRenName;
    }

    public void setShiJuanZuoDaRenName(String shiJuanZuoDaRenName) {
        this.shiJuanZuoDaRenName = shiJuanZuoDaRenName;
    }

    public String getShiJuanZuoDaShiJian() {
        return shiJuanZuoDaShiJian;
    }

    public void setShiJuanZuoDaShiJian(String shiJuanZuoDaShiJian) {
        this.shiJuanZuoDaShiJian = shiJuanZuoDaShiJian;
    }

    public int getShiJuanDaSanZhuangTai() {
        return shiJuanDaSanZhuangTai;
    }

    public void setShiJuanDaSanZhuangTai(int shiJuanDaSanZhuangTai) {
        this.shiJuanDaSanZhuangTai = shiJuanDaSanZhuangTai;
    }

    public String getZhiShiDianIds() {
        return zhiShiDianIds;
    }

    public void setZhiShiDianIds(String zhiShiDianIds) {
        this.zhiShiDianIds = zhiShiDianIds;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getShiJuanZuoDaRenId() {
        return shiJuanZuoDaRenId;
    }

    public void setShiJuanZuoDaRenId(String shiJuanZuoDaRenId) {
        this.shiJuanZuoDaRenId = shiJuanZuoDaRenId;
    }

    public int getShiJuanZongFen() {
        return shiJuanZongFen;
    }

    public void setShiJuanZongFen(int shiJuanZongFen) {
        this.shiJuanZongFen = shiJuanZongFen;
    }

    /**
     * Reads the object's own field. A newly built object holds 0, so this returns true until a
     * different status is set.
     */
    public boolean isWeiZuoDa(){
        return shiJuanDaTiZhuangTai == 0;
    }

    public boolean isDaiPiGai() {
        return shiJuanDaTiZhuangTai == 1;
    }

    /**
     * Tests for 2; together with the two methods above, at most one of the three is true for any
     * status.
     */
    public boolean isYiPiGai() {
        return shiJuanDaTiZhuangTai == 2;
    }
}
