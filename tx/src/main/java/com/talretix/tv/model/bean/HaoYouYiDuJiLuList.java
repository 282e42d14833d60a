/*
 * Despite its name it holds a single record, not a collection. It has the same four
 * package-private String fields and accessors as HaoYouYiDuJiLu, but it is Serializable. Each
 * field is null until it is set.
 */
package com.talretix.tv.model.bean;

import java.io.Serializable;

public class HaoYouYiDuJiLuList implements Serializable {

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
