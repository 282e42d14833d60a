/*
 * Holds four String fields with plain getters and setters. The fields are package-private, so
 * other classes in this package can read and write them directly without the accessors. Unlike
 * HaoYouYiDuJiLuList, this class is not Serializable.
 */
package com.talretix.tv.model.bean;

public class HaoYouYiDuJiLu {

    //好友信息
	String yongHuId;
	String yueDuShiJian;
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
