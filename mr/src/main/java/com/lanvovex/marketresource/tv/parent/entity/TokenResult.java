/*
 * Extends BaseEntity typed on TokenInfo and adds its own list of TokenInfo items.
 */
package com.lanvovex.marketresource.tv.parent.entity;

import java.util.List;

public class TokenResult extends BaseEntity<TokenInfo> {

	private List<TokenInfo> list;

	public List<TokenInfo> getList() {
		return list;
	}

	public void setList(List<TokenInfo> list) {
		this.list = list;
	}
}
