/*
 * BaseInfo subclass adding one String, shiFouTongYi, which stays null until its setter runs.
 */
package com.lanvovex.marketresource.tv.parent.entity;

public class DianShiLunXunShouJiDengLuEntity extends  BaseInfo {
	private String shiFouTongYi;

	public String getShiFouTongYi() {
		return shiFouTongYi;
	}

	public void setShiFouTongYi(String shiFouTongYi) {
		this.shiFouTongYi = shiFouTongYi;
	}
}
