/*
 * Binds the rows of the server's organisation list. The outer class declares no members of its
 * own, and each row is a JiGouListBean.
 */
package com.lanvovex.jiaxiaotong.tv.parent.data.model;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

/**
 * The organisations (companies) a user belongs to.
 */
public class JiaoShiJiGouLieBiaoResult extends BaseResult {

    /**
     * Serializable, so a chosen row can be passed on as a whole.
     */
    public static class JiGouListBean implements Serializable {
        private String companyId;
        private String companyName;
        /**
         * fastjson reads and writes this field under the key companyAvatar, while Java code
         * reaches it as avatar.
         */
        @JSONField(name = "companyAvatar")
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

        /** The name, as a list of choices shows it. */
        @Override
        public String toString() {
            return companyName;
        }
    }
}
