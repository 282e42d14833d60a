/*
 * Serializable bean for a resource record, made of String, boxed Integer and Float fields. Each
 * field has a getter and setter that only read or assign it, with no validation or conversion.
 * Because the numeric types are boxed, every numeric field is null until set, so a caller that
 * unboxes one, for example by comparing zanShu to an int, must check for null first. MyResc
 * extends this class, redeclares several of these fields and overrides their accessors.
 */
package com.lanvovex.marketresource.tv.parent.entity;

import java.io.Serializable;

@SuppressWarnings("serial")
public class MarketResours implements  Serializable {
	String shiChangZiYuanId;
	String	ziYuanBiaoTi;
	String  ziYuanTuPian;
	String	 ziYuanMiaoShu;
	Integer	zanShu;
	Integer  xiaZaiShu;
	Integer  pingLunShu;
	Integer	ziYuanLeiXing;
	/**
	 * Float is a binary floating-point type, so a decimal such as 0.1 is held only approximately,
	 * and sums of jiaGe values can drift.
	 */
	Float    jiaGe;
	String  chuangJianShiJian;
	String   yongHuId;
	String  touXiang;
	String  beiZhuMing;
	String niCheng;
	String chuangJianBiaoZhi;
	String  leiXing;
	String miaoShu;
	Integer xueDuan;
	Integer nianJi;
	Integer xueKe;
	/**
	 * A second creation-time field, separate from chuangJianShiJian above because Java names are
	 * case-sensitive. getChuangJianShiJian and setChuangJianShiJian read and write this one.
	 */
	String  ChuangJianShiJian;
	
	
	
	public String getZiYuanTuPian() {
		return ziYuanTuPian;
	}
	public void setZiYuanTuPian(String ziYuanTuPian) {
		this.ziYuanTuPian = ziYuanTuPian;
	}
	public Float getJiaGe() {
		return jiaGe;
	}
	public void setJiaGe(Float jiaGe) {
		this.jiaGe = jiaGe;
	}
	public Integer getXueDuan() {
		return xueDuan;
	}
	public void setXueDuan(Integer xueDuan) {
		this.xueDuan = xueDuan;
	}
	public Integer getNianJi() {
		return nianJi;
	}
	public void setNianJi(Integer nianJi) {
		this.nianJi = nianJi;
	}
	public Integer getXueKe() {
		return xueKe;
	}
	public void setXueKe(Integer xueKe) {
		this.xueKe = xueKe;
	}
	public String getChuangJianShiJian() {
		return ChuangJianShiJian;
	}
	/**
	 * The parameter is lower-case and the field is capitalized, so no this. is needed to tell them
	 * apart.
	 */
	public void setChuangJianShiJian(String chuangJianShiJian) {
		ChuangJianShiJian = chuangJianShiJian;
	}
	public String getShiChangZiYuanId() {
		return shiChangZiYuanId;
	}
	public void setShiChangZiYuanId(String shiChangZiYuanId) {
		this.shiChangZiYuanId = shiChangZiYuanId;
	}
	public Integer getXiaZaiShu() {
		return xiaZaiShu;
	}
	public void setXiaZaiShu(Integer xiaZaiShu) {
		this.xiaZaiShu = xiaZaiShu;
	}
	public String getZiYuanMiaoShu() {
		return ziYuanMiaoShu;
	}
	public void setZiYuanMiaoShu(String ziYuanMiaoShu) {
		this.ziYuanMiaoShu = ziYuanMiaoShu;
	}
	public Integer getZanShu() {
		return zanShu;
	}
	public void setZanShu(Integer zanShu) {
		this.zanShu = zanShu;
	}
	public Integer getZiYuanLeiXing() {
		return ziYuanLeiXing;
	}
	public void setZiYuanLeiXing(Integer ziYuanLeiXing) {
		this.ziYuanLeiXing = ziYuanLeiXing;
	}
	public String getZiYuanBiaoTi() {
		return ziYuanBiaoTi;
	}
	public void setZiYuanBiaoTi(String ziYuanBiaoTi) {
		this.ziYuanBiaoTi = ziYuanBiaoTi;
	}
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
	public String getBeiZhuMing() {
		return beiZhuMing;
	}
	public void setBeiZhuMing(String beiZhuMing) {
		this.beiZhuMing = beiZhuMing;
	}
	public String getNiCheng() {
		return niCheng;
	}
	public void setNiCheng(String niCheng) {
		this.niCheng = niCheng;
	}
	public String getChuangJianBiaoZhi() {
		return chuangJianBiaoZhi;
	}
	public void setChuangJianBiaoZhi(String chuangJianBiaoZhi) {
		this.chuangJianBiaoZhi = chuangJianBiaoZhi;
	}
	public String getLeiXing() {
		return leiXing;
	}
	public void setLeiXing(String leiXing) {
		this.leiXing = leiXing;
	}
	public String getMiaoShu() {
		return miaoShu;
	}
	public void setMiaoShu(String miaoShu) {
		this.miaoShu = miaoShu;
	}
	public Integer getPingLunShu() {
		return pingLunShu;
	}
	public void setPingLunShu(Integer pingLunShu) {
		this.pingLunShu = pingLunShu;
	}
	
	
}
