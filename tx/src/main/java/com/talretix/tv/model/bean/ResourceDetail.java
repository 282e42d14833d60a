/*
 * Extends Resource with the extra fields of a detail view. Several private fields repeat the names
 * of Resource's protected fields and hide them, and the matching getters and setters are
 * overridden to use the subclass copies. Code that goes through accessors sees these values.
 * Resource's own code that reads fields directly, such as writeToParcel and the Parcel
 * constructor, sees the parent's copies. None of the fields declared here carry ORMLite or
 * fastjson annotations.
 */
package com.talretix.tv.model.bean;

public class ResourceDetail extends Resource {


    /**
     * These four hide Resource's fields of the same name. A value set through this class's setter
     * does not reach Resource's copy, so the parent's column and parcel data keep whatever
     * Resource's field holds, 0 by default.
     */
    private int zanShu;// 赞数
    private int xueDuan;// 学段
    private int pingLunShu;// 评论数
    private int xiaZaiShu;// 下载数

    /**
     * The same hiding applies to these four fields, each paired with an overriding accessor below.
     */
    private String ziYuanTuPian;// 资源封面偶图片 接口用
    private int nianJi;// 年级
    private int xueKe;// 学科
    private int ziYuanLeiXing;// 资源类型
    private String ziYuanBiaoTi;// 资源标题
    private int ziJiZiYuanBiaoZhi;// 自己资源标志
    private String zhiShiDianMingChengs;// 知识点名称


    private int daYinQuanXianBiaoZhi;// 打印权限标志
    private int shiFouZipH5BiaoZhi;// 是否ZIP H5标志
    /**
     * Hides Resource.huiYuanBiaoZhi; the overriding getHuiYuanBiaoZhi and setHuiYuanBiaoZhi use
     * this copy.
     */
    private int huiYuanBiaoZhi;// 会员标志
    /**
     * This is a float, unlike Resource's double jiaGe. The two price fields are separate, and
     * neither is copied into the other.
     */
    private float ziYuanJiaGe;// 资源价格
    private String fenXiangUrl;// 分享Url地址
    /**
     * A long, so sizes above Integer.MAX_VALUE, 2147483647, fit without overflow.
     */
    private long ziYuanDaXiao;// 资源大小
    /**
     * Held as a String rather than an int flag, like shiFouHuoQuGuo and shiFouGouMaiGuo, so
     * callers compare text, not numbers.
     */
    private String shiFouShiWoDeShiChangZiYuan;// 是否是我的市场资源
    private String baiDuYunDocId;//文档id
    private int shiFouXuYaoGengXin;// 是否需要更新
    private String woDeZiYuanId;//资源id

    /**
     * Accessors may come before their field; Java resolves fuZhiQunXianBiaoZhi, which is declared
     * further down.
     */
    public int getFuZhiQunXianBiaoZhi() {
        return fuZhiQunXianBiaoZhi;
    }

    public void setFuZhiQunXianBiaoZhi(int fuZhiQunXianBiaoZhi) {
        this.fuZhiQunXianBiaoZhi = fuZhiQunXianBiaoZhi;
    }

    public String getTouXiang() {
        return touXiang;
    }

    public void setTouXiang(String touXiang) {
        this.touXiang = touXiang;
    }

    private int  fuZhiQunXianBiaoZhi ;// 复制权限标志
    private String  touXiang ; //用户头像
    private int  shiFouPingFenGuo; // 是否评分过

    public int getShiFouPingFenGuo() {
        return shiFouPingFenGuo;
    }

    public void setShiFouPingFenGuo(int shiFouPingFenGuo) {
        this.shiFouPingFenGuo = shiFouPingFenGuo;
    }

    public int getXiaZaiQuanXianBiaoZhi() {
        return xiaZaiQuanXianBiaoZhi;
    }

    public void setXiaZaiQuanXianBiaoZhi(int xiaZaiQuanXianBiaoZhi) {
        this.xiaZaiQuanXianBiaoZhi = xiaZaiQuanXianBiaoZhi;
    }

    private int xiaZaiQuanXianBiaoZhi;// 下载权限标志


    public int getHuiYuanBiaoZhi() {
        return huiYuanBiaoZhi;
    }

    public void setHuiYuanBiaoZhi(int huiYuanBiaoZhi) {
        this.huiYuanBiaoZhi = huiYuanBiaoZhi;
    }

    public int getDaYinQuanXianBiaoZhi() {
        return daYinQuanXianBiaoZhi;
    }

    public void setDaYinQuanXianBiaoZhi(int daYinQuanXianBiaoZhi) {
        this.daYinQuanXianBiaoZhi = daYinQuanXianBiaoZhi;
    }

    public int getShiFouZipH5BiaoZhi() {
        return shiFouZipH5BiaoZhi;
    }

    public void setShiFouZipH5BiaoZhi(int shiFouZipH5BiaoZhi) {
        this.shiFouZipH5BiaoZhi = shiFouZipH5BiaoZhi;
    }

    public int getZiJiZiYuanBiaoZhi() {
        return ziJiZiYuanBiaoZhi;
    }

    public void setZiJiZiYuanBiaoZhi(int ziJiZiYuanBiaoZhi) {
        this.ziJiZiYuanBiaoZhi = ziJiZiYuanBiaoZhi;
    }

    private String kaoLaZiYuanId;

    public float getZiYuanJiaGe() {
        return ziYuanJiaGe;
    }

    public void setZiYuanJiaGe(float ziYuanJiaGe) {
        this.ziYuanJiaGe = ziYuanJiaGe;
    }

    public String getFenXiangUrl() {
        return fenXiangUrl;
    }

    public void setFenXiangUrl(String fenXiangUrl) {
        this.fenXiangUrl = fenXiangUrl;
    }

    public String getShiFouShiWoDeShiChangZiYuan() {
        return shiFouShiWoDeShiChangZiYuan;
    }

    public void setShiFouShiWoDeShiChangZiYuan(String shiFouShiWoDeShiChangZiYuan) {
        this.shiFouShiWoDeShiChangZiYuan = shiFouShiWoDeShiChangZiYuan;
    }

    /**
     * Overrides Resource's accessor to use the lower-case chuangJianShiJian below. That is a
     * different field from Resource's ChuangJianShiJian, so the parent's stored value and this one
     * are not linked.
     */
    @Override
    public String getChuangJianShiJian() {
        return chuangJianShiJian;
    }

    @Override
    public void setChuangJianShiJian(String chuangJianShiJian) {
        this.chuangJianShiJian = chuangJianShiJian;
    }

    private String chuangJianShiJian;

    // 资源描述
    private String ziYuanMiaoShu;

    public String getZiYuanMiaoShu() {
        return ziYuanMiaoShu;
    }

    public void setZiYuanMiaoShu(String ziYuanMiaoShu) {
        this.ziYuanMiaoShu = ziYuanMiaoShu;
    }

    // 昵称
    private String niCheng;
    // 人气
    private int renQi;
    // 是否下架
    private int shiFouXiaJia;

    private String yongHuId;// 用户id
    private String shiFouHuoQuGuo;// 是否获取过
    private String shiFouGouMaiGuo;// 是否购买过
    /**
     * An int holds only whole numbers, so an average such as 4.5 has to be rounded or truncated
     * before it can be stored here.
     */
    private int pingJunPingFen;// 平均评分
    private String zhiShiDianIds;// 知识点ID

    public String getNiCheng() {
        return niCheng;
    }

    public void setNiCheng(String niCheng) {
        this.niCheng = niCheng;
    }

    public int getRenQi() {
        return renQi;
    }

    public void setRenQi(int renQi) {
        this.renQi = renQi;
    }

    public int getShiFouXiaJia() {
        return shiFouXiaJia;
    }

    public void setShiFouXiaJia(int shiFouXiaJia) {
        this.shiFouXiaJia = shiFouXiaJia;
    }

    public String getKaoLaZiYuanId() {
        return kaoLaZiYuanId;
    }

    public void setKaoLaZiYuanId(String kaoLaZiYuanId) {
        this.kaoLaZiYuanId = kaoLaZiYuanId;
    }

    public int getPingJunPingFen() {
        return pingJunPingFen;
    }

    public void setPingJunPingFen(int pingJunPingFen) {
        this.pingJunPingFen = pingJunPingFen;
    }

    public String getYongHuId() {
        return yongHuId;
    }

    public void setYongHuId(String yongHuId) {
        this.yongHuId = yongHuId;
    }

    public String getShiFouHuoQuGuo() {
        return shiFouHuoQuGuo;
    }

    public void setShiFouHuoQuGuo(String shiFouHuoQuGuo) {
        this.shiFouHuoQuGuo = shiFouHuoQuGuo;
    }

    public String getShiFouGouMaiGuo() {
        return shiFouGouMaiGuo;
    }

    public void setShiFouGouMaiGuo(String shiFouGouMaiGuo) {
        this.shiFouGouMaiGuo = shiFouGouMaiGuo;
    }

    /**
     * This override and the ones that follow read the hiding subclass fields, so
     * super.getZiYuanTuPian() returns Resource's separate copy instead.
     */
    public String getZiYuanTuPian() {
        return ziYuanTuPian;
    }

    public void setZiYuanTuPian(String ziYuanTuPian) {
        this.ziYuanTuPian = ziYuanTuPian;
    }

    public int getXueKe() {
        return xueKe;
    }

    public void setXueKe(int xueKe) {
        this.xueKe = xueKe;
    }

    public int getZiYuanLeiXing() {
        return ziYuanLeiXing;
    }

    public void setZiYuanLeiXing(int ziYuanLeiXing) {
        this.ziYuanLeiXing = ziYuanLeiXing;
    }

    public String getZiYuanBiaoTi() {
        return ziYuanBiaoTi;
    }

    public void setZiYuanBiaoTi(String ziYuanBiaoTi) {
        this.ziYuanBiaoTi = ziYuanBiaoTi;
    }

    public String getZhiShiDianMingChengs() {
        return zhiShiDianMingChengs;
    }

    public void setZhiShiDianMingChengs(String zhiShiDianMingChengs) {
        this.zhiShiDianMingChengs = zhiShiDianMingChengs;
    }

    public int getZanShu() {
        return zanShu;
    }

    public void setZanShu(int zanShu) {
        this.zanShu = zanShu;
    }

    public int getXueDuan() {
        return xueDuan;
    }

    public void setXueDuan(int xueDuan) {
        this.xueDuan = xueDuan;
    }

    public int getPingLunShu() {
        return pingLunShu;
    }

    public void setPingLunShu(int pingLunShu) {
        this.pingLunShu = pingLunShu;
    }

    public int getXiaZaiShu() {
        return xiaZaiShu;
    }

    public void setXiaZaiShu(int xiaZaiShu) {
        this.xiaZaiShu = xiaZaiShu;
    }

    public int getNianJi() {
        return nianJi;
    }

    public void setNianJi(int nianJi) {
        this.nianJi = nianJi;
    }

    /**
     * Kept as a single String, with no splitting or parsing in this class.
     */
    public String getZhiShiDianIds() {
        return zhiShiDianIds;
    }

    public void setZhiShiDianIds(String zhiShiDianIds) {
        this.zhiShiDianIds = zhiShiDianIds;
    }

    public long getZiYuanDaXiao() {
        return ziYuanDaXiao;
    }

    public void setZiYuanDaXiao(long ziYuanDaXiao) {
        this.ziYuanDaXiao = ziYuanDaXiao;
    }

    public String getBaiDuYunDocId() {
        return baiDuYunDocId;
    }

    public void setBaiDuYunDocId(String baiDuYunDocId) {
        this.baiDuYunDocId = baiDuYunDocId;
    }

    public int getShiFouXuYaoGengXin() {
        return shiFouXuYaoGengXin;
    }

    public void setShiFouXuYaoGengXin(int shiFouXuYaoGengXin) {
        this.shiFouXuYaoGengXin = shiFouXuYaoGengXin;
    }

    public String getWoDeZiYuanId() {
        return woDeZiYuanId;
    }

    public void setWoDeZiYuanId(String woDeZiYuanId) {
        this.woDeZiYuanId = woDeZiYuanId;
    }
}
