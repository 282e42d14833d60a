/*
 * Serializable bean that holds one recording's address string, luBoUrl.
 */
package com.talretix.tv.model.bean;

import java.io.Serializable;

/**
 * One recording of a class.
 */
public class Recording implements Serializable {
    private String luBoUrl;

    public String getLuBoUrl() {
        return luBoUrl;
    }

    public void setLuBoUrl(String luBoUrl) {
        this.luBoUrl = luBoUrl;
    }

}
