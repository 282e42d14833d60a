/*
 * Extends BaseResult with one flat response body: Integer flags, Float values such as
 * yiGeYueJiaGe, int counts, strings and three lists. Two of the lists hold Resource (list and
 * pinDaoZiYuanList) and one holds ResourceChannel (ziPinDaoList). Each field has a plain getter
 * and setter with nothing derived or cross-checked, so ziPinDaoShu need not equal
 * ziPinDaoList.size(), and ziYuanCount need not equal the size of either Resource list.
 */
package com.talretix.tv.model.bean;

import java.util.List;

public class ChannleResponse  extends BaseResult {

	private String pinDaoMingCheng;
	private String gouMaiQiXian;
	/**
	 * The Integer flags here are boxed and stay null when never set; comparing one as an int, e.g.
	 * getPinDaoHuiYuanFlag() == 1, unboxes it and throws NullPointerException on null.
	 */
	private Integer ifZhiShiDangQianHuiYuanFlag;
	/**
	 * The Float fields are boxed too, so null is possible; as binary floats they hold decimal
	 * amounts only approximately, e.g. 0.1f is stored as about 0.10000000149.
	 */
	private Float yiGeYueJiaGe;
	private Float sanGeYueJiaGe;
	private Float banNianJiaGe;
	private Float yiNianJiaGe;
	private Integer pinDaoHuiYuanFlag;
	private Integer zhuangTai;
	private String guoQiShiJian;

	/**
	 * list and pinDaoZiYuanList are separate references with the same element type; setting one
	 * leaves the other as it was.
	 */
	private List<Resource> list;

	/**
	 * The primitive int counts read 0 when never set, so 0 cannot be told apart from an absent
	 * value, unlike the boxed fields.
	 */
	private int      ziPinDaoShu;
	private String   pinDaoFengMianUrl;
	private List<ResourceChannel> ziPinDaoList;
	private int ziYuanShu;

	private String url;
	private String pinDaoMiaoShu;

	/**
	 * Boxed like the other flags, so null is a possible state distinct from any number.
	 */
	private Integer lastFlag;
	private int ziYuanYeShu;
	private int ziYuanCount;
	private List<Resource> pinDaoZiYuanList;

	/**
	 * Returns the stored count as it is; it is not recomputed from any list.
	 */
	public int getZiYuanCount() {
		return ziYuanCount;
	}

	public void setZiYuanCount(int ziYuanCount) {
		this.ziYuanCount = ziYuanCount;
	}

	public int getZiYuanYeShu() {
		return ziYuanYeShu;
	}

	public void setZiYuanYeShu(int ziYuanYeShu) {
		this.ziYuanYeShu = ziYuanYeShu;
	}

	public String getGouMaiQiXian() {
		return gouMaiQiXian;
	}

	public void setGouMaiQiXian(String gouMaiQiXian) {
		this.gouMaiQiXian = gouMaiQiXian;
	}

	public String getPinDaoMingCheng() {
		return pinDaoMingCheng;
	}

	public void setPinDaoMingCheng(String pinDaoMingCheng) {
		this.pinDaoMingCheng = pinDaoMingCheng;
	}

	public Integer getIfZhiShiDangQianHuiYuanFlag() {
		return ifZhiShiDangQianHuiYuanFlag;
	}

	public void setIfZhiShiDangQianHuiYuanFlag(Integer ifZhiShiDangQianHuiYuanFlag) {
		this.ifZhiShiDangQianHuiYuanFlag = ifZhiShiDangQianHuiYuanFlag;
	}

	/**
	 * Returns the stored reference, not a copy, or null if setList never ran.
	 */
	public List<Resource> getList() {
		return list;
	}

	public void setList(List<Resource> list) {
		this.list = list;
	}

	public int getZiPinDaoShu() {
		return ziPinDaoShu;
	}

	public void setZiPinDaoShu(int ziPinDaoShu) {
		this.ziPinDaoShu = ziPinDaoShu;
	}
	public String getPinDaoFengMianUrl() {
		return pinDaoFengMianUrl;
	}

	public void setPinDaoFengMianUrl(String pinDaoFengMianUrl) {
		this.pinDaoFengMianUrl = pinDaoFengMianUrl;
	}

	public Integer getPinDaoHuiYuanFlag() {
		return pinDaoHuiYuanFlag;
	}

	public void setPinDaoHuiYuanFlag(Integer pinDaoHuiYuanFlag) {
		this.pinDaoHuiYuanFlag = pinDaoHuiYuanFlag;
	}

	public Integer getZhuangTai() {
		return zhuangTai;
	}

	public void setZhuangTai(Integer zhuangTai) {
		this.zhuangTai = zhuangTai;
	}

	public String getGuoQiShiJian() {
		return guoQiShiJian;
	}

	public void setGuoQiShiJian(String guoQiShiJian) {
		this.guoQiShiJian = guoQiShiJian;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getPinDaoMiaoShu() {
		return pinDaoMiaoShu;
	}

	public void setPinDaoMiaoShu(String pinDaoMiaoShu) {
		this.pinDaoMiaoShu = pinDaoMiaoShu;
	}

	public Float getYiGeYueJiaGe() {
		return yiGeYueJiaGe;
	}

	public void setYiGeYueJiaGe(Float yiGeYueJiaGe) {
		this.yiGeYueJiaGe = yiGeYueJiaGe;
	}

	public Float getSanGeYueJiaGe() {
		return sanGeYueJiaGe;
	}

	public void setSanGeYueJiaGe(Float sanGeYueJiaGe) {
		this.sanGeYueJiaGe = sanGeYueJiaGe;
	}

	public Float getBanNianJiaGe() {
		return banNianJiaGe;
	}

	public void setBanNianJiaGe(Float banNianJiaGe) {
		this.banNianJiaGe = banNianJiaGe;
	}

	public Float getYiNianJiaGe() {
		return yiNianJiaGe;
	}

	public void setYiNianJiaGe(Float yiNianJiaGe) {
		this.yiNianJiaGe = yiNianJiaGe;
	}
	public Integer getLastFlag() {
		return lastFlag;
	}

	public void setLastFlag(Integer lastFlag) {
		this.lastFlag = lastFlag;
	}

	public int getZiYuanShu() {
		return ziYuanShu;
	}

	public void setZiYuanShu(int ziYuanShu) {
		this.ziYuanShu = ziYuanShu;
	}

	public List<ResourceChannel> getZiPinDaoList() {
		return ziPinDaoList;
	}

	public void setZiPinDaoList(List<ResourceChannel> ziPinDaoList) {
		this.ziPinDaoList = ziPinDaoList;
	}

	public List<Resource> getPinDaoZiYuanList() {
		return pinDaoZiYuanList;
	}

	public void setPinDaoZiYuanList(List<Resource> pinDaoZiYuanList) {
		this.pinDaoZiYuanList = pinDaoZiYuanList;
	}
}
