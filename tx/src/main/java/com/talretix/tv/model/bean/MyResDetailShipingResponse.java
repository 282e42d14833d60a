/*
 * Holds a resource detail reply. It combines BaseResult status with an update flag, a resource id,
 * MyResDetailShiping entries and a HaoYouYiDuJiLu list, all set through plain accessors with no
 * parsing of its own.
 */
package com.talretix.tv.model.bean;

import java.util.List;

public class MyResDetailShipingResponse extends BaseResult {

	private int shiFouXuYaoGengXin;
	
	private List<MyResDetailShiping> list;
	
	private List<HaoYouYiDuJiLu> haoYouYiDuJiLuList;
	
	private String shiChangZiYuanId;
	
	

	public int getShiFouXuYaoGengXin() {
		return shiFouXuYaoGengXin;
	}

	public void setShiFouXuYaoGengXin(int shiFouXuYaoGengXin) {
		this.shiFouXuYaoGengXin = shiFouXuYaoGengXin;
	}
	
	public String getShiChangZiYuanId() {
		return shiChangZiYuanId;
	}

	public void setShiChangZiYuanId(String shiChangZiYuanId) {
		this.shiChangZiYuanId = shiChangZiYuanId;
	}

	/**
	 * The accessor pair exposes a bean property named haoYouYiDuJiLu, not the field name.
	 */
	public List<HaoYouYiDuJiLu> getHaoYouYiDuJiLu() {
		return haoYouYiDuJiLuList;
	}

	public void setHaoYouYiDuJiLu(List<HaoYouYiDuJiLu> haoYouYiDuJiLuList) {
		this.haoYouYiDuJiLuList = haoYouYiDuJiLuList;
	}



	public List<MyResDetailShiping> getList() {
		return list;
	}



	public void setList(List<MyResDetailShiping> list) {
		this.list = list;
	}




}
