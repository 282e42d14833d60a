/*
 * BaseEntity<FujianShiPinInfo> subclass that overrides getList and setList to use its own list
 * field.
 */
package com.lanvovex.marketresource.tv.parent.entity;

import java.util.List;

public class FujianShiPinResultInfo extends BaseEntity<FujianShiPinInfo>{
	private List<FujianShiPinInfo> list;

	@Override
	public List<FujianShiPinInfo> getList() {
		return list;
	}

	@Override
	public void setList(List<FujianShiPinInfo> list) {
		this.list = list;
	}

}
