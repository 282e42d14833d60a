/*
 * A Serializable holder of the signed-in user's profile, kept in MyApplication through setUser and
 * getCurrentUser. Its accessors only copy values in and out, with no checks. There is no
 * serialVersionUID, so Java derives one from the class shape, and adding or removing a field
 * changes it. That makes earlier serialized copies unreadable.
 */
package com.lanvovex.marketresource.tv.parent.entity;

import java.io.Serializable;

/**
 * A parent (the signed-in user).
 */
public class JiaZhangInfo implements Serializable {

	private String yongHuId;
	private String touXiang;
	/**
	 * niCheng and ni_cheng are separate fields with their own accessors, and setting one does not
	 * change the other.
	 */
	private String niCheng;
	/**
	 * Integer rather than int, so it is null until set, and unboxing a null into an int throws
	 * NullPointerException.
	 */
	private Integer leiXing;
	private String ni_cheng;
	private String xingMing;
	/**
	 * Also an Integer, so it can be null and needs a check before unboxing.
	 */
	private Integer xingBie;
	/**
	 * Kept as a String; nothing here parses or checks its format.
	 */
	private String chuShengRiQi;
	private String xianJuZhuDi;
	private String dianZiYouXiang;
	private String dianHua;
	private String xueKe;
	private String xueDuan;
	private String nianJi;

	public String getYongHuId() {
		return yongHuId;
	}

	public void setYongHuId(String yongHuId) {
		this.yongHuId = yongHuId;
	}

	public String getTouXiang() {
		return touXiang;
	}

	public void setTouXiang(String touXiang) {
		this.touXiang = touXiang;
	}

	public String getNiCheng() {
		return niCheng;
	}

	public void setNiCheng(String niCheng) {
		this.niCheng = niCheng;
	}

	public Integer getLeiXing() {
		return leiXing;
	}

	public void setLeiXing(Integer leiXing) {
		this.leiXing = leiXing;
	}

	public String getNi_cheng() {
		return ni_cheng;
	}

	public void setNi_cheng(String ni_cheng) {
		this.ni_cheng = ni_cheng;
	}

	public String getXingMing() {
		return xingMing;
	}

	public void setXingMing(String xingMing) {
		this.xingMing = xingMing;
	}

	public Integer getXingBie() {
		return xingBie;
	}

	public void setXingBie(Integer xingBie) {
		this.xingBie = xingBie;
	}

	public String getChuShengRiQi() {
		return chuShengRiQi;
	}

	public void setChuShengRiQi(String chuShengRiQi) {
		this.chuShengRiQi = chuShengRiQi;
	}

	public String getXianJuZhuDi() {
		return xianJuZhuDi;
	}

	public void setXianJuZhuDi(String xianJuZhuDi) {
		this.xianJuZhuDi = xianJuZhuDi;
	}

	public String getDianZiYouXiang() {
		return dianZiYouXiang;
	}

	public void setDianZiYouXiang(String dianZiYouXiang) {
		this.dianZiYouXiang = dianZiYouXiang;
	}

	public String getDianHua() {
		return dianHua;
	}

	public void setDianHua(String dianHua) {
		this.dianHua = dianHua;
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

	public String getNianJi() {
		return nianJi;
	}

	public void setNianJi(String nianJi) {
		this.nianJi = nianJi;
	}
}
