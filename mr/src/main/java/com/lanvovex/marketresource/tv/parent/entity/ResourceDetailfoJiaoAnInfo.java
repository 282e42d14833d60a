/*
 * Carries one detail entry that ResourceDetailfoJiaoAnResult.parseObject builds with fastjson's
 * JSON.parseArray, which fills instances through these bean setters, so the setter names decide
 * which JSON keys are read and renaming one stops its key from being bound. It mirrors
 * ResourceDetailListInfo but holds url as a single String instead of a list and adds swfUrl,
 * pdfUrl, shiTiNeiRong and shiJuanDaSanZhuangTai. As it implements Serializable, the
 * suoShuBiaoQianList elements must also be serializable for Java serialization of an instance to
 * succeed.
 */
package com.lanvovex.marketresource.tv.parent.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 
资源详情页面list
 */
public class ResourceDetailfoJiaoAnInfo implements Serializable{
	/**
	 * Integer properties stay null when the parsed JSON lacks their key, so callers must
	 * null-check before unboxing.
	 */
	private Integer jiaGe;
	private Integer zhuangTai;
	private Integer faSongRenShu;
	private Integer nianJi;
	private Integer xueDuan;
	private Integer liuLanRenShu;
	private Integer leiXing;
	private String ziYuanTuPian;
	private String chuangJianShiJian;
	private String miaoShu;
	private String biaoTi;
	private String daXiao;
	private String ziYuanLaiYuan;
	private String tuoZhanMing;
	/**
	 * suoShuBiaoQianList is package-private, unlike the other fields, and its setter keeps the
	 * caller's list reference rather than a copy.
	 */
	List<BiaoQianInfo> suoShuBiaoQianList;
	private String swfUrl;
	private String woDeZiYuanId;
	/**
	 * url is a single String here, whereas ResourceDetailListInfo uses a List of ResourceUrlInfo
	 * under the same name, so code moving values between the two classes cannot copy url directly.
	 */
	private String url;
	private Integer xueKe;
	/**
	 * shiFouXiaJia is a primitive int, so a missing key leaves it at 0 rather than null, and the
	 * value cannot tell an absent flag from a zero.
	 */
	private int shiFouXiaJia;
	private String shiTiNeiRong;
	private Integer shiJuanDaSanZhuangTai;
	private String pdfUrl;
	/**
	 * shiJuanDaSanZhuangTai is an Integer here but a String in ShowResourceDetail, so values
	 * copied between them need a conversion.
	 */
	public Integer getShiJuanDaSanZhuangTai() {
		return shiJuanDaSanZhuangTai;
	}
	public void setShiJuanDaSanZhuangTai(Integer shiJuanDaSanZhuangTai) {
		this.shiJuanDaSanZhuangTai = shiJuanDaSanZhuangTai;
	}
	public String getPdfUrl() {
		return pdfUrl;
	}
	public void setPdfUrl(String pdfUrl) {
		this.pdfUrl = pdfUrl;
	}
	public Integer getXueKe() {
		return xueKe;
	}
	public void setXueKe(Integer xueKe) {
		this.xueKe = xueKe;
	}
	public Integer getJiaGe() {
		return jiaGe;
	}
	public void setJiaGe(Integer jiaGe) {
		this.jiaGe = jiaGe;
	}
	public Integer getZhuangTai() {
		return zhuangTai;
	}
	public void setZhuangTai(Integer zhuangTai) {
		this.zhuangTai = zhuangTai;
	}
	public Integer getFaSongRenShu() {
		return faSongRenShu;
	}
	public void setFaSongRenShu(Integer faSongRenShu) {
		this.faSongRenShu = faSongRenShu;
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
	public Integer getLiuLanRenShu() {
		return liuLanRenShu;
	}
	public void setLiuLanRenShu(Integer liuLanRenShu) {
		this.liuLanRenShu = liuLanRenShu;
	}
	public Integer getLeiXing() {
		return leiXing;
	}
	public void setLeiXing(Integer leiXing) {
		this.leiXing = leiXing;
	}
	public String getZiYuanTuPian() {
		return ziYuanTuPian;
	}
	public void setZiYuanTuPian(String ziYuanTuPian) {
		this.ziYuanTuPian = ziYuanTuPian;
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
	public String getChuangJianShiJian() {
		return chuangJianShiJian;
	}
	public void setChuangJianShiJian(String chuangJianShiJian) {
		this.chuangJianShiJian = chuangJianShiJian;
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
	public String getBiaoTi() {
		return biaoTi;
	}
	public void setBiaoTi(String biaoTi) {
		this.biaoTi = biaoTi;
	}
	public String getDaXiao() {
		return daXiao;
	}
	public void setDaXiao(String daXiao) {
		this.daXiao = daXiao;
	}

	public String getSwfUrl() {
		return swfUrl;
	}
	public void setSwfUrl(String swfUrl) {
		this.swfUrl = swfUrl;
	}
	public String getZiYuanLaiYuan() {
		return ziYuanLaiYuan;
	}
	public void setZiYuanLaiYuan(String ziYuanLaiYuan) {
		this.ziYuanLaiYuan = ziYuanLaiYuan;
	}
	public List<BiaoQianInfo> getSuoShuBiaoQianList() {
		return suoShuBiaoQianList;
	}
	public void setSuoShuBiaoQianList(List<BiaoQianInfo> suoShuBiaoQianList) {
		this.suoShuBiaoQianList = suoShuBiaoQianList;
	}
	public String getShiTiNeiRong() {
		return shiTiNeiRong;
	}
	public void setShiTiNeiRong(String shiTiNeiRong) {
		this.shiTiNeiRong = shiTiNeiRong;
	}
	public int getShiFouXiaJia() {
		return shiFouXiaJia;
	}
	public void setShiFouXiaJia(int shiFouXiaJia) {
		this.shiFouXiaJia = shiFouXiaJia;
	}

	
	
	
}
