/*
 * Holds one user's profile as a serializable bean. Each field is read and written only through a
 * plain getter and setter pair, with no validation, defaults or derived values, so every field
 * stays null or 0 until a caller sets it. The fields are protected, so subclasses and classes in
 * the same package can also read and write them directly, bypassing the accessors.
 */
package com.talretix.tv.model.bean;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so Java derives one from the class shape. Adding, removing or
 * retyping a field changes that id and stops older serialized copies from loading.
 */
public class User implements Serializable {
    protected String pinDaoId;//频道编号
    protected String userId;//用户编号
    protected String userName;//用户名
    /**
     * A plain int, so an unset type reads as 0 rather than null.
     */
    protected int leiXing;//用户类型
    protected String niCheng;//昵称

    protected String defaultJiGouID;//默认机构
    protected String defaultJiGouName;
    protected String defaultJiaoXueDianID;//教学地点
    protected String defaultJiaoXueDianName;





    /**
     * Stored independently of userId. No code here copies one into the other, so callers must set
     * whichever one they later read.
     */
    protected String yongHuId;
    /**
     * The list's element type is not checked here. The getter returns the same list reference the
     * setter stored, so a change made by any holder is seen by all of them.
     */
    protected List<?> huiYuanList;
    protected String touXiang;
    protected String shouJiHaoMa;

    protected String beiKeXiaoErId;
    public String getDefaultJiaoXueDianName() {
        return defaultJiaoXueDianName;
    }

    public void setDefaultJiaoXueDianName(String defaultJiaoXueDianName) {
        this.defaultJiaoXueDianName = defaultJiaoXueDianName;
    }

    public String getDefaultJiGouName() {
        return defaultJiGouName;
    }

    public void setDefaultJiGouName(String defaultJiGouName) {
        this.defaultJiGouName = defaultJiGouName;
    }

    public String getDefaultJiGouID() {
        return defaultJiGouID;
    }

    public void setDefaultJiGouID(String defaultJiGouID) {
        this.defaultJiGouID = defaultJiGouID;
    }

    public String getDefaultJiaoXueDianID() {
        return defaultJiaoXueDianID;
    }

    public void setDefaultJiaoXueDianID(String defaultJiaoXueDianID) {
        this.defaultJiaoXueDianID = defaultJiaoXueDianID;
    }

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

    public String getTouXiang() {
        return touXiang;
    }

    public void setTouXiang(String touXiang) {
        this.touXiang = touXiang;
    }

    public String getNiCheng() {
        return niCheng;
    }

    public void setNiCheng(String niCheng) {
        this.niCheng = niCheng;
    }

    public String getShouJiHaoMa() {
        return shouJiHaoMa;
    }

    public void setShouJiHaoMa(String shouJiHaoMa) {
        this.shouJiHaoMa = shouJiHaoMa;
    }

    public String getPinDaoId() {
        return pinDaoId;
    }

    public void setPinDaoId(String pinDaoId) {
        this.pinDaoId = pinDaoId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getBeiKeXiaoErId() {
        return beiKeXiaoErId;
    }

    public void setBeiKeXiaoErId(String beiKeXiaoErId) {
        this.beiKeXiaoErId = beiKeXiaoErId;
    }

    public List<?> getHuiYuanList() {
        return huiYuanList;
    }

    public void setHuiYuanList(List<?> huiYuanList) {
        this.huiYuanList = huiYuanList;
    }
}
