/*
 * Serializable holder of the same seven fields as the first block of GroupInfo, with the same
 * accessor names and types, so values can be moved between the two one property at a time. It has
 * no English-named group fields and declares no constructor, so the implicit no-argument one is
 * used.
 */
package com.lanvovex.marketresource.tv.parent.entity;

import java.io.Serializable;

@SuppressWarnings("serial")
public class GroupInfoFastJson implements Serializable {
	String qunId;
	String qunHao;
	String touXiang;
	String mingCheng;
	String jianJie;
	/**
	 * Integer, not int, so it is null until a value is set.
	 */
	Integer qunRenYuanShu;
	String chuangJianShiJian;
	public String getQunId() {
		return qunId;
	}
	public void setQunId(String qunId) {
		this.qunId = qunId;
	}
	public String getQunHao() {
		return qunHao;
	}
	public void setQunHao(String qunHao) {
		this.qunHao = qunHao;
	}
	public String getTouXiang() {
		return touXiang;
	}
	public void setTouXiang(String touXiang) {
		this.touXiang = touXiang;
	}
	public String getMingCheng() {
		return mingCheng;
	}
	public void setMingCheng(String mingCheng) {
		this.mingCheng = mingCheng;
	}
	public String getJianJie() {
		return jianJie;
	}
	public void setJianJie(String jianJie) {
		this.jianJie = jianJie;
	}
	public Integer getQunRenYuanShu() {
		return qunRenYuanShu;
	}
	public void setQunRenYuanShu(Integer qunRenYuanShu) {
		this.qunRenYuanShu = qunRenYuanShu;
	}
	public String getChuangJianShiJian() {
		return chuangJianShiJian;
	}
	public void setChuangJianShiJian(String chuangJianShiJian) {
		this.chuangJianShiJian = chuangJianShiJian;
	}
	

}
