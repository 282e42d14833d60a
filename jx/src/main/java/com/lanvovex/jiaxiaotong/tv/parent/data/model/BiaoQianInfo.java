/*
 * Holds a label as a Serializable bean of three strings: biaoQianId and biaoQianMingCheng as in
 * BiaoQianEntity, plus a separate mingCheng that nothing here ties to the other two. It has plain
 * accessors only, with no checks.
 */
package com.lanvovex.jiaxiaotong.tv.parent.data.model;

import java.io.Serializable;

/**
 * A label the user put on a resource.
 */
public class BiaoQianInfo implements Serializable {
    private String biaoQianId;
    private String biaoQianMingCheng;
    private String mingCheng;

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

    public String getMingCheng() {
        return mingCheng;
    }

    public void setMingCheng(String mingCheng) {
        this.mingCheng = mingCheng;
    }
}
