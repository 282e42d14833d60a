/*
 * Serializable TreeNodeBase subclass holding one item's fields, each read and written by a plain
 * getter and setter with no checks. Its int fields (leiXing, xueKe, shunXu, xueDuan) and the long
 * ziYuanDaXiao default to 0, so an item whose source left them out reads the same as one with an
 * explicit 0. String fields default to null.
 */
package com.lanvovex.marketresource.tv.parent.entity;

import com.lanvovex.marketresource.tv.parent.util.treeadapter.bean.TreeNodeBase;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the JVM computes one from the class's members. Adding,
 * removing or changing a field or method gives a different value, and data serialized before that
 * change then fails to read with InvalidClassException.
 */
public class FuJianInfo extends TreeNodeBase implements Serializable {
	private String nianJi;

	private String kaoLaZiYuanId;

	private int leiXing;

	private String ziYuanLuJing;
	private String yongYouZheId;
	private int xueKe;
	private String chuangJianShiJian;
	private String tuoZhanMing;
	private String waiBuLianJieUrl;
	private String fuJianId;
	private String biaoTi;
	/**
	 * Declared long rather than int, so values above 2147483647 (Integer.MAX_VALUE) fit; stored in
	 * an int, they would wrap to a negative number.
	 */
	private long ziYuanDaXiao;

	private String qiniuPersistentId;

	private String shiPinLuJing;

	private int shunXu;
	private int xueDuan;

	public String getYongYouZheId() {
		return yongYouZheId;
	}

	public void setYongYouZheId(String yongYouZheId) {
		this.yongYouZheId = yongYouZheId;
	}

	public int getXueDuan() {
		return xueDuan;
	}

	public void setXueDuan(int xueDuan) {
		this.xueDuan = xueDuan;
	}

	public int getShunXu() {
		return shunXu;
	}

	public void setShunXu(int shunXu) {
		this.shunXu = shunXu;
	}

	public String getShiPinLuJing() {
		return shiPinLuJing;
	}

	public void setShiPinLuJing(String shiPinLuJing) {
		this.shiPinLuJing = shiPinLuJing;
	}

	public String getQiniuPersistentId() {
		return qiniuPersistentId;
	}

	public void setQiniuPersistentId(String qiniuPersistentId) {
		this.qiniuPersistentId = qiniuPersistentId;
	}

	public String getNianJi() {
		return nianJi;
	}

	public void setNianJi(String nianJi) {
		this.nianJi = nianJi;
	}

	public String getKaoLaZiYuanId() {
		return kaoLaZiYuanId;
	}

	public void setKaoLaZiYuanId(String kaoLaZiYuanId) {
		this.kaoLaZiYuanId = kaoLaZiYuanId;
	}

	public int getLeiXing() {
		return leiXing;
	}

	public void setLeiXing(int leiXing) {
		this.leiXing = leiXing;
	}

	public String getZiYuanLuJing() {
		return ziYuanLuJing;
	}

	public void setZiYuanLuJing(String ziYuanLuJing) {
		this.ziYuanLuJing = ziYuanLuJing;
	}

	public int getXueKe() {
		return xueKe;
	}

	public void setXueKe(int xueKe) {
		this.xueKe = xueKe;
	}

	public String getChuangJianShiJian() {
		return chuangJianShiJian;
	}

	public void setChuangJianShiJian(String chuangJianShiJian) {
		this.chuangJianShiJian = chuangJianShiJian;
	}

	public String getTuoZhanMing() {
		return tuoZhanMing;
	}

	public void setTuoZhanMing(String tuoZhanMing) {
		this.tuoZhanMing = tuoZhanMing;
	}

	public String getWaiBuLianJieUrl() {
		return waiBuLianJieUrl;
	}

	public void setWaiBuLianJieUrl(String waiBuLianJieUrl) {
		this.waiBuLianJieUrl = waiBuLianJieUrl;
	}

	public String getFuJianId() {
		return fuJianId;
	}

	public void setFuJianId(String fuJianId) {
		this.fuJianId = fuJianId;
	}

	public String getBiaoTi() {
		return biaoTi;
	}

	public void setBiaoTi(String biaoTi) {
		this.biaoTi = biaoTi;
	}

	public long getZiYuanDaXiao() {
		return ziYuanDaXiao;
	}

	public void setZiYuanDaXiao(long ziYuanDaXiao) {
		this.ziYuanDaXiao = ziYuanDaXiao;
	}

}
