/*
 * Holds five values for one grade entry, three Strings and two ints, with plain getters and
 * setters and a toString. Each setter stores its argument unchanged. A field that was never set
 * reads as null if it is a String and as 0 if it is an int.
 */
package com.talretix.tv.model.bean;

import java.io.Serializable;

public class Grade implements Serializable{

    private String  nianJiLeiXingId ;
    private  String nianJiLeiXingMingCheng  ;
    private   int  nianJiLeiXingValue  ;


    private  int   xueDuanValue  ;
    /**
     * This is a single String despite the plural name, and nothing here splits or parses it.
     */
    private   String   xueKeValues  ;


    /**
     * Builds a bracketed, comma-separated list of every field. It is labelled NianJiLeiXingEntity
     * rather than with the class name, and null Strings print as null. With nianJiLeiXingId "a",
     * nianJiLeiXingValue 3 and the rest unset, it yields
     * NianJiLeiXingEntity=[nianJiLeiXingId=a,nianJiLeiXingMingCheng=null,nianJiLeiXingValue=3,xueDuanValue=0,xueKeValues=null].
     */
    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("NianJiLeiXingEntity=");
        builder.append("[");
        builder.append("nianJiLeiXingId=").append(nianJiLeiXingId).append(",");
        builder.append("nianJiLeiXingMingCheng=").append(nianJiLeiXingMingCheng).append(",");
        builder.append("nianJiLeiXingValue=").append(nianJiLeiXingValue).append(",");
        builder.append("xueDuanValue=").append(xueDuanValue).append(",");
        builder.append("xueKeValues=").append(xueKeValues);
        builder.append("]");
        return builder.toString();
    }

    public String getNianJiLeiXingId() {
        return nianJiLeiXingId;
    }

    public void setNianJiLeiXingId(String nianJiLeiXingId) {
        this.nianJiLeiXingId = nianJiLeiXingId;
    }

    public String getNianJiLeiXingMingCheng() {
        return nianJiLeiXingMingCheng;
    }

    public void setNianJiLeiXingMingCheng(String nianJiLeiXingMingCheng) {
        this.nianJiLeiXingMingCheng = nianJiLeiXingMingCheng;
    }

    public int getNianJiLeiXingValue() {
        return nianJiLeiXingValue;
    }

    public void setNianJiLeiXingValue(int nianJiLeiXingValue) {
        this.nianJiLeiXingValue = nianJiLeiXingValue;
    }

    public int getXueDuanValue() {
        return xueDuanValue;
    }

    public void setXueDuanValue(int xueDuanValue) {
        this.xueDuanValue = xueDuanValue;
    }

    public String getXueKeValues() {
        return xueKeValues;
    }

    public void setXueKeValues(String xueKeValues) {
        this.xueKeValues = xueKeValues;
    }
}
