/*
 * A serializable bean for one contact row. Each of its fourteen fields has a plain getter and
 * setter, so the object holds whatever a caller or mapper puts in and checks nothing.
 */
package com.lanvovex.marketresource.tv.parent.entity;

import java.io.Serializable;

/**
 * A contact: a friend, a group (qunId), or one of the fixed list items.
 */
public class User implements Serializable {

	private String username;
	private String nick;
	private String header;
	private String yongHuId;
	private String qunId;
	private String beiZhuMing;
	private String mingCheng;
	private String touXiang;
	private String xueDuan;
	private String xueKe;
	private String xiaoQu;
	/**
	 * leiXing is a boxed Integer, so it is null when unset. Unboxing it into an int without a null
	 * check throws a NullPointerException.
	 */
	private Integer leiXing;
	/**
	 * isGroup defaults to false, so a User counts as not a group until setIsGroup(true) is called.
	 */
	private boolean isGroup;
	/**
	 * unreadMsgCount is a plain int that starts at 0, and its setter accepts any value, negatives
	 * included.
	 */
	private int unreadMsgCount;

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public String getNick() {
		return nick;
	}

	public void setNick(String nick) {
		this.nick = nick;
	}

	public String getHeader() {
		return header;
	}

	public void setHeader(String header) {
		this.header = header;
	}

	public String getYongHuId() {
		return yongHuId;
	}

	public void setYongHuId(String yongHuId) {
		this.yongHuId = yongHuId;
	}

	public String getQunId() {
		return qunId;
	}

	public void setQunId(String qunId) {
		this.qunId = qunId;
	}

	public String getBeiZhuMing() {
		return beiZhuMing;
	}

	public void setBeiZhuMing(String beiZhuMing) {
		this.beiZhuMing = beiZhuMing;
	}

	public String getMingCheng() {
		return mingCheng;
	}

	public void setMingCheng(String mingCheng) {
		this.mingCheng = mingCheng;
	}

	public String getTouXiang() {
		return touXiang;
	}

	public void setTouXiang(String touXiang) {
		this.touXiang = touXiang;
	}

	public String getXueDuan() {
		return xueDuan;
	}

	public void setXueDuan(String xueDuan) {
		this.xueDuan = xueDuan;
	}

	public String getXueKe() {
		return xueKe;
	}

	public void setXueKe(String xueKe) {
		this.xueKe = xueKe;
	}

	public String getXiaoQu() {
		return xiaoQu;
	}

	public void setXiaoQu(String xiaoQu) {
		this.xiaoQu = xiaoQu;
	}

	public Integer getLeiXing() {
		return leiXing;
	}

	public void setLeiXing(Integer leiXing) {
		this.leiXing = leiXing;
	}

	public boolean isGroup() {
		return isGroup;
	}

	public void setIsGroup(boolean isGroup) {
		this.isGroup = isGroup;
	}

	public int getUnreadMsgCount() {
		return unreadMsgCount;
	}

	public void setUnreadMsgCount(int unreadMsgCount) {
		this.unreadMsgCount = unreadMsgCount;
	}
}
