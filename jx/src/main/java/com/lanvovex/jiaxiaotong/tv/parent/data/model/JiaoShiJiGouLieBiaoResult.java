package com.lanvovex.jiaxiaotong.tv.parent.data.model;

import java.io.Serializable;

/**
 * The organisations (companies) a user belongs to.
 */
public class JiaoShiJiGouLieBiaoResult extends BaseResult {

    public static class JiGouListBean implements Serializable {
        private String companyId;
        private String companyName;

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
    }
}
