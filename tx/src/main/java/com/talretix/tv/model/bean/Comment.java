/*
 * Holds one Comment record whose huiFu field is a list of further Comment objects, so records nest
 * into a tree of any depth. Code that walks the tree recursively has to treat a null huiFu as a
 * leaf.
 */
package com.talretix.tv.model.bean;

import java.util.List;

public class Comment {

	private String beiPingLunRenNiCheng;


	private String pingLunId;
	private String beiPingLunRenTouXiang;
	private String pingLunNeiRong;
	private String beiPingLunRenId;
	private String pingLunRenNiCheng;
	private String chuangJianShiJian;

	private String huiFuId;
	private String huiFuNeiRong;
	private String pingLunRenTouXiang;
	private String pingLunRenId;
	private String niCheng;
	private String touXiang;
	private String pingLunShiJian;
	/**
	 * Primitive int, so it reads 0 when never set rather than null.
	 */
	private int zongPingFen;

	/**
	 * The element type is Comment itself, which is the recursive link that forms the tree.
	 */
	private List<Comment> huiFu;

	public String getPingLunShiJian() {
		return pingLunShiJian;
	}

	public void setPingLunShiJian(String pingLunShiJian) {
		this.pingLunShiJian = pingLunShiJian;
	}

	public String getTouXiang() {
		return touXiang;
	}

	public void setTouXiang(String touXiang) {
		this.touXiang = touXiang;
	}

	public String getPingLunRenId() {
		return pingLunRenId;
	}

	public void setPingLunRenId(String pingLunRenId) {
		this.pingLunRenId = pingLunRenId;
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

	public String getPingLunId() {
		return pingLunId;
	}

	public void setPingLunId(String pingLunId) {
		this.pingLunId = pingLunId;
	}

	public int getZongPingFen() {
		return zongPingFen;
	}

	public void setZongPingFen(int zongPingFen) {
		this.zongPingFen = zongPingFen;
	}

	/**
	 * Returns the stored list, not a copy, so adding to it changes this Comment's nested entries
	 * directly.
	 */
	public List<Comment> getHuiFu() {
		return huiFu;
	}

	public void setHuiFu(List<Comment> huiFu) {
		this.huiFu = huiFu;
	}
}
