/*
 * A serializable bean for a detail reply. It holds seven text fields, two int counters and three
 * lists, each with a plain getter and setter and no checks.
 */
package com.lanvovex.marketresource.tv.parent.entity;

import java.io.Serializable;
import java.util.List;

/**
 * A study sheet (学习单) with its folders and who read it.
 */
public class XueXiDanXiangQing implements Serializable {

	private String biaoTi;
	private String fengMian;
	private String xueDuan;
	private String nianJi;
	private String xueKe;
	private String laiYuan;
	/**
	 * chuangJianShiJian is kept as text. DateTimeFormatUtil.getDefault can show a yyyy-MM-dd
	 * HH:mm:ss value to the minute and returns any other text as it is.
	 */
	private String chuangJianShiJian;
	/**
	 * faSongRenShu and yueDuRenShu are primitives, so they read 0 rather than null when absent.
	 * Nothing here keeps yueDuRenShu at or below faSongRenShu.
	 */
	private int faSongRenShu;
	private int yueDuRenShu;
	/**
	 * biaoQian, haoYouYiDuJiLuList and muLu are null until set, not empty lists. Check for null
	 * before iterating, for example before counting the muLu entries.
	 */
	private List<BiaoQianInfo> biaoQian;
	private List<HaoYouYiDuJiLuList> haoYouYiDuJiLuList;
	private List<MuLuInfo> muLu;

	public String getBiaoTi() {
		return biaoTi;
	}

	public void setBiaoTi(String biaoTi) {
		this.biaoTi = biaoTi;
	}

	public String getFengMian() {
		return fengMian;
	}

	public void setFengMian(String fengMian) {
		this.fengMian = fengMian;
	}

	public String getXueDuan() {
		return xueDuan;
	}

	public void setXueDuan(String xueDuan) {
		this.xueDuan = xueDuan;
	}

	public String getNianJi() {
		return nianJi;
	}

	public void setNianJi(String nianJi) {
		this.nianJi = nianJi;
	}

	public String getXueKe() {
		return xueKe;
	}

	public void setXueKe(String xueKe) {
		this.xueKe = xueKe;
	}

	public String getLaiYuan() {
		return laiYuan;
	}

	public void setLaiYuan(String laiYuan) {
		this.laiYuan = laiYuan;
	}

	public String getChuangJianShiJian() {
		return chuangJianShiJian;
	}

	public void setChuangJianShiJian(String chuangJianShiJian) {
		this.chuangJianShiJian = chuangJianShiJian;
	}

	public int getFaSongRenShu() {
		return faSongRenShu;
	}

	public void setFaSongRenShu(int faSongRenShu) {
		this.faSongRenShu = faSongRenShu;
	}

	public int getYueDuRenShu() {
		return yueDuRenShu;
	}

	public void setYueDuRenShu(int yueDuRenShu) {
		this.yueDuRenShu = yueDuRenShu;
	}

	public List<BiaoQianInfo> getBiaoQian() {
		return biaoQian;
	}

	public void setBiaoQian(List<BiaoQianInfo> biaoQian) {
		this.biaoQian = biaoQian;
	}

	public List<HaoYouYiDuJiLuList> getHaoYouYiDuJiLuList() {
		return haoYouYiDuJiLuList;
	}

	public void setHaoYouYiDuJiLuList(List<HaoYouYiDuJiLuList> haoYouYiDuJiLuList) {
		this.haoYouYiDuJiLuList = haoYouYiDuJiLuList;
	}

	public List<MuLuInfo> getMuLu() {
		return muLu;
	}

	public void setMuLu(List<MuLuInfo> muLu) {
		this.muLu = muLu;
	}
}
