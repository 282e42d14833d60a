package com.talretix.tv.model.bean;

import java.io.Serializable;

/**
 * The question body of a question resource.
 */
public class ShitiJson implements Serializable {
    private String content;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

}
