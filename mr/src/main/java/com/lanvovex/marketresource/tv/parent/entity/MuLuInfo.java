/*
 * Serializable node that extends TreeNodeBase and adds private fields with plain getters and
 * setters: String ids and text, a List of FuJianInfo, and two int positions. None of the accessors
 * copy, check or derive values.
 */
package com.lanvovex.marketresource.tv.parent.entity;

import com.lanvovex.marketresource.tv.parent.util.treeadapter.bean.TreeNodeBase;

import java.io.Serializable;
import java.util.List;

@SuppressWarnings("serial")
public class MuLuInfo extends TreeNodeBase implements Serializable {

	private String xueXiDanMuLuId;
	private String mingCheng;
	private String chuangJianShiJian;
	/**
	 * Holds the caller's list reference and is null until setFuJian is called. Changes made to the
	 * returned list are seen by this node.
	 */
	private List<FuJianInfo> fuJian;
	private String beiZhu;
	private String fuId;
	/**
	 * Primitive int, so shunXu and childPositionInParent read 0, not null, when never set. That
	 * default cannot be told apart from an explicit 0.
	 */
	private int shunXu;
	private int childPositionInParent;

	public String getMingCheng() {
		return mingCheng;
	}

	public void setMingCheng(String mingCheng) {
		this.mingCheng = mingCheng;
	}

	public String getXueXiDanMuLuId() {
		return xueXiDanMuLuId;
	}

	public void setXueXiDanMuLuId(String xueXiDanMuLuId) {
		this.xueXiDanMuLuId = xueXiDanMuLuId;
	}

	public String getChuangJianShiJian() {
		return chuangJianShiJian;
	}

	public void setChuangJianShiJian(String chuangJianShiJian) {
		this.chuangJianShiJian = chuangJianShiJian;
	}

	public int getShunXu() {
		return shunXu;
	}

	public void setShunXu(int shunXu) {
		this.shunXu = shunXu;
	}

	public List<FuJianInfo> getFuJian() {
		return fuJian;
	}

	public void setFuJian(List<FuJianInfo> fuJian) {
		this.fuJian = fuJian;
	}

	public String getFuId() {
		return fuId;
	}

	public void setFuId(String fuId) {
		this.fuId = fuId;
	}

	public String getBeiZhu() {
		return beiZhu;
	}

	public void setBeiZhu(String beiZhu) {
		this.beiZhu = beiZhu;
	}

	public int getChildPositionInParent() {
		return childPositionInParent;
	}

	public void setChildPositionInParent(int childPositionInParent) {
		this.childPositionInParent = childPositionInParent;
	}
}
