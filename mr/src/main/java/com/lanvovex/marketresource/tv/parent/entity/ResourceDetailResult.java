/*
 * Groups a list of ResourceDetailListInfo entries, a list of HaoYouYiDuJiLuList records and the
 * shiChangZiYuanId string on top of the inherited BaseInfo properties, each held by reference
 * through plain getters and setters.
 */
package com.lanvovex.marketresource.tv.parent.entity;

import java.util.List;

/**
 * 
 资源详情页面
 */
public class ResourceDetailResult extends BaseInfo{
	List<ResourceDetailListInfo> list;
	List<HaoYouYiDuJiLuList> haoYouYiDuJiLuList;
	String shiChangZiYuanId;
	public List<ResourceDetailListInfo> getList() {
		return list;
	}
	public void setList(List<ResourceDetailListInfo> list) {
		this.list = list;
	}
	public List<HaoYouYiDuJiLuList> getHaoYouYiDuJiLuList() {
		return haoYouYiDuJiLuList;
	}
	public void setHaoYouYiDuJiLuList(List<HaoYouYiDuJiLuList> haoYouYiDuJiLuList) {
		this.haoYouYiDuJiLuList = haoYouYiDuJiLuList;
	}
	public String getShiChangZiYuanId() {
		return shiChangZiYuanId;
	}
	public void setShiChangZiYuanId(String shiChangZiYuanId) {
		this.shiChangZiYuanId = shiChangZiYuanId;
	}

}
