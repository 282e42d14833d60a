/*
 * Carries one resource-detail entry of numeric properties, text properties, two nested lists and
 * an int flag, exposed as bean properties with plain getters and setters; ResourceDetailResult
 * keeps a list of these. Because it implements Serializable, every object reachable from an
 * instance, including the elements held in url and suoShuBiaoQianList, must itself be serializable
 * for Java serialization of that instance to succeed.
 */
package com.lanvovex.marketresource.tv.parent.entity;

import java.io.Serializable;
import java.util.List;

public class ResourceDetailListInfo implements Serializable{
	/**
	 * The numeric properties are boxed Integer, so an unset value reads back as null, and unboxing
	 * one into an int without a null check throws NullPointerException.
	 */
	private Integer jiaGe;
	private Integer zhuangTai;
	private Integer faSongRenShu;
	private Integer xueDuan;
	private Integer nianJi;
	private Integer liuLanRenShu;
	private Integer leiXing;
	private String ziYuanTuPian;
	private String chuangJianShiJian;
	private String miaoShu;
	private String biaoTi;
	private String daXiao;
	private String ziYuanLaiYuan;
	private String tuoZhanMing;
	private String woDeZiYuanId;
	public String getWoDeZiYuanId() {
		return woDeZiYuanId;
	}
	public void setWoDeZiYuanId(String woDeZiYuanId) {
		this.woDeZiYuanId = woDeZiYuanId;
	}
	/**
	 * url and suoShuBiaoQianList have package-private access, so classes in this package can
	 * bypass the setters; the setters store the given list reference as is, so later changes to
	 * that list show through the getter.
	 */
	List<ResourceUrlInfo> url;
	List<BiaoQianInfo> suoShuBiaoQianList;
	private Integer xueKe;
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
	public String getZiYuanLaiYuan() {
		return ziYuanLaiYuan;
	}
	public void setZiYuanLaiYuan(String ziYuanLaiYuan) {
		this.ziYuanLaiYuan = ziYuanLaiYuan;
	}
	public String getTuoZhanMing() {
		return tuoZhanMing;
	}
	public void setTuoZhanMing(String tuoZhanMing) {
		this.tuoZhanMing = tuoZhanMing;
	}
	public List<ResourceUrlInfo> getUrl() {
		return url;
	}
	public void setUrl(List<ResourceUrlInfo> url) {
		this.url = url;
	}
	public List<BiaoQianInfo> getSuoShuBiaoQianList() {
		return suoShuBiaoQianList;
	}
	public void setSuoShuBiaoQianList(List<BiaoQianInfo> suoShuBiaoQianList) {
		this.suoShuBiaoQianList = suoShuBiaoQianList;
	}
	/**
	 * shiFouXiaJia is a primitive int, unlike the Integer properties above, so it can never be
	 * null and reads as 0 until set, which makes an unset value look the same as an explicit 0.
	 */
	int shiFouXiaJia;

	public int getShiFouXiaJia() {
		return shiFouXiaJia;
	}
	public void setShiFouXiaJia(int shiFouXiaJia) {
		this.shiFouXiaJia = shiFouXiaJia;
	}

}
