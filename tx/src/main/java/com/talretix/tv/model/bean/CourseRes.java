/*
 * Holds one course resource entry in fields with getters and setters, and supports two ways to
 * move it. Through Parcelable, writeToParcel, the protected Parcel constructor and CREATOR carry
 * the nine fields, five strings and four ints, in one fixed order. Through Serializable, Java
 * serialization copies the fields, and the Parcel order plays no part.
 */
package com.talretix.tv.model.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * 课程资源
 */

public class CourseRes implements Parcelable,Serializable {

    /**
     * The getters and setters below follow a different order from these fields. Only the order
     * inside writeToParcel and CourseRes(Parcel) shapes the Parcel data.
     */
    private String woDeZiYuanId;
    private String xueShengWoDeZiYuanId;
    private String ziYuanBiaoTi;
    private int xueKe;
    private int nianJi;
    private String ziYuanTuPian;
    private int ziYuanLeiXing;
    private int isTuiSong;
    private String tianJiaRenId;

    public String getTianJiaRenId() {
        return tianJiaRenId;
    }

    public void setTianJiaRenId(String tianJiaRenId) {
        this.tianJiaRenId = tianJiaRenId;
    }

    public String getXueShengWoDeZiYuanId() {
        return xueShengWoDeZiYuanId;
    }

    public void setXueShengWoDeZiYuanId(String xueShengWoDeZiYuanId) {
        this.xueShengWoDeZiYuanId = xueShengWoDeZiYuanId;
    }

    public int getIsTuiSong() {
        return isTuiSong;
    }

    public void setIsTuiSong(int isTuiSong) {
        this.isTuiSong = isTuiSong;
    }

    public int getZiYuanLeiXing() {
        return ziYuanLeiXing;
    }

    public void setZiYuanLeiXing(int ziYuanLeiXing) {
        this.ziYuanLeiXing = ziYuanLeiXing;
    }

    public String getWoDeZiYuanId() {
        return woDeZiYuanId;
    }

    public void setWoDeZiYuanId(String woDeZiYuanId) {
        this.woDeZiYuanId = woDeZiYuanId;
    }

    public String getZiYuanBiaoTi() {
        return ziYuanBiaoTi;
    }

    public void setZiYuanBiaoTi(String ziYuanBiaoTi) {
        this.ziYuanBiaoTi = ziYuanBiaoTi;
    }

    public int getXueKe() {
        return xueKe;
    }

    public void setXueKe(int xueKe) {
        this.xueKe = xueKe;
    }

    public int getNianJi() {
        return nianJi;
    }

    public void setNianJi(int nianJi) {
        this.nianJi = nianJi;
    }

    public String getZiYuanTuPian() {
        return ziYuanTuPian;
    }

    public void setZiYuanTuPian(String ziYuanTuPian) {
        this.ziYuanTuPian = ziYuanTuPian;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the fields in declaration order, and the Parcel constructor repeats that order
     * exactly. A change on one side alone shifts every later value: dropping the writeInt for
     * xueKe would make readInt for xueKe return the value written for nianJi.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.woDeZiYuanId);
        dest.writeString(this.xueShengWoDeZiYuanId);
        dest.writeString(this.ziYuanBiaoTi);
        dest.writeInt(this.xueKe);
        dest.writeInt(this.nianJi);
        dest.writeString(this.ziYuanTuPian);
        dest.writeInt(this.ziYuanLeiXing);
        dest.writeInt(this.isTuiSong);
        dest.writeString(this.tianJiaRenId);
    }

    /**
     * Leaves the strings null and the ints 0 until setters run.
     */
    public CourseRes() {
    }

    protected CourseRes(Parcel in) {
        this.woDeZiYuanId = in.readString();
        this.xueShengWoDeZiYuanId = in.readString();
        this.ziYuanBiaoTi = in.readString();
        this.xueKe = in.readInt();
        this.nianJi = in.readInt();
        this.ziYuanTuPian = in.readString();
        this.ziYuanLeiXing = in.readInt();
        this.isTuiSong = in.readInt();
        this.tianJiaRenId = in.readString();
    }

    /**
     * Must stay public, static and named CREATOR so the framework can find it. newArray returns an
     * array whose slots are all null.
     */
    public static final Creator<CourseRes> CREATOR = new Creator<CourseRes>() {
        @Override
        public CourseRes createFromParcel(Parcel source) {
            return new CourseRes(source);
        }

        @Override
        public CourseRes[] newArray(int size) {
            return new CourseRes[size];
        }
    };
}
