package com.lanvovex.jiaxiaotong.tv.parent.data.model;

import java.io.Serializable;

/**
 * The teaching points (schools) of an organisation.
 */
public class JiaoXueDianLieBiaoResult extends BaseResult {

    public static class JiaoXueDianListBean implements Serializable {
        private String schoolIdWd;
        private String schoolName;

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
    }
}
