package com.lanvovex.jiaxiaotong.tv.parent.data.model;

import java.util.List;

/**
 * 回放页访问的json类
 */
public class ReplayResult extends BaseResult{

    /**
     * Stays null until setList is called; callers must check before iterating.
     */
    private List<ReplayResult$XueDuanLeiXingList> list;

    public List<ReplayResult$XueDuanLeiXingList> getList() {
        return list;
    }

    public void setList(List<ReplayResult$XueDuanLeiXingList> list) {
        this.list = list;
    }
}
