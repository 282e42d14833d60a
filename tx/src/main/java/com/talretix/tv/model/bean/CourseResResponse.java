/*
 * Extends BaseResult with one list of CourseRes entries, reached through a getter and setter,
 * which stays null until it is set.
 */
package com.talretix.tv.model.bean;

import java.util.List;

/**
 * 课程资源数据返回
 **/

public class CourseResResponse extends BaseResult {

    List<CourseRes> keBiaoZiYuanList;

    public List<CourseRes> getKeBiaoZiYuanList() {
        return keBiaoZiYuanList;
    }

    public void setKeBiaoZiYuanList(List<CourseRes> keBiaoZiYuanList) {
        this.keBiaoZiYuanList = keBiaoZiYuanList;
    }
}
