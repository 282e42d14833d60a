/*
 * Plain serializable holder for two strings and an int, read and written only through getters and
 * setters. No checks are made, so any value, including a null string, is stored as given.
 */
package com.talretix.tv.model.bean;

import java.io.Serializable;

public class Reward implements Serializable {
	private String xuanShangLeiXingId;
	private String xuanShangLeiXingMingCheng;
	/**
	 * Reads 0 until set, so an absent value cannot be told from an explicit 0.
	 */
	private int xuanShangLeiXingValue;

	
	
	public int getXuanShangLeiXingValue() {
		return xuanShangLeiXingValue;
	}

	public void setXuanShangLeiXingValue(int xuanShangLeiXingValue) {
		this.xuanShangLeiXingValue = xuanShangLeiXingValue;
	}

	public String getXuanShangLeiXingId() {
		return xuanShangLeiXingId;
	}

	public void setXuanShangLeiXingId(String xuanShangLeiXingId) {
		this.xuanShangLeiXingId = xuanShangLeiXingId;
	}

	public String getXuanShangLeiXingMingCheng() {
		return xuanShangLeiXingMingCheng;
	}

	public void setXuanShangLeiXingMingCheng(String xuanShangLeiXingMingCheng) {
		this.xuanShangLeiXingMingCheng = xuanShangLeiXingMingCheng;
	}

}
