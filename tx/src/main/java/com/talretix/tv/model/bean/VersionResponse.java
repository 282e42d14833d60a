package com.talretix.tv.model.bean;

/**
 * Reply of the version check: status and the newest APK address.
 */
public class VersionResponse extends BaseResult {
    private String status;
    private String zuiXinAppDiZhi;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getZuiXinAppDiZhi() {
        return zuiXinAppDiZhi;
    }

    public void setZuiXinAppDiZhi(String zuiXinAppDiZhi) {
        this.zuiXinAppDiZhi = zuiXinAppDiZhi;
    }

}
