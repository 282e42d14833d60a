/*
 * GroupInfo subclass that adds yongHuId, qunZhuBiaoZhi, a list of UserInfo in qunChengYuan and a
 * getMsgBlocked flag, all with plain accessors.
 */
package com.lanvovex.marketresource.tv.parent.entity;

import java.util.List;

@SuppressWarnings("serial")
public class QuQunChengYuanLieBiaoInfo extends GroupInfo {
    String yongHuId;
    String qunZhuBiaoZhi;
    List<UserInfo> qunChengYuan;
    /**
     * The field name starts with get, so its boolean getter is isGetMsgBlocked and bean tools see
     * a property named getMsgBlocked. It defaults to false.
     */
    boolean getMsgBlocked;

    public String getYongHuId() {
        return yongHuId;
    }

    public void setYongHuId(String yongHuId) {
        this.yongHuId = yongHuId;
    }


    public String getQunZhuBiaoZhi() {
        return qunZhuBiaoZhi;
    }

    public void setQunZhuBiaoZhi(String qunZhuBiaoZhi) {
        this.qunZhuBiaoZhi = qunZhuBiaoZhi;
    }

    public List<UserInfo> getQunChengYuan() {
        return qunChengYuan;
    }

    public void setQunChengYuan(List<UserInfo> qunChengYuan) {
        this.qunChengYuan = qunChengYuan;
    }

    public boolean isGetMsgBlocked() {
        return getMsgBlocked;
    }

    public void setGetMsgBlocked(boolean getMsgBlocked) {
        this.getMsgBlocked = getMsgBlocked;
    }
}
