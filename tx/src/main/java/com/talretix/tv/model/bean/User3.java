/*
 * Serializable bean gathering a user's phone, login and account identifiers, each in a private
 * field behind a plain getter and setter with no validation or conversion. Several values appear
 * under more than one field, such as phone, registerPhone and dianHua, or avatar and touXiangUrl.
 * Nothing here keeps those fields in step, so code reading one field sees only what was set on
 * that exact field.
 */
package com.talretix.tv.model.bean;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so any field change alters the derived id and stops previously
 * serialized instances from loading.
 */
public class User3 implements Serializable {

    private String name;
    private String phone;
    /**
     * Separate from phone; each has its own accessor pair.
     */
    private String registerPhone;
    private String huanxinID;
    /**
     * An int state that reads as 0 until set. No values are defined or checked here.
     */
    private int loginState;
    private String selectOrgId;
    private String comId;

    /**
     * Paired with qianBaoLanvovexUserId and qianBaoLanvovexUserName below. The two pairs are
     * separate fields, and neither is derived from the other.
     */
    private String lanvovexUserId;//软高ID
    private String lanvovexUserName;//软高名字
    private String qianBaoLanvovexUserName;
    private String qianBaoLanvovexUserId;

    private String yongHuId;
    private String touXiangUrl;
    /**
     * Independent of touXiangUrl above; setAvatar does not update it.
     */
    private String avatar; //头像
    private String yongHuBianHao;//用户编号

    private String yongHuMing;//用户名


    private String dianHua;//手机号
    private String zhenShiXingMin;//真实姓名

    private String niCheng;//用户昵称

    /**
     * Held as a String here rather than an int as in User2, so copying between the two beans needs
     * a conversion. For example, String.valueOf(30) gives "30", while Integer.parseInt throws on
     * non-numeric text.
     */
    private String jiFen;//积分

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getLanvovexUserId() {
        return lanvovexUserId;
    }

    public void setLanvovexUserId(String lanvovexUserId) {
        this.lanvovexUserId = lanvovexUserId;
    }

    public String getLanvovexUserName() {
        return lanvovexUserName;
    }

    public void setLanvovexUserName(String lanvovexUserName) {
        this.lanvovexUserName = lanvovexUserName;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getRegisterPhone() {
        return registerPhone;
    }

    public void setRegisterPhone(String registerPhone) {
        this.registerPhone = registerPhone;
    }

    public String getHuanxinID() {
        return huanxinID;
    }

    public void setHuanxinID(String huanxinID) {
        this.huanxinID = huanxinID;
    }

    public int getLoginState() {
        return loginState;
    }

    public void setLoginState(int loginState) {
        this.loginState = loginState;
    }

    public String getSelectOrgId() {
        return selectOrgId;
    }

    public void setSelectOrgId(String selectOrgId) {
        this.selectOrgId = selectOrgId;
    }

    public String getComId() {
        return comId;
    }

    public void setComId(String comId) {
        this.comId = comId;
    }

    public String getQianBaoLanvovexUserName() {
        return qianBaoLanvovexUserName;
    }

    public void setQianBaoLanvovexUserName(String qianBaoLanvovexUserName) {
        this.qianBaoLanvovexUserName = qianBaoLanvovexUserName;
    }

    public String getQianBaoLanvovexUserId() {
        return qianBaoLanvovexUserId;
    }

    public void setQianBaoLanvovexUserId(String qianBaoLanvovexUserId) {
        this.qianBaoLanvovexUserId = qianBaoLanvovexUserId;
    }



    public String getYongHuId() {
        return yongHuId;
    }

    public void setYongHuId(String yongHuId) {
        this.yongHuId = yongHuId;
    }

    public String getYongHuBianHao() {
        return yongHuBianHao;
    }

    public void setYongHuBianHao(String yongHuBianHao) {
        this.yongHuBianHao = yongHuBianHao;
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

    public String getTouXiangUrl() {
        return touXiangUrl;
    }

    public void setTouXiangUrl(String touXiangUrl) {
        this.touXiangUrl = touXiangUrl;
    }

    public String getJiFen() {
        return jiFen;
    }

    public void setJiFen(String jiFen) {
        this.jiFen = jiFen;
    }

    public String getYongHuMing() {
        return yongHuMing;
    }

    public void setYongHuMing(String yongHuMing) {
        this.yongHuMing = yongHuMing;
    }
}
