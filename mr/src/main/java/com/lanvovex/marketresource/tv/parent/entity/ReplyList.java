/*
 * Holds one reply record as nine String properties, each read and written only through its own
 * getter and setter pair, with no validation, defaults or logic; unlike the neighbouring detail
 * classes it does not implement Serializable.
 */
package com.lanvovex.marketresource.tv.parent.entity;

public class ReplyList {
	/**
	 * Every field is a String and starts as null, so a record whose setters were never called
	 * returns null from each getter.
	 */
	private String huiFuId;
	private String pingLunRenId;
	private String beiPingLunRenId;
	private String pingLunRenNiCheng;
	private String beiPingLunRenNiCheng;
	private String pingLunRenTouXiang;
	private String beiPingLunRenTouXiang;
	private String huiFuNeiRong;
	/**
	 * chuangJianShiJian is kept as raw text; nothing here parses or checks its format, so ordering
	 * or comparing these values is left to callers.
	 */
	private String chuangJianShiJian;
	public String getHuiFuId() {
		return huiFuId;
	}
	public void setHuiFuId(String huiFuId) {
		this.huiFuId = huiFuId;
	}
	public String getPingLunRenId() {
		return pingLunRenId;
	}
	public void setPingLunRenId(String pingLunRenId) {
		this.pingLunRenId = pingLunRenId;
	}
	public String getBeiPingLunRenId() {
		return beiPingLunRenId;
	}
	public void setBeiPingLunRenId(String beiPingLunRenId) {
		this.beiPingLunRenId = beiPingLunRenId;
	}
	public String getPingLunRenNiCheng() {
		return pingLunRenNiCheng;
	}
	public void setPingLunRenNiCheng(String pingLunRenNiCheng) {
		this.pingLunRenNiCheng = pingLunRenNiCheng;
	}
	public String getBeiPingLunRenNiCheng() {
		return beiPingLunRenNiCheng;
	}
	public void setBeiPingLunRenNiCheng(String beiPingLunRenNiCheng) {
		this.beiPingLunRenNiCheng = beiPingLunRenNiCheng;
	}
	public String getPingLunRenTouXiang() {
		return pingLunRenTouXiang;
	}
	public void setPingLunRenTouXiang(String pingLunRenTouXiang) {
		this.pingLunRenTouXiang = pingLunRenTouXiang;
	}
	public String getBeiPingLunRenTouXiang() {
		return beiPingLunRenTouXiang;
	}
	public void setBeiPingLunRenTouXiang(String beiPingLunRenTouXiang) {
		this.beiPingLunRenTouXiang = beiPingLunRenTouXiang;
	}
	public String getHuiFuNeiRong() {
		return huiFuNeiRong;
	}
	public void setHuiFuNeiRong(String huiFuNeiRong) {
		this.huiFuNeiRong = huiFuNeiRong;
	}
	public String getChuangJianShiJian() {
		return chuangJianShiJian;
	}
	public void setChuangJianShiJian(String chuangJianShiJian) {
		this.chuangJianShiJian = chuangJianShiJian;
	}
	
	
}
