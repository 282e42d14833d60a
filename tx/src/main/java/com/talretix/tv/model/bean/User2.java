/*
 * Serializable bean for another user record: private fields are exposed only through plain getters
 * and setters, which store and return values unchanged.
 */
package com.talretix.tv.model.bean;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so changing the fields changes the derived serialization id.
 */
public class User2 implements Serializable {

    private String yongHuBianHao;//用户编号

    private String yongHuMing;//用户名


    private String dianHua;//手机号
    private String zhenShiXingMin;//真实姓名

    private String niCheng;//用户昵称

    /**
     * Unlike the String score in User3, this is an int. An unset value therefore reads as 0, and a
     * textual value must be parsed before it is set.
     */
    private int jiFen;//积分

    /**
     * An int type code that reads as 0 when never set. No values are defined or checked here.
     */
    private int leiXing; //类型

    /**
     * Kept apart from yongHuBianHao; neither setter fills one from the other.
     */
    private String yongHuId;

    private String huanXinZhangHao;//环信账号

    private String touXiangUrl;


    public int getLeiXing() {
        return leiXing;
    }

    public void setLeiXing(int leiXing) {
        this.leiXing = leiXing;
    }

    public String getYongHuId() {
        return yongHuId;
    }

    public void setYongHuId(String yongHuId) {
        this.yongHuId = yongHuId;
    }

    public String getDianHua() {
        return dianHua;
    }

    public void setDianHua(String dianHua) {
        this.dianHua = dianHua;
    }

    public String getZhenShiXingMin() {
        return zhenShiXingMin;
    }

    public void setZhenShiXingMin(String zhenShiXingMin) {
        this.zhenShiXingMin = zhenShiXingMin;
    }

    public String getNiCheng() {
        return niCheng;
    }

    public void setNiCheng(String niCheng) {
        this.niCheng = niCheng;
    }

    public String getYongHuMing() {
        return yongHuMing;
    }

    public void setYongHuMing(String yongHuMing) {
        this.yongHuMing = yongHuMing;
    }

    public String getYongHuBianHao() {
        return yongHuBianHao;
    }

    public void setYongHuBianHao(String yongHuBianHao) {
        this.yongHuBianHao = yongHuBianHao;
    }

    public int getJiFen() {
        return jiFen;
    }

    public void setJiFen(int jiFen) {
        this.jiFen = jiFen;
    }

    public String getHuanXinZhangHao() {
        return huanXinZhangHao;
    }

    public void setHuanXinZhangHao(String huanXinZhangHao) {
        this.huanXinZhangHao = huanXinZhangHao;
    }

    public String getTouXiangUrl() {
        return touXiangUrl;
    }

    public void setTouXiangUrl(String touXiangUrl) {
        this.touXiangUrl = touXiangUrl;
    }
}
