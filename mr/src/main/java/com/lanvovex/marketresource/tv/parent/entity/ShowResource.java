/*
 * Adds a list of ShowResourceDetail entries, held by reference, to the inherited BaseInfo
 * properties.
 */
package com.lanvovex.marketresource.tv.parent.entity;

import java.util.List;

public class ShowResource extends BaseInfo {
	List<ShowResourceDetail> list;
	public List<ShowResourceDetail> getList() {
		return list;
	}
	public void setList(List<ShowResourceDetail> list) {
		this.list = list;
	}
	

	
}
