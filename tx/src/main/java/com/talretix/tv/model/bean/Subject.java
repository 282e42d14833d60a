/*
 * Serializable holder for an int value plus an id and a name string, with plain getters and
 * setters and no logic.
 */
package com.talretix.tv.model.bean;

import java.io.Serializable;

public class Subject implements Serializable {
	/**
	 * 
		 * {
		"xueKeLeiXingId":"15",
		"xueKeLeiXingMingCheng":"地理",
		"xueKeLeiXingValue":31
		}
	 */
	private int xueKeLeiXingValue;
	private String xueKeLeiXingMingCheng;
	/**
	 * The id is a String while the value is an int, and, as the sample shows, they are separate
	 * numbers, so one cannot stand in for the other.
	 */
	private String xueKeLeiXingId;
	
	public int getXueKeLeiXingValue() {
		return xueKeLeiXingValue;
	}
	public void setXueKeLeiXingValue(int xueKeLeiXingValue) {
		this.xueKeLeiXingValue = xueKeLeiXingValue;
	}
	public String getXueKeLeiXingMingCheng() {
		return xueKeLeiXingMingCheng;
	}
	public void setXueKeLeiXingMingCheng(String xueKeLeiXingMingCheng) {
		this.xueKeLeiXingMingCheng = xueKeLeiXingMingCheng;
	}
	public String getXueKeLeiXingId() {
		return xueKeLeiXingId;
	}
	public void setXueKeLeiXingId(String xueKeLeiXingId) {
		this.xueKeLeiXingId = xueKeLeiXingId;
	}

	
}
