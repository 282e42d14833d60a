/*
 * Serializable detail record with string and int fields plus one nested ShitiJson, exposed only
 * through getters and setters that contain no logic. Setters store values as given, and int fields
 * read 0 until set.
 */
package com.talretix.tv.model.bean;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the runtime derives one from the class shape. Adding,
 * removing or retyping a field changes it, and bytes written with the earlier shape then fail to
 * read with InvalidClassException.
 */
public class ShitiDetail implements Serializable {
	private String ziYuanTuPian;
	private String ziYuanLuJing;
	/**
	 * Java serialization writes this nested object too, so ShitiJson must be Serializable at
	 * runtime, or writing a ShitiDetail throws NotSerializableException.
	 */
	private ShitiJson shiTiJson;
	private String chuangJianShiJian;
	private String yongYouZheId;
	private int ziYuanLaiYuan;
	private String niCheng;
	private int xueDuan;
	private int xueKe;
	private String miaoShu;
	private String ziYuanId;
	/**
	 * These four int flags carry no logic here. Until a setter runs, each reads 0, which callers
	 * cannot tell apart from an explicit 0.
	 */
	private int shiFouZipH5BiaoZhi;
	private int daYinQuanXianBiaoZhi;
	private int xiaZaiQuanXianBiaoZhi;
	private int fuZhiQunXianBiaoZhi;
	private String url;
	private String tuoZhanMing;
	private String biaoTi;
	private int nianJi;
	private int leiXing;

	public int getFuZhiQunXianBiaoZhi() {
		return fuZhiQunXianBiaoZhi;
	}

	public void setFuZhiQunXianBiaoZhi(int fuZhiQunXianBiaoZhi) {
		this.fuZhiQunXianBiaoZhi = fuZhiQunXianBiaoZhi;
	}

	public int getXiaZaiQuanXianBiaoZhi() {
		return xiaZaiQuanXianBiaoZhi;
	}

	public void setXiaZaiQuanXianBiaoZhi(int xiaZaiQuanXianBiaoZhi) {
		this.xiaZaiQuanXianBiaoZhi = xiaZaiQuanXianBiaoZhi;
	}

	public int getDaYinQuanXianBiaoZhi() {
		return daYinQuanXianBiaoZhi;
	}

	public void setDaYinQuanXianBiaoZhi(int daYinQuanXianBiaoZhi) {
		this.daYinQuanXianBiaoZhi = daYinQuanXianBiaoZhi;
	}

	public int getShiFouZipH5BiaoZhi() {
		return shiFouZipH5BiaoZhi;
	}

	public void setShiFouZipH5BiaoZhi(int shiFouZipH5BiaoZhi) {
		this.shiFouZipH5BiaoZhi = shiFouZipH5BiaoZhi;
	}

	public int getXueKe() {
		return xueKe;
	}

	public void setXueKe(int xueKe) {
		this.xueKe = xueKe;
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

	public int getNianJi() {
		return nianJi;
	}

	public void setNianJi(int nianJi) {
		this.nianJi = nianJi;
	}

	public int getLeiXing() {
		return leiXing;
	}

	public void setLeiXing(int leiXing) {
		this.leiXing = leiXing;
	}

	public String getZiYuanTuPian() {
		return ziYuanTuPian;
	}

	public void setZiYuanTuPian(String ziYuanTuPian) {
		this.ziYuanTuPian = ziYuanTuPian;
	}

	public String getZiYuanLuJing() {
		return ziYuanLuJing;
	}

	public void setZiYuanLuJing(String ziYuanLuJing) {
		this.ziYuanLuJing = ziYuanLuJing;
	}

	public String getChuangJianShiJian() {
		return chuangJianShiJian;
	}

	public void setChuangJianShiJian(String chuangJianShiJian) {
		this.chuangJianShiJian = chuangJianShiJian;
	}

	public String getYongYouZheId() {
		return yongYouZheId;
	}

	public void setYongYouZheId(String yongYouZheId) {
		this.yongYouZheId = yongYouZheId;
	}

	public String getNiCheng() {
		return niCheng;
	}

	public void setNiCheng(String niCheng) {
		this.niCheng = niCheng;
	}

	public String getMiaoShu() {
		return miaoShu;
	}

	public void setMiaoShu(String miaoShu) {
		this.miaoShu = miaoShu;
	}

	public String getZiYuanId() {
		return ziYuanId;
	}

	public void setZiYuanId(String ziYuanId) {
		this.ziYuanId = ziYuanId;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getTuoZhanMing() {
		return tuoZhanMing;
	}

	public void setTuoZhanMing(String tuoZhanMing) {
		this.tuoZhanMing = tuoZhanMing;
	}

	public String getBiaoTi() {
		return biaoTi;
	}

	public void setBiaoTi(String biaoTi) {
		this.biaoTi = biaoTi;
	}

	public ShitiJson getShiTiJson() {
		return shiTiJson;
	}

	public void setShiTiJson(ShitiJson shiTiJson) {
		this.shiTiJson = shiTiJson;
	}

}
