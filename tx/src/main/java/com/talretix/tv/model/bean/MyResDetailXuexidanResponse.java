package com.talretix.tv.model.bean;

import java.util.List;

/**
 * Reply of a study sheet detail request.
 */
public class MyResDetailXuexidanResponse extends BaseResult {
    private List<MyResDetailXuexidan> list;

    public List<MyResDetailXuexidan> getList() {
        return list;
    }

    public void setList(List<MyResDetailXuexidan> list) {
        this.list = list;
    }

}
