/*
 * Serializable bean for one organisation's id, name and avatar. Through IOrgSchool it reports
 * companyId as its generic id, so code that handles organisations and schools alike can call
 * getId_ instead of a type-specific getter.
 */
package com.talretix.tv.model.bean;

import java.io.Serializable;

/**
 * An organisation to switch to.
 */
public class Org implements IOrgSchool, Serializable {
    private String companyId;
    private String companyName;
    private String avatar;

    public String getCompanyId() {
        return companyId;
    }

    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    /**
     * Returns the same field as getCompanyId, so setCompanyId changes both.
     */
    @Override
    public String getId_() {
        return companyId;
    }
}
