/*
 * Serializable bean for one school of an organisation: its id, name and avatar. Through IOrgSchool
 * it reports schoolIdWd as its generic id, the same role companyId plays in Org.
 */
package com.talretix.tv.model.bean;

import java.io.Serializable;

/**
 * A school of an organisation to switch to.
 */
public class TeachSchool implements IOrgSchool, Serializable {
    private String schoolIdWd;
    private String schoolName;
    private String avatar;

    public String getSchoolIdWd() {
        return schoolIdWd;
    }

    public void setSchoolIdWd(String schoolIdWd) {
        this.schoolIdWd = schoolIdWd;
    }

    public String getSchoolName() {
        return schoolName;
    }

    public void setSchoolName(String schoolName) {
        this.schoolName = schoolName;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    /**
     * Returns the same field as getSchoolIdWd.
     */
    @Override
    public String getId_() {
        return schoolIdWd;
    }
}
