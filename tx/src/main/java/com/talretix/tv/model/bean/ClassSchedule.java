/*
 * Carries one class's ids, names, time strings and int fields as a plain Serializable holder.
 * Nothing is computed, so each getter returns exactly what its setter last stored. LiveDetail
 * keeps a list of these in classScheduleList, and its parcel code writes that list with writeList.
 * Because the class is Serializable, each schedule travels whole through Java serialization.
 */
package com.talretix.tv.model.bean;

import java.io.Serializable;
import java.util.List;

/**
 * One class of a live course.
 */
public class ClassSchedule implements Serializable {
    /**
     * The ids are kept as strings and are never parsed here, so whatever format the source sends
     * is kept as it is.
     */
    private String classId;
    private String classScheduleId;
    private String erpDaKeBiaoKeCiUuid;
    private String marketCourseId;
    private String organizationId;
    private String className;
    private String courseName;
    private String monthDay;
    /**
     * startTime and startTimeStr are set independently, and no setter derives one from the other.
     * A mapper that fills only one leaves the other null.
     */
    private String startTime;
    private String startTimeStr;
    private String endTime;
    /**
     * These int fields default to 0 when the source omits them, so 0 cannot be told apart from a
     * missing value.
     */
    private int zhiBoZhuangTai;
    private int isFalseLive;
    private String videoRecord;
    private String auditionClassVideo;
    /**
     * Java serialization of this object also writes recordingList, so the list and each Recording
     * in it must be serializable, or writeObject throws NotSerializableException.
     */
    private List<Recording> recordingList;

    public String getClassId() {
        return classId;
    }

    public void setClassId(String classId) {
        this.classId = classId;
    }

    public String getClassScheduleId() {
        return classScheduleId;
    }

    public void setClassScheduleId(String classScheduleId) {
        this.classScheduleId = classScheduleId;
    }

    public String getMarketCourseId() {
        return marketCourseId;
    }

    public void setMarketCourseId(String marketCourseId) {
        this.marketCourseId = marketCourseId;
    }

    public String getOrganizationId() {
        return organizationId;
    }

    public void setOrganizationId(String organizationId) {
        this.organizationId = organizationId;
    }

    public String getClassName() {
        return className;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public String getCourseName() {
        return courseName;
    }

    public void setCourseName(String courseName) {
        this.courseName = courseName;
    }

    public String getMonthDay() {
        return monthDay;
    }

    public void setMonthDay(String monthDay) {
        this.monthDay = monthDay;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getStartTimeStr() {
        return startTimeStr;
    }

    public void setStartTimeStr(String startTimeStr) {
        this.startTimeStr = startTimeStr;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public int getZhiBoZhuangTai() {
        return zhiBoZhuangTai;
    }

    public void setZhiBoZhuangTai(int zhiBoZhuangTai) {
        this.zhiBoZhuangTai = zhiBoZhuangTai;
    }

    public int getIsFalseLive() {
        return isFalseLive;
    }

    public void setIsFalseLive(int isFalseLive) {
        this.isFalseLive = isFalseLive;
    }

    public String getVideoRecord() {
        return videoRecord;
    }

    public void setVideoRecord(String videoRecord) {
        this.videoRecord = videoRecord;
    }

    public String getAuditionClassVideo() {
        return auditionClassVideo;
    }

    public void setAuditionClassVideo(String auditionClassVideo) {
        this.auditionClassVideo = auditionClassVideo;
    }

    /**
     * Returns the stored list itself, so changes a caller makes to it show up in this object. It
     * is null until set.
     */
    public List<Recording> getRecordingList() {
        return recordingList;
    }

    public void setRecordingList(List<Recording> recordingList) {
        this.recordingList = recordingList;
    }

    public String getErpDaKeBiaoKeCiUuid() {
        return erpDaKeBiaoKeCiUuid;
    }

    public void setErpDaKeBiaoKeCiUuid(String erpDaKeBiaoKeCiUuid) {
        this.erpDaKeBiaoKeCiUuid = erpDaKeBiaoKeCiUuid;
    }
}
