/*
 * Same shape as HuoQuQunLieBiaoResult2: a BaseInfo subclass with one settable list of GroupInfo.
 */
package com.lanvovex.marketresource.tv.parent.entity;

import java.util.List;

@SuppressWarnings("serial")
public class HuoQuQunXinXInResult extends BaseInfo {
	List<GroupInfo> list;

	public List<GroupInfo> getList() {
		return list;
	}

	public void setList(List<GroupInfo> list) {
		this.list = list;
	}

}
