/*
 * Serializable record of four String fields (yongHuId, yueDuShiJian, niCheng, touXiangUrl) with
 * plain getters and setters. yueDuShiJian is kept as text, so nothing here parses or checks its
 * format.
 */
package com.lanvovex.marketresource.tv.parent.entity;

import java.io.Serializable;

@SuppressWarnings("serial")
public class HaoYouYiDuJiLuList implements Serializable {
	String yongHuId;
	String  yueDuShiJian;
	String niCheng;
	String touXiangUrl;
	
	public String getYongHuId() {
		return yongHuId;
	}
	public void setYongHuId(String yongHuId) {
		this.yongHuId = yongHuId;
	}
	public String getYueDuShiJian() {
		return yueDuShiJian;
	}
	public void setYueDuShiJian(String yueDuShiJian) {
		this.yueDuShiJian = yueDuShiJian;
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

	

}
