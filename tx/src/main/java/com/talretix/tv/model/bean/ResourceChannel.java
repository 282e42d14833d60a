/*
 * A plain bean that adds channel fields on top of Channel and is Serializable. Every numeric field
 * is a boxed Integer, so an absent value stays null, and unboxing it into an int throws
 * NullPointerException.
 */
package com.talretix.tv.model.bean;

import java.io.Serializable;

public class ResourceChannel extends Channel implements Serializable {
	
	private String pinDaoId;
	private String pinDaoMiaoShu;
	private String pinDaoMingCheng;
	private Integer ziYuanShu;
	private String url;
	private String pinDaoFengMianUrl;
	/**
	 * The four price fields are independent Integers, and nothing here relates one to another or
	 * checks them.
	 */
	private Integer yiGeYueJiaGe;
	private Integer sanGeYueJiaGe;
	private Integer banNianJiaGe;
	private Integer yiNianJiaGe;

	/**
	 * Compare these flags with equals or an explicit intValue. With == between two Integer
	 * objects, references are compared, and that only matches reliably inside the small range of
	 * cached values, -128 to 127.
	 */
	private Integer lastFlag;//是否最后一个频道
	
	private Integer shanChuBiaoZhi;//是否删除
	private Integer zhuangTai;//订购状态
	
	
	public String getPinDaoId() {
		return pinDaoId;
	}

	public void setPinDaoId(String pinDaoId) {
		this.pinDaoId = pinDaoId;
	}

	public String getPinDaoMiaoShu() {
		return pinDaoMiaoShu;
	}

	public void setPinDaoMiaoShu(String pinDaoMiaoShu) {
		this.pinDaoMiaoShu = pinDaoMiaoShu;
	}

	public String getPinDaoMingCheng() {
		return pinDaoMingCheng;
	}

	public void setPinDaoMingCheng(String pinDaoMingCheng) {
		this.pinDaoMingCheng = pinDaoMingCheng;
	}

	public Integer getZiYuanShu() {
		return ziYuanShu;
	}

	public void setZiYuanShu(Integer ziYuanShu) {
		this.ziYuanShu = ziYuanShu;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getPinDaoFengMianUrl() {
		return pinDaoFengMianUrl;
	}

	public void setPinDaoFengMianUrl(String pinDaoFengMianUrl) {
		this.pinDaoFengMianUrl = pinDaoFengMianUrl;
	}

	public Integer getYiGeYueJiaGe() {
		return yiGeYueJiaGe;
	}

	public void setYiGeYueJiaGe(Integer yiGeYueJiaGe) {
		this.yiGeYueJiaGe = yiGeYueJiaGe;
	}

	public Integer getSanGeYueJiaGe() {
		return sanGeYueJiaGe;
	}

	public void setSanGeYueJiaGe(Integer sanGeYueJiaGe) {
		this.sanGeYueJiaGe = sanGeYueJiaGe;
	}

	public Integer getBanNianJiaGe() {
		return banNianJiaGe;
	}

	public void setBanNianJiaGe(Integer banNianJiaGe) {
		this.banNianJiaGe = banNianJiaGe;
	}

	public Integer getYiNianJiaGe() {
		return yiNianJiaGe;
	}

	public void setYiNianJiaGe(Integer yiNianJiaGe) {
		this.yiNianJiaGe = yiNianJiaGe;
	}

	public Integer getLastFlag() {
		return lastFlag;
	}

	public void setLastFlag(Integer lastFlag) {
		this.lastFlag = lastFlag;
	}

	public Integer getShanChuBiaoZhi() {
		return shanChuBiaoZhi;
	}

	public void setShanChuBiaoZhi(Integer shanChuBiaoZhi) {
		this.shanChuBiaoZhi = shanChuBiaoZhi;
	}

	public Integer getZhuangTai() {
		return zhuangTai;
	}

	public void setZhuangTai(Integer zhuangTai) {
		this.zhuangTai = zhuangTai;
	}
}
