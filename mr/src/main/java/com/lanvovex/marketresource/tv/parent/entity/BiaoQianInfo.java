/*
 * Serializable holder of String fields, with two setters that also fill a second field: setId
 * copies its value into biaoQianId and setMingChen copies its value into biaoQianMing. Every other
 * setter touches only its own field, and fields never set stay null.
 */
package com.lanvovex.marketresource.tv.parent.entity;

import java.io.Serializable;

public class BiaoQianInfo implements Serializable {
	private String biaoQianId;
	private String biaoQianMingCheng;
	private String biaoQianMing;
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
	 * After setId("7"), getId() and getBiaoQianId() both return "7". A later setBiaoQianId("9")
	 * changes only biaoQianId, so whichever setter ran last decides the value.
	 */
	public void setId(String id) {
		this.id = id;
		this.setBiaoQianId(id);
	}

	public void setYongHuId(String yongHuId) {
		this.yongHuId = yongHuId;
	}

	/**
	 * This works the same way as setId: the value also lands in biaoQianMing and overwrites
	 * anything setBiaoQianMing stored earlier.
	 */
	public void setMingChen(String mingChen) {
		this.mingChen = mingChen;
		this.setBiaoQianMing(mingChen);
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
}
