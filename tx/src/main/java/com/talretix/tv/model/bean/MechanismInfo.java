/*
 * Holds one company and organisation pair as six plain strings with no checks. Because it is
 * Serializable, a whole entry can be stored or handed on as one object. Its companyId and
 * organizationId match MechanismRequestBean's fields by name, so a chosen entry can supply both to
 * that class's three-argument constructor.
 */
package com.talretix.tv.model.bean;

import java.io.Serializable;

/**
 * One organisation and company of the user.
 */
public class MechanismInfo implements Serializable {
    private String companyId;
    private String companyName;
    /**
     * The avatar fields hold the text as given; nothing here loads or checks it.
     */
    private String companyAvatar;
    private String organizationId;
    private String organizationName;
    private String organizationAvatar;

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

    public String getCompanyAvatar() {
        return companyAvatar;
    }

    public void setCompanyAvatar(String companyAvatar) {
        this.companyAvatar = companyAvatar;
    }

    public String getOrganizationId() {
        return organizationId;
    }

    public void setOrganizationId(String organizationId) {
        this.organizationId = organizationId;
    }

    public String getOrganizationName() {
        return organizationName;
    }

    public void setOrganizationName(String organizationName) {
        this.organizationName = organizationName;
    }

    public String getOrganizationAvatar() {
        return organizationAvatar;
    }

    public void setOrganizationAvatar(String organizationAvatar) {
        this.organizationAvatar = organizationAvatar;
    }

}
