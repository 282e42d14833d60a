/*
 * Serializable set of filter values: five boxed Integer fields, where null means no value was set,
 * and a String array jiaGe.
 */
package com.lanvovex.marketresource.tv.parent.entity;

import java.io.Serializable;

public class FilterInfo implements Serializable {

	private Integer xueKe;
	private Integer xueDuan;
	private Integer nianJi;
	private Integer ziyuanLeixing;
	private Integer ziyuanLaiyuang;
	private String[] jiaGe;

	/**
	 * Returns the stored array itself rather than a copy, so writing into it changes this object;
	 * in the same way, setJiaGe keeps the caller's array.
	 */
	public String[] getJiaGe() {
		return jiaGe;
	}

	public void setJiaGe(String[] jiaGe) {
		this.jiaGe = jiaGe;
	}

	public Integer getXueKe() {
		return xueKe;
	}

	public void setXueKe(Integer xueKe) {
		this.xueKe = xueKe;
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

	public Integer getZiyuanLeixing() {
		return ziyuanLeixing;
	}

	public void setZiyuanLeixing(Integer ziyuanLeixing) {
		this.ziyuanLeixing = ziyuanLeixing;
	}

	public Integer getZiyuanLaiyuang() {
		return ziyuanLaiyuang;
	}

	public void setZiyuanLaiyuang(Integer ziyuanLaiyuang) {
		this.ziyuanLaiyuang = ziyuanLaiyuang;
	}

}
