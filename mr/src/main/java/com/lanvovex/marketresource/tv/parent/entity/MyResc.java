/*
 * MarketResours subclass that adds its own fields (woDeZiYuanId, ziYuanTuPianUrl, zhangTai, size,
 * tuoZhanMing, token, isLanvovex) and redeclares eight inherited ones. The redeclared fields hide
 * the superclass fields of the same name. The getters and setters here override the inherited
 * ones, so through any reference these accessors touch only the MyResc copies. Serializable is
 * inherited from the superclass.
 */
package com.lanvovex.marketresource.tv.parent.entity;

@SuppressWarnings("serial")
public class MyResc extends MarketResours {
	String woDeZiYuanId;
	String ziYuanTuPianUrl;
	Integer zhangTai;
	/**
	 * Hides MarketResours.ziYuanBiaoTi. A MarketResours method that reads its own field directly
	 * sees a different value from getZiYuanBiaoTi() on a MyResc.
	 */
	String ziYuanBiaoTi;
	Integer xueDuan;
	Integer nianJi;
	Float size;
	String  miaoShu;
	String  tuoZhanMing;
	Integer xueKe;
	Integer ziYuanLeiXing;
	Float    jiaGe;
	/**
	 * Redeclares the inherited lower-case chuangJianShiJian. getChuangJianShiJian here returns
	 * this field, not the capitalized ChuangJianShiJian that the MarketResours accessor uses.
	 */
	String   chuangJianShiJian;
	/**
	 * Defaults to false. It is read through isLanvovex() and written only through setIsLanvovex.
	 */
	boolean isLanvovex;
	/**
	 * Plain String field with accessors; nothing in this class sets it automatically.
	 */
	String  token;
    public MyResc(){}
	
	public String getWoDeZiYuanId() {
		return woDeZiYuanId;
	}
	public void setWoDeZiYuanId(String woDeZiYuanId) {
		this.woDeZiYuanId = woDeZiYuanId;
	}
	public String getZiYuanTuPianUrl() {
		return ziYuanTuPianUrl;
	}
	public void setZiYuanTuPianUrl(String ziYuanTuPianUrl) {
		this.ziYuanTuPianUrl = ziYuanTuPianUrl;
	}
	public Integer getZhangTai() {
		return zhangTai;
	}
	public void setZhangTai(Integer zhangTai) {
		this.zhangTai = zhangTai;
	}
	public String getZiYuanBiaoTi() {
		return ziYuanBiaoTi;
	}
	public void setZiYuanBiaoTi(String ziYuanBiaoTi) {
		this.ziYuanBiaoTi = ziYuanBiaoTi;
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
	public Float getSize() {
		return size;
	}
	public void setSize(Float size) {
		this.size = size;
	}
	public String getMiaoShu() {
		return miaoShu;
	}
	public void setMiaoShu(String miaoShu) {
		this.miaoShu = miaoShu;
	}
	public String getTuoZhanMing() {
		return tuoZhanMing;
	}
	public void setTuoZhanMing(String tuoZhanMing) {
		this.tuoZhanMing = tuoZhanMing;
	}
	public Integer getXueKe() {
		return xueKe;
	}
	public void setXueKe(Integer xueKe) {
		this.xueKe = xueKe;
	}
	public Integer getZiYuanLeiXing() {
		return ziYuanLeiXing;
	}
	public void setZiYuanLeiXing(Integer ziYuanLeiXing) {
		this.ziYuanLeiXing = ziYuanLeiXing;
	}
	public Float getJiaGe() {
		return jiaGe;
	}
	public void setJiaGe(Float jiaGe) {
		this.jiaGe = jiaGe;
	}
	public String getChuangJianShiJian() {
		return chuangJianShiJian;
	}
	public void setChuangJianShiJian(String chuangJianShiJian) {
		this.chuangJianShiJian = chuangJianShiJian;
	}
	
	public String getToken() {
		return token;
	}

	public void setToken(String token) {
		this.token = token;
	}

	public boolean isLanvovex() {
		return isLanvovex;
	}

	public void setIsLanvovex(boolean isLanvovex) {
		this.isLanvovex = isLanvovex;
	}

	
	
}
