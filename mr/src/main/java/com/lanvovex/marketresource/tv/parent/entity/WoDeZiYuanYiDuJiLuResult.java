/*
 * Adds a list of WoDeZiYuanYiDuJiLu rows to BaseInfo; list is null until set.
 */
package com.lanvovex.marketresource.tv.parent.entity;

import java.util.List;

public class WoDeZiYuanYiDuJiLuResult extends BaseInfo {

	private List<WoDeZiYuanYiDuJiLu> list;

	public List<WoDeZiYuanYiDuJiLu> getList() {
		return list;
	}

	public void setList(List<WoDeZiYuanYiDuJiLu> list) {
		this.list = list;
	}
}
