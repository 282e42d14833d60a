/*
 * BaseInfo subclass that adds one list of QuQunChengYuanLieBiaoInfo entries; the list is null
 * until setList is called.
 */
package com.lanvovex.marketresource.tv.parent.entity;

import java.util.List;

@SuppressWarnings("serial")
public class HuoQuQunChengYuanLieBiaoResult extends BaseInfo {
	List<QuQunChengYuanLieBiaoInfo> list;

	public List<QuQunChengYuanLieBiaoInfo> getList() {
		return list;
	}

	public void setList(List<QuQunChengYuanLieBiaoInfo> list) {
		this.list = list;
	}

}
