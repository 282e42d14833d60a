/*
 * Same shape as HuoQuYongHuXiangQingResult2. Its getList and setList override the BaseEntity
 * methods even though they carry no @Override.
 */
package com.lanvovex.marketresource.tv.parent.entity;

import java.util.List;

@SuppressWarnings("serial")
public class JiaZhangResult extends BaseEntity<JiaZhangInfo> {

	List<JiaZhangInfo> list;

	public List<JiaZhangInfo> getList() {
		return list;
	}

	public void setList(List<JiaZhangInfo> list) {
		this.list = list;
	}

}
