/*
 * A plain data holder that extends TreeNodeBase and implements Serializable, carrying a name, ids,
 * an order number, a list of FuJianInfo and an int position. Its accessors store and return the
 * values unchanged, with no checks.
 */
package com.talretix.tv.model.bean;

import com.talretix.tv.model.bean.node.TreeNodeBase;

import java.io.Serializable;
import java.util.List;

public class MuLuInfo extends TreeNodeBase implements Serializable{

	private String mingCheng;
	private String xueXiDanMuLuId;
	private String chuangJianShiJian;
	private int shunXu;
	/**
	 * Java serialization writes this list and its elements along with the object, so it succeeds
	 * only if the list's runtime type and every FuJianInfo in it are Serializable. The setter
	 * keeps the caller's list reference, so later changes to that list show through this object.
	 */
	private List<FuJianInfo> fuJian;
	private String fuId;
	private String beiZhu;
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
