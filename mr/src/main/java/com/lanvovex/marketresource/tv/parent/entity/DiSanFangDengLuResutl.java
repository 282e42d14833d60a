/*
 * BaseInfo subclass carrying a list of DiSanFangDengInfo; the list is null until setList runs.
 */
package com.lanvovex.marketresource.tv.parent.entity;

import java.util.List;

public class DiSanFangDengLuResutl extends BaseInfo {

	List<DiSanFangDengInfo> list;

	public List<DiSanFangDengInfo> getList() {
		return list;
	}

	public void setList(List<DiSanFangDengInfo> list) {
		this.list = list;
	}
}
