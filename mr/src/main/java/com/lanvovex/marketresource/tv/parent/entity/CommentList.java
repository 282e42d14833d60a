/*
 * Holds one item's String fields and a nested list of ReplyList objects in huiFu, each read and
 * written by a plain getter and setter. It does not implement Serializable, so ObjectOutputStream
 * rejects it with NotSerializableException. All fields start as null.
 */
package com.lanvovex.marketresource.tv.parent.entity;

import java.util.List;

public class CommentList {
	private String pingLunId;
	private String pingLunRenId;
	private String touXiang;
	private String niCheng;
	private String pingLunNeiRong;
	private String zongPingFen;
	private String pingLunShiJian;
	private List<ReplyList> huiFu;

	public String getPingLunId() {
		return pingLunId;
	}

	public void setPingLunId(String pingLunId) {
		this.pingLunId = pingLunId;
	}

	public String getPingLunRenId() {
		return pingLunRenId;
	}

	public void setPingLunRenId(String pingLunRenId) {
		this.pingLunRenId = pingLunRenId;
	}

	public String getTouXiang() {
		return touXiang;
	}

	public void setTouXiang(String touXiang) {
		this.touXiang = touXiang;
	}

	public String getNiCheng() {
		return niCheng;
	}

	public void setNiCheng(String niCheng) {
		this.niCheng = niCheng;
	}

	public String getPingLunNeiRong() {
		return pingLunNeiRong;
	}

	public void setPingLunNeiRong(String pingLunNeiRong) {
		this.pingLunNeiRong = pingLunNeiRong;
	}

	public String getZongPingFen() {
		return zongPingFen;
	}

	public void setZongPingFen(String zongPingFen) {
		this.zongPingFen = zongPingFen;
	}

	public String getPingLunShiJian() {
		return pingLunShiJian;
	}

	public void setPingLunShiJian(String pingLunShiJian) {
		this.pingLunShiJian = pingLunShiJian;
	}

	/**
	 * Returns the stored list itself, or null when none was set; the list is not copied, so edits
	 * by a caller change this object.
	 */
	public List<ReplyList> getHuiFu() {
		return huiFu;
	}

	public void setHuiFu(List<ReplyList> huiFu) {
		this.huiFu = huiFu;
	}

}
