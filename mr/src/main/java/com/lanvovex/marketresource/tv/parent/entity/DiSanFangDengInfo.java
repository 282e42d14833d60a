/*
 * Subclass of JiaZhangInfo that overrides four getter and setter pairs to use its own
 * package-private fields, so calls through a JiaZhangInfo reference read and write these fields.
 */
package com.lanvovex.marketresource.tv.parent.entity;

public class DiSanFangDengInfo extends JiaZhangInfo {

	String touXiang;
	String yongHuId;
	String niCheng;
	/**
	 * Boxed, so getLeiXing() returns null until set.
	 */
	Integer leiXing;

	@Override
	public String getTouXiang() {
		return touXiang;
	}

	@Override
	public void setTouXiang(String touXiang) {
		this.touXiang = touXiang;
	}

	@Override
	public String getYongHuId() {
		return yongHuId;
	}

	@Override
	public void setYongHuId(String yongHuId) {
		this.yongHuId = yongHuId;
	}

	@Override
	public String getNiCheng() {
		return niCheng;
	}

	@Override
	public void setNiCheng(String niCheng) {
		this.niCheng = niCheng;
	}

	@Override
	public Integer getLeiXing() {
		return leiXing;
	}

	@Override
	public void setLeiXing(Integer leiXing) {
		this.leiXing = leiXing;
	}

}
