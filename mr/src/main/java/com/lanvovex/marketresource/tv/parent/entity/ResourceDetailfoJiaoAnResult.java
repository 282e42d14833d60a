/*
 * Fills this object from a raw JsonData response: parseObject copies code and message, binds list
 * through fastjson, then builds shiJuanList by hand with org.json as a ShiJuanTiMuList of
 * ShiJuanTiMuListDetail groups, each holding ShiJuanTiMuInfo entries. It writes into the instance
 * it is called on and returns that same instance.
 */
package com.lanvovex.marketresource.tv.parent.entity;

import com.alibaba.fastjson.JSON;

import in.srain.cube.request.JsonData;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 
资源详情页面
 */
public class ResourceDetailfoJiaoAnResult extends BaseInfo{
	private List<ResourceDetailfoJiaoAnInfo> list;
	private List<HaoYouYiDuJiLuList> haoYouYiDuJiLuList;
	private String shiChangZiYuanId;
	private ShiJuanTiMuList shiJuanList;
	public List<ResourceDetailfoJiaoAnInfo> getList() {
		return list;
	}
	public void setList(List<ResourceDetailfoJiaoAnInfo> list) {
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
	public ShiJuanTiMuList getShiJuanList() {
		return shiJuanList;
	}
	public void setShiJuanList(ShiJuanTiMuList shiJuanList) {
		this.shiJuanList = shiJuanList;
	}
	 public ResourceDetailfoJiaoAnResult parseObject( JsonData rawData) {
			//设置基类属性值
			this.setCode(rawData.optString("code"));
			this.setMessage(rawData.optString("message"));
			//取大列表的值
			String stringList = rawData.optString("list");
			// list is set before the try block, so code, message and list survive even when the
			// shiJuanList part fails to parse.
			this.setList(JSON.parseArray(stringList, ResourceDetailfoJiaoAnInfo.class));
			
			//shijuanList解析
			try {
				 // If the shiJuanList text or its nested list is not valid JSON, JSONException
				 // jumps to the catch; since the ShiJuanTiMuList is built in a local variable and
				 // assigned only at the end, the field keeps its previous value instead of a
				 // half-filled object.
				 JSONObject shijuanlist =  new JSONObject(rawData.optString("shiJuanList"));
				 ShiJuanTiMuList shiJuanList = new ShiJuanTiMuList();
				 shiJuanList.setResult(shijuanlist.optString("result"));
				 shiJuanList.setMessage(shijuanlist.optString("message"));
				 shiJuanList.setName(shijuanlist.optString("name"));
				//list
				 JSONArray array =  new JSONArray(shijuanlist.optString("list")); 
				// With an empty array, list stays null and the loop never runs, so shiJuanList
				// ends up holding a null list rather than an empty one.
				List<ShiJuanTiMuListDetail> list = null;
				if(array!=null&&array.length()!=0){
					//初始化list
					list = new ArrayList<ShiJuanTiMuListDetail>();
				}
				for (int i = 0, j = array.length(); i < j; i++) {
					JSONObject item = (JSONObject) array.get(i);
				// The options for element i are read from that element under the key i+1 as text:
				// element 0 uses key "1", element 1 uses key "2".
				JSONArray xuanxiangarrays = new JSONArray(item.optString(""+(1+i)));
				List<ShiJuanTiMuInfo> xuanxiangs = new ArrayList<ShiJuanTiMuInfo>();
				 ShiJuanTiMuListDetail detail = new ShiJuanTiMuListDetail();
					 for (int k = 0,l = xuanxiangarrays.length(); k < l; k++) {
						 JSONObject xuanxiangobj = (JSONObject) xuanxiangarrays.get(k);
						 ShiJuanTiMuInfo xuanxiang = new ShiJuanTiMuInfo();
						 xuanxiang.setExplain(xuanxiangobj.optString("explain"));
						 xuanxiang.setExerciseId(xuanxiangobj.optString("exerciseId"));
						 xuanxiang.setKeywords(xuanxiangobj.optString("keywords"));
						 xuanxiang.setAnswers(xuanxiangobj.optString("answers"));
						 xuanxiang.setKnowseriesnames(xuanxiangobj.optString("knowseriesnames"));
						 xuanxiang.setContent(xuanxiangobj.optString("content"));
						 xuanxiangs.add(xuanxiang);
					 }
					 detail.setXuanXiang(xuanxiangs);
					 // index is the zero-based position, so the first group gets index "0" even
					 // though its options came from key "1".
					 detail.setIndex(i+""); 
					 detail.setPaperBlocksName(item.optString("paperBlocksName"));
					 list.add(detail);
					}
			
				 shiJuanList.setList(list);
				 this.setShiJuanList(shiJuanList);
			} catch (JSONException e) {
				e.printStackTrace();
			}

			return this;
		}
}
