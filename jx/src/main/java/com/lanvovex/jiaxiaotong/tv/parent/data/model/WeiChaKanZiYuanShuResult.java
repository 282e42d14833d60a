/*
 * Holds the server's counts of the user's resources that nobody has looked at yet, one int per
 * resource type. Each count has a getter and setter and there is no other logic.
 */
package com.lanvovex.jiaxiaotong.tv.parent.data.model;

/**
 * How many of the user's resources of each type nobody has looked at yet.
 */
public class WeiChaKanZiYuanShuResult extends BaseResult {
    /**
     * Each count defaults to 0 when never set, so 0 cannot tell a missing value from a type with
     * nothing unseen.
     */
    private int xueXiDanWeiChaKanShu;
    private int jiaoAnWeiChaKanShu;
    private int shiPinWeiChaKanShu;
    /**
     * Unlike the other four counts, its name and accessors lack the Shu ending, so a mapper
     * matches it only under this exact name.
     */
    private int shiJuanWeiChaKan;
    private int keJianWeiChaKanShu;

    public int getXueXiDanWeiChaKanShu() {
        return xueXiDanWeiChaKanShu;
    }

    public void setXueXiDanWeiChaKanShu(int xueXiDanWeiChaKanShu) {
        this.xueXiDanWeiChaKanShu = xueXiDanWeiChaKanShu;
    }

    public int getJiaoAnWeiChaKanShu() {
        return jiaoAnWeiChaKanShu;
    }

    public void setJiaoAnWeiChaKanShu(int jiaoAnWeiChaKanShu) {
        this.jiaoAnWeiChaKanShu = jiaoAnWeiChaKanShu;
    }

    public int getShiPinWeiChaKanShu() {
        return shiPinWeiChaKanShu;
    }

    public void setShiPinWeiChaKanShu(int shiPinWeiChaKanShu) {
        this.shiPinWeiChaKanShu = shiPinWeiChaKanShu;
    }

    public int getShiJuanWeiChaKan() {
        return shiJuanWeiChaKan;
    }

    public void setShiJuanWeiChaKan(int shiJuanWeiChaKan) {
        this.shiJuanWeiChaKan = shiJuanWeiChaKan;
    }

    public int getKeJianWeiChaKanShu() {
        return keJianWeiChaKanShu;
    }

    public void setKeJianWeiChaKanShu(int keJianWeiChaKanShu) {
        this.keJianWeiChaKanShu = keJianWeiChaKanShu;
    }
}
