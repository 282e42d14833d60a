/*
 * BaseInfo subclass holding values read and written through plain accessors. Its primitive fields
 * default to 0 or false when never set, so an unset leiXing cannot be told apart from 0.
 */
package com.lanvovex.marketresource.tv.parent.entity;

public class DianShiHuoQuDengLuXinXi extends BaseInfo {

	private String yongHuMing; // 用户名
	private String miMa; // 密码
	private int leiXing; // 类型
	/**
	 * A long holds whole numbers only, so a caller must convert any fractional value before
	 * calling setJingDu; the same holds for weiDu.
	 */
	private long jingDu;
	private long weiDu;
	private String extra;
	private String shouJiXiTong; // 手机系统类型
	/**
	 * The setter assigns this field without "this." because the parameter name differs in case;
	 * the getter uses the boolean is-prefix form, isPKCS7Padding.
	 */
	private boolean PKCS7Padding; // 是否要加密

	public String getYongHuMing() {
		return yongHuMing;
	}

	public void setYongHuMing(String yongHuMing) {
		this.yongHuMing = yongHuMing;
	}

	public String getMiMa() {
		return miMa;
	}

	public void setMiMa(String miMa) {
		this.miMa = miMa;
	}

	public int getLeiXing() {
		return leiXing;
	}

	public void setLeiXing(int leiXing) {
		this.leiXing = leiXing;
	}

	public long getJingDu() {
		return jingDu;
	}

	public void setJingDu(long jingDu) {
		this.jingDu = jingDu;
	}

	public long getWeiDu() {
		return weiDu;
	}

	public void setWeiDu(long weiDu) {
		this.weiDu = weiDu;
	}

	public String getExtra() {
		return extra;
	}

	public void setExtra(String extra) {
		this.extra = extra;
	}

	public String getShouJiXiTong() {
		return shouJiXiTong;
	}

	public void setShouJiXiTong(String shouJiXiTong) {
		this.shouJiXiTong = shouJiXiTong;
	}

	public boolean isPKCS7Padding() {
		return PKCS7Padding;
	}

	public void setPKCS7Padding(boolean pKCS7Padding) {
		PKCS7Padding = pKCS7Padding;
	}

}
