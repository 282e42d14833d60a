/*
 * Holds one teaching resource record that moves three ways: as an ORMLite row in the
 * view_history_res table, as fastjson text through toString, and as an Android Parcel between
 * components. Most fields carry @DatabaseField and map to columns. The title-initial correction
 * flag has none, so it lives only in memory, in parcels and in Java serialization. writeToParcel
 * and the Parcel constructor must handle the same fields in the same order, and CREATOR passes
 * incoming parcels to that constructor.
 */
package com.talretix.tv.model.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.annotation.JSONField;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

@DatabaseTable(tableName = "view_history_res")
public class Resource implements Parcelable, Serializable {

    /**
     * serialize = false keeps the browse time out of the JSON that toString builds, but it is
     * still stored in its column and written to parcels.
     */
    @JSONField(serialize = false)
    @DatabaseField
    protected
    String time; //浏览历史 该资源被浏览的时间

    @DatabaseField
    protected
    int zanShu;// 赞数

    @DatabaseField
    protected
    int xueDuan;// 学段0:幼儿园1：小学2：初中，3：高中

    @DatabaseField
    protected
    double jiaGe;// 价格（人民币：元）

    @DatabaseField
    protected
    int pingLunShu;// 评论数

    @DatabaseField
    protected
    int xiaZaiShu;// 下载数

    @DatabaseField
    protected
    String ChuangJianShiJian;// 该条数据在表中的创建时间
    /**
     * generatedId lets the database assign the key on insert when id is still 0. It is parcelled
     * first, so a copy keeps its row identity.
     */
    @DatabaseField(generatedId = true)
    protected long id;

    /**
     * Like time, this is left out of JSON output but kept in the table and in parcels.
     */
    @JSONField(serialize = false)
    @DatabaseField
    protected String userId;

    @DatabaseField
    protected
    String ziYuanTuPian;// 资源封面偶图片 接口用
    @DatabaseField
    protected
    int nianJi;// 年级
    @DatabaseField
    protected
    int ziYuanTuPianWeiZhi;// 资源封面图片位置0表示左，1表示右
    @DatabaseField
    protected
    int zhiDingBiaoZhi;// 0：取消置顶 1:置顶
    @DatabaseField
    protected
    int ziYuanShanChuBiaoZhi;// 资源删除标志
    @DatabaseField
    protected
    int xueKe;// 学科

    @DatabaseField
    protected
    int ziYuanLeiXing;// 资源类型

    @DatabaseField
    protected
    String shiChangZiYuanId;// 市场资源id

    @DatabaseField
    protected
    String ziYuanBiaoTi;// 资源标题

    @DatabaseField
    protected
    String biaoTiShouZiMu;// 标题首字母

    protected
    boolean isBiaoTiShouZiMuCorrected;//首字母是否已校正

    public boolean isBiaoTiShouZiMuCorrected() {
        return isBiaoTiShouZiMuCorrected;
    }

    public void setBiaoTiShouZiMuCorrected(boolean isBiaoTiShouZiMuCorrected) {
        this.isBiaoTiShouZiMuCorrected = isBiaoTiShouZiMuCorrected;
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

    public double getJiaGe() {
        return jiaGe;
    }

    public void setJiaGe(double jiaGe) {
        this.jiaGe = jiaGe;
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

    public String getChuangJianShiJian() {
        return ChuangJianShiJian;
    }

    /**
     * The field name starts with a capital letter, so the parameter does not shadow it and no
     * this. is needed. Renaming one to match the other exactly would make this a self-assignment.
     */
    public void setChuangJianShiJian(String chuangJianShiJian) {
        ChuangJianShiJian = chuangJianShiJian;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getZiYuanTuPian() {
        return ziYuanTuPian;
    }

    public void setZiYuanTuPian(String ziYuanTuPian) {
        this.ziYuanTuPian = ziYuanTuPian;
    }

    public int getNianJi() {
        return nianJi;
    }

    public void setNianJi(int nianJi) {
        this.nianJi = nianJi;
    }

    public int getZiYuanTuPianWeiZhi() {
        return ziYuanTuPianWeiZhi;
    }

    public void setZiYuanTuPianWeiZhi(int ziYuanTuPianWeiZhi) {
        this.ziYuanTuPianWeiZhi = ziYuanTuPianWeiZhi;
    }

    public int getZhiDingBiaoZhi() {
        return zhiDingBiaoZhi;
    }

    public void setZhiDingBiaoZhi(int zhiDingBiaoZhi) {
        this.zhiDingBiaoZhi = zhiDingBiaoZhi;
    }

    public int getZiYuanShanChuBiaoZhi() {
        return ziYuanShanChuBiaoZhi;
    }

    public void setZiYuanShanChuBiaoZhi(int ziYuanShanChuBiaoZhi) {
        this.ziYuanShanChuBiaoZhi = ziYuanShanChuBiaoZhi;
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

    public String getShiChangZiYuanId() {
        return shiChangZiYuanId;
    }

    public void setShiChangZiYuanId(String shiChangZiYuanId) {
        this.shiChangZiYuanId = shiChangZiYuanId;
    }

    public String getZiYuanBiaoTi() {
        return ziYuanBiaoTi;
    }

    public void setZiYuanBiaoTi(String ziYuanBiaoTi) {
        this.ziYuanBiaoTi = ziYuanBiaoTi;
    }

    public String getBiaoTiShouZiMu() {
        return biaoTiShouZiMu;
    }

    public void setBiaoTiShouZiMu(String biaoTiShouZiMu) {
        this.biaoTiShouZiMu = biaoTiShouZiMu;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    // 会员标志
    @DatabaseField
    protected
    int huiYuanBiaoZhi;

    public int getHuiYuanBiaoZhi() {
        return huiYuanBiaoZhi;
    }

    public void setHuiYuanBiaoZhi(int huiYuanBiaoZhi) {
        this.huiYuanBiaoZhi = huiYuanBiaoZhi;
    }

    /**
     * Only the value 1 counts as pinned; 0 and every other number give false.
     */
    public boolean isZhiDing() {
        return zhiDingBiaoZhi == 1;
    }

    /**
     * Renders the object as JSON through fastjson, without time and userId because of their field
     * annotations.
     */
    @Override
    public String toString() {
        return JSON.toJSONString(this);
    }


    /**
     * Returns 0 because no file descriptors are written into the parcel.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes 21 values in a fixed order that the Parcel constructor reads back one by one. Adding,
     * removing or reordering a write here without the same change there shifts every later read
     * into the wrong field.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.id);
        dest.writeString(this.userId);
        dest.writeString(this.time);
        dest.writeInt(this.zanShu);
        dest.writeInt(this.xueDuan);
        dest.writeDouble(this.jiaGe);
        dest.writeInt(this.pingLunShu);
        dest.writeInt(this.xiaZaiShu);
        dest.writeString(this.ChuangJianShiJian);
        dest.writeString(this.ziYuanTuPian);
        dest.writeInt(this.nianJi);
        dest.writeInt(this.ziYuanTuPianWeiZhi);
        dest.writeInt(this.zhiDingBiaoZhi);
        dest.writeInt(this.ziYuanShanChuBiaoZhi);
        dest.writeInt(this.xueKe);
        dest.writeInt(this.ziYuanLeiXing);
        dest.writeString(this.shiChangZiYuanId);
        dest.writeString(this.ziYuanBiaoTi);
        dest.writeString(this.biaoTiShouZiMu);
        // The flag goes out as a byte, 1 for true and 0 for false; the reader treats any nonzero
        // byte as true.
        dest.writeByte(this.isBiaoTiShouZiMuCorrected ? (byte) 1 : (byte) 0);
        dest.writeInt(this.huiYuanBiaoZhi);
    }

    /**
     * ORMLite and fastjson create instances through this empty constructor and then fill the
     * fields, so it needs to stay public and take no arguments.
     */
    public Resource() {
    }

    /**
     * Each read must match the type and position of its write. For example, the double price is
     * sixth, after a long, two strings and two ints.
     */
    protected Resource(Parcel in) {
        this.id = in.readLong();
        this.userId = in.readString();
        this.time = in.readString();
        this.zanShu = in.readInt();
        this.xueDuan = in.readInt();
        this.jiaGe = in.readDouble();
        this.pingLunShu = in.readInt();
        this.xiaZaiShu = in.readInt();
        this.ChuangJianShiJian = in.readString();
        this.ziYuanTuPian = in.readString();
        this.nianJi = in.readInt();
        this.ziYuanTuPianWeiZhi = in.readInt();
        this.zhiDingBiaoZhi = in.readInt();
        this.ziYuanShanChuBiaoZhi = in.readInt();
        this.xueKe = in.readInt();
        this.ziYuanLeiXing = in.readInt();
        this.shiChangZiYuanId = in.readString();
        this.ziYuanBiaoTi = in.readString();
        this.biaoTiShouZiMu = in.readString();
        this.isBiaoTiShouZiMuCorrected = in.readByte() != 0;
        this.huiYuanBiaoZhi = in.readInt();
    }

    /**
     * Android reads this static field to rebuild Resource objects from parcels. newArray only
     * allocates an array of the given size, filled with nulls.
     */
    public static final Creator<Resource> CREATOR = new Creator<Resource>() {
        @Override
        public Resource createFromParcel(Parcel source) {
            return new Resource(source);
        }

        @Override
        public Resource[] newArray(int size) {
            return new Resource[size];
        }
    };
}
