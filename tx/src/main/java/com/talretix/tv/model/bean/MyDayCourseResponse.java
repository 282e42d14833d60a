/*
 * MyDayCourseResponse extends BaseResult with an int count and a list of MyDayCourse entries. Both
 * stay 0 or null until set, and the getter returns the stored list itself.
 */
package com.talretix.tv.model.bean;

import java.util.List;

public class MyDayCourseResponse extends BaseResult {
    private int weiShangKeShu;
    private List<MyDayCourse> woDeKeBiaoList;

    public List<MyDayCourse> getWoDeKeBiaoList() {
        return woDeKeBiaoList;
    }

    public void setWoDeKeBiaoList(List<MyDayCourse> woDeKeBiaoList) {
        this.woDeKeBiaoList = woDeKeBiaoList;
    }

    public int getWeiShangKeShu() {
        return weiShangKeShu;
    }

    public void setWeiShangKeShu(int weiShangKeShu) {
        this.weiShangKeShu = weiShangKeShu;
    }
}
