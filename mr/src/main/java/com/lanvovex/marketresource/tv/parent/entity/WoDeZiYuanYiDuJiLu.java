/*
 * A serializable row of four text fields with plain getters and setters, listed by
 * WoDeZiYuanYiDuJiLuResult.
 */
package com.lanvovex.marketresource.tv.parent.entity;

import java.io.Serializable;

public class WoDeZiYuanYiDuJiLu implements Serializable {

	private String yongHuId;
	private String niCheng;
	private String touXiangUrl;
	/**
	 * yueDuShiJian is a string, not a date, so any parsing or sorting by time is left to the
	 * caller.
	 */
	private String yueDuShiJian;

	public String getYongHuId() {
		return yongHuId;
	}

	public void setYongHuId(String yongHuId) {
		this.yongHuId = yongHuId;
	}

	public String getNiCheng() {
		return niCheng;
	}

	public void setNiCheng(String niCheng) {
		this.niCheng = niCheng;
	}

	public String getTouXiangUrl() {
		return touXiangUrl;
	}

	public void setTouXiangUrl(String touXiangUrl) {
		this.touXiangUrl = touXiangUrl;
	}

	public String getYueDuShiJian() {
		return yueDuShiJian;
	}

	public void setYueDuShiJian(String yueDuShiJian) {
		this.yueDuShiJian = yueDuShiJian;
	}
}
