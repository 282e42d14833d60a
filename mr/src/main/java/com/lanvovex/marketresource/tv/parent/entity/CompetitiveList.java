/*
 * Serializable record of one entry with String fields and one Integer flag, zhongBiaoBiaoZhi.
 * Every accessor reads or writes its field directly, with no checks or conversion, so any string
 * that arrives is kept exactly as given. No serialVersionUID is declared, so Java computes one
 * from the class's members; adding or renaming a field changes it, and data serialized before the
 * change then fails to read with InvalidClassException.
 */
package com.lanvovex.marketresource.tv.parent.entity;

import java.io.Serializable;

public class CompetitiveList implements Serializable {
	
	/**
	 * Every field starts as null, and any field the producer never fills stays null, so each
	 * getter here may return null.
	 */
	private String jiaGe;
	private String ziYuanTuPian;
	private String woDeZiYuanId;
	private String miaoShu;
	private String nianJi;
	private String xueDuan;//学段
	private String xueKe;
	private String niCheng;                          //用户姓名
	private String jingBiaoRenId;
	private String jingBiaoId;                        //竞标projectId
	private String jingBiaoRenZiYuanPingFen;
	private String biaoTi;
	private String changJianShiJian;
	private String jingBiaoRenTouXiang;
	private String ziYuanLeiXing;
	/**
	 * This is Integer rather than int, so null means unset. Compare it with equals, or unbox it
	 * only after a null check, because unboxing null throws NullPointerException.
	 */
	private Integer zhongBiaoBiaoZhi;   //是否确定中标
	
	
	public String getXueKe() {
		return xueKe;
	}
	public void setXueKe(String xueKe) {
		this.xueKe = xueKe;
	}
	public String getZiYuanTuPian() {
		return ziYuanTuPian;
	}

	public void setZiYuanTuPian(String ziYuanTuPian) {
		this.ziYuanTuPian = ziYuanTuPian;
	}

	public String getJiaGe() {
		return jiaGe;
	}

	public void setJiaGe(String jiaGe) {
		this.jiaGe = jiaGe;
	}

	public String getZiYuanLeiXing() {
		return ziYuanLeiXing;
	}

	public void setZiYuanLeiXing(String ziYuanLeiXing) {
		this.ziYuanLeiXing = ziYuanLeiXing;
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

	public String getJingBiaoId() {
		return jingBiaoId;
	}

	public void setJingBiaoId(String jingBiaoId) {
		this.jingBiaoId = jingBiaoId;
	}

	public String getMiaoShu() {
		return miaoShu;
	}

	public void setMiaoShu(String miaoShu) {
		this.miaoShu = miaoShu;
	}

	public String getWoDeZiYuanId() {
		return woDeZiYuanId;
	}

	public void setWoDeZiYuanId(String woDeZiYuanId) {
		this.woDeZiYuanId = woDeZiYuanId;
	}

	public String getNianJi() {
		return nianJi;
	}

	public void setNianJi(String nianJi) {
		this.nianJi = nianJi;
	}

	public String getJingBiaoRenId() {
		return jingBiaoRenId;
	}

	public void setJingBiaoRenId(String jingBiaoRenId) {
		this.jingBiaoRenId = jingBiaoRenId;
	}

	public String getBiaoTi() {
		return biaoTi;
	}

	public void setBiaoTi(String biaoTi) {
		this.biaoTi = biaoTi;
	}

	public String getJingBiaoRenZiYuanPingFen() {
		return jingBiaoRenZiYuanPingFen;
	}

	public void setJingBiaoRenZiYuanPingFen(String jingBiaoRenZiYuanPingFen) {
		this.jingBiaoRenZiYuanPingFen = jingBiaoRenZiYuanPingFen;
	}

	public String getJingBiaoRenTouXiang() {
		return jingBiaoRenTouXiang;
	}

	public void setJingBiaoRenTouXiang(String jingBiaoRenTouXiang) {
		this.jingBiaoRenTouXiang = jingBiaoRenTouXiang;
	}

	public Integer getZhongBiaoBiaoZhi() {
		return zhongBiaoBiaoZhi;
	}

	/**
	 * Accepts null, which puts the flag back into its unset state.
	 */
	public void setZhongBiaoBiaoZhi(Integer zhongBiaoBiaoZhi) {
		this.zhongBiaoBiaoZhi = zhongBiaoBiaoZhi;
	}
	
}
