/*
 * Holds one resource entry entirely as String properties plus a BelongTitleList list, exposed
 * through plain getters and setters with no checks or conversion. It shares many property names
 * with ResourceDetailListInfo but uses String types throughout, adds shiJuanDaSanZhuangTai, and
 * does not implement Serializable.
 */
package com.lanvovex.marketresource.tv.parent.entity;

import java.util.List;

public class ShowResourceDetail {
	private String woDeZiYuanId;
	/**
	 * Values such as zhuangTai, jiaGe, faSongRenShu and liuLanRenShu are Integer in
	 * ResourceDetailListInfo but String here, so any numeric comparison or arithmetic needs an
	 * explicit parse, which throws NumberFormatException on null or non-numeric text, and an unset
	 * value is null rather than 0.
	 */
	private String zhuangTai;
	private String biaoTi;
	private String xueDuan;
	private String nianJi;
	private String xueKe;
	private String leiXing;
	private String jiaGe;
	private String miaoShu;
	private String daXiao;
	private String tuoZhanMing;
	private String chuangJianShiJian;
	private String faSongRenShu;
	private String ziYuanLaiYuan;
	/**
	 * shiJuanDaSanZhuangTai is a String here but an Integer in ResourceDetailfoJiaoAnInfo, so
	 * values copied between them must be converted.
	 */
	private String shiJuanDaSanZhuangTai;
	/**
	 * url is a single String, matching ResourceDetailfoJiaoAnInfo rather than the list-typed url
	 * of ResourceDetailListInfo.
	 */
	private String url;
	private String liuLanRenShu;
	private String ziYuanTuPian;
	/**
	 * suoShuBiaoQianList uses BelongTitleList elements, while the same-named property in
	 * ResourceDetailListInfo and ResourceDetailfoJiaoAnInfo uses BiaoQianInfo; the setter stores
	 * the given list reference, not a copy.
	 */
	private List<BelongTitleList> suoShuBiaoQianList;

	public String getWoDeZiYuanId() {
		return woDeZiYuanId;
	}

	public void setWoDeZiYuanId(String woDeZiYuanId) {
		this.woDeZiYuanId = woDeZiYuanId;
	}

	public String getZiYuanTuPian() {
		return ziYuanTuPian;
	}

	public void setZiYuanTuPian(String ziYuanTuPian) {
		this.ziYuanTuPian = ziYuanTuPian;
	}

	public String getZhuangTai() {
		return zhuangTai;
	}

	public void setZhuangTai(String zhuangTai) {
		this.zhuangTai = zhuangTai;
	}

	public String getBiaoTi() {
		return biaoTi;
	}

	public void setBiaoTi(String biaoTi) {
		this.biaoTi = biaoTi;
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

	public String getLeiXing() {
		return leiXing;
	}

	public void setLeiXing(String leiXing) {
		this.leiXing = leiXing;
	}

	public String getJiaGe() {
		return jiaGe;
	}

	public void setJiaGe(String jiaGe) {
		this.jiaGe = jiaGe;
	}

	public String getMiaoShu() {
		return miaoShu;
	}

	public void setMiaoShu(String miaoShu) {
		this.miaoShu = miaoShu;
	}

	public String getDaXiao() {
		return daXiao;
	}

	public void setDaXiao(String daXiao) {
		this.daXiao = daXiao;
	}

	public String getTuoZhanMing() {
		return tuoZhanMing;
	}

	public void setTuoZhanMing(String tuoZhanMing) {
		this.tuoZhanMing = tuoZhanMing;
	}

	public String getChuangJianShiJian() {
		return chuangJianShiJian;
	}

	public void setChuangJianShiJian(String chuangJianShiJian) {
		this.chuangJianShiJian = chuangJianShiJian;
	}

	public String getFaSongRenShu() {
		return faSongRenShu;
	}

	public void setFaSongRenShu(String faSongRenShu) {
		this.faSongRenShu = faSongRenShu;
	}

	public String getZiYuanLaiYuan() {
		return ziYuanLaiYuan;
	}

	public void setZiYuanLaiYuan(String ziYuanLaiYuan) {
		this.ziYuanLaiYuan = ziYuanLaiYuan;
	}

	public String getShiJuanDaSanZhuangTai() {
		return shiJuanDaSanZhuangTai;
	}

	public void setShiJuanDaSanZhuangTai(String shiJuanDaSanZhuangTai) {
		this.shiJuanDaSanZhuangTai = shiJuanDaSanZhuangTai;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getLiuLanRenShu() {
		return liuLanRenShu;
	}

	public void setLiuLanRenShu(String liuLanRenShu) {
		this.liuLanRenShu = liuLanRenShu;
	}



	public List<BelongTitleList> getSuoShuBiaoQianList() {
		return suoShuBiaoQianList;
	}

	public void setSuoShuBiaoQianList(List<BelongTitleList> suoShuBiaoQianList) {
		this.suoShuBiaoQianList = suoShuBiaoQianList;
	}

}
