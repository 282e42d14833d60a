/*
 * A serializable bean with another user's profile fields. Each field is read and written through a
 * plain getter and setter, with no checks or conversion.
 */
package com.lanvovex.marketresource.tv.parent.entity;

import java.io.Serializable;

/**
 * Another user's details, with pengYouBiaoZhi: 0 friend, 1 not a friend.
 */
public class UserInfo implements Serializable {

	private String yongHuId;
	private String yongHuMing;
	private String niCheng;
	/**
	 * beiZhuMing and xianShiMing are separate fields, and nothing here derives either one from the
	 * other or from niCheng.
	 */
	private String beiZhuMing;
	private String xianShiMing;
	private String touXiang;
	/**
	 * xingBie, nianLing and ziYuanZongShu are boxed Integers. They stay null when absent, and
	 * unboxing them without a check throws a NullPointerException.
	 */
	private Integer xingBie;
	private Integer nianLing;
	private String nianJi;
	private String xueKe;
	private String xueDuan;
	private String xiaoQu;
	private String diZhi;
	/**
	 * dianHua is kept as text, so leading zeros and a plus sign survive unchanged.
	 */
	private String dianHua;
	private String xianJuZhuDi;
	/**
	 * pengYouBiaoZhi is text, not a number, so the flag values must be compared as strings. For
	 * example, "0".equals(getPengYouBiaoZhi()) is true for a friend and false both for "1" and for
	 * a null field.
	 */
	private String pengYouBiaoZhi;
	private Integer ziYuanZongShu;

	public String getYongHuId() {
		return yongHuId;
	}

	public void setYongHuId(String yongHuId) {
		this.yongHuId = yongHuId;
	}

	public String getYongHuMing() {
		return yongHuMing;
	}

	public void setYongHuMing(String yongHuMing) {
		this.yongHuMing = yongHuMing;
	}

	public String getNiCheng() {
		return niCheng;
	}

	public void setNiCheng(String niCheng) {
		this.niCheng = niCheng;
	}

	public String getBeiZhuMing() {
		return beiZhuMing;
	}

	public void setBeiZhuMing(String beiZhuMing) {
		this.beiZhuMing = beiZhuMing;
	}

	public String getXianShiMing() {
		return xianShiMing;
	}

	public void setXianShiMing(String xianShiMing) {
		this.xianShiMing = xianShiMing;
	}

	public String getTouXiang() {
		return touXiang;
	}

	public void setTouXiang(String touXiang) {
		this.touXiang = touXiang;
	}

	public Integer getXingBie() {
		return xingBie;
	}

	public void setXingBie(Integer xingBie) {
		this.xingBie = xingBie;
	}

	public Integer getNianLing() {
		return nianLing;
	}

	public void setNianLing(Integer nianLing) {
		this.nianLing = nianLing;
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

	public String getXueDuan() {
		return xueDuan;
	}

	public void setXueDuan(String xueDuan) {
		this.xueDuan = xueDuan;
	}

	public String getXiaoQu() {
		return xiaoQu;
	}

	public void setXiaoQu(String xiaoQu) {
		this.xiaoQu = xiaoQu;
	}

	public String getDiZhi() {
		return diZhi;
	}

	public void setDiZhi(String diZhi) {
		this.diZhi = diZhi;
	}

	public String getDianHua() {
		return dianHua;
	}

	public void setDianHua(String dianHua) {
		this.dianHua = dianHua;
	}

	public String getXianJuZhuDi() {
		return xianJuZhuDi;
	}

	public void setXianJuZhuDi(String xianJuZhuDi) {
		this.xianJuZhuDi = xianJuZhuDi;
	}

	public String getPengYouBiaoZhi() {
		return pengYouBiaoZhi;
	}

	public void setPengYouBiaoZhi(String pengYouBiaoZhi) {
		this.pengYouBiaoZhi = pengYouBiaoZhi;
	}

	public Integer getZiYuanZongShu() {
		return ziYuanZongShu;
	}

	public void setZiYuanZongShu(Integer ziYuanZongShu) {
		this.ziYuanZongShu = ziYuanZongShu;
	}
}
