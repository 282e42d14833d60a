/*
 * Holds one Children record and moves it across Android Parcels. writeToParcel writes the ten
 * fields in declaration order, and the protected Parcel constructor, called by CREATOR, reads them
 * back in that same order. Fields are public and also have getters and setters, so either route
 * can change them.
 */
package com.talretix.tv.model.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class Children implements Parcelable {

	/**
	 * xingBie, flag, xueDuan and nianJi are boxed Integer, so they allow null, while newXueDuan
	 * and newNianJi are String.
	 */
	public Integer xingBie;
	public Integer flag;
	public String haiZiXingMing;
	public Integer xueDuan;
	public Integer nianJi;
	public String haiZiId;
	public String touXiangUrl;
	public String newXueDuan;
	public String newNianJi;
	public String studentIdWd;


	public Integer getXingBie() {
		return xingBie;
	}

	public void setXingBie(Integer xingBie) {
		this.xingBie = xingBie;
	}

	public Integer getFlag() {
		return flag;
	}

	public void setFlag(Integer flag) {
		this.flag = flag;
	}

	public String getHaiZiXingMing() {
		return haiZiXingMing;
	}

	public void setHaiZiXingMing(String haiZiXingMing) {
		this.haiZiXingMing = haiZiXingMing;
	}

	public Integer getXueDuan() {
		return xueDuan;
	}

	public void setXueDuan(Integer xueDuan) {
		this.xueDuan = xueDuan;
	}

	public Integer getNianJi() {
		return nianJi;
	}

	public void setNianJi(Integer nianJi) {
		this.nianJi = nianJi;
	}

	public String getHaiZiId() {
		return haiZiId;
	}

	public void setHaiZiId(String haiZiId) {
		this.haiZiId = haiZiId;
	}

	public String getTouXiangUrl() {
		return touXiangUrl;
	}

	public void setTouXiangUrl(String touXiangUrl) {
		this.touXiangUrl = touXiangUrl;
	}

	public String getNewXueDuan() {
		return newXueDuan;
	}

	public void setNewXueDuan(String newXueDuan) {
		this.newXueDuan = newXueDuan;
	}

	public String getNewNianJi() {
		return newNianJi;
	}

	public void setNewNianJi(String newNianJi) {
		this.newNianJi = newNianJi;
	}

	public String getStudentIdWd() {
		return studentIdWd;
	}

	public void setStudentIdWd(String studentIdWd) {
		this.studentIdWd = studentIdWd;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Integer fields use writeValue, which stores a type tag and so carries null across;
		// writeInt would unbox the value and throw NullPointerException on null.
		dest.writeValue(this.xingBie);
		dest.writeValue(this.flag);
		dest.writeString(this.haiZiXingMing);
		dest.writeValue(this.xueDuan);
		dest.writeValue(this.nianJi);
		dest.writeString(this.haiZiId);
		dest.writeString(this.touXiangUrl);
		dest.writeString(this.newXueDuan);
		dest.writeString(this.newNianJi);
		dest.writeString(this.studentIdWd);
	}

	public Children() {
	}

	protected Children(Parcel in) {
		// readValue returns Object, hence the cast, and yields null where null was written. Reads
		// mirror the writes position by position; swapping only the xueDuan and nianJi lines here
		// would silently exchange those two values.
		this.xingBie = (Integer) in.readValue(Integer.class.getClassLoader());
		this.flag = (Integer) in.readValue(Integer.class.getClassLoader());
		this.haiZiXingMing = in.readString();
		this.xueDuan = (Integer) in.readValue(Integer.class.getClassLoader());
		this.nianJi = (Integer) in.readValue(Integer.class.getClassLoader());
		this.haiZiId = in.readString();
		this.touXiangUrl = in.readString();
		this.newXueDuan = in.readString();
		this.newNianJi = in.readString();
		this.studentIdWd = in.readString();
	}

	/**
	 * Android finds this static CREATOR field by name to rebuild Children objects and arrays from
	 * a Parcel.
	 */
	public static final Parcelable.Creator<Children> CREATOR = new Parcelable.Creator<Children>() {
		@Override
		public Children createFromParcel(Parcel source) {
			return new Children(source);
		}

		@Override
		public Children[] newArray(int size) {
			return new Children[size];
		}
	};
}
