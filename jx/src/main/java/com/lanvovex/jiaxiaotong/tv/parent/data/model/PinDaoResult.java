/*
 * A data holder for the channel list. Each PinDaoEntity is both Serializable and Parcelable, so it
 * can travel in an Android Intent either way. The entity keeps two id fields and two name fields
 * side by side, and nothing here picks one over the other. writeToParcel and CREATOR handle all
 * six strings in one fixed order.
 */
package com.lanvovex.jiaxiaotong.tv.parent.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.List;

/**
 * The list of channels.
 */
public class PinDaoResult extends BaseResult {
    private List<PinDaoEntity> list;

    public List<PinDaoEntity> getList() {
        return list;
    }

    public void setList(List<PinDaoEntity> list) {
        this.list = list;
    }

    /**
     * One channel: its name, picture and link.
     */
    public static class PinDaoEntity implements Serializable, Parcelable {
        /**
         * id and pinDaoId are both kept and both written to the parcel; neither is derived from
         * the other.
         */
        private String id;
        private String pinDaoId;
        /**
         * ming_cheng keeps its underscore in the getter and setter names too, and it is stored
         * apart from pinDaoMingCheng.
         */
        private String ming_cheng;
        private String pinDaoMingCheng;
        private String url;
        private String fengMianUrl;

        /**
         * The no-argument constructor is what CREATOR uses before assigning each field.
         */
        public PinDaoEntity() {
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getPinDaoId() {
            return pinDaoId;
        }

        public void setPinDaoId(String pinDaoId) {
            this.pinDaoId = pinDaoId;
        }

        public String getMing_cheng() {
            return ming_cheng;
        }

        public void setMing_cheng(String ming_cheng) {
            this.ming_cheng = ming_cheng;
        }

        public String getPinDaoMingCheng() {
            return pinDaoMingCheng;
        }

        public void setPinDaoMingCheng(String pinDaoMingCheng) {
            this.pinDaoMingCheng = pinDaoMingCheng;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getFengMianUrl() {
            return fengMianUrl;
        }

        public void setFengMianUrl(String fengMianUrl) {
            this.fengMianUrl = fengMianUrl;
        }
    
        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Six strings are written in the order id, pinDaoId, ming_cheng, pinDaoMingCheng, url,
            // fengMianUrl. Reading them in any other order would put values into the wrong fields
            // without any error.
            dest.writeString(id);
            dest.writeString(pinDaoId);
            dest.writeString(ming_cheng);
            dest.writeString(pinDaoMingCheng);
            dest.writeString(url);
            dest.writeString(fengMianUrl);
        }

        public static final Creator<PinDaoEntity> CREATOR = new Creator<PinDaoEntity>() {
            @Override
            public PinDaoEntity createFromParcel(Parcel in) {
                PinDaoEntity entity = new PinDaoEntity();
                // Mirrors writeToParcel one for one; a field added to the class has to be added at
                // the same place on both sides.
                entity.id = in.readString();
                entity.pinDaoId = in.readString();
                entity.ming_cheng = in.readString();
                entity.pinDaoMingCheng = in.readString();
                entity.url = in.readString();
                entity.fengMianUrl = in.readString();
                return entity;
            }

            @Override
            public PinDaoEntity[] newArray(int size) {
                // Empty slots of the requested size, as Parcelable.Creator expects.
                return new PinDaoEntity[size];
            }
        };
    }
}
