/*
 * Only the nine fields marked @DatabaseField become columns of my_resource; the rest live only in
 * memory and in parcels. writeToParcel and the Parcel constructor, reached through CREATOR, handle
 * all twenty fields in one fixed order. As a result, an object read back from the database lacks
 * the non-column values, while a parcelled copy keeps them all.
 */
package com.talretix.tv.model.bean;

import android.os.Parcel;
import android.os.Parcelable;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * One of the user's own resources: a list row, a detail header and a search-history row (table my_resource).
 */
@DatabaseTable(tableName = "my_resource")
public class MyResource implements Parcelable {
    /**
     * The database assigns this id when a row is created, and ORMLite writes it back into the
     * object. It is also parcelled, so a copy keeps its row id.
     */
    @DatabaseField(generatedId = true)
    private int id;
    @DatabaseField
    private String userId;
    @DatabaseField
    private String time;
    @DatabaseField
    private String woDeZiYuanId;
    @DatabaseField
    private String ziYuanBiaoTi;
    @DatabaseField
    private String biaoTi;
    private String biaoTiShouZiMu;
    private boolean biaoTiShouZiMuCorrected;
    @DatabaseField
    private int ziYuanLeiXing;
    @DatabaseField
    private int leiXing;
    /**
     * From here to xiaZaiShu, only ziYuanTuPian is a column. The other fields survive a parcel but
     * read 0 or null after a round trip through the database.
     */
    private int xueDuan;
    private int nianJi;
    private int xueKe;
    private String miaoShu;
    private String chuangJianShiJian;
    @DatabaseField
    private String ziYuanTuPian;
    private String ziYuanTuPianUrl;
    private String ziYuanLaiYuan;
    private int isChaKan;
    private int xiaZaiShu;

    /**
     * ORMLite creates instances through the no-argument constructor, so this one must stay.
     */
    public MyResource() {
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getWoDeZiYuanId() {
        return woDeZiYuanId;
    }

    public void setWoDeZiYuanId(String woDeZiYuanId) {
        this.woDeZiYuanId = woDeZiYuanId;
    }

    public String getZiYuanBiaoTi() {
        return ziYuanBiaoTi;
    }

    public void setZiYuanBiaoTi(String ziYuanBiaoTi) {
        this.ziYuanBiaoTi = ziYuanBiaoTi;
    }

    public String getBiaoTi() {
        return biaoTi;
    }

    public void setBiaoTi(String biaoTi) {
        this.biaoTi = biaoTi;
    }

    /**
     * Nothing here computes this value from biaoTi. It holds whatever was set, and the Corrected
     * flag beside it is likewise only stored.
     */
    public String getBiaoTiShouZiMu() {
        return biaoTiShouZiMu;
    }

    public void setBiaoTiShouZiMu(String biaoTiShouZiMu) {
        this.biaoTiShouZiMu = biaoTiShouZiMu;
    }

    public boolean isBiaoTiShouZiMuCorrected() {
        return biaoTiShouZiMuCorrected;
    }

    public void setBiaoTiShouZiMuCorrected(boolean biaoTiShouZiMuCorrected) {
        this.biaoTiShouZiMuCorrected = biaoTiShouZiMuCorrected;
    }

    public int getZiYuanLeiXing() {
        return ziYuanLeiXing;
    }

    public void setZiYuanLeiXing(int ziYuanLeiXing) {
        this.ziYuanLeiXing = ziYuanLeiXing;
    }

    public int getLeiXing() {
        return leiXing;
    }

    public void setLeiXing(int leiXing) {
        this.leiXing = leiXing;
    }

    public int getXueDuan() {
        return xueDuan;
    }

    public void setXueDuan(int xueDuan) {
        this.xueDuan = xueDuan;
    }

    public int getNianJi() {
        return nianJi;
    }

    public void setNianJi(int nianJi) {
        this.nianJi = nianJi;
    }

    public int getXueKe() {
        return xueKe;
    }

    public void setXueKe(int xueKe) {
        this.xueKe = xueKe;
    }

    public String getMiaoShu() {
        return miaoShu;
    }

    public void setMiaoShu(String miaoShu) {
        this.miaoShu = miaoShu;
    }

    public String getChuangJianShiJian() {
        return chuangJianShiJian;
    }

    public void setChuangJianShiJian(String chuangJianShiJian) {
        this.chuangJianShiJian = chuangJianShiJian;
    }

    public String getZiYuanTuPian() {
        return ziYuanTuPian;
    }

    public void setZiYuanTuPian(String ziYuanTuPian) {
        this.ziYuanTuPian = ziYuanTuPian;
    }

    public String getZiYuanTuPianUrl() {
        return ziYuanTuPianUrl;
    }

    public void setZiYuanTuPianUrl(String ziYuanTuPianUrl) {
        this.ziYuanTuPianUrl = ziYuanTuPianUrl;
    }

    public String getZiYuanLaiYuan() {
        return ziYuanLaiYuan;
    }

    public void setZiYuanLaiYuan(String ziYuanLaiYuan) {
        this.ziYuanLaiYuan = ziYuanLaiYuan;
    }

    public int getIsChaKan() {
        return isChaKan;
    }

    public void setIsChaKan(int isChaKan) {
        this.isChaKan = isChaKan;
    }

    public int getXiaZaiShu() {
        return xiaZaiShu;
    }

    public void setXiaZaiShu(int xiaZaiShu) {
        this.xiaZaiShu = xiaZaiShu;
    }

    /**
     * Reads the twenty values in the exact order writeToParcel writes them. Inserting a field at
     * different positions in the two methods shifts every later value.
     */
    protected MyResource(Parcel in) {
        id = in.readInt();
        userId = in.readString();
        time = in.readString();
        woDeZiYuanId = in.readString();
        ziYuanBiaoTi = in.readString();
        biaoTi = in.readString();
        biaoTiShouZiMu = in.readString();
        // The boolean travels as one byte, written as 1 for true and 0 for false. When read, any
        // non-zero byte gives true.
        biaoTiShouZiMuCorrected = in.readByte() != 0;
        ziYuanLeiXing = in.readInt();
        leiXing = in.readInt();
        xueDuan = in.readInt();
        nianJi = in.readInt();
        xueKe = in.readInt();
        miaoShu = in.readString();
        chuangJianShiJian = in.readString();
        ziYuanTuPian = in.readString();
        ziYuanTuPianUrl = in.readString();
        ziYuanLaiYuan = in.readString();
        isChaKan = in.readInt();
        xiaZaiShu = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(userId);
        dest.writeString(time);
        dest.writeString(woDeZiYuanId);
        dest.writeString(ziYuanBiaoTi);
        dest.writeString(biaoTi);
        dest.writeString(biaoTiShouZiMu);
        dest.writeByte((byte) (biaoTiShouZiMuCorrected ? 1 : 0));
        dest.writeInt(ziYuanLeiXing);
        dest.writeInt(leiXing);
        dest.writeInt(xueDuan);
        dest.writeInt(nianJi);
        dest.writeInt(xueKe);
        dest.writeString(miaoShu);
        dest.writeString(chuangJianShiJian);
        dest.writeString(ziYuanTuPian);
        dest.writeString(ziYuanTuPianUrl);
        dest.writeString(ziYuanLaiYuan);
        dest.writeInt(isChaKan);
        dest.writeInt(xiaZaiShu);
    }

    @Override
    public int describeContents() {
        // 0 means the parcel carries no file descriptors.
        return 0;
    }

    /**
     * Android finds this public static field by name to rebuild an object from a parcel.
     * createFromParcel returns a MyResource made by the Parcel constructor.
     */
    public static final Creator<MyResource> CREATOR = new Creator<MyResource>() {
        @Override
        public MyResource createFromParcel(Parcel in) {
            return new MyResource(in);
        }

        @Override
        public MyResource[] newArray(int size) {
            return new MyResource[size];
        }
    };
}
