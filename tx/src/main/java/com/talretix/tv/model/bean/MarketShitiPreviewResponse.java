/*
 * Adds a list of ShitiDetail items to MarketShitiBaseResponse. The getter returns the stored list
 * reference itself, and the list is null until it is set.
 */
package com.talretix.tv.model.bean;

import java.util.List;

public class MarketShitiPreviewResponse extends MarketShitiBaseResponse{

    // 试题列表
    private List<ShitiDetail> list;

    public List<ShitiDetail> getList() {
        return list;
    }

    public void setList(List<ShitiDetail> list) {
        this.list = list;
    }
}
