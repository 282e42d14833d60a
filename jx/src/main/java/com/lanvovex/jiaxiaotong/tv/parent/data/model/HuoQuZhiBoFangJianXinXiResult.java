/*
 * Carries the settings for joining one lesson's live room. It has only fields and their accessors,
 * with no checks or derived values.
 */
package com.lanvovex.jiaxiaotong.tv.parent.data.model;

import java.io.Serializable;

/**
 * A lesson's live room: the Agora app and channel, or the NetEase pull address (zhiBoPingTai 1 Agora, 2 NetEase).
 */
public class HuoQuZhiBoFangJianXinXiResult extends BaseResult implements Serializable {
    private String liveAppId;
    private String liveAppKey;
    private String liveChannelName;
    /**
     * Both int codes read as 0 when the answer leaves them out, which matches neither platform
     * value in the class comment.
     */
    private int pinKeLeiXing;
    private int zhiBoPingTai;
    /**
     * Filled for the pull-address platform, while the three live fields above serve the
     * app-and-channel one. Nothing here checks which set is present.
     */
    private String rtmpPullUrl;

    public String getLiveAppId() { return liveAppId; }
    public void setLiveAppId(String liveAppId) { this.liveAppId = liveAppId; }
    public String getLiveAppKey() { return liveAppKey; }
    public void setLiveAppKey(String liveAppKey) { this.liveAppKey = liveAppKey; }
    public String getLiveChannelName() { return liveChannelName; }
    public void setLiveChannelName(String liveChannelName) { this.liveChannelName = liveChannelName; }
    public int getPinKeLeiXing() { return pinKeLeiXing; }
    public void setPinKeLeiXing(int pinKeLeiXing) { this.pinKeLeiXing = pinKeLeiXing; }
    public int getZhiBoPingTai() { return zhiBoPingTai; }
    public void setZhiBoPingTai(int zhiBoPingTai) { this.zhiBoPingTai = zhiBoPingTai; }
    public String getRtmpPullUrl() { return rtmpPullUrl; }
    public void setRtmpPullUrl(String rtmpPullUrl) { this.rtmpPullUrl = rtmpPullUrl; }
}
