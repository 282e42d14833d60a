package com.lanvovex.jiaxiaotong.tv.parent.data.model;

import java.io.Serializable;

/**
 * A subject chosen in the filter dialog, by name.
 */
public class XueKeEntity implements Serializable {
    private String xueKeMingCheng;

    public String getXueKeMingCheng() {
        return xueKeMingCheng;
    }

    public void setXueKeMingCheng(String xueKeMingCheng) {
        this.xueKeMingCheng = xueKeMingCheng;
    }
}
