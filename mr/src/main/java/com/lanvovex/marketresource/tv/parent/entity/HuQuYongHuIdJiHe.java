/*
 * A reply carrying a list of plain strings next to BaseInfo's code and message.
 */
package com.lanvovex.marketresource.tv.parent.entity;

import java.util.List;

public class HuQuYongHuIdJiHe extends BaseInfo {

	private List<String> list;

	public List<String> getList() {
		return list;
	}

	public void setList(List<String> list) {
		this.list = list;
	}
}
