/*
 * Holds a market resource's details as the server returns them, with no logic beyond getters and
 * setters. The list carries the entry. Each entry adds the user's state and more fields to those
 * of ResourceResult.ResourceEntity, and it also carries the xueDuan, nianJi and xueKe codes that
 * DataRepository's getUnwatchedCounts takes as filters.
 */
package com.lanvovex.jiaxiaotong.tv.parent.data.model;

import java.util.List;

/**
 * A market resource's details (huoQuShiChangZiYuanXiangQing): one entry, with the user's state
 * (bought, gotten, its copy in "my resources").
 */
public class ShiChangZiYuanXiangQingResult extends BaseResult {

    /**
     * Null until setList runs, so a reader must check it before taking the one entry.
     */
    private List<ResourceDetailEntity> list;

    public List<ResourceDetailEntity> getList() {
        return list;
    }

    public void setList(List<ResourceDetailEntity> list) {
        this.list = list;
    }

    /**
     * Extends ResourceResult.ResourceEntity, so an entry can go wherever a ResourceEntity is
     * taken.
     */
    public static class ResourceDetailEntity extends ResourceResult.ResourceEntity {
        /**
         * A field that never gets set keeps its Java default: 0 for the int and float fields, and
         * null for the String and Integer fields.
         */
        private int xueDuan;
        private int nianJi;
        private int xueKe;
        /**
         * Held as a float, so a value such as 0.1 is stored only approximately.
         */
        private float ziYuanJiaGe;
        private String baiDuYunDocId;
        /**
         * An Integer rather than an int, so it stays null when never set, where the int fields
         * fall back to 0. Unboxing it while null throws NullPointerException.
         */
        private Integer shiFouZipH5BiaoZhi;
        private int zanShu;
        private int pingLunShu;
        /**
         * The bought and gotten states are held as text, not as booleans, so they are tested by
         * comparing strings.
         */
        private String shiFouGouMaiGuo;
        private String shiFouHuoQuGuo;
        private String yongHuId;
        /**
         * The same kind of id that DataRepository's getMyResourceDetail and updateMyResource send
         * as woDeZiYuanId.
         */
        private String woDeZiYuanId;
        private String ziYuanMiaoShu;

        public int getXueDuan() { return xueDuan; }
        public void setXueDuan(int xueDuan) { this.xueDuan = xueDuan; }
        public int getNianJi() { return nianJi; }
        public void setNianJi(int nianJi) { this.nianJi = nianJi; }
        public int getXueKe() { return xueKe; }
        public void setXueKe(int xueKe) { this.xueKe = xueKe; }
        public float getZiYuanJiaGe() { return ziYuanJiaGe; }
        public void setZiYuanJiaGe(float ziYuanJiaGe) { this.ziYuanJiaGe = ziYuanJiaGe; }
        public String getBaiDuYunDocId() { return baiDuYunDocId; }
        public void setBaiDuYunDocId(String baiDuYunDocId) { this.baiDuYunDocId = baiDuYunDocId; }
        public Integer getShiFouZipH5BiaoZhi() { return shiFouZipH5BiaoZhi; }
        public void setShiFouZipH5BiaoZhi(Integer shiFouZipH5BiaoZhi) { this.shiFouZipH5BiaoZhi = shiFouZipH5BiaoZhi; }
        public int getZanShu() { return zanShu; }
        public void setZanShu(int zanShu) { this.zanShu = zanShu; }
        public int getPingLunShu() { return pingLunShu; }
        public void setPingLunShu(int pingLunShu) { this.pingLunShu = pingLunShu; }
        public String getShiFouGouMaiGuo() { return shiFouGouMaiGuo; }
        public void setShiFouGouMaiGuo(String shiFouGouMaiGuo) { this.shiFouGouMaiGuo = shiFouGouMaiGuo; }
        public String getShiFouHuoQuGuo() { return shiFouHuoQuGuo; }
        public void setShiFouHuoQuGuo(String shiFouHuoQuGuo) { this.shiFouHuoQuGuo = shiFouHuoQuGuo; }
        public String getYongHuId() { return yongHuId; }
        public void setYongHuId(String yongHuId) { this.yongHuId = yongHuId; }
        public String getWoDeZiYuanId() { return woDeZiYuanId; }
        public void setWoDeZiYuanId(String woDeZiYuanId) { this.woDeZiYuanId = woDeZiYuanId; }
        public String getZiYuanMiaoShu() { return ziYuanMiaoShu; }
        public void setZiYuanMiaoShu(String ziYuanMiaoShu) { this.ziYuanMiaoShu = ziYuanMiaoShu; }
    }
}
