/*
 * Extends BaseResult with an int code, three strings and a list of Recording items, each exposed
 * through a plain getter and setter.
 */
package com.talretix.tv.model.bean;

import java.util.List;

public class ReplayResponseTwo extends BaseResult {
    /**
     * buyType is a primitive int, so it reads 0 when never set. The String fields and the list
     * read null instead.
     */
    private int buyType;
    private String recordName;       //  录播标题
    private String luBoFengMianUrl; //  录播封面Url
    private List<Recording> list;

    private String videoRecord;

    public int getBuyType() {
        return buyType;
    }

    public void setBuyType(int buyType) {
        this.buyType = buyType;
    }

    public String getRecordName() {
        return recordName;
    }

    public void setRecordName(String recordName) {
        this.recordName = recordName;
    }

    public String getLuBoFengMianUrl() {
        return luBoFengMianUrl;
    }

    public void setLuBoFengMianUrl(String luBoFengMianUrl) {
        this.luBoFengMianUrl = luBoFengMianUrl;
    }

    /**
     * Returns the list itself, not a copy.
     */
    public List<Recording> getList() {
        return list;
    }

    public void setList(List<Recording> list) {
        this.list = list;
    }

    public String getVideoRecord() {
        return videoRecord;
    }

    public void setVideoRecord(String videoRecord) {
        this.videoRecord = videoRecord;
    }
}
