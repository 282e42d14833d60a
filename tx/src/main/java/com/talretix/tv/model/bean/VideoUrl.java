package com.talretix.tv.model.bean;

import java.io.Serializable;

/**
 * One playable address of a video resource.
 */
public class VideoUrl implements Serializable {
    private String url;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

}
