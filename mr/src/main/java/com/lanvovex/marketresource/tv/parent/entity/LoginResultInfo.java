/*
 * BaseInfo subclass holding a list of JiaZhangInfo, which is null until setList stores one.
 */
package com.lanvovex.marketresource.tv.parent.entity;

import java.util.List;

@SuppressWarnings("serial")
public class LoginResultInfo extends BaseInfo {

	
	List<JiaZhangInfo> list;

	public List<JiaZhangInfo> getList() {
		return list;
	}

	public void setList(List<JiaZhangInfo> list) {
		this.list = list;
	}
	
}
