/*
 * Tag record that accepts its data under two sets of names and can travel either as a Parcelable
 * or by Java serialization. setId and setMingChen also copy their value into biaoQianId and
 * biaoQianMing. Whichever of the two setters a source uses, getBiaoQianId and getBiaoQianMing
 * therefore return the value, but the copy runs one way only. writeToParcel and the Parcel
 * constructor move all eight strings in one fixed order.
 */
package com.talretix.tv.model.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class Tag implements Parcelable, Serializable {

	private String biaoQianId;
	private String biaoQianMing;
	private String biaoQianMingCheng;
	private String mingCheng;
	private String id;
	private String yongHuId;
	private String mingChen;
	private String chuangJianShiJian;

	public String getBiaoQianId() {
		return biaoQianId;
	}

	public void setBiaoQianId(String biaoQianId) {
		this.biaoQianId = biaoQianId;
	}

	public String getBiaoQianMing() {
		return biaoQianMing;
	}

	public void setBiaoQianMing(String biaoQianMing) {
		this.biaoQianMing = biaoQianMing;
	}

	public String getBiaoQianMingCheng() {
		return biaoQianMingCheng;
	}

	public void setBiaoQianMingCheng(String biaoQianMingCheng) {
		this.biaoQianMingCheng = biaoQianMingCheng;
	}

	public String getMingCheng() {
		return mingCheng;
	}

	public void setMingCheng(String mingCheng) {
		this.mingCheng = mingCheng;
	}



	/**
	 * One-way mirror: after setId("7"), getBiaoQianId() returns "7", but a later
	 * setBiaoQianId("8") leaves getId() at "7".
	 */
	public void setId(String id) {
		this.id = id;
		setBiaoQianId(id);
	}

	public void setYongHuId(String yongHuId) {
		this.yongHuId = yongHuId;
	}

	/**
	 * Same one-way copy as setId, into biaoQianMing. Passing null clears both fields.
	 */
	public void setMingChen(String mingChen) {
		this.mingChen = mingChen;
		setBiaoQianMing(mingChen);
	}

	public void setChuangJianShiJian(String chuangJianShiJian) {
		this.chuangJianShiJian = chuangJianShiJian;
	}

	public String getId() {
		return id;
	}

	public String getYongHuId() {
		return yongHuId;
	}

	public String getMingChen() {
		return mingChen;
	}

	public String getChuangJianShiJian() {
		return chuangJianShiJian;
	}

	@Override
	public int describeContents()
	{
		return 0;
	}

	/**
	 * The order of these eight writes is the parcel layout. The Parcel constructor must read in
	 * the same order, and a new field has to be added to both at the same position.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags)
	{
		dest.writeString(this.biaoQianId);
		dest.writeString(this.biaoQianMing);
		dest.writeString(this.biaoQianMingCheng);
		dest.writeString(this.mingCheng);
		dest.writeString(this.id);
		dest.writeString(this.yongHuId);
		dest.writeString(this.mingChen);
		dest.writeString(this.chuangJianShiJian);
	}

	public Tag()
	{
	}

	/**
	 * Assigns fields directly rather than through setters, so the mirroring does not run again.
	 * Both copies were written separately, so each comes back exactly as it was.
	 */
	protected Tag(Parcel in)
	{
		this.biaoQianId = in.readString();
		this.biaoQianMing = in.readString();
		this.biaoQianMingCheng = in.readString();
		this.mingCheng = in.readString();
		this.id = in.readString();
		this.yongHuId = in.readString();
		this.mingChen = in.readString();
		this.chuangJianShiJian = in.readString();
	}

	public static final Creator<Tag> CREATOR = new Creator<Tag>()
	{
		@Override
		public Tag createFromParcel(Parcel source)
		{
			return new Tag(source);
		}

		@Override
		public Tag[] newArray(int size)
		{
			return new Tag[size];
		}
	};
}
