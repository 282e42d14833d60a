/*
 * Serializable holder for one int value and two strings, with plain getters and setters and no
 * logic.
 */
package com.talretix.tv.model.bean;

import java.io.Serializable;

public class Sort implements Serializable {
	/**
	 * Reads 0 until set, so a missing value looks the same as a real 0.
	 */
	private int paiXuLeiXingValue;
	private String paiXuLeiXingMingCheng;
	private String xuanZePaiXuId;
	
	

	public int getPaiXuLeiXingValue() {
		return paiXuLeiXingValue;
	}

	public void setPaiXuLeiXingValue(int paiXuLeiXingValue) {
		this.paiXuLeiXingValue = paiXuLeiXingValue;
	}

	public String getPaiXuLeiXingMingCheng() {
		return paiXuLeiXingMingCheng;
	}

	public void setPaiXuLeiXingMingCheng(String paiXuLeiXingMingCheng) {
		this.paiXuLeiXingMingCheng = paiXuLeiXingMingCheng;
	}

	public String getXuanZePaiXuId() {
		return xuanZePaiXuId;
	}

	public void setXuanZePaiXuId(String xuanZePaiXuId) {
		this.xuanZePaiXuId = xuanZePaiXuId;
	}

}
