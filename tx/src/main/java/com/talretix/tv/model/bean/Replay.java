/*
 * Bean for one class's replay data, made Parcelable so it can be passed between Android
 * components. The Parcel constructor and writeToParcel must handle the fields in the same order.
 */
package com.talretix.tv.model.bean;

import android.os.Parcel;
import android.os.Parcelable;
import java.util.List;

/**
 * The recordings of one class.
 */
public class Replay implements Parcelable {
    private int buyType;
    private String fileName;
    private String luBoFengMianUrl;
    private String videoRecord;
    private List<Recording> recordingList;

    /**
     * Leaves every field at its default: 0 for buyType, null for the rest.
     */
    public Replay() {
    }

    public int getBuyType() {
        return buyType;
    }

    public void setBuyType(int buyType) {
        this.buyType = buyType;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getLuBoFengMianUrl() {
        return luBoFengMianUrl;
    }

    public void setLuBoFengMianUrl(String luBoFengMianUrl) {
        this.luBoFengMianUrl = luBoFengMianUrl;
    }

    public String getVideoRecord() {
        return videoRecord;
    }

    public void setVideoRecord(String videoRecord) {
        this.videoRecord = videoRecord;
    }

    public List<Recording> getRecordingList() {
        return recordingList;
    }

    public void setRecordingList(List<Recording> recordingList) {
        this.recordingList = recordingList;
    }

    /**
     * Reads an int, three strings and then the list, the exact order writeToParcel writes them.
     * Changing one side without the other shifts every later field.
     */
    protected Replay(Parcel in) {
        buyType = in.readInt();
        fileName = in.readString();
        luBoFengMianUrl = in.readString();
        videoRecord = in.readString();
        // readArrayList returns a raw list, read with this class's loader. Recording is
        // Serializable, so each element written by writeList goes through Java serialization.
        recordingList = in.readArrayList(getClass().getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(buyType);
        dest.writeString(fileName);
        dest.writeString(luBoFengMianUrl);
        dest.writeString(videoRecord);
        dest.writeList(recordingList);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android looks up this static CREATOR field to rebuild Replay objects from a Parcel.
     */
    public static final Creator<Replay> CREATOR = new Creator<Replay>() {
        @Override
        public Replay createFromParcel(Parcel in) {
            return new Replay(in);
        }

        @Override
        public Replay[] newArray(int size) {
            return new Replay[size];
        }
    };
}
