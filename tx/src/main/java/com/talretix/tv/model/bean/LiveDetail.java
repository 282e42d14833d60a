/*
 * Holds a live course's detail and, like Live, crosses screens as a Parcelable. The Parcel
 * constructor, reached through CREATOR, reads the seven fields back in the order writeToParcel
 * wrote them. Each ClassSchedule in classScheduleList is Serializable, so the whole list,
 * including each schedule's own recordingList, goes into the parcel through Java serialization.
 */
package com.talretix.tv.model.bean;

import android.os.Parcel;
import android.os.Parcelable;
import java.util.List;

/**
 * A live course with its classes and price.
 */
public class LiveDetail implements Parcelable {
    private String className;
    private int buyType;
    private int isHaveLive;
    private float moneyCount;
    private String auditionClassTitle;
    private String auditionClassVideo;
    private List<ClassSchedule> classScheduleList;

    public LiveDetail() {
    }

    public String getClassName() {
        return className;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public int getBuyType() {
        return buyType;
    }

    public void setBuyType(int buyType) {
        this.buyType = buyType;
    }

    public int getIsHaveLive() {
        return isHaveLive;
    }

    public void setIsHaveLive(int isHaveLive) {
        this.isHaveLive = isHaveLive;
    }

    public float getMoneyCount() {
        return moneyCount;
    }

    public void setMoneyCount(float moneyCount) {
        this.moneyCount = moneyCount;
    }

    public String getAuditionClassTitle() {
        return auditionClassTitle;
    }

    public void setAuditionClassTitle(String auditionClassTitle) {
        this.auditionClassTitle = auditionClassTitle;
    }

    public String getAuditionClassVideo() {
        return auditionClassVideo;
    }

    public void setAuditionClassVideo(String auditionClassVideo) {
        this.auditionClassVideo = auditionClassVideo;
    }

    public List<ClassSchedule> getClassScheduleList() {
        return classScheduleList;
    }

    public void setClassScheduleList(List<ClassSchedule> classScheduleList) {
        this.classScheduleList = classScheduleList;
    }

    protected LiveDetail(Parcel in) {
        className = in.readString();
        buyType = in.readInt();
        isHaveLive = in.readInt();
        // moneyCount is a float on both sides, written with writeFloat and read with readFloat.
        // Using an int call on either side would misread it and every field after it.
        moneyCount = in.readFloat();
        auditionClassTitle = in.readString();
        auditionClassVideo = in.readString();
        // Comes back as an ArrayList from readArrayList, which uses this class's loader to resolve
        // ClassSchedule. A null list that writeList wrote reads back as null.
        classScheduleList = in.readArrayList(getClass().getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(className);
        dest.writeInt(buyType);
        dest.writeInt(isHaveLive);
        dest.writeFloat(moneyCount);
        dest.writeString(auditionClassTitle);
        dest.writeString(auditionClassVideo);
        dest.writeList(classScheduleList);
    }

    @Override
    public int describeContents() {
        // The parcel holds no file descriptors, hence 0.
        return 0;
    }

    /**
     * Android reflects on the public static CREATOR name to unparcel a LiveDetail, so renaming
     * this field breaks unparcelling.
     */
    public static final Creator<LiveDetail> CREATOR = new Creator<LiveDetail>() {
        @Override
        public LiveDetail createFromParcel(Parcel in) {
            return new LiveDetail(in);
        }

        @Override
        public LiveDetail[] newArray(int size) {
            return new LiveDetail[size];
        }
    };
}
