/*
 * Adds one String field to BaseResult, returned as stored and null until set.
 */
package com.talretix.tv.model.bean;

public class QrScanedResponse extends BaseResult {

    private String shouJiId;

    public String getShouJiId() {
        return shouJiId;
    }

    public void setShouJiId(String shouJiId) {
        this.shouJiId = shouJiId;
    }
}
