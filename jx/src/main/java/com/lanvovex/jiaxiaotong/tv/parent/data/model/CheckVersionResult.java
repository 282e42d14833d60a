package com.lanvovex.jiaxiaotong.tv.parent.data.model;

/**
 * The server's newest app version: status "0" when it is newer than the one sent, with its download address.
 */
public class CheckVersionResult extends BaseResult {
    private String status;
    private String zuiXinAppDiZhi;

    public boolean needUpdate() {
        return "0".equals(status);
    }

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
