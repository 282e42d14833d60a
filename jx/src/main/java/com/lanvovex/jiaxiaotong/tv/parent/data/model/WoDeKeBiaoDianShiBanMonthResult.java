/*
 * Holds the answer to a month's schedule: a list of days, each with its date text and lesson
 * count. DataRepository's loadMonthSchedule converts its response into this class through
 * toJavaObject.
 */
package com.lanvovex.jiaxiaotong.tv.parent.data.model;

import java.io.Serializable;
import java.util.List;

/**
 * The days of a month on which the user has lessons.
 */
public class WoDeKeBiaoDianShiBanMonthResult extends BaseResult {
    /**
     * Stays null when the data has no list, so a reader must check it before looping.
     */
    private List<WoDeKeBiaoListBean> woDeKeBiaoList;

    public List<WoDeKeBiaoListBean> getWoDeKeBiaoList() {
        return woDeKeBiaoList;
    }

    public void setWoDeKeBiaoList(List<WoDeKeBiaoListBean> woDeKeBiaoList) {
        this.woDeKeBiaoList = woDeKeBiaoList;
    }

    /** One day ("yyyy-MM-dd") and its number of lessons. */
    public static class WoDeKeBiaoListBean implements Serializable {
        private String riQi;
        /**
         * Is 0 when never set.
         */
        private int keCiZongShu;

        public String getRiQi() {
            return riQi;
        }

        public void setRiQi(String riQi) {
            this.riQi = riQi;
        }

        public int getKeCiZongShu() {
            return keCiZongShu;
        }

        public void setKeCiZongShu(int keCiZongShu) {
            this.keCiZongShu = keCiZongShu;
        }
    }
}
