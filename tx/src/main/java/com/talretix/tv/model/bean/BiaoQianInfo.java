/*
 * Holds one record that can be filled through either of two field shapes, and mirrors the second
 * shape onto the first. setId also sets biaoQianId and setMingChen also sets biaoQianMing, so
 * getBiaoQianId and getBiaoQianMing give a value whichever shape supplied it. The class implements
 * Serializable and keeps a CheckState alongside the data.
 */
package com.talretix.tv.model.bean;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class BiaoQianInfo implements Serializable {


	private String biaoQianId;
	private String biaoQianMing;
	private String biaoQianMingCheng;
	private String mingCheng;

	private String id;                //标签Id
	private String mingChen;        //标签名
	private String yongHuId;
	private String chuangJianShiJian;
	//自定义
	@JSONField(serialize = false)
	private CheckState state;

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
	 * Order matters: a later setBiaoQianId overwrites only biaoQianId and leaves id unchanged.
	 */
	public void setId(String id) {
		this.id = id;
		this.setBiaoQianId(id);
	}

	public void setYongHuId(String yongHuId) {
		this.yongHuId = yongHuId;
	}

	/**
	 * Mirrors in the same way as setId; mingChen and biaoQianMing match only until either one is
	 * set again on its own.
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


	/**
	 * state is excluded from fastjson serialization, so it never appears in JSON that fastjson
	 * writes for this object.
	 */
	public CheckState getState() {
		return state;
	}

	public void setState(CheckState state) {
		this.state = state;
	}
}
