/*
 * Carries one Channel record in two transport forms: Java serialization through Serializable, and
 * Android Parcel. The Parcel form uses writeToParcel together with the protected Parcel
 * constructor that CREATOR calls. Every field is a String except the int pinDaoZiYuanCount.
 */
package com.talretix.tv.model.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class  Channel    implements Parcelable, Serializable {

	private   String pinDaoId;
	private   String id;
	private   String ming_cheng;
	private   String url;
	private   String fengMianUrl;
	private   int pinDaoZiYuanCount;
	private   String pinDaoMingCheng;

	public String getFengMianUrl() {
		return fengMianUrl;
	}

	public void setFengMianUrl(String fengMianUrl) {
		this.fengMianUrl = fengMianUrl;
	}

	public String getMing_cheng() {
		return ming_cheng;
	}

	public void setMing_cheng(String ming_cheng) {
		this.ming_cheng = ming_cheng;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public int getPinDaoZiYuanCount() {
		return pinDaoZiYuanCount;
	}

	public void setPinDaoZiYuanCount(int pinDaoZiYuanCount) {
		this.pinDaoZiYuanCount = pinDaoZiYuanCount;
	}

	public String getPinDaoMingCheng() {
		return pinDaoMingCheng;
	}

	public void setPinDaoMingCheng(String pinDaoMingCheng) {
		this.pinDaoMingCheng = pinDaoMingCheng;
	}

	public String getPinDaoId() {
		return pinDaoId;
	}

	public void setPinDaoId(String pinDaoId) {
		this.pinDaoId = pinDaoId;
	}

	@Override
	public int describeContents() {
		// Returning 0 tells Android that no field holds a file descriptor.
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Writes in the order ming_cheng, url, fengMianUrl, id, pinDaoZiYuanCount,
		// pinDaoMingCheng, pinDaoId, not in declaration order; the Parcel constructor must read
		// that exact sequence, or values land in the wrong fields.
		dest.writeString(this.ming_cheng);
		dest.writeString(this.url);
		dest.writeString(this.fengMianUrl);
		dest.writeString(this.id);
		dest.writeInt(this.pinDaoZiYuanCount);
		dest.writeString(this.pinDaoMingCheng);
		dest.writeString(this.pinDaoId);
	}

	public Channel() {
	}

	/**
	 * Reads must mirror writeToParcel position by position; a String written on one side only
	 * would shift every later value by one field.
	 */
	protected Channel(Parcel in) {
		this.ming_cheng = in.readString();
		this.url = in.readString();
		this.fengMianUrl = in.readString();
		this.id = in.readString();
		this.pinDaoZiYuanCount = in.readInt();
		this.pinDaoMingCheng = in.readString();
		this.pinDaoId = in.readString();
	}

	/**
	 * Android finds this static CREATOR field by name when it rebuilds Channel objects or arrays
	 * from a Parcel.
	 */
	public static final Parcelable.Creator<Channel> CREATOR = new Parcelable.Creator<Channel>() {
		@Override
		public Channel createFromParcel(Parcel source) {
			return new Channel(source);
		}

		@Override
		public Channel[] newArray(int size) {
			return new Channel[size];
		}
	};
}
