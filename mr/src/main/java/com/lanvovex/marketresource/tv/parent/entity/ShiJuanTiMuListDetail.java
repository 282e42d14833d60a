/*
 * Groups the ShiJuanTiMuInfo entries of one shiJuanList element together with its paperBlocksName,
 * as filled by ResourceDetailfoJiaoAnResult.parseObject.
 */
package com.lanvovex.marketresource.tv.parent.entity;

import java.io.Serializable;
import java.util.List;

public class ShiJuanTiMuListDetail implements Serializable {
	/**
	 * index holds the zero-based position as text, for example "0" for the first group.
	 */
	private String index;

	private String paperBlocksName;
	private List<ShiJuanTiMuInfo> xuanXiang;

	public String getIndex() {
		return index;
	}

	public void setIndex(String index) {
		this.index = index;
	}

	public String getPaperBlocksName() {
		return paperBlocksName;
	}

	public void setPaperBlocksName(String paperBlocksName) {
		this.paperBlocksName = paperBlocksName;
	}

	public List<ShiJuanTiMuInfo> getXuanXiang() {
		return xuanXiang;
	}

	public void setXuanXiang(List<ShiJuanTiMuInfo> xuanXiang) {
		this.xuanXiang = xuanXiang;
	}
	

}
