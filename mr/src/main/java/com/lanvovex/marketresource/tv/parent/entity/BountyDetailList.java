/*
 * Serializable record of one entry with String fields, two Integer flags and a list of
 * CompetitiveList items, each exposed by a plain getter and setter with no checks. zhuangTai and
 * caoZuoBiaoZhi are Integer, so they read null until set, and unboxing either into an int then
 * throws NullPointerException. The list is stored and returned as the same reference, so a
 * caller's changes to it show up here.
 */
package com.lanvovex.marketresource.tv.parent.entity;

import java.io.Serializable;
import java.util.List;

public class BountyDetailList implements Serializable{

	private String nianJi;
	private String biaoTi;
	private String jiaGeQi;
	private String changJianShiJian;
	private String jiaGeZhi;
	private String miaoShu;
	private Integer zhuangTai;
	private String niCheng;
	private Integer caoZuoBiaoZhi;
	private String xueKe;
	private String yongHuId;
	private String xueDuan;

	/**
	 * Serializing this object also writes each CompetitiveList, which implements Serializable; the
	 * List object itself must be serializable too, as an ArrayList is.
	 */
	private List<CompetitiveList> jingBiaoList;
	
	
	public String getXueKe() {
		return xueKe;
	}

	public void setXueKe(String xueKe) {
		this.xueKe = xueKe;
	}

	public String getYongHuId() {
		return yongHuId;
	}

	public void setYongHuId(String yongHuId) {
		this.yongHuId = yongHuId;
	}

	public String getXueDuan() {
		return xueDuan;
	}

	public void setXueDuan(String xueDuan) {
		this.xueDuan = xueDuan;
	}

	public String getChangJianShiJian() {
		return changJianShiJian;
	}

	public void setChangJianShiJian(String changJianShiJian) {
		this.changJianShiJian = changJianShiJian;
	}

	public String getNiCheng() {
		return niCheng;
	}

	public void setNiCheng(String niCheng) {
		this.niCheng = niCheng;
	}

	public Integer getZhuangTai() {
		return zhuangTai;
	}

	public void setZhuangTai(Integer zhuangTai) {
		this.zhuangTai = zhuangTai;
	}

	public String getMiaoShu() {
		return miaoShu;
	}

	public void setMiaoShu(String miaoShu) {
		this.miaoShu = miaoShu;
	}

	public String getJiaGeZhi() {
		return jiaGeZhi;
	}

	public void setJiaGeZhi(String jiaGeZhi) {
		this.jiaGeZhi = jiaGeZhi;
	}

	public Integer getCaoZuoBiaoZhi() {
		return caoZuoBiaoZhi;
	}

	public void setCaoZuoBiaoZhi(Integer caoZuoBiaoZhi) {
		this.caoZuoBiaoZhi = caoZuoBiaoZhi;
	}

	

	public String getNianJi() {
		return nianJi;
	}

	public void setNianJi(String nianJi) {
		this.nianJi = nianJi;
	}

	public String getBiaoTi() {
		return biaoTi;
	}

	public void setBiaoTi(String biaoTi) {
		this.biaoTi = biaoTi;
	}

	public String getJiaGeQi() {
		return jiaGeQi;
	}

	public void setJiaGeQi(String jiaGeQi) {
		this.jiaGeQi = jiaGeQi;
	}

	/**
	 * Returns null until setJingBiaoList runs, so callers that iterate must check for null first.
	 */
	public List<CompetitiveList> getJingBiaoList() {
		return jingBiaoList;
	}

	public void setJingBiaoList(List<CompetitiveList> jingBiaoList) {
		this.jingBiaoList = jingBiaoList;
	}

}
