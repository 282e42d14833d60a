/*
 * Parses the login answer into a list of User beans. It has only fields and accessors, so choosing
 * among the entries or checking the result is left to the caller.
 */
package com.lanvovex.jiaxiaotong.tv.parent.data.model;

import java.util.List;

/**
 * The gateway's login answer: on success, list holds the signed-in user.
 */
public class LoginResult extends BaseResult {
    /**
     * Has no default: an answer without the list leaves it null, so test it and its size before
     * reading an entry.
     */
    private List<User> list;

    public List<User> getList() {
        return list;
    }

    public void setList(List<User> list) {
        this.list = list;
    }

    public static class User {
        /**
         * yongHuId and lanvovexUserId are two separate id strings; nothing here links or converts
         * one to the other.
         */
        private String yongHuId;
        private String userName;
        private String niCheng;
        private String touXiang;
        /**
         * An int, so a missing value reads as 0.
         */
        private int leiXing;
        private String lanvovexUserId;

        public String getYongHuId() {
            return yongHuId;
        }

        public void setYongHuId(String yongHuId) {
            this.yongHuId = yongHuId;
        }

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public String getNiCheng() {
            return niCheng;
        }

        public void setNiCheng(String niCheng) {
            this.niCheng = niCheng;
        }

        public String getTouXiang() {
            return touXiang;
        }

        public void setTouXiang(String touXiang) {
            this.touXiang = touXiang;
        }

        public int getLeiXing() {
            return leiXing;
        }

        public void setLeiXing(int leiXing) {
            this.leiXing = leiXing;
        }

        public String getLanvovexUserId() {
            return lanvovexUserId;
        }

        public void setLanvovexUserId(String lanvovexUserId) {
            this.lanvovexUserId = lanvovexUserId;
        }
    }
}
