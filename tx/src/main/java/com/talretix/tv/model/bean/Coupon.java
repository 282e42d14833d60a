/*
 * Holds one coupon record in mutable fields with plain getters and setters, and lets that record
 * pass between Android components as a Parcelable. Writing goes through writeToParcel, which
 * flattens all 27 fields into a Parcel in a fixed order. Reading goes through CREATOR, which hands
 * the Parcel to the protected constructor, and that constructor reads the fields back in the same
 * order. No value is checked or derived, so each field holds exactly what a setter or the Parcel
 * supplied.
 */
package com.talretix.tv.model.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 优惠券信息
 */

public class Coupon implements Parcelable {

    /**
     * 用户代金券标志
     * 类型
     * 标题
     * 面值
     * 描述
     * 描述显示标志
     * 永久状态
     * 距离今天天数
     * 起始时间
     * 结束时间
     * 过期标志
     * 未到使用期标志
     * 免条件
     * 限制条件
     * 拉新代金券标志
     * 使用状态
     * vip标志
     * 课堂id
     * 代金券id
     * 起始时间timestamp
     * 结束时间timestamp
     * 课堂名称
     * erp教学店id
     * erp机构id
     * 有效期
     * isExpire
     * expireDays
     */

    private String yongHuDaiJinQuanId;
    /**
     * Six fields are ints: this one, miaoShuXianShiBiaoZhi, laXinDaiJinQuanBiaoZhi,
     * shiYongZhuangTai, vipBiaoZhi and expireDays. They are the only fields written with writeInt,
     * and the other 21 are strings. On an object from the no-argument constructor each int reads 0
     * until its setter runs, so a stored 0 looks the same as an unset value.
     */
    private int leiXing;
    private String biaoTi;
    private String mianZhi;
    private String miaoShu;
    private int miaoShuXianShiBiaoZhi;
    private String yongJiuZhuangTai;
    private String juLiJinTianTianShu;
    private String qiShiShiJian;
    private String jieZhiShiJian;
    private String guoQiBiaoZhi;
    private String weiDaoShiYongQiBiaoZhi;
    private String mianTiaoJian;
    private String xianZhiTiaoJian;
    private int laXinDaiJinQuanBiaoZhi;
    private int shiYongZhuangTai;
    private int vipBiaoZhi;
    private String keTangId;
    private String daiJinQuanId;
    /**
     * Both timestamp fields are Strings rather than longs. A caller that wants to compare them
     * must parse them first, and a null or non-numeric value passes through the Parcel unchanged.
     */
    private String qiShiShiJianTimestamp;
    private String jieZhiShiJianTimestamp;
    private String keTangMingCheng;
    private String erpJiaoXueDianId;
    private String erpJiGouId;
    private String youXiaoQi;
    /**
     * isExpire is a String but expireDays is an int, so the two go through different Parcel calls.
     */
    private String isExpire;
    private int expireDays;

    public String getYongHuDaiJinQuanId() {
        return yongHuDaiJinQuanId;
    }

    public void setYongHuDaiJinQuanId(String yongHuDaiJinQuanId) {
        this.yongHuDaiJinQuanId = yongHuDaiJinQuanId;
    }

    public int getLeiXing() {
        return leiXing;
    }

    public void setLeiXing(int leiXing) {
        this.leiXing = leiXing;
    }

    public String getBiaoTi() {
        return biaoTi;
    }

    public void setBiaoTi(String biaoTi) {
        this.biaoTi = biaoTi;
    }

    public String getMianZhi() {
        return mianZhi;
    }

    public void setMianZhi(String mianZhi) {
        this.mianZhi = mianZhi;
    }

    public String getMiaoShu() {
        return miaoShu;
    }

    public void setMiaoShu(String miaoShu) {
        this.miaoShu = miaoShu;
    }

    public int getMiaoShuXianShiBiaoZhi() {
        return miaoShuXianShiBiaoZhi;
    }

    public void setMiaoShuXianShiBiaoZhi(int miaoShuXianShiBiaoZhi) {
        this.miaoShuXianShiBiaoZhi = miaoShuXianShiBiaoZhi;
    }

    public String getYongJiuZhuangTai() {
        return yongJiuZhuangTai;
    }

    public void setYongJiuZhuangTai(String yongJiuZhuangTai) {
        this.yongJiuZhuangTai = yongJiuZhuangTai;
    }

    public String getJuLiJinTianTianShu() {
        return juLiJinTianTianShu;
    }

    public void setJuLiJinTianTianShu(String juLiJinTianTianShu) {
        this.juLiJinTianTianShu = juLiJinTianTianShu;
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

    public String getGuoQiBiaoZhi() {
        return guoQiBiaoZhi;
    }

    public void setGuoQiBiaoZhi(String guoQiBiaoZhi) {
        this.guoQiBiaoZhi = guoQiBiaoZhi;
    }

    public String getWeiDaoShiYongQiBiaoZhi() {
        return weiDaoShiYongQiBiaoZhi;
    }

    public void setWeiDaoShiYongQiBiaoZhi(String weiDaoShiYongQiBiaoZhi) {
        this.weiDaoShiYongQiBiaoZhi = weiDaoShiYongQiBiaoZhi;
    }

    public String getMianTiaoJian() {
        return mianTiaoJian;
    }

    public void setMianTiaoJian(String mianTiaoJian) {
        this.mianTiaoJian = mianTiaoJian;
    }

    public String getXianZhiTiaoJian() {
        return xianZhiTiaoJian;
    }

    public void setXianZhiTiaoJian(String xianZhiTiaoJian) {
        this.xianZhiTiaoJian = xianZhiTiaoJian;
    }

    public int getLaXinDaiJinQuanBiaoZhi() {
        return laXinDaiJinQuanBiaoZhi;
    }

    public void setLaXinDaiJinQuanBiaoZhi(int laXinDaiJinQuanBiaoZhi) {
        this.laXinDaiJinQuanBiaoZhi = laXinDaiJinQuanBiaoZhi;
    }

    public int getShiYongZhuangTai() {
        return shiYongZhuangTai;
    }

    public void setShiYongZhuangTai(int shiYongZhuangTai) {
        this.shiYongZhuangTai = shiYongZhuangTai;
    }

    public int getVipBiaoZhi() {
        return vipBiaoZhi;
    }

    public void setVipBiaoZhi(int vipBiaoZhi) {
        this.vipBiaoZhi = vipBiaoZhi;
    }

    public String getKeTangId() {
        return keTangId;
    }

    public void setKeTangId(String keTangId) {
        this.keTangId = keTangId;
    }

    public String getDaiJinQuanId() {
        return daiJinQuanId;
    }

    public void setDaiJinQuanId(String daiJinQuanId) {
        this.daiJinQuanId = daiJinQuanId;
    }

    public String getQiShiShiJianTimestamp() {
        return qiShiShiJianTimestamp;
    }

    public void setQiShiShiJianTimestamp(String qiShiShiJianTimestamp) {
        this.qiShiShiJianTimestamp = qiShiShiJianTimestamp;
    }

    public String getJieZhiShiJianTimestamp() {
        return jieZhiShiJianTimestamp;
    }

    public void setJieZhiShiJianTimestamp(String jieZhiShiJianTimestamp) {
        this.jieZhiShiJianTimestamp = jieZhiShiJianTimestamp;
    }

    public String getKeTangMingCheng() {
        return keTangMingCheng;
    }

    public void setKeTangMingCheng(String keTangMingCheng) {
        this.keTangMingCheng = keTangMingCheng;
    }

    public String getErpJiaoXueDianId() {
        return erpJiaoXueDianId;
    }

    public void setErpJiaoXueDianId(String erpJiaoXueDianId) {
        this.erpJiaoXueDianId = erpJiaoXueDianId;
    }

    public String getErpJiGouId() {
        return erpJiGouId;
    }

    public void setErpJiGouId(String erpJiGouId) {
        this.erpJiGouId = erpJiGouId;
    }

    public String getYouXiaoQi() {
        return youXiaoQi;
    }

    public void setYouXiaoQi(String youXiaoQi) {
        this.youXiaoQi = youXiaoQi;
    }

    public String getIsExpire() {
        return isExpire;
    }

    public void setIsExpire(String isExpire) {
        this.isExpire = isExpire;
    }

    public int getExpireDays() {
        return expireDays;
    }

    public void setExpireDays(int expireDays) {
        this.expireDays = expireDays;
    }

    /**
     * Returns 0 because only strings and ints go into the Parcel, and no file descriptor is
     * written that would need the CONTENTS_FILE_DESCRIPTOR flag.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Parcel stores values by position, not by name, and the flags argument is not used. Adding,
     * removing, reordering or retyping one write without the matching change in Coupon(Parcel)
     * shifts every later read. For example, dropping the writeInt for leiXing would make readInt
     * for leiXing consume the bytes written for biaoTi.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Android's writeString accepts null, and readString gives null back, so unset string
        // fields come through the round trip as null, not as empty text.
        dest.writeString(this.yongHuDaiJinQuanId);
        dest.writeInt(this.leiXing);
        dest.writeString(this.biaoTi);
        dest.writeString(this.mianZhi);
        dest.writeString(this.miaoShu);
        dest.writeInt(this.miaoShuXianShiBiaoZhi);
        dest.writeString(this.yongJiuZhuangTai);
        dest.writeString(this.juLiJinTianTianShu);
        dest.writeString(this.qiShiShiJian);
        dest.writeString(this.jieZhiShiJian);
        dest.writeString(this.guoQiBiaoZhi);
        dest.writeString(this.weiDaoShiYongQiBiaoZhi);
        dest.writeString(this.mianTiaoJian);
        dest.writeString(this.xianZhiTiaoJian);
        dest.writeInt(this.laXinDaiJinQuanBiaoZhi);
        dest.writeInt(this.shiYongZhuangTai);
        dest.writeInt(this.vipBiaoZhi);
        dest.writeString(this.keTangId);
        dest.writeString(this.daiJinQuanId);
        dest.writeString(this.qiShiShiJianTimestamp);
        dest.writeString(this.jieZhiShiJianTimestamp);
        dest.writeString(this.keTangMingCheng);
        dest.writeString(this.erpJiaoXueDianId);
        dest.writeString(this.erpJiGouId);
        dest.writeString(this.youXiaoQi);
        dest.writeString(this.isExpire);
        // expireDays is written last. A new field has to go in at the same position on both sides,
        // here and after the final read in the constructor.
        dest.writeInt(this.expireDays);
    }

    /**
     * Leaves every string null and every int 0, and callers fill the object through the setters.
     */
    public Coupon() {
    }

    /**
     * Rebuilds a Coupon from a Parcel positioned at data from writeToParcel, using readString
     * where a string was written and readInt where an int was written. Each read relies on the one
     * before it having consumed exactly its own value.
     */
    protected Coupon(Parcel in) {
        this.yongHuDaiJinQuanId = in.readString();
        this.leiXing = in.readInt();
        this.biaoTi = in.readString();
        this.mianZhi = in.readString();
        this.miaoShu = in.readString();
        this.miaoShuXianShiBiaoZhi = in.readInt();
        this.yongJiuZhuangTai = in.readString();
        this.juLiJinTianTianShu = in.readString();
        this.qiShiShiJian = in.readString();
        this.jieZhiShiJian = in.readString();
        this.guoQiBiaoZhi = in.readString();
        this.weiDaoShiYongQiBiaoZhi = in.readString();
        this.mianTiaoJian = in.readString();
        this.xianZhiTiaoJian = in.readString();
        this.laXinDaiJinQuanBiaoZhi = in.readInt();
        this.shiYongZhuangTai = in.readInt();
        this.vipBiaoZhi = in.readInt();
        this.keTangId = in.readString();
        this.daiJinQuanId = in.readString();
        this.qiShiShiJianTimestamp = in.readString();
        this.jieZhiShiJianTimestamp = in.readString();
        this.keTangMingCheng = in.readString();
        this.erpJiaoXueDianId = in.readString();
        this.erpJiGouId = in.readString();
        this.youXiaoQi = in.readString();
        this.isExpire = in.readString();
        this.expireDays = in.readInt();
    }

    /**
     * When unparceling, Android looks up this public static field by the name CREATOR. If it is
     * renamed or made non-static, Coupon can no longer be read back from a Parcel or an Intent
     * extra.
     */
    public static final Parcelable.Creator<Coupon> CREATOR = new Parcelable.Creator<Coupon>() {
        @Override
        public Coupon createFromParcel(Parcel source) {
            return new Coupon(source);
        }

        @Override
        public Coupon[] newArray(int size) {
            // Returns an array of the requested size with every slot null, and the framework fills
            // the slots when it reads a typed array of coupons.
            return new Coupon[size];
        }
    };
}
