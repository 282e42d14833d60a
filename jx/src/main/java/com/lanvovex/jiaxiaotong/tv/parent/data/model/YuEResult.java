package com.lanvovex.jiaxiaotong.tv.parent.data.model;

/**
 * The user's wallet: the total and the amount that can be spent, as the server writes them.
 */
public class YuEResult extends BaseResult {
    private String zongJinE;
    private String keYongJinE;

    public String getZongJinE() {
        return zongJinE;
    }

    public void setZongJinE(String zongJinE) {
        this.zongJinE = zongJinE;
    }

    public String getKeYongJinE() {
        return keYongJinE;
    }

    public void setKeYongJinE(String keYongJinE) {
        this.keYongJinE = keYongJinE;
    }
}
