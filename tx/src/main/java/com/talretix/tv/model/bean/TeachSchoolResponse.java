/*
 * Extends BaseResult with a yongHuId string, a jiGouId string and a list of TeachSchool entries,
 * all plain properties with no logic.
 */
package com.talretix.tv.model.bean;

import java.util.List;

/**
 * 获取老师任教校区
 */
public class TeachSchoolResponse extends BaseResult
{

	private String yongHuId;
	private String jiGouId;

	public String getYongHuId()
	{
		return yongHuId;
	}

	public void setYongHuId(String yongHuId)
	{
		this.yongHuId = yongHuId;
	}

	/**
	 * Declared between methods but still an ordinary field. It is null until set, so callers must
	 * check it before iterating.
	 */
	private List<TeachSchool> jiaoXueDianList;

	public String getJiGouId()
	{
		return jiGouId;
	}

	public void setJiGouId(String jiGouId)
	{
		this.jiGouId = jiGouId;
	}

	public List<TeachSchool> getJiaoXueDianList()
	{
		return jiaoXueDianList;
	}

	public void setJiaoXueDianList(List<TeachSchool> jiaoXueDianList)
	{
		this.jiaoXueDianList = jiaoXueDianList;
	}
}
