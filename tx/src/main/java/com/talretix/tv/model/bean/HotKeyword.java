/*
 * Holds a keyword and its id as Strings. The accessor names follow the field spellings as they
 * stand, so the id's methods use a lowercase j.
 */
package com.talretix.tv.model.bean;

public class HotKeyword {

    private String guanJianZi;
    private String guanjianZiId;

    public String getGuanJianZi() {
        return guanJianZi;
    }

    public void setGuanJianZi(String guanJianZi) {
        this.guanJianZi = guanJianZi;
    }

    public String getGuanjianZiId() {
        return guanjianZiId;
    }

    public void setGuanjianZiId(String guanjianZiId) {
        this.guanjianZiId = guanjianZiId;
    }
}
