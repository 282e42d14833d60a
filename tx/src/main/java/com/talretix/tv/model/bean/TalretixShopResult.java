/*
 * Extends BaseResult with six String fields and plain accessors. The amounts orderMoney, zongJinE
 * and keYongJinE are kept as text, whereas MoneyResponse holds zongJinE and keYongJinE as floats.
 * Callers that need numbers must parse these Strings themselves and handle null or non-numeric
 * text, since every field is null until it is set.
 */
package com.talretix.tv.model.bean;

public class TalretixShopResult extends BaseResult{

    private String pinDaoId;
    private String pinDaoMingCheng;
    private String huiYuanQiXian;
    private String orderMoney;
    private String zongJinE;
    private String keYongJinE;

    public String getPinDaoId() {
        return pinDaoId;
    }

    public void setPinDaoId(String pinDaoId) {
        this.pinDaoId = pinDaoId;
    }

    public String getPinDaoMingCheng() {
        return pinDaoMingCheng;
    }

    public void setPinDaoMingCheng(String pinDaoMingCheng) {
        this.pinDaoMingCheng = pinDaoMingCheng;
    }

    public String getHuiYuanQiXian() {
        return huiYuanQiXian;
    }

    public void setHuiYuanQiXian(String huiYuanQiXian) {
        this.huiYuanQiXian = huiYuanQiXian;
    }

    public String getOrderMoney() {
        return orderMoney;
    }

    public void setOrderMoney(String orderMoney) {
        this.orderMoney = orderMoney;
    }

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
