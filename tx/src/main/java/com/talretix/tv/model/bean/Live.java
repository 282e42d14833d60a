/*
 * Holds one live course and can cross activity or process boundaries as a Parcelable.
 * writeToParcel flattens the fields in a fixed order, and the Parcel constructor, reached through
 * CREATOR, reads them back in that same order. LiveTime is Serializable but not Parcelable, so
 * writeList stores each time entry through Java serialization.
 */
package com.talretix.tv.model.bean;

import android.os.Parcel;
import android.os.Parcelable;
import java.util.List;

/**
 * One live course of the live list.
 */
public class Live implements Parcelable {
    private String classId;
    private String erpClassId;
    private String className;
    private String marketCourseName;
    private String picture;
    private int liveType;
    private int classScheduleType;
    private int baseBuyerNum;
    private List<LiveTime> timeList;

    public Live() {
    }

    public String getClassId() {
        return classId;
    }

    public void setClassId(String classId) {
        this.classId = classId;
    }

    public String getErpClassId() {
        return erpClassId;
    }

    public void setErpClassId(String erpClassId) {
        this.erpClassId = erpClassId;
    }

    public String getClassName() {
        return className;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public String getMarketCourseName() {
        return marketCourseName;
    }

    public void setMarketCourseName(String marketCourseName) {
        this.marketCourseName = marketCourseName;
    }

    public String getPicture() {
        return picture;
    }

    public void setPicture(String picture) {
        this.picture = picture;
    }

    public int getLiveType() {
        return liveType;
    }

    public void setLiveType(int liveType) {
        this.liveType = liveType;
    }

    public int getClassScheduleType() {
        return classScheduleType;
    }

    public void setClassScheduleType(int classScheduleType) {
        this.classScheduleType = classScheduleType;
    }

    public int getBaseBuyerNum() {
        return baseBuyerNum;
    }

    public void setBaseBuyerNum(int baseBuyerNum) {
        this.baseBuyerNum = baseBuyerNum;
    }

    public List<LiveTime> getTimeList() {
        return timeList;
    }

    public void setTimeList(List<LiveTime> timeList) {
        this.timeList = timeList;
    }

    /**
     * The reads must match writeToParcel one for one. Adding, removing or reordering a field in
     * only one of the two methods shifts every later value and corrupts the object.
     */
    protected Live(Parcel in) {
        classId = in.readString();
        erpClassId = in.readString();
        className = in.readString();
        marketCourseName = in.readString();
        picture = in.readString();
        liveType = in.readInt();
        classScheduleType = in.readInt();
        baseBuyerNum = in.readInt();
        // readArrayList returns an unchecked ArrayList and uses this class's loader to resolve
        // LiveTime. A null list written by writeList reads back as null.
        timeList = in.readArrayList(getClass().getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(classId);
        dest.writeString(erpClassId);
        dest.writeString(className);
        dest.writeString(marketCourseName);
        dest.writeString(picture);
        dest.writeInt(liveType);
        dest.writeInt(classScheduleType);
        dest.writeInt(baseBuyerNum);
        dest.writeList(timeList);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android looks up this field by name to rebuild a Live, so it must stay public, static and
     * named CREATOR.
     */
    public static final Creator<Live> CREATOR = new Creator<Live>() {
        @Override
        public Live createFromParcel(Parcel in) {
            return new Live(in);
        }

        @Override
        public Live[] newArray(int size) {
            return new Live[size];
        }
    };
}
