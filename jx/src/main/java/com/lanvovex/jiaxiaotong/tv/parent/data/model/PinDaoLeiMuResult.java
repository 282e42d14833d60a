/*
 * A data holder for a channel's category page. Only the categories are typed, as LeiMuListBean,
 * and that class is Parcelable so a category can be put into an Android Intent or Bundle.
 * LeiMuListBean writes its two strings in a fixed order and its CREATOR reads them back in the
 * same order. A field added to the bean must be written and read at the same place on both sides.
 */
package com.lanvovex.jiaxiaotong.tv.parent.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * A page of a channel's categories (LeiMu), with the channel's name, picture and description and
 * its counts.
 */
public class PinDaoLeiMuResult extends BaseResult {
    private String pinDaoMing;
    private String pinDaoMiaoShu;
    private String pinDaoUrl;
    /**
     * leiMuShu, ziYuanShu and ziYuanZongShu are set independently; nothing ties them to the sizes
     * of the lists below.
     */
    private int leiMuShu;
    private int ziYuanShu;
    private int ziYuanZongShu;
    private List<LeiMuListBean> leiMuList;
    /**
     * Typed as Object, so no model class is imposed on the elements, and readers must check each
     * element's type before casting.
     */
    private List<Object> list;
    private List<Object> shiChangZiYuanList;

    public String getPinDaoMing() {
        return pinDaoMing;
    }

    public void setPinDaoMing(String pinDaoMing) {
        this.pinDaoMing = pinDaoMing;
    }

    public String getPinDaoMiaoShu() {
        return pinDaoMiaoShu;
    }

    public void setPinDaoMiaoShu(String pinDaoMiaoShu) {
        this.pinDaoMiaoShu = pinDaoMiaoShu;
    }

    public String getPinDaoUrl() {
        return pinDaoUrl;
    }

    public void setPinDaoUrl(String pinDaoUrl) {
        this.pinDaoUrl = pinDaoUrl;
    }

    public int getLeiMuShu() {
        return leiMuShu;
    }

    public void setLeiMuShu(int leiMuShu) {
        this.leiMuShu = leiMuShu;
    }

    public int getZiYuanShu() {
        return ziYuanShu;
    }

    public void setZiYuanShu(int ziYuanShu) {
        this.ziYuanShu = ziYuanShu;
    }

    public int getZiYuanZongShu() {
        return ziYuanZongShu;
    }

    public void setZiYuanZongShu(int ziYuanZongShu) {
        this.ziYuanZongShu = ziYuanZongShu;
    }

    public List<LeiMuListBean> getLeiMuList() {
        return leiMuList;
    }

    public void setLeiMuList(List<LeiMuListBean> leiMuList) {
        this.leiMuList = leiMuList;
    }

    public List<Object> getList() {
        return list;
    }

    public void setList(List<Object> list) {
        this.list = list;
    }

    public List<Object> getShiChangZiYuanList() {
        return shiChangZiYuanList;
    }

    public void setShiChangZiYuanList(List<Object> shiChangZiYuanList) {
        this.shiChangZiYuanList = shiChangZiYuanList;
    }

    /**
     * One category of a channel.
     */
    public static class LeiMuListBean implements Parcelable {
        private String leiMuId;
        private String leiMuMingCheng;

        /**
         * The no-argument constructor is what CREATOR uses before filling the fields.
         */
        public LeiMuListBean() {
        }

        public String getLeiMuId() {
            return leiMuId;
        }

        public void setLeiMuId(String leiMuId) {
            this.leiMuId = leiMuId;
        }

        public String getLeiMuMingCheng() {
            return leiMuMingCheng;
        }

        public void setLeiMuMingCheng(String leiMuMingCheng) {
            this.leiMuMingCheng = leiMuMingCheng;
        }

        @Override
        public int describeContents() {
            // 0: the parcel holds no file descriptors.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The write order is id, then name. createFromParcel reads in that same order, and
            // swapping either side would silently put the id into the name.
            dest.writeString(leiMuId);
            dest.writeString(leiMuMingCheng);
        }

        public static final Creator<LeiMuListBean> CREATOR = new Creator<LeiMuListBean>() {
            @Override
            public LeiMuListBean createFromParcel(Parcel in) {
                // Assigns the private fields directly, which the nested CREATOR can do, instead of
                // going through the setters.
                LeiMuListBean bean = new LeiMuListBean();
                bean.leiMuId = in.readString();
                bean.leiMuMingCheng = in.readString();
                return bean;
            }

            @Override
            public LeiMuListBean[] newArray(int size) {
                // Returns an array of nulls of the requested size, as Parcelable.Creator requires
                // for typed array reads.
                return new LeiMuListBean[size];
            }
        };
    }
}
