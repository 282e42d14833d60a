package com.lanvovex.jiaxiaotong.tv.parent.data.model;

import java.io.Serializable;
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

    /** One lesson: times are "HH:mm". */
    public static class WoDeKeBiaoListBean implements Serializable {
        private String erpDaKeBiaoKeCiUuid;
        private String keChengMingCheng;
        private String banJiMingCheng;
        private String laoShiXingMing;
        private String jiaoShiMingCheng;
        private String qiShiShiJian;
        private String jieZhiShiJian;

        public String getErpDaKeBiaoKeCiUuid() {
            return erpDaKeBiaoKeCiUuid;
        }

        public void setErpDaKeBiaoKeCiUuid(String erpDaKeBiaoKeCiUuid) {
            this.erpDaKeBiaoKeCiUuid = erpDaKeBiaoKeCiUuid;
        }

        public String getKeChengMingCheng() {
            return keChengMingCheng;
        }

        public void setKeChengMingCheng(String keChengMingCheng) {
            this.keChengMingCheng = keChengMingCheng;
        }

        public String getBanJiMingCheng() {
            return banJiMingCheng;
        }

        public void setBanJiMingCheng(String banJiMingCheng) {
            this.banJiMingCheng = banJiMingCheng;
        }

        public String getLaoShiXingMing() {
            return laoShiXingMing;
        }

        public void setLaoShiXingMing(String laoShiXingMing) {
            this.laoShiXingMing = laoShiXingMing;
        }

        public String getJiaoShiMingCheng() {
            return jiaoShiMingCheng;
        }

        public void setJiaoShiMingCheng(String jiaoShiMingCheng) {
            this.jiaoShiMingCheng = jiaoShiMingCheng;
        }

        public String getQiShiShiJian() {
            return qiShiShiJian;
        }

        public void setQiShiShiJian(String qiShiShiJian) {
            this.qiShiShiJian = qiShiShiJian;
        }

        public String getJieZhiShiJian() {
            return jieZhiShiJian;
        }

        public void setJieZhiShiJian(String jieZhiShiJian) {
            this.jieZhiShiJian = jieZhiShiJian;
        }
    }
}
