package com.lanvovex.jiaxiaotong.tv.parent.data.model;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

/**
 * The teaching points (schools) of an organisation.
 */
public class JiaoXueDianLieBiaoResult extends BaseResult {

    /** A teaching point, as the server's organisation row names it. */
    public static class JiaoXueDianListBean implements Serializable {
        @JSONField(name = "organizationId")
        private String schoolIdWd;
        @JSONField(name = "organizationName")
        private String schoolName;
        @JSONField(name = "organizationAvatar")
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

        /** The name, as a list of choices shows it. */
        @Override
        public String toString() {
            return schoolName;
        }
    }
}
