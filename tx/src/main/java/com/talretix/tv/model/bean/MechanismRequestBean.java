package com.talretix.tv.model.bean;

/**
 * JSON body of the organisation query: the user, and the company and organisation picked so far (null for none).
 */
public class MechanismRequestBean {
    private String userId;
    private String companyId;
    private String organizationId;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getCompanyId() {
        return companyId;
    }

    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }

    public String getOrganizationId() {
        return organizationId;
    }

    public void setOrganizationId(String organizationId) {
        this.organizationId = organizationId;
    }

    public MechanismRequestBean() {
    }

    public MechanismRequestBean(String userId, String companyId, String organizationId) {
        this.userId = userId;
        this.companyId = companyId;
        this.organizationId = organizationId;
    }
}
