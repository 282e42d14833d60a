/*
 * Holds two float amounts on top of BaseResult and implements Parcelable so the object can pass
 * between Android components. writeToParcel writes the two floats first and then the inherited
 * code and message. The Parcel constructor reads them back in that same order. A Parcel carries no
 * field names, so the two methods must stay in step. CREATOR is the static hook Android uses to
 * rebuild instances.
 */
package com.talretix.tv.model.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class MoneyResponse extends BaseResult implements Parcelable {

    private float zongJinE;
    private float keYongJinE;

    public float getZongJinE() {
        return zongJinE;
    }

    public void setZongJinE(float zongJinE) {
        this.zongJinE = zongJinE;
    }

    public float getKeYongJinE() {
        return keYongJinE;
    }

    public void setKeYongJinE(float keYongJinE) {
        this.keYongJinE = keYongJinE;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeFloat(this.zongJinE);
        dest.writeFloat(this.keYongJinE);
        dest.writeInt(this.code);
        dest.writeString(this.message);
    }

    public MoneyResponse() {
    }

    /**
     * Reads the values in exactly the order writeToParcel wrote them. Reordering either method
     * alone would swap or corrupt the values.
     */
    protected MoneyResponse(Parcel in) {
        this.zongJinE = in.readFloat();
        this.keYongJinE = in.readFloat();
        this.code = in.readInt();
        this.message = in.readString();
    }

    public static final Parcelable.Creator<MoneyResponse> CREATOR = new Parcelable.Creator<MoneyResponse>() {
        @Override
        public MoneyResponse createFromParcel(Parcel source) {
            return new MoneyResponse(source);
        }

        @Override
        public MoneyResponse[] newArray(int size) {
            return new MoneyResponse[size];
        }
    };
}
