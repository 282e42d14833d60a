package com.lanvovex.jiaxiaotong.tv.parent.data.model;

import java.util.List;

/**
 * The user's lessons of one day, by start time, and how many have not started yet.
 */
public class WoDeKeBiaoDianShiBanDayResult extends BaseResult {
    private int weiShangKeShu;
    private List<WoDeKeBiaoListBean> woDeKeBiaoList;

    public int getWeiShangKeShu() {
        return weiShangKeShu;
    }

    public void setWeiShangKeShu(int weiShangKeShu) {
        this.weiShangKeShu = weiShangKeShu;
    }

    public List<WoDeKeBiaoListBean> getWoDeKeBiaoList() {
        return woDeKeBiaoList;
    }

    public void setWoDeKeBiaoList(List<WoDeKeBiaoListBean> woDeKeBiaoList) {
        this.woDeKeBiaoList = woDeKeBiaoList;
    }

    /**
     * One lesson: times are "HH:mm". A live lesson, so the live room takes it as it is; the teacher's
     * lanvovex id comes as text (laoShiLanvovexId) beside the live room's number (laoShiLanvoVexId).
     */
    public static class WoDeKeBiaoListBean extends LivingResult.JiaZhangKeBiaoListBean {
        private int yeWuLeiXingV2;
        private int shiFouShangKe;
        private int isTingKeYongHu;
        private String zhiBoLaoShiXingMing;
        private String zhenShiXingMing;
        private String laoShiLanvovexId;

        /** 0 one-to-one, 1 group lesson, 2 multi-subject class. */
        public int getYeWuLeiXingV2() {
            return yeWuLeiXingV2;
        }

        public void setYeWuLeiXingV2(int yeWuLeiXingV2) {
            this.yeWuLeiXingV2 = yeWuLeiXingV2;
        }

        public int getShiFouShangKe() {
            return shiFouShangKe;
        }

        public void setShiFouShangKe(int shiFouShangKe) {
            this.shiFouShangKe = shiFouShangKe;
        }

        public int getIsTingKeYongHu() {
            return isTingKeYongHu;
        }

        public void setIsTingKeYongHu(int isTingKeYongHu) {
            this.isTingKeYongHu = isTingKeYongHu;
        }

        public String getZhiBoLaoShiXingMing() {
            return zhiBoLaoShiXingMing;
        }

        public void setZhiBoLaoShiXingMing(String zhiBoLaoShiXingMing) {
            this.zhiBoLaoShiXingMing = zhiBoLaoShiXingMing;
        }

        public String getZhenShiXingMing() {
            return zhenShiXingMing;
        }

        public void setZhenShiXingMing(String zhenShiXingMing) {
            this.zhenShiXingMing = zhenShiXingMing;
        }

        public String getLaoShiLanvovexId() {
            return laoShiLanvovexId;
        }

        public void setLaoShiLanvovexId(String laoShiLanvovexId) {
            this.laoShiLanvovexId = laoShiLanvovexId;
        }
    }
}
