/*
 * Serializable holder for two strings, an int value and a xueKeValues string, with plain getters
 * and setters and no parsing or checks.
 */
package com.talretix.tv.model.bean;

import java.io.Serializable;

public class StudySection implements Serializable {
	private String xueDuanLeiXingId;
	private String xueDuanLeiXingMingCheng;
	private int xueDuanLeiXingValue;
	/**
	 * Kept as one String rather than a list. Any splitting into separate values happens outside
	 * this class, and the field stays null until set.
	 */
	private String xueKeValues;
	public String getXueDuanLeiXingId() {
		return xueDuanLeiXingId;
	}

	public void setXueDuanLeiXingId(String xueDuanLeiXingId) {
		this.xueDuanLeiXingId = xueDuanLeiXingId;
	}


	public String getXueDuanLeiXingMingCheng() {
		return xueDuanLeiXingMingCheng;
	}

	public void setXueDuanLeiXingMingCheng(String xueDuanLeiXingMingCheng) {
		this.xueDuanLeiXingMingCheng = xueDuanLeiXingMingCheng;
	}

	public int getXueDuanLeiXingValue() {
		return xueDuanLeiXingValue;
	}

	public void setXueDuanLeiXingValue(int xueDuanLeiXingValue) {
		this.xueDuanLeiXingValue = xueDuanLeiXingValue;
	}

	public String getXueKeValues() {
		return xueKeValues;
	}

	public void setXueKeValues(String xueKeValues) {
		this.xueKeValues = xueKeValues;
	}


}
