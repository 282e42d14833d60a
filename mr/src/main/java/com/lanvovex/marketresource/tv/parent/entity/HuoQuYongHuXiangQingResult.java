/*
 * A reply carrying a list of UserInfo entries next to BaseInfo's code and message.
 */
package com.lanvovex.marketresource.tv.parent.entity;

import java.util.List;

public class HuoQuYongHuXiangQingResult extends BaseInfo {

	private List<UserInfo> list;

	public List<UserInfo> getList() {
		return list;
	}

	public void setList(List<UserInfo> list) {
		this.list = list;
	}
}
