/*
 * A record of twenty-one course fields (ints, longs and strings), each with a plain getter and
 * setter, that can be carried between Android components as a Parcelable or through Java
 * serialization. writeToParcel and the protected Parcel constructor hold the same field order and
 * types. CREATOR calls that constructor when a Parcel is unpacked, so the three must change
 * together whenever a field is added or removed.
 */
package com.talretix.tv.model.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * Because both interfaces are implemented, Java serialization writes every non-transient field on
 * its own, while the Parcel path writes only the fields listed in writeToParcel.
 */
public class MyMonthCourse implements Parcelable, Serializable {
    protected int banZhuRenBiaoZhi;
    protected int xueDuan;
    protected int weekOfMonth;
    protected int zhuJiaoBiaoZhi;
    protected String erpXiaoKeBiaoKeCiUuid;
    protected int nianJi;
    protected String keTangId;
    protected String erpDaKeBiaoKeCiUuid;
    protected long jieZhiShiJian;
    protected int yeWuLeiXing;
    protected String laoShiId;
    protected int dayOfWeek;
    protected int keCiZhuangTai;
    protected long qiShiShiJian;
    protected int xueKe;
    protected int dayOfMonth;
    protected int dingDanLaiYuan;
    protected long qiShiRiQi;
    protected String riQi;
    protected String keCiId;
    protected int keCiZongShu;

    public int getBanZhuRenBiaoZhi() {
        return banZhuRenBiaoZhi;
    }

    public void setBanZhuRenBiaoZhi(int banZhuRenBiaoZhi) {
        this.banZhuRenBiaoZhi = banZhuRenBiaoZhi;
    }

    public int getXueDuan() {
        return xueDuan;
    }

    public void setXueDuan(int xueDuan) {
        this.xueDuan = xueDuan;
    }

    public int getWeekOfMonth() {
        return weekOfMonth;
    }

    public void setWeekOfMonth(int weekOfMonth) {
        this.weekOfMonth = weekOfMonth;
    }

    public int getZhuJiaoBiaoZhi() {
        return zhuJiaoBiaoZhi;
    }

    public void setZhuJiaoBiaoZhi(int zhuJiaoBiaoZhi) {
        this.zhuJiaoBiaoZhi = zhuJiaoBiaoZhi;
    }

    public String getErpXiaoKeBiaoKeCiUuid() {
        return erpXiaoKeBiaoKeCiUuid;
    }

    public void setErpXiaoKeBiaoKeCiUuid(String erpXiaoKeBiaoKeCiUuid) {
        this.erpXiaoKeBiaoKeCiUuid = erpXiaoKeBiaoKeCiUuid;
    }

    public int getNianJi() {
        return nianJi;
    }

    public void setNianJi(int nianJi) {
        this.nianJi = nianJi;
    }

    public String getKeTangId() {
        return keTangId;
    }

    public void setKeTangId(String keTangId) {
        this.keTangId = keTangId;
    }

    public String getErpDaKeBiaoKeCiUuid() {
        return erpDaKeBiaoKeCiUuid;
    }

    public void setErpDaKeBiaoKeCiUuid(String erpDaKeBiaoKeCiUuid) {
        this.erpDaKeBiaoKeCiUuid = erpDaKeBiaoKeCiUuid;
    }

    public long getJieZhiShiJian() {
        return jieZhiShiJian;
    }

    public void setJieZhiShiJian(long jieZhiShiJian) {
        this.jieZhiShiJian = jieZhiShiJian;
    }

    public int getYeWuLeiXing() {
        return yeWuLeiXing;
    }

    public void setYeWuLeiXing(int yeWuLeiXing) {
        this.yeWuLeiXing = yeWuLeiXing;
    }

    public String getLaoShiId() {
        return laoShiId;
    }

    public void setLaoShiId(String laoShiId) {
        this.laoShiId = laoShiId;
    }

    public int getDayOfWeek() {
        return dayOfWeek;
    }

    public void setDayOfWeek(int dayOfWeek) {
        this.dayOfWeek = dayOfWeek;
    }

    public int getKeCiZhuangTai() {
        return keCiZhuangTai;
    }

    public void setKeCiZhuangTai(int keCiZhuangTai) {
        this.keCiZhuangTai = keCiZhuangTai;
    }

    public long getQiShiShiJian() {
        return qiShiShiJian;
    }

    public void setQiShiShiJian(long qiShiShiJian) {
        this.qiShiShiJian = qiShiShiJian;
    }

    public int getXueKe() {
        return xueKe;
    }

    public void setXueKe(int xueKe) {
        this.xueKe = xueKe;
    }

    public int getDayOfMonth() {
        return dayOfMonth;
    }

    public void setDayOfMonth(int dayOfMonth) {
        this.dayOfMonth = dayOfMonth;
    }

    public int getDingDanLaiYuan() {
        return dingDanLaiYuan;
    }

    public void setDingDanLaiYuan(int dingDanLaiYuan) {
        this.dingDanLaiYuan = dingDanLaiYuan;
    }

    public long getQiShiRiQi() {
        return qiShiRiQi;
    }

    public void setQiShiRiQi(long qiShiRiQi) {
        this.qiShiRiQi = qiShiRiQi;
    }

    public String getRiQi() {
        return riQi;
    }

    public void setRiQi(String riQi) {
        this.riQi = riQi;
    }

    public String getKeCiId() {
        return keCiId;
    }

    public void setKeCiId(String keCiId) {
        this.keCiId = keCiId;
    }

    public int getKeCiZongShu() {
        return keCiZongShu;
    }

    public void setKeCiZongShu(int keCiZongShu) {
        this.keCiZongShu = keCiZongShu;
    }

    /**
     * Returning 0 reports that the parcel holds no file descriptors or other special objects.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order of these writes is the parcel format. Each write must match the read at the
        // same position in the constructor, so swapping nianJi and keTangId here alone would make
        // the reader take a string where an int was written and shift every later field.
        dest.writeInt(this.banZhuRenBiaoZhi);
        dest.writeInt(this.xueDuan);
        dest.writeInt(this.weekOfMonth);
        dest.writeInt(this.zhuJiaoBiaoZhi);
        // writeString accepts null and readString gives it back as null, so an unset string field
        // survives the round trip.
        dest.writeString(this.erpXiaoKeBiaoKeCiUuid);
        dest.writeInt(this.nianJi);
        dest.writeString(this.keTangId);
        dest.writeString(this.erpDaKeBiaoKeCiUuid);
        // The three time-like fields are longs and take eight bytes each, so they must be read
        // back with readLong and not readInt, or every following value is misread.
        dest.writeLong(this.jieZhiShiJian);
        dest.writeInt(this.yeWuLeiXing);
        dest.writeString(this.laoShiId);
        dest.writeInt(this.dayOfWeek);
        dest.writeInt(this.keCiZhuangTai);
        dest.writeLong(this.qiShiShiJian);
        dest.writeInt(this.xueKe);
        dest.writeInt(this.dayOfMonth);
        dest.writeInt(this.dingDanLaiYuan);
        dest.writeLong(this.qiShiRiQi);
        dest.writeString(this.riQi);
        dest.writeString(this.keCiId);
        dest.writeInt(this.keCiZongShu);
    }

    /**
     * Leaves every int and long at 0 and every string null until the setters are called.
     */
    public MyMonthCourse() {
    }

    /**
     * Reads the fields in exactly the sequence writeToParcel wrote them. A missing or extra read
     * leaves the remaining fields holding wrong values, with no error raised.
     */
    protected MyMonthCourse(Parcel in) {
        this.banZhuRenBiaoZhi = in.readInt();
        this.xueDuan = in.readInt();
        this.weekOfMonth = in.readInt();
        this.zhuJiaoBiaoZhi = in.readInt();
        this.erpXiaoKeBiaoKeCiUuid = in.readString();
        this.nianJi = in.readInt();
        this.keTangId = in.readString();
        this.erpDaKeBiaoKeCiUuid = in.readString();
        this.jieZhiShiJian = in.readLong();
        this.yeWuLeiXing = in.readInt();
        this.laoShiId = in.readString();
        this.dayOfWeek = in.readInt();
        this.keCiZhuangTai = in.readInt();
        this.qiShiShiJian = in.readLong();
        this.xueKe = in.readInt();
        this.dayOfMonth = in.readInt();
        this.dingDanLaiYuan = in.readInt();
        this.qiShiRiQi = in.readLong();
        this.riQi = in.readString();
        this.keCiId = in.readString();
        this.keCiZongShu = in.readInt();
    }

    /**
     * Android finds this field by reflection, so it must stay public, static, final and named
     * CREATOR for the class to be rebuilt from a Parcel.
     */
    public static final Creator<MyMonthCourse> CREATOR = new Creator<MyMonthCourse>() {
        @Override
        public MyMonthCourse createFromParcel(Parcel source) {
            return new MyMonthCourse(source);
        }

        @Override
        public MyMonthCourse[] newArray(int size) {
            return new MyMonthCourse[size];
        }
    };
}
