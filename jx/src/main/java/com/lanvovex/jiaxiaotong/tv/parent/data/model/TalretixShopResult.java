/*
 * Result model that extends BaseResult and adds six String properties, each with a plain getter
 * and setter. No value is parsed, converted or checked here.
 */
package com.lanvovex.jiaxiaotong.tv.parent.data.model;

public class TalretixShopResult extends BaseResult{
    private String huiYuanQiXian;
    private String keYongJinE;
    /**
     * Money-like values such as this one, keYongJinE and zongJinE are kept as text. Any arithmetic
     * or comparison needs parsing by the caller, and each field is null until its setter runs.
     */
    private String orderMoney;
    private String pinDaoId;
    private String pinDaoMingCheng;
    private String zongJinE;

    public String getHuiYuanQiXian() {
        return huiYuanQiXian;
    }

    public String getKeYongJinE() {
        return keYongJinE;
    }

    public String getOrderMoney() {
        return orderMoney;
    }

    public String getPinDaoId() {
        return pinDaoId;
    }

    public String getPinDaoMingCheng() {
        return pinDaoMingCheng;
    }

    public String getZongJinE() {
        return zongJinE;
    }

    public void setHuiYuanQiXian(String huiYuanQiXian) {
        this.huiYuanQiXian = huiYuanQiXian;
    }

    public void setKeYongJinE(String keYongJinE) {
        this.keYongJinE = keYongJinE;
    }

    public void setOrderMoney(String orderMoney) {
        this.orderMoney = orderMoney;
    }

    public void setPinDaoId(String pinDaoId) {
        this.pinDaoId = pinDaoId;
    }

    public void setPinDaoMingCheng(String pinDaoMingCheng) {
        this.pinDaoMingCheng = pinDaoMingCheng;
    }

    public void setZongJinE(String zongJinE) {
        this.zongJinE = zongJinE;
    }
}
