/*
 * Extends MyResource with five detail fields kept as plain values. The shared header, such as
 * woDeZiYuanId and ziYuanBiaoTi, comes from the parent's fields and accessors.
 */
package com.talretix.tv.model.bean;

/**
 * Detail of a lesson plan or courseware resource.
 */
public class MyResDetailJiaoan extends MyResource {
    private String shiChangZiYuanId;
    private String contentUrl;
    private String url;
    private String tuoZhanMing;
    private boolean h5Doc;

    public String getShiChangZiYuanId() {
        return shiChangZiYuanId;
    }

    public void setShiChangZiYuanId(String shiChangZiYuanId) {
        this.shiChangZiYuanId = shiChangZiYuanId;
    }

    public String getContentUrl() {
        return contentUrl;
    }

    public void setContentUrl(String contentUrl) {
        this.contentUrl = contentUrl;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getTuoZhanMing() {
        return tuoZhanMing;
    }

    public void setTuoZhanMing(String tuoZhanMing) {
        this.tuoZhanMing = tuoZhanMing;
    }

    /**
     * The getter is isH5Doc rather than getH5Doc, the bean form for a boolean, and it reads false
     * until set.
     */
    public boolean isH5Doc() {
        return h5Doc;
    }

    public void setH5Doc(boolean h5Doc) {
        this.h5Doc = h5Doc;
    }

}
