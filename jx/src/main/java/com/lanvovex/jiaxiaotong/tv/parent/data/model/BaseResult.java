package com.lanvovex.jiaxiaotong.tv.parent.data.model;

import com.alibaba.fastjson.annotation.JSONField;
import com.lanvovex.jiaxiaotong.tv.parent.data.PresenterInfo;

/**
 * The part every server answer shares: a result code ("1" is success) and a message.
 */
public class BaseResult {
    private String code;
    private String message;
    /** The paging state of the request this answers (set by the presenter, not sent by the server). */
    @JSONField(serialize = false, deserialize = false)
    private PresenterInfo presenterInfo;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public boolean isSucceed() {
        return "1".equals(code);
    }

    public PresenterInfo getPresenterInfo() {
        return presenterInfo;
    }

    public void setPresenterInfo(PresenterInfo presenterInfo) {
        this.presenterInfo = presenterInfo;
    }
}
