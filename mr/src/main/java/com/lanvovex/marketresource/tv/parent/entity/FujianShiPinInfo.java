/*
 * Serializable holder of one item's fields plus a list of MyVideo objects under url, each with a
 * plain getter and setter. The four int fields default to 0 when never set, and the two Strings
 * and the list default to null.
 */
package com.lanvovex.marketresource.tv.parent.entity;

import java.io.Serializable;
import java.util.List;

public class FujianShiPinInfo implements Serializable {
	
	private String ziYuanTuPian;
	private int nianJi;
	private String niCheng;
	private int ziYuanLaiYuan;
	private int xueDuan;
	private String yongYouZheId;
	
	private List<MyVideo> url;

	public String getYongYouZheId() {
		return yongYouZheId;
	}

	public void setYongYouZheId(String yongYouZheId) {
		this.yongYouZheId = yongYouZheId;
	}

	public int getXueDuan() {
		return xueDuan;
	}

	public void setXueDuan(int xueDuan) {
		this.xueDuan = xueDuan;
	}

	
	public int getZiYuanLaiYuan() {
		return ziYuanLaiYuan;
	}

	public void setZiYuanLaiYuan(int ziYuanLaiYuan) {
		this.ziYuanLaiYuan = ziYuanLaiYuan;
	}

	public String getNiCheng() {
		return niCheng;
	}

	public void setNiCheng(String niCheng) {
		this.niCheng = niCheng;
	}

	public String getZiYuanTuPian() {
		return ziYuanTuPian;
	}

	public void setZiYuanTuPian(String ziYuanTuPian) {
		this.ziYuanTuPian = ziYuanTuPian;
	}

	public int getNianJi() {
		return nianJi;
	}

	public void setNianJi(int nianJi) {
		this.nianJi = nianJi;
	}

	/**
	 * Returns the stored list itself, not a copy. It is null until setUrl runs, so check for null
	 * before iterating.
	 */
	public List<MyVideo> getUrl() {
		return url;
	}

	public void setUrl(List<MyVideo> url) {
		this.url = url;
	}

}
