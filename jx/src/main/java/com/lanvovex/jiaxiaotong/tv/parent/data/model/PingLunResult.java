/*
 * A data holder for a page of comments: a list of PingLunEntity values with plain getters and
 * setters, and nothing derived or checked.
 */
package com.lanvovex.jiaxiaotong.tv.parent.data.model;

import java.util.List;

/**
 * A page of comments on a market resource.
 */
public class PingLunResult extends BaseResult {
    /**
     * Null until setList is called.
     */
    private List<PingLunEntity> list;

    public List<PingLunEntity> getList() {
        return list;
    }

    public void setList(List<PingLunEntity> list) {
        this.list = list;
    }

    /**
     * One comment: who wrote it, when, what, and the score given (0 when none).
     */
    public static class PingLunEntity {
        private String niCheng;
        private String touXiang;
        private String pingLunNeiRong;
        /**
         * The time is kept as the server's text; nothing here parses or formats it.
         */
        private String pingLunShiJian;
        /**
         * An int, so a score the JSON omits and an explicit 0 look the same to readers, and a
         * fractional score cannot be held.
         */
        private int zongPingFen;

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

        public String getPingLunNeiRong() {
            return pingLunNeiRong;
        }

        public void setPingLunNeiRong(String pingLunNeiRong) {
            this.pingLunNeiRong = pingLunNeiRong;
        }

        public String getPingLunShiJian() {
            return pingLunShiJian;
        }

        public void setPingLunShiJian(String pingLunShiJian) {
            this.pingLunShiJian = pingLunShiJian;
        }

        public int getZongPingFen() {
            return zongPingFen;
        }

        public void setZongPingFen(int zongPingFen) {
            this.zongPingFen = zongPingFen;
        }
    }
}
