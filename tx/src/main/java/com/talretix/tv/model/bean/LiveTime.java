/*
 * Holds one time entry of a Live as four strings and an int, with no parsing, so any time text
 * stays exactly as set. Being Serializable is what lets Live's writeList and readArrayList carry
 * these entries inside its parcel.
 */
package com.talretix.tv.model.bean;

import java.io.Serializable;

/**
 * One class time of a live course.
 */
public class LiveTime implements Serializable {
    private String time;
    private String startTime;
    private String startTimeStr;
    private String endTimeStr;
    /**
     * Reads 0 until it is set.
     */
    private int zhiBoZhuangTai;

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getStartTimeStr() {
        return startTimeStr;
    }

    public void setStartTimeStr(String startTimeStr) {
        this.startTimeStr = startTimeStr;
    }

    public String getEndTimeStr() {
        return endTimeStr;
    }

    public void setEndTimeStr(String endTimeStr) {
        this.endTimeStr = endTimeStr;
    }

    public int getZhiBoZhuangTai() {
        return zhiBoZhuangTai;
    }

    public void setZhiBoZhuangTai(int zhiBoZhuangTai) {
        this.zhiBoZhuangTai = zhiBoZhuangTai;
    }

}
