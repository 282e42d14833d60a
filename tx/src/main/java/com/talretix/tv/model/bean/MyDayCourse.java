/*
 * MyDayCourse extends MyMonthCourse with many scalar fields and three nested lists, and makes the
 * whole object Parcelable so it can be passed through an Android Parcel. writeToParcel writes the
 * superclass part first and then this class's fields in a fixed order. The Parcel constructor
 * reads them back in exactly that order, so the two methods must change together. FangJianListBean
 * and LaoShiListBean are Parcelable and travel as typed lists. ZiYuanListBean is only
 * Serializable, so it goes through writeList and readList, which serialize each element. Several
 * accessors here work on fields declared in a superclass rather than in this class.
 */
package com.talretix.tv.model.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Everything MyMonthCourse holds is parcelled by its own code, reached through super.writeToParcel
 * and super(in); those calls come first so the superclass's bytes sit at the front of the parcel.
 */
public class MyDayCourse extends MyMonthCourse implements Parcelable {

    /**
     * Stored as a double and parcelled with writeDouble and readDouble, so it can hold fractional
     * values, unlike the int fields around it.
     */
    private double shiJianChangDu;
    private String jiGouMingCheng;
    private int shiJianDuan;
    private int yeWuLeiXingV2;
    private String zhenShiXingMing;
    private String liveChannelKey;
    private int shangKeBiaoZhi;
    private String xueDuanName;
    private int xueShengShu;
    private int dingDanZhuangTai;
    private String keChengMingCheng;
    private String nianJiName;
    private String changDiMing;
    private int shiFouShangKe;
    private String liveChannelName;
    private String banJiMingCheng;
    private String liveAppId;
    private int shouKeLeiXing;
    private String xueKeName;
    private String touXiangUrl;
    private String wdJiaoXueDianId;
    private int ziYuanShu;
    private String lanvoVexId;
    private int isTingKeYongHu;
    private String laoShiLanvovexId;
    private String zhiBoLaoShiXingMing;
    private String laoShiLanvovexYongHuMing;
    /**
     * The three lists start out null and stay null until a setter or the Parcel constructor
     * assigns them. Getters return the stored list itself, not a copy, so a caller that edits the
     * result edits this object.
     */
    private List<LaoShiListBean> laoShiList;
    private List<FangJianListBean> fangJianList;
    private List<ZiYuanListBean> ziYuanList;
    private String jiaoShiMingCheng;


    public String getLaoShiLanvovexId() {
        return laoShiLanvovexId;
    }

    public void setLaoShiLanvovexId(String laoShiLanvovexId) {
        this.laoShiLanvovexId = laoShiLanvovexId;
    }

    public String getLaoShiLanvovexYongHuMing() {
        return laoShiLanvovexYongHuMing;
    }

    public void setLaoShiLanvovexYongHuMing(String laoShiLanvovexYongHuMing) {
        this.laoShiLanvovexYongHuMing = laoShiLanvovexYongHuMing;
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

    public List<FangJianListBean> getFangJianList() {
        return fangJianList;
    }

    public void setFangJianList(List<FangJianListBean> fangJianList) {
        this.fangJianList = fangJianList;
    }

    public String getLanvoVexId() {
        return lanvoVexId;
    }

    public void setLanvoVexId(String lanvoVexId) {
        this.lanvoVexId = lanvoVexId;
    }


    public double getShiJianChangDu() {
        return shiJianChangDu;
    }

    public void setShiJianChangDu(double shiJianChangDu) {
        this.shiJianChangDu = shiJianChangDu;
    }


    public String getJiGouMingCheng() {
        return jiGouMingCheng;
    }

    public void setJiGouMingCheng(String jiGouMingCheng) {
        this.jiGouMingCheng = jiGouMingCheng;
    }


    public int getShiJianDuan() {
        return shiJianDuan;
    }

    public void setShiJianDuan(int shiJianDuan) {
        this.shiJianDuan = shiJianDuan;
    }


    public int getYeWuLeiXingV2() {
        return yeWuLeiXingV2;
    }

    public void setYeWuLeiXingV2(int yeWuLeiXingV2) {
        this.yeWuLeiXingV2 = yeWuLeiXingV2;
    }


    public String getZhenShiXingMing() {
        return zhenShiXingMing;
    }

    public void setZhenShiXingMing(String zhenShiXingMing) {
        this.zhenShiXingMing = zhenShiXingMing;
    }


    /**
     * This accessor and those for erpDaKeBiaoKeCiUuid, xueKe, keCiId, banZhuRenBiaoZhi, xueDuan,
     * zhuJiaoBiaoZhi, nianJi, keCiZhuangTai and dingDanLaiYuan use fields not declared in this
     * class, so those fields come from a superclass and must stay visible to it. This class's
     * writeToParcel does not write them, so whether they survive parceling depends on the
     * superclass.
     */
    public String getErpXiaoKeBiaoKeCiUuid() {
        return erpXiaoKeBiaoKeCiUuid;
    }

    public void setErpXiaoKeBiaoKeCiUuid(String erpXiaoKeBiaoKeCiUuid) {
        this.erpXiaoKeBiaoKeCiUuid = erpXiaoKeBiaoKeCiUuid;
    }


    public String getLiveChannelKey() {
        return liveChannelKey;
    }

    public void setLiveChannelKey(String liveChannelKey) {
        this.liveChannelKey = liveChannelKey;
    }


    public String getErpDaKeBiaoKeCiUuid() {
        return erpDaKeBiaoKeCiUuid;
    }

    public void setErpDaKeBiaoKeCiUuid(String erpDaKeBiaoKeCiUuid) {
        this.erpDaKeBiaoKeCiUuid = erpDaKeBiaoKeCiUuid;
    }


    public int getXueKe() {
        return xueKe;
    }

    public void setXueKe(int xueKe) {
        this.xueKe = xueKe;
    }


    public int getShangKeBiaoZhi() {
        return shangKeBiaoZhi;
    }

    public void setShangKeBiaoZhi(int shangKeBiaoZhi) {
        this.shangKeBiaoZhi = shangKeBiaoZhi;
    }


    public String getXueDuanName() {
        return xueDuanName;
    }

    public void setXueDuanName(String xueDuanName) {
        this.xueDuanName = xueDuanName;
    }


    public int getXueShengShu() {
        return xueShengShu;
    }

    public void setXueShengShu(int xueShengShu) {
        this.xueShengShu = xueShengShu;
    }


    public int getDingDanZhuangTai() {
        return dingDanZhuangTai;
    }

    public void setDingDanZhuangTai(int dingDanZhuangTai) {
        this.dingDanZhuangTai = dingDanZhuangTai;
    }


    public String getKeChengMingCheng() {
        return keChengMingCheng;
    }

    public void setKeChengMingCheng(String keChengMingCheng) {
        this.keChengMingCheng = keChengMingCheng;
    }


    public String getKeCiId() {
        return keCiId;
    }

    public void setKeCiId(String keCiId) {
        this.keCiId = keCiId;
    }


    public String getNianJiName() {
        return nianJiName;
    }

    public void setNianJiName(String nianJiName) {
        this.nianJiName = nianJiName;
    }


    public int getBanZhuRenBiaoZhi() {
        return banZhuRenBiaoZhi;
    }

    public void setBanZhuRenBiaoZhi(int banZhuRenBiaoZhi) {
        this.banZhuRenBiaoZhi = banZhuRenBiaoZhi;
    }


    public String getChangDiMing() {
        return changDiMing;
    }

    public void setChangDiMing(String changDiMing) {
        this.changDiMing = changDiMing;
    }


    public int getShiFouShangKe() {
        return shiFouShangKe;
    }

    public void setShiFouShangKe(int shiFouShangKe) {
        this.shiFouShangKe = shiFouShangKe;
    }


    public String getLiveChannelName() {
        return liveChannelName;
    }

    public void setLiveChannelName(String liveChannelName) {
        this.liveChannelName = liveChannelName;
    }


    public int getXueDuan() {
        return xueDuan;
    }

    public void setXueDuan(int xueDuan) {
        this.xueDuan = xueDuan;
    }


    public String getBanJiMingCheng() {
        return banJiMingCheng;
    }

    public void setBanJiMingCheng(String banJiMingCheng) {
        this.banJiMingCheng = banJiMingCheng;
    }


    public int getZhuJiaoBiaoZhi() {
        return zhuJiaoBiaoZhi;
    }

    public void setZhuJiaoBiaoZhi(int zhuJiaoBiaoZhi) {
        this.zhuJiaoBiaoZhi = zhuJiaoBiaoZhi;
    }


    public String getLiveAppId() {
        return liveAppId;
    }

    public void setLiveAppId(String liveAppId) {
        this.liveAppId = liveAppId;
    }


    public int getNianJi() {
        return nianJi;
    }

    public void setNianJi(int nianJi) {
        this.nianJi = nianJi;
    }


    public int getShouKeLeiXing() {
        return shouKeLeiXing;
    }

    public void setShouKeLeiXing(int shouKeLeiXing) {
        this.shouKeLeiXing = shouKeLeiXing;
    }


    public String getXueKeName() {
        return xueKeName;
    }

    public void setXueKeName(String xueKeName) {
        this.xueKeName = xueKeName;
    }


    public int getKeCiZhuangTai() {
        return keCiZhuangTai;
    }

    public void setKeCiZhuangTai(int keCiZhuangTai) {
        this.keCiZhuangTai = keCiZhuangTai;
    }


    public int getDingDanLaiYuan() {
        return dingDanLaiYuan;
    }

    public void setDingDanLaiYuan(int dingDanLaiYuan) {
        this.dingDanLaiYuan = dingDanLaiYuan;
    }


    public String getTouXiangUrl() {
        return touXiangUrl;
    }

    public void setTouXiangUrl(String touXiangUrl) {
        this.touXiangUrl = touXiangUrl;
    }


    public String getWdJiaoXueDianId() {
        return wdJiaoXueDianId;
    }

    public void setWdJiaoXueDianId(String wdJiaoXueDianId) {
        this.wdJiaoXueDianId = wdJiaoXueDianId;
    }


    public int getZiYuanShu() {
        return ziYuanShu;
    }

    public void setZiYuanShu(int ziYuanShu) {
        this.ziYuanShu = ziYuanShu;
    }


    public List<ZiYuanListBean> getZiYuanList() {
        return ziYuanList;
    }

    public void setZiYuanList(List<ZiYuanListBean> ziYuanList) {
        this.ziYuanList = ziYuanList;
    }

    public String getJiaoShiMingCheng() {
        return jiaoShiMingCheng;
    }

    public void setJiaoShiMingCheng(String jiaoShiMingCheng) {
        this.jiaoShiMingCheng = jiaoShiMingCheng;
    }

    public List<LaoShiListBean> getLaoShiList() {
        return laoShiList;
    }

    public void setLaoShiList(List<LaoShiListBean> laoShiList) {
        this.laoShiList = laoShiList;
    }


    /**
     * Returning 0 tells the platform that none of the parcelled contents are file descriptors.
     */
    public int describeContents() {
        return 0;
    }

    /**
     * Fields are written in a strict order that the Parcel constructor mirrors read for read. If
     * one write is added, removed or moved without the matching read, every later read is shifted.
     * For example, an extra writeString after the writeDouble with no readString would make the
     * readInt for shiJianDuan pick up the string's data.
     */
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeDouble(this.shiJianChangDu);
        dest.writeString(this.jiGouMingCheng);
        dest.writeInt(this.shiJianDuan);
        dest.writeInt(this.yeWuLeiXingV2);
        dest.writeString(this.zhenShiXingMing);
        dest.writeString(this.liveChannelKey);
        dest.writeInt(this.shangKeBiaoZhi);
        dest.writeString(this.xueDuanName);
        dest.writeInt(this.xueShengShu);
        dest.writeInt(this.dingDanZhuangTai);
        dest.writeString(this.keChengMingCheng);
        dest.writeString(this.nianJiName);
        dest.writeString(this.changDiMing);
        dest.writeInt(this.shiFouShangKe);
        dest.writeString(this.liveChannelName);
        dest.writeString(this.banJiMingCheng);
        dest.writeString(this.liveAppId);
        dest.writeInt(this.shouKeLeiXing);
        dest.writeString(this.xueKeName);
        dest.writeString(this.touXiangUrl);
        dest.writeString(this.wdJiaoXueDianId);
        dest.writeInt(this.ziYuanShu);
        dest.writeString(this.lanvoVexId);
        dest.writeInt(this.isTingKeYongHu);
        dest.writeString(this.laoShiLanvovexId);
        dest.writeString(this.zhiBoLaoShiXingMing);
        dest.writeString(this.laoShiLanvovexYongHuMing);
        // writeTypedList writes an element count and then each element through its own
        // writeToParcel. A null list is recorded with a marker, so createTypedArrayList gives back
        // null rather than an empty list.
        dest.writeTypedList(this.laoShiList);
        dest.writeTypedList(this.fangJianList);
        // writeList is used because ZiYuanListBean has no CREATOR. Each element goes through
        // writeValue, which stores it with Java serialization, so this list costs more bytes than
        // the typed lists above.
        dest.writeList(this.ziYuanList);
        // Written last, after the list data, so the Parcel constructor must read it only after
        // readList has consumed the whole list.
        dest.writeString(this.jiaoShiMingCheng);
    }

    /**
     * Leaves every field of this class at its default of 0, 0.0 or null, for callers that fill the
     * object through setters.
     */
    public MyDayCourse() {
    }

    /**
     * Used only through CREATOR. It rebuilds the object by reading the parcel in exactly the order
     * writeToParcel wrote it, starting with the superclass part.
     */
    protected MyDayCourse(Parcel in) {
        super(in);
        this.shiJianChangDu = in.readDouble();
        this.jiGouMingCheng = in.readString();
        this.shiJianDuan = in.readInt();
        this.yeWuLeiXingV2 = in.readInt();
        this.zhenShiXingMing = in.readString();
        this.liveChannelKey = in.readString();
        this.shangKeBiaoZhi = in.readInt();
        this.xueDuanName = in.readString();
        this.xueShengShu = in.readInt();
        this.dingDanZhuangTai = in.readInt();
        this.keChengMingCheng = in.readString();
        this.nianJiName = in.readString();
        this.changDiMing = in.readString();
        this.shiFouShangKe = in.readInt();
        this.liveChannelName = in.readString();
        this.banJiMingCheng = in.readString();
        this.liveAppId = in.readString();
        this.shouKeLeiXing = in.readInt();
        this.xueKeName = in.readString();
        this.touXiangUrl = in.readString();
        this.wdJiaoXueDianId = in.readString();
        this.ziYuanShu = in.readInt();
        this.lanvoVexId = in.readString();
        this.isTingKeYongHu = in.readInt();
        this.laoShiLanvovexId = in.readString();
        this.zhiBoLaoShiXingMing = in.readString();
        this.laoShiLanvovexYongHuMing = in.readString();
        // Each nested list is rebuilt with that bean's own CREATOR. The list may come back null if
        // null was written.
        this.laoShiList = in.createTypedArrayList(MyDayCourse.LaoShiListBean.CREATOR);
        this.fangJianList = in.createTypedArrayList(MyDayCourse.FangJianListBean.CREATOR);
        // A new list is created first because readList appends into an existing list. As a result,
        // ziYuanList is never null after this constructor, even if it was null when written.
        this.ziYuanList = new ArrayList<MyDayCourse.ZiYuanListBean>();
        // The class loader given here is the one used to resolve ZiYuanListBean while
        // deserializing each element.
        in.readList(this.ziYuanList, ZiYuanListBean.class.getClassLoader());
        this.jiaoShiMingCheng = in.readString();
    }

    /**
     * The platform looks up this static field by the name CREATOR to rebuild instances.
     * createFromParcel delegates to the protected constructor, and newArray returns an array of
     * the requested size with every slot null.
     */
    public static final Creator<MyDayCourse> CREATOR = new Creator<MyDayCourse>() {
        @Override
        public MyDayCourse createFromParcel(Parcel source) {
            return new MyDayCourse(source);
        }

        @Override
        public MyDayCourse[] newArray(int size) {
            return new MyDayCourse[size];
        }
    };

    /**
     * Its four String fields share names with fields of MyDayCourse but are separate values that
     * travel inside fangJianList. It is both Parcelable and Serializable, so it can go through a
     * Parcel or through Java serialization.
     */
    public static class FangJianListBean implements Parcelable, Serializable {
        private String liveChannelKey;
        private String liveChannelName;
        private String liveAppId;
        private String laoShiLanvovexId;


        public String getLiveChannelKey() {
            return liveChannelKey;
        }

        public void setLiveChannelKey(String liveChannelKey) {
            this.liveChannelKey = liveChannelKey;
        }

        public String getLiveChannelName() {
            return liveChannelName;
        }

        public void setLiveChannelName(String liveChannelName) {
            this.liveChannelName = liveChannelName;
        }

        public String getLiveAppId() {
            return liveAppId;
        }

        public void setLiveAppId(String liveAppId) {
            this.liveAppId = liveAppId;
        }

        public String getLaoShiLanvovexId() {
            return laoShiLanvovexId;
        }

        public void setLaoShiLanvovexId(String laoShiLanvovexId) {
            this.laoShiLanvovexId = laoShiLanvovexId;
        }


        public int describeContents() {
            return 0;
        }

        /**
         * The four strings are written in declaration order, and the Parcel constructor reads them
         * back in that same order.
         */
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.liveChannelKey);
            dest.writeString(this.liveChannelName);
            dest.writeString(this.liveAppId);
            dest.writeString(this.laoShiLanvovexId);
        }

        public FangJianListBean() {
        }

        /**
         * Reads the four strings in the order writeToParcel wrote them. A null written by
         * writeString comes back as null.
         */
        protected FangJianListBean(Parcel in) {
            this.liveChannelKey = in.readString();
            this.liveChannelName = in.readString();
            this.liveAppId = in.readString();
            this.laoShiLanvovexId = in.readString();
        }

        /**
         * This is the creator that MyDayCourse's Parcel constructor passes to createTypedArrayList
         * for fangJianList.
         */
        public static final Creator<FangJianListBean> CREATOR = new Creator<FangJianListBean>() {
            @Override
            public FangJianListBean createFromParcel(Parcel source) {
                return new FangJianListBean(source);
            }

            @Override
            public FangJianListBean[] newArray(int size) {
                return new FangJianListBean[size];
            }
        };
    }

    /**
     * Carries two strings and two ints per entry in laoShiList. It is both Parcelable and
     * Serializable, like FangJianListBean.
     */
    public static class LaoShiListBean implements Parcelable, Serializable {
        private String zhenShiXingMing;
        private String touXiangUrl;
        /**
         * Here lanvoVexId is an int and goes through writeInt, while MyDayCourse.lanvoVexId is a
         * String. Values cannot be moved between them without conversion.
         */
        private int lanvoVexId;
        private int bianZhi;


        public String getZhenShiXingMing() {
            return zhenShiXingMing;
        }

        public void setZhenShiXingMing(String zhenShiXingMing) {
            this.zhenShiXingMing = zhenShiXingMing;
        }

        public String getTouXiangUrl() {
            return touXiangUrl;
        }

        public void setTouXiangUrl(String touXiangUrl) {
            this.touXiangUrl = touXiangUrl;
        }

        public int getLanvoVexId() {
            return lanvoVexId;
        }

        public void setLanvoVexId(int lanvoVexId) {
            this.lanvoVexId = lanvoVexId;
        }

        public int getBianZhi() {
            return bianZhi;
        }

        public void setBianZhi(int bianZhi) {
            this.bianZhi = bianZhi;
        }


        public int describeContents() {
            return 0;
        }

        /**
         * The layout per entry is two strings followed by two ints, and the constructor below
         * reads them in that order.
         */
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.zhenShiXingMing);
            dest.writeString(this.touXiangUrl);
            dest.writeInt(this.lanvoVexId);
            dest.writeInt(this.bianZhi);
        }

        public LaoShiListBean() {
        }

        /**
         * Reads two strings and then two ints, which must stay aligned with writeToParcel above.
         */
        protected LaoShiListBean(Parcel in) {
            this.zhenShiXingMing = in.readString();
            this.touXiangUrl = in.readString();
            this.lanvoVexId = in.readInt();
            this.bianZhi = in.readInt();
        }

        /**
         * This is the creator that MyDayCourse's Parcel constructor passes to createTypedArrayList
         * for laoShiList.
         */
        public static final Creator<LaoShiListBean> CREATOR = new Creator<LaoShiListBean>() {
            @Override
            public LaoShiListBean createFromParcel(Parcel source) {
                return new LaoShiListBean(source);
            }

            @Override
            public LaoShiListBean[] newArray(int size) {
                return new LaoShiListBean[size];
            }
        };
    }

    /**
     * It implements only Serializable, with no CREATOR, which is why the outer class parcels
     * ziYuanList with writeList and readList instead of the typed-list calls. With no
     * serialVersionUID declared, Java computes one from the class's shape, so adding or changing
     * fields changes that identifier.
     */
    public static class ZiYuanListBean implements Serializable {

        /**
         * Every field here is serialized by default Java serialization in full. The xueKe and
         * nianJi fields are this bean's own, separate from the outer course's accessors of the
         * same names.
         */
        private String tianJiaRenId;
        private String xueShengWoDeZiYuanId;
        private int isTuiSong;
        private int ziYuanLeiXing;
        private String woDeZiYuanId;
        private String ziYuanBiaoTi;
        private int xueKe;
        private int nianJi;
        private String ziYuanTuPian;

        public String getTianJiaRenId() {
            return tianJiaRenId;
        }

        public void setTianJiaRenId(String tianJiaRenId) {
            this.tianJiaRenId = tianJiaRenId;
        }

        public String getXueShengWoDeZiYuanId() {
            return xueShengWoDeZiYuanId;
        }

        public void setXueShengWoDeZiYuanId(String xueShengWoDeZiYuanId) {
            this.xueShengWoDeZiYuanId = xueShengWoDeZiYuanId;
        }

        public int getIsTuiSong() {
            return isTuiSong;
        }

        public void setIsTuiSong(int isTuiSong) {
            this.isTuiSong = isTuiSong;
        }

        public int getZiYuanLeiXing() {
            return ziYuanLeiXing;
        }

        public void setZiYuanLeiXing(int ziYuanLeiXing) {
            this.ziYuanLeiXing = ziYuanLeiXing;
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

        public int getXueKe() {
            return xueKe;
        }

        public void setXueKe(int xueKe) {
            this.xueKe = xueKe;
        }

        public int getNianJi() {
            return nianJi;
        }

        public void setNianJi(int nianJi) {
            this.nianJi = nianJi;
        }

        public String getZiYuanTuPian() {
            return ziYuanTuPian;
        }

        public void setZiYuanTuPian(String ziYuanTuPian) {
            this.ziYuanTuPian = ziYuanTuPian;
        }
    }
}
