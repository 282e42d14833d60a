/*
 * Holds one attachment record as plain fields with getters and setters, and derives three yes/no
 * answers from that stored state. Setters store values unchecked, so they may be called in any
 * order and the boolean helpers only reflect what was set before the call. isH5Doc reads the
 * nullable Integer flag, isBaiduDoc tests whether the doc id string is non-empty, and
 * hasDaYinQuanXian compares one int flag with 1.
 */
package com.talretix.tv.model.bean;

import android.text.TextUtils;

import java.io.Serializable;

/**
 * 课程中相关文档、课程包对象
 */

public class FuJianInfo implements Serializable {

    /**
     * Every field is a String, a primitive or an Integer, so the whole object can be
     * Java-serialized as is.
     */
    private String yongYouZheId;
    /**
     * The int fields start at 0 when never set, so a record filled only partly still reads 0 for
     * them rather than failing.
     */
    private int xueDuan;
    private int shunXu;
    private String shiPinLuJing;
    private String qiniuPersistentId;
    private String nianJi;
    private String kaoLaZiYuanId;
    private int leiXing;
    private String ziYuanLuJing;
    private int xueKe;
    private String chuangJianShiJian;
    private String tuoZhanMing;
    private String waiBuLianJieUrl;
    private String fuJianId;
    private String biaoTi;
    /**
     * A long, so sizes above the int limit of 2147483647 still fit without overflow.
     */
    private long ziYuanDaXiao;
    private int fuZhiQunXianBiaoZhi;
    private int xiaZaiQuanXianBiaoZhi;
    /**
     * The only int flag with a helper method here; the other two flags are compared by callers
     * through their getters.
     */
    private int daYinQuanXianBiaoZhi;
    /**
     * Unlike the other flags, this is an Integer and may be null, which is why isH5Doc checks for
     * null first.
     */
    private Integer shiFouZipH5BiaoZhi;
    private String host;
    /**
     * isBaiduDoc decides purely from this value, so setting it to null or "" turns that answer to
     * false.
     */
    private String baiDuYunDocId;
    private String token;

    public String getYongYouZheId() {
        return yongYouZheId;
    }

    public void setYongYouZheId(String yongYouZheId) {
        this.yongYouZheId = yongYouZheId;
    }

    public int getXueDuan() {
        return xueDuan;
    }

    public void setXueDuan(int xueDuan) {
        this.xueDuan = xueDuan;
    }

    public int getShunXu() {
        return shunXu;
    }

    public void setShunXu(int shunXu) {
        this.shunXu = shunXu;
    }

    public String getShiPinLuJing() {
        return shiPinLuJing;
    }

    public void setShiPinLuJing(String shiPinLuJing) {
        this.shiPinLuJing = shiPinLuJing;
    }

    public String getQiniuPersistentId() {
        return qiniuPersistentId;
    }

    public void setQiniuPersistentId(String qiniuPersistentId) {
        this.qiniuPersistentId = qiniuPersistentId;
    }

    public String getNianJi() {
        return nianJi;
    }

    public void setNianJi(String nianJi) {
        this.nianJi = nianJi;
    }

    public String getKaoLaZiYuanId() {
        return kaoLaZiYuanId;
    }

    public void setKaoLaZiYuanId(String kaoLaZiYuanId) {
        this.kaoLaZiYuanId = kaoLaZiYuanId;
    }

    public int getLeiXing() {
        return leiXing;
    }

    public void setLeiXing(int leiXing) {
        this.leiXing = leiXing;
    }

    public String getZiYuanLuJing() {
        return ziYuanLuJing;
    }

    public void setZiYuanLuJing(String ziYuanLuJing) {
        this.ziYuanLuJing = ziYuanLuJing;
    }

    public int getXueKe() {
        return xueKe;
    }

    public void setXueKe(int xueKe) {
        this.xueKe = xueKe;
    }

    public String getChuangJianShiJian() {
        return chuangJianShiJian;
    }

    public void setChuangJianShiJian(String chuangJianShiJian) {
        this.chuangJianShiJian = chuangJianShiJian;
    }

    public String getTuoZhanMing() {
        return tuoZhanMing;
    }

    public void setTuoZhanMing(String tuoZhanMing) {
        this.tuoZhanMing = tuoZhanMing;
    }

    public String getWaiBuLianJieUrl() {
        return waiBuLianJieUrl;
    }

    public void setWaiBuLianJieUrl(String waiBuLianJieUrl) {
        this.waiBuLianJieUrl = waiBuLianJieUrl;
    }

    public String getFuJianId() {
        return fuJianId;
    }

    public void setFuJianId(String fuJianId) {
        this.fuJianId = fuJianId;
    }

    public String getBiaoTi() {
        return biaoTi;
    }

    public void setBiaoTi(String biaoTi) {
        this.biaoTi = biaoTi;
    }

    public long getZiYuanDaXiao() {
        return ziYuanDaXiao;
    }

    public void setZiYuanDaXiao(long ziYuanDaXiao) {
        this.ziYuanDaXiao = ziYuanDaXiao;
    }

    /**
     * Returned as stored, with no mapping; a caller testing for permission must apply its own
     * rule, as hasDaYinQuanXian does for its own flag.
     */
    public int getFuZhiQunXianBiaoZhi() {
        return fuZhiQunXianBiaoZhi;
    }

    public void setFuZhiQunXianBiaoZhi(int fuZhiQunXianBiaoZhi) {
        this.fuZhiQunXianBiaoZhi = fuZhiQunXianBiaoZhi;
    }

    public int getXiaZaiQuanXianBiaoZhi() {
        return xiaZaiQuanXianBiaoZhi;
    }

    public void setXiaZaiQuanXianBiaoZhi(int xiaZaiQuanXianBiaoZhi) {
        this.xiaZaiQuanXianBiaoZhi = xiaZaiQuanXianBiaoZhi;
    }

    public int getDaYinQuanXianBiaoZhi() {
        return daYinQuanXianBiaoZhi;
    }

    public void setDaYinQuanXianBiaoZhi(int daYinQuanXianBiaoZhi) {
        this.daYinQuanXianBiaoZhi = daYinQuanXianBiaoZhi;
    }

    /**
     * Maps a null field to 0, so callers never unbox null here; for example, an unset field
     * returns 0 and a field set to 1 returns 1, which matches isH5Doc returning false and true in
     * those two cases.
     */
    public int getShiFouZipH5BiaoZhi() {
        return shiFouZipH5BiaoZhi == null ? 0 : shiFouZipH5BiaoZhi;
    }

    /**
     * Takes an int, which is boxed into the Integer field, so after any call to this setter the
     * field can no longer be null.
     */
    public void setShiFouZipH5BiaoZhi(int shiFouZipH5BiaoZhi) {
        this.shiFouZipH5BiaoZhi = shiFouZipH5BiaoZhi;
    }

    public String getHost() {
        return host;
    }

    public void setHost(String host) {
        this.host = host;
    }

    public String getBaiDuYunDocId() {
        return baiDuYunDocId;
    }

    public void setBaiDuYunDocId(String baiDuYunDocId) {
        this.baiDuYunDocId = baiDuYunDocId;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    /**
     * Checks for null before comparing, because comparing a null Integer with 1 unboxes it and
     * throws NullPointerException. Only exactly 1 counts; null, 0 or any other value gives false.
     */
    public boolean isH5Doc() {
        // Only reaches the comparison after the null test, so the unboxing there never sees null.
        if (shiFouZipH5BiaoZhi != null && shiFouZipH5BiaoZhi == 1) {
            return true;
        }
        return false;
    }

    /**
     * TextUtils.isEmpty is true for both null and "", so either means no id. A string of spaces
     * still counts as an id.
     */
    public boolean isBaiduDoc() {
        // Both null and an empty id fall through to false.
        if (!TextUtils.isEmpty(baiDuYunDocId)) {
            return true;
        }
        return false;
    }

    /**
     * Only the value 1 grants the permission. The default 0 or any other number gives false.
     */
    public boolean hasDaYinQuanXian() {
        // An int is never null, so this needs no null test, unlike isH5Doc.
        if (daYinQuanXianBiaoZhi == 1) {
            return true;
        }
        return false;
    }
}
