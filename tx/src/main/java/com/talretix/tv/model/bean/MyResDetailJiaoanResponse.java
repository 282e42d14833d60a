/*
 * Extends BaseResult with an int flag, a string id and two lists, one of HaoYouYiDuJiLu and one of
 * MyResDetailJiaoan, each behind a plain getter and setter. No field is initialised, so the flag
 * reads 0 and the string and both lists read null until set, and callers must check the lists
 * before iterating.
 */
package com.talretix.tv.model.bean;

import java.util.List;

public class MyResDetailJiaoanResponse extends BaseResult {

    private int shiFouXuYaoGengXin; //是否需要更新
    private String shiChangZiYuanId;
    private List<HaoYouYiDuJiLu> haoYouYiDuJiLuList;
    /**
     * getList hands back this same list object rather than a copy, so changes made through it
     * alter the response itself.
     */
    private List<MyResDetailJiaoan> list;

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

    public List<HaoYouYiDuJiLu> getHaoYouYiDuJiLuList() {
        return haoYouYiDuJiLuList;
    }

    public void setHaoYouYiDuJiLuList(List<HaoYouYiDuJiLu> haoYouYiDuJiLuList) {
        this.haoYouYiDuJiLuList = haoYouYiDuJiLuList;
    }

    public List<MyResDetailJiaoan> getList() {
        return list;
    }

    public void setList(List<MyResDetailJiaoan> list) {
        this.list = list;
    }
}
