/*
 * Wraps a list of MyMonthCourse records in a BaseResult; the list stays null until
 * setWoDeKeBiaoList is called.
 */
package com.talretix.tv.model.bean;

import java.util.List;

public class MyMonthCourseResponse extends BaseResult {


    private List<MyMonthCourse> woDeKeBiaoList;

    public List<MyMonthCourse> getWoDeKeBiaoList() {
        return woDeKeBiaoList;
    }

    public void setWoDeKeBiaoList(List<MyMonthCourse> woDeKeBiaoList) {
        this.woDeKeBiaoList = woDeKeBiaoList;
    }
}
