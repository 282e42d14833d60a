package com.talretix.tv.model.bean;

/**
 * Reply of the version check: status and the newest APK address.
 */
public class VersionResponse extends BaseResult {
    private int status;
    private String zuiXinAppDiZhi;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getZuiXinAppDiZhi() {
        return zuiXinAppDiZhi;
    }

    public void setZuiXinAppDiZhi(String zuiXinAppDiZhi) {
        this.zuiXinAppDiZhi = zuiXinAppDiZhi;
    }

}
