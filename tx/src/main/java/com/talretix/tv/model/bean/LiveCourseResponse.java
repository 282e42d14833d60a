/*
 * Adds a list of LiveCourse entries and a separate int count on top of BaseResult. The count is
 * stored independently, so it need not match the list size, and the list stays null until it is
 * set.
 */
package com.talretix.tv.model.bean;

import java.util.List;

@Deprecated
public class LiveCourseResponse extends BaseResult {
    private int count;

    private List<LiveCourse> jiaZhangKeBiaoList;

    public List<LiveCourse> getJiaZhangKeBiaoList() {
        return jiaZhangKeBiaoList;
    }

    public void setJiaZhangKeBiaoList(List<LiveCourse> jiaZhangKeBiaoList) {
        this.jiaZhangKeBiaoList = jiaZhangKeBiaoList;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
