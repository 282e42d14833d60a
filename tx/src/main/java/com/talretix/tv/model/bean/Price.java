/*
 * Serializable bean with two String fields and two Double fields, each exposed through a plain
 * getter and setter.
 */
package com.talretix.tv.model.bean;

import java.io.Serializable;

public class Price implements Serializable {


    private String jiaGeLeiXingId;
    /**
     * jiaGeQi and jiaGeZhi are boxed Double, so either can be null. Unboxing a null one into a
     * double throws NullPointerException, so callers check it first.
     */
    private Double jiaGeQi;
    private String jiaGeXingMingCheng;
    private Double jiaGeZhi;

    public String getJiaGeLeiXingId() {
        return jiaGeLeiXingId;
    }

    public void setJiaGeLeiXingId(String jiaGeLeiXingId) {
        this.jiaGeLeiXingId = jiaGeLeiXingId;
    }

    public Double getJiaGeQi() {
        return jiaGeQi;
    }

    public void setJiaGeQi(Double jiaGeQi) {
        this.jiaGeQi = jiaGeQi;
    }

    public Double getJiaGeZhi() {
        return jiaGeZhi;
    }

    public void setJiaGeZhi(Double jiaGeZhi) {
        this.jiaGeZhi = jiaGeZhi;
    }

    public String getJiaGeXingMingCheng() {
        return jiaGeXingMingCheng;
    }

    public void setJiaGeXingMingCheng(String jiaGeXingMingCheng) {
        this.jiaGeXingMingCheng = jiaGeXingMingCheng;
    }
}
