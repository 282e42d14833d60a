/*
 * A reply carrying BountyDetailList entries next to BaseInfo's code and message.
 */
package com.lanvovex.marketresource.tv.parent.entity;

import java.util.List;

public class BountyDetail extends BaseInfo {

	private List<BountyDetailList> list;

	public List<BountyDetailList> getList() {
		return list;
	}

	public void setList(List<BountyDetailList> list) {
		this.list = list;
	}
}
