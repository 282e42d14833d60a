/*
 * BaseInfo subclass carrying a list of MyResc; setList stores the given list reference without
 * copying it.
 */
package com.lanvovex.marketresource.tv.parent.entity;

import java.util.List;

@SuppressWarnings("serial")
public class HuoQuWoDeZiYuanResult extends BaseInfo {
	List<MyResc> list;

	public List<MyResc> getList() {
		return list;
	}

	public void setList(List<MyResc> list) {
		this.list = list;
	}

}
