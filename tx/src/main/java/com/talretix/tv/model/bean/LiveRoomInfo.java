/*
 * Holds the reply for one class's live room: a status code and message, the ids and keys a player
 * needs, and a stream address, all as plain fields with no checks. It declares code and message
 * itself rather than extending BaseResult, so it cannot be passed where a BaseResult is expected.
 */
package com.talretix.tv.model.bean;

import java.io.Serializable;

/**
 * The live room of a class: platform, SDK keys and channel.
 */
public class LiveRoomInfo implements Serializable {
    private int code;
    private String message;
    /**
     * Held as a String here, whereas JiaZhangKeBiaoListBean parses its laoShiLanvoVexId into an
     * int, so convert one side before comparing the two.
     */
    private String laoShiLanvovexId;
    private String liveAppId;
    private String liveAppKey;
    private String liveChannelName;
    /**
     * A boxed Integer, unlike the other int fields, so it stays null when absent. Unboxing it into
     * an int then throws NullPointerException.
     */
    private Integer pinKeLeiXing;
    private int zhiBoPingTai;
    private int zhiBoZhuangTai;
    private String rtmpPullUrl;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getLaoShiLanvovexId() {
        return laoShiLanvovexId;
    }

    public void setLaoShiLanvovexId(String laoShiLanvovexId) {
        this.laoShiLanvovexId = laoShiLanvovexId;
    }

    public String getLiveAppId() {
        return liveAppId;
    }

    public void setLiveAppId(String liveAppId) {
        this.liveAppId = liveAppId;
    }

    public String getLiveAppKey() {
        return liveAppKey;
    }

    public void setLiveAppKey(String liveAppKey) {
        this.liveAppKey = liveAppKey;
    }

    public String getLiveChannelName() {
        return liveChannelName;
    }

    public void setLiveChannelName(String liveChannelName) {
        this.liveChannelName = liveChannelName;
    }

    public Integer getPinKeLeiXing() {
        return pinKeLeiXing;
    }

    public void setPinKeLeiXing(Integer pinKeLeiXing) {
        this.pinKeLeiXing = pinKeLeiXing;
    }

    public int getZhiBoPingTai() {
        return zhiBoPingTai;
    }

    public void setZhiBoPingTai(int zhiBoPingTai) {
        this.zhiBoPingTai = zhiBoPingTai;
    }

    public int getZhiBoZhuangTai() {
        return zhiBoZhuangTai;
    }

    public void setZhiBoZhuangTai(int zhiBoZhuangTai) {
        this.zhiBoZhuangTai = zhiBoZhuangTai;
    }

    public String getRtmpPullUrl() {
        return rtmpPullUrl;
    }

    public void setRtmpPullUrl(String rtmpPullUrl) {
        this.rtmpPullUrl = rtmpPullUrl;
    }

}
