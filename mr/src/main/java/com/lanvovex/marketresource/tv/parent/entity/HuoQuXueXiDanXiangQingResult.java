/*
 * Binds BaseEntity to XueXiDanXiangQing. Its overriding getList and setList use the list field
 * declared here, including when they are called through a BaseEntity reference.
 */
package com.lanvovex.marketresource.tv.parent.entity;

import java.util.List;

@SuppressWarnings("serial")
public class HuoQuXueXiDanXiangQingResult extends BaseEntity<XueXiDanXiangQing> {
	List<XueXiDanXiangQing> list;


	@Override
	public List<XueXiDanXiangQing> getList() {
		return list;
	}

	@Override
	public void setList(List<XueXiDanXiangQing> list) {
		this.list = list;
	}

}
