/*
 * Holds one label as a Serializable pair of an id and a name, set and read through plain accessors
 * with no checks, so either field may be null.
 */
package com.lanvovex.jiaxiaotong.tv.parent.data.model;

import java.io.Serializable;

/**
 * One of the user's labels.
 */
public class BiaoQianEntity implements Serializable {
    private String biaoQianId;
    private String biaoQianMingCheng;

    public String getBiaoQianId() {
        return biaoQianId;
    }

    public void setBiaoQianId(String biaoQianId) {
        this.biaoQianId = biaoQianId;
    }

    public String getBiaoQianMingCheng() {
        return biaoQianMingCheng;
    }

    public void setBiaoQianMingCheng(String biaoQianMingCheng) {
        this.biaoQianMingCheng = biaoQianMingCheng;
    }
}
