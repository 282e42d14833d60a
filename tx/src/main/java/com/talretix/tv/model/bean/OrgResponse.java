/*
 * Extends BaseResult with a list of Org entries and one String id. Both are returned as stored and
 * stay null until their setters run.
 */
package com.talretix.tv.model.bean;

import java.util.List;

public class OrgResponse extends BaseResult {
    private List<Org> jiGouList;
    private String yongHuId;

    public String getYongHuId() {
        return yongHuId;
    }

    public void setYongHuId(String yongHuId) {
        this.yongHuId = yongHuId;
    }

    public List<Org> getJiGouList() {
        return jiGouList;
    }

    public void setJiGouList(List<Org> jiGouList) {
        this.jiGouList = jiGouList;
    }
}
