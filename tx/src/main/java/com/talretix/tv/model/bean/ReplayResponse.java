/*
 * Adds a list of Replay items to BaseResult. getList returns that list as stored, or null.
 */
package com.talretix.tv.model.bean;

import java.util.List;

public class ReplayResponse extends BaseResult {
    private List<Replay> list;

    public List<Replay> getList() {
        return list;
    }

    public void setList(List<Replay> list) {
        this.list = list;
    }
}
