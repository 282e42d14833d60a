/*
 * Carries one course session as plain fields with paired getters and setters, and is marked
 * deprecated. No method computes or checks anything: each setter stores its argument as given and
 * each getter returns it. Times, prices and other values therefore stay exactly as the caller
 * supplied them. Fields are declared in several places through the class; Java resolves them
 * regardless of position, so an accessor written above a declaration still reads that field.
 */
package com.talretix.tv.model.bean;

import java.io.Serializable;

/**
 * Deprecated, so the compiler warns wherever this type is referenced; LiveCourseResponse carries
 * the same marking.
 */
@Deprecated
public class LiveCourse implements Serializable {
    //新ERP的排课UUID
    private String erpDaKeBiaoKeCiUuid;
    //新ERP的小课UUID
    private String erpXiaoKeBiaoKeCiUuid;
    //新开的班级id
    private String erpBanJiId;
    //新开的机构id
    private String erpJiGouId;
    //新开的教学点id
    private String erpJiaoXueDianId;

    //是否具备教学权限  0没有。1有
    private int isHaveQuanXian;
    //直播的appId
    private String liveAppId;
    //直播的频道名称
    private String liveChannelName;
    //直播的频道key
    private String liveChannelKey;
    //直播的用户id
    private String zhiBoYongHuId;
    //年级id
    private int nianJi;
    /**
     * Every String field starts as null and every numeric field as zero until its setter runs, so
     * callers cannot tell a missing value from an explicit zero.
     */
    private String jiaoShiMingCheng;
    private String laoShiXingMing;//老师真实姓名
    private String touXiangUrl;//老师头像
    private String zhenShiXingMingPy;//老师真实姓名拼音
    private String keChengMingCheng;//课程名称
    private String keChengMingChengPy;//课程名称拼音
    /**
     * These wd-prefixed ids are held apart from the erp-prefixed ids above, and no method links or
     * converts between the two sets.
     */
    private String wdJiaoXueDianId;//教学点id
    private String wdJiGouId;//机构id
    private int yeWuLeiXing;//业务类型
    private String banJiMingCheng;
    //课次id
    private String keCiId;
    /**
     * Start and end times are plain Strings. Nothing here parses, validates or compares them, so
     * their format is whatever the source supplied.
     */
    private String qiShiShiJian;
    private String jieZhiShiJian;
    /**
     * The price is a float while taoPiaoJiaGe is a long. Arithmetic that mixes the two is promoted
     * to float, so large long values can lose precision.
     */
    private float keChengShouJia;
    //套票课次数
    private int taoPiaoKeCiShu;
    //套票价格
    private long taoPiaoJiaGe;
    //课次类型
    private int keCiLeiXing;
    //授课类型
    private int shouKeLeiXing;
    //教学点
    private String jiaoXueDianMingCheng;
    /**
     * The id is an int while laoShiLanvoVexYongHuMing is a String name. The two are set separately.
     */
    private int laoShiLanvoVexId;
    private String laoShiLanvoVexYongHuMing;
    private int shiJianChangDuX;//	时间长度每5分钟，

    public int getNianJi() {
        return nianJi;
    }

    public void setNianJi(int nianJi) {
        this.nianJi = nianJi;
    }

    public String getErpBanJiId() {
        return erpBanJiId;
    }

    public void setErpBanJiId(String erpBanJiId) {
        this.erpBanJiId = erpBanJiId;
    }

    public int getShiJianChangDuX() {
        return shiJianChangDuX;
    }

    public void setShiJianChangDuX(int shiJianChangDuX) {
        this.shiJianChangDuX = shiJianChangDuX;
    }

    /**
     * An int code stored apart from xueDuanName; neither setter updates the other, so callers must
     * keep the pair consistent.
     */
    private int xueDuan;
    /**
     * This double duration sits beside the int shiJianChangDuX. They are independent fields, and
     * setting one leaves the other unchanged.
     */
    private double shiJianChangDu;

    public double getShiJianChangDu() {
        return shiJianChangDu;
    }

    public void setShiJianChangDu(double shiJianChangDu) {
        this.shiJianChangDu = shiJianChangDu;
    }

    public int getXueDuan() {
        return xueDuan;
    }

    public void setXueDuan(int xueDuan) {
        this.xueDuan = xueDuan;
    }

    /**
     * A String kept alongside the int nianJi. The two are set separately, so nothing keeps them in
     * agreement.
     */
    private String nianJiName;

    /**
     * A companion to banJiMingCheng that is set on its own like the other Py fields; nothing
     * derives it from the name.
     */
    private String banJiMingChengPy;




    /**
     * These names pair with the int codes xueKe and xueDuan but are set independently of them.
     */
    private String xueKeName;
    private String xueDuanName;




    public String getBanJiMingCheng() {
        return banJiMingCheng;
    }

    public void setBanJiMingCheng(String banJiMingCheng) {
        this.banJiMingCheng = banJiMingCheng;
    }

    public String getNianJiName() {
        return nianJiName;
    }

    public void setNianJiName(String nianJiName) {
        this.nianJiName = nianJiName;
    }


    /**
     * Because the field defaults to 0, an object whose setter was never called reports the
     * no-permission value from the field's comment. The setter accepts any int, so values other
     * than 0 and 1 pass through unchecked.
     */
    public int getIsHaveQuanXian() {
        return isHaveQuanXian;
    }

    public void setIsHaveQuanXian(int isHaveQuanXian) {
        this.isHaveQuanXian = isHaveQuanXian;
    }

    public String getLiveAppId() {
        return liveAppId;
    }

    public void setLiveAppId(String liveAppId) {
        this.liveAppId = liveAppId;
    }

    public String getLiveChannelName() {
        return liveChannelName;
    }

    public void setLiveChannelName(String liveChannelName) {
        this.liveChannelName = liveChannelName;
    }

    public String getZhenShiXingMingPy() {
        return zhenShiXingMingPy;
    }

    public void setZhenShiXingMingPy(String zhenShiXingMingPy) {
        this.zhenShiXingMingPy = zhenShiXingMingPy;
    }

    public String getKeChengMingChengPy() {
        return keChengMingChengPy;
    }

    public void setKeChengMingChengPy(String keChengMingChengPy) {
        this.keChengMingChengPy = keChengMingChengPy;
    }

    public String getBanJiMingChengPy() {
        return banJiMingChengPy;
    }

    public void setBanJiMingChengPy(String banJiMingChengPy) {
        this.banJiMingChengPy = banJiMingChengPy;
    }

    public String getXueKeName() {
        return xueKeName;
    }

    public void setXueKeName(String xueKeName) {
        this.xueKeName = xueKeName;
    }

    public String getXueDuanName() {
        return xueDuanName;
    }

    public void setXueDuanName(String xueDuanName) {
        this.xueDuanName = xueDuanName;
    }

    public String getLiveChannelKey() {
        return liveChannelKey;
    }

    public void setLiveChannelKey(String liveChannelKey) {
        this.liveChannelKey = liveChannelKey;
    }

    public String getZhiBoYongHuId() {
        return zhiBoYongHuId;
    }

    public void setZhiBoYongHuId(String zhiBoYongHuId) {
        this.zhiBoYongHuId = zhiBoYongHuId;
    }

    public String getErpXiaoKeBiaoKeCiUuid() {
        return erpXiaoKeBiaoKeCiUuid;
    }

    public void setErpXiaoKeBiaoKeCiUuid(String erpXiaoKeBiaoKeCiUuid) {
        this.erpXiaoKeBiaoKeCiUuid = erpXiaoKeBiaoKeCiUuid;
    }

    public String getErpDaKeBiaoKeCiUuid() {
        return erpDaKeBiaoKeCiUuid;
    }

    public void setErpDaKeBiaoKeCiUuid(String erpDaKeBiaoKeCiUuid) {
        this.erpDaKeBiaoKeCiUuid = erpDaKeBiaoKeCiUuid;
    }

    /**
     * Reads weiDu, which is declared further down; its position does not affect access within the
     * class.
     */
    public double getWeiDu() {
        return weiDu;
    }

    public void setWeiDu(double weiDu) {
        this.weiDu = weiDu;
    }

    public int getYeWuLeiXing() {
        return yeWuLeiXing;
    }

    public void setYeWuLeiXing(int yeWuLeiXing) {
        this.yeWuLeiXing = yeWuLeiXing;
    }

    public String getJieZhiShiJian() {
        return jieZhiShiJian;
    }

    public void setJieZhiShiJian(String jieZhiShiJian) {
        this.jieZhiShiJian = jieZhiShiJian;
    }

    public String getLaoShiLanvoVexYongHuMing() {
        return laoShiLanvoVexYongHuMing;
    }

    public void setLaoShiLanvoVexYongHuMing(String laoShiLanvoVexYongHuMing) {
        this.laoShiLanvoVexYongHuMing = laoShiLanvoVexYongHuMing;
    }

    public int getXueKe() {
        return xueKe;
    }

    public void setXueKe(int xueKe) {
        this.xueKe = xueKe;
    }

    public String getQiShiShiJian() {
        return qiShiShiJian;
    }

    public void setQiShiShiJian(String qiShiShiJian) {
        this.qiShiShiJian = qiShiShiJian;
    }

    public String getJiaoXueDianMingCheng() {
        return jiaoXueDianMingCheng;
    }

    public void setJiaoXueDianMingCheng(String jiaoXueDianMingCheng) {
        this.jiaoXueDianMingCheng = jiaoXueDianMingCheng;
    }

    /**
     * These doubles default to 0.0, so an unset value cannot be told apart from a supplied 0.0.
     */
    private double weiDu;
    private double weiDuX;
    /**
     * An int code whose readable counterpart is the String xueKeName; the two are set separately.
     */
    private int xueKe;

    public double getJingDu() {
        return jingDu;
    }

    public void setJingDu(double jingDu) {
        this.jingDu = jingDu;
    }

    /**
     * Like weiDu, this defaults to 0.0 until setJingDu is called.
     */
    private double jingDu;
    private double jingDuX;

    public int getLaoShiLanvoVexId() {
        return laoShiLanvoVexId;
    }

    public void setLaoShiLanvoVexId(int laoShiLanvoVexId) {
        this.laoShiLanvoVexId = laoShiLanvoVexId;
    }

    public String getTouXiangUrl() {
        return touXiangUrl;
    }

    public void setTouXiangUrl(String touXiangUrl) {
        this.touXiangUrl = touXiangUrl;
    }

    public String getKeChengMingCheng() {
        return keChengMingCheng;
    }

    public void setKeChengMingCheng(String keChengMingCheng) {
        this.keChengMingCheng = keChengMingCheng;
    }

    public String getLaoShiXingMing() {
        return laoShiXingMing;
    }

    public void setLaoShiXingMing(String laoShiXingMing) {
        this.laoShiXingMing = laoShiXingMing;
    }

    /**
     * Returns the field declared below these accessors; it stays null until setDianHua runs.
     */
    public String getDianHua() {
        return dianHua;
    }

    public void setDianHua(String dianHua) {
        this.dianHua = dianHua;
    }

    public String getErpJiaoXueDianId() {
        return erpJiaoXueDianId;
    }

    public void setErpJiaoXueDianId(String erpJiaoXueDianId) {
        this.erpJiaoXueDianId = erpJiaoXueDianId;
    }

    public float getKeChengShouJia() {
        return keChengShouJia;
    }

    public void setKeChengShouJia(float keChengShouJia) {
        this.keChengShouJia = keChengShouJia;
    }

    public String getJiaoShiMingCheng() {
        return jiaoShiMingCheng;
    }

    public void setJiaoShiMingCheng(String jiaoShiMingCheng) {
        this.jiaoShiMingCheng = jiaoShiMingCheng;
    }

    public String getWdJiGouId() {
        return wdJiGouId;
    }

    public void setWdJiGouId(String wdJiGouId) {
        this.wdJiGouId = wdJiGouId;
    }

    public String getErpJiGouId() {
        return erpJiGouId;
    }

    public void setErpJiGouId(String erpJiGouId) {
        this.erpJiGouId = erpJiGouId;
    }

    public int getShouKeLeiXing() {
        return shouKeLeiXing;
    }

    public void setShouKeLeiXing(int shouKeLeiXing) {
        this.shouKeLeiXing = shouKeLeiXing;
    }

    public String getWdJiaoXueDianId() {
        return wdJiaoXueDianId;
    }

    public void setWdJiaoXueDianId(String wdJiaoXueDianId) {
        this.wdJiaoXueDianId = wdJiaoXueDianId;
    }

    //联系电话

    private String dianHua;


    public int getTaoPiaoKeCiShu() {
        return taoPiaoKeCiShu;
    }

    public void setTaoPiaoKeCiShu(int taoPiaoKeCiShu) {
        this.taoPiaoKeCiShu = taoPiaoKeCiShu;
    }

    public int getKeCiLeiXing() {
        return keCiLeiXing;
    }

    public void setKeCiLeiXing(int keCiLeiXing) {
        this.keCiLeiXing = keCiLeiXing;
    }

    public long getTaoPiaoJiaGe() {
        return taoPiaoJiaGe;
    }

    /**
     * Stores the long as given, with no range or sign check.
     */
    public void setTaoPiaoJiaGe(long taoPiaoJiaGe) {
        this.taoPiaoJiaGe = taoPiaoJiaGe;
    }

    public String getKeCiId() {
        return keCiId;
    }

    /**
     * This id is a String, while the grade and subject codes in this class are ints.
     */
    public void setKeCiId(String keCiId) {
        this.keCiId = keCiId;
    }
}
