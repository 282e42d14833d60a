/*
 * BaseInfo subclass, also declared Serializable, with two separate BiaoQianInfo lists, list and
 * biaoQian. Setting one leaves the other unchanged, and each is null until set.
 */
package com.lanvovex.marketresource.tv.parent.entity;

import java.io.Serializable;
import java.util.List;

@SuppressWarnings("serial")
public class MyTags extends BaseInfo implements Serializable {

    private List<BiaoQianInfo> list;

    private List<BiaoQianInfo> biaoQian;

    public List<BiaoQianInfo> getList() {
        return list;
    }

    public void setList(List<BiaoQianInfo> list) {
        this.list = list;
    }

    public List<BiaoQianInfo> getBiaoQian() {
        return biaoQian;
    }

    public void setBiaoQian(List<BiaoQianInfo> biaoQian) {
        this.biaoQian = biaoQian;
    }

}
