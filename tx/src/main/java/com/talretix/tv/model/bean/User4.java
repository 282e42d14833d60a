package com.talretix.tv.model.bean;

import java.io.Serializable;

/**
 * The user of the base server (wduseraccount login).
 */
public class User4 implements Serializable {
    private String lanvovexUserName;

    public String getLanvovexUserName() {
        return lanvovexUserName;
    }

    public void setLanvovexUserName(String lanvovexUserName) {
        this.lanvovexUserName = lanvovexUserName;
    }

}
