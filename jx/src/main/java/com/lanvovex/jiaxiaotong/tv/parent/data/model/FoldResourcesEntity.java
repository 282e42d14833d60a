/*
 * Holds one resource row of a folder listing. Its setters fill it field by field, and it is
 * Serializable so it can be passed on as a whole.
 */
package com.lanvovex.jiaxiaotong.tv.parent.data.model;

import java.io.Serializable;

/**
 * A resource in a folder: its id (woDeZiYuanId), name and type (belongType, a ziYuanLeiXing).
 */
public class FoldResourcesEntity implements Serializable {
    private String id;
    private String name;
    /**
     * Held apart from name; nothing here joins the two.
     */
    private String nameExtension;
    /**
     * An int, so a missing value reads as 0.
     */
    private int belongType;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNameExtension() {
        return nameExtension;
    }

    public void setNameExtension(String nameExtension) {
        this.nameExtension = nameExtension;
    }

    public int getBelongType() {
        return belongType;
    }

    public void setBelongType(int belongType) {
        this.belongType = belongType;
    }
}
