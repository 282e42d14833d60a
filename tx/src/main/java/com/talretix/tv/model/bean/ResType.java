/*
 * Serializable bean with two String fields and one int, each with a plain getter and setter.
 */
package com.talretix.tv.model.bean;

import java.io.Serializable;

public class ResType implements Serializable {

    private String ziYuanLeiXingId;
    private String ziYuanLeiXingMingCheng;
    /**
     * A primitive int that reads 0 when unset, so 0 cannot be told apart from a missing value. The
     * two String fields read null instead.
     */
    private int ziYuanLeiXingValue;

    public String getZiYuanLeiXingId() {
        return ziYuanLeiXingId;
    }

    public void setZiYuanLeiXingId(String ziYuanLeiXingId) {
        this.ziYuanLeiXingId = ziYuanLeiXingId;
    }

    public String getZiYuanLeiXingMingCheng() {
        return ziYuanLeiXingMingCheng;
    }

    public void setZiYuanLeiXingMingCheng(String ziYuanLeiXingMingCheng) {
        this.ziYuanLeiXingMingCheng = ziYuanLeiXingMingCheng;
    }

    public int getZiYuanLeiXingValue() {
        return ziYuanLeiXingValue;
    }

    public void setZiYuanLeiXingValue(int ziYuanLeiXingValue) {
        this.ziYuanLeiXingValue = ziYuanLeiXingValue;
    }
}
