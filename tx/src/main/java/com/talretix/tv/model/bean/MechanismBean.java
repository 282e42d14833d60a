/*
 * Holds a reply's int code, its msg text and a list of MechanismInfo. The fields are named msg and
 * data here rather than BaseResult's message, so this reply is mapped on its own.
 */
package com.talretix.tv.model.bean;

import java.util.List;

/**
 * Reply of the organisation query.
 */
public class MechanismBean {
    private int code;
    private String msg;
    private List<MechanismInfo> data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public List<MechanismInfo> getData() {
        return data;
    }

    public void setData(List<MechanismInfo> data) {
        this.data = data;
    }

}
