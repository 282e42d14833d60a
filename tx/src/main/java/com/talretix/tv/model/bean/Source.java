/*
 * Serializable holder for two strings and one int value, with plain getters and setters that store
 * whatever they are given, including null.
 */
package com.talretix.tv.model.bean;

import java.io.Serializable;

public class Source implements Serializable {
	private String laiYuanLeiXingMingCheng;
	private String laiYuanLeiXingId;
	/**
	 * Defaults to 0 when never set, so an explicit 0 and a missing value look alike.
	 */
	private int laiYuanLeiXingValue;
	
	public int getLaiYuanLeiXingValue() {
		return laiYuanLeiXingValue;
	}

	public void setLaiYuanLeiXingValue(int laiYuanLeiXingValue) {
		this.laiYuanLeiXingValue = laiYuanLeiXingValue;
	}

	public String getLaiYuanLeiXingMingCheng() {
		return laiYuanLeiXingMingCheng;
	}

	public void setLaiYuanLeiXingMingCheng(String laiYuanLeiXingMingCheng) {
		this.laiYuanLeiXingMingCheng = laiYuanLeiXingMingCheng;
	}

	public String getLaiYuanLeiXingId() {
		return laiYuanLeiXingId;
	}

	public void setLaiYuanLeiXingId(String laiYuanLeiXingId) {
		this.laiYuanLeiXingId = laiYuanLeiXingId;
	}

}
