/*
 * A reply carrying a list of User next to BaseInfo's code and message.
 */
package com.lanvovex.marketresource.tv.parent.entity;

import java.util.List;

public class GoodFriendsListInfo extends BaseInfo {

	private List<User> list;

	public List<User> getList() {
		return list;
	}

	public void setList(List<User> list) {
		this.list = list;
	}
}
