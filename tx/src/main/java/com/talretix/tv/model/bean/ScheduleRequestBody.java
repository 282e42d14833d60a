/*
 * Request body carrying a date range and optional filters for a schedule query. It is built
 * through its only constructor and can then be adjusted through setters.
 */
package com.talretix.tv.model.bean;

public class ScheduleRequestBody
{
	/**
	 * 开始时间 例2018-01-01 必填
	 */
	private String starTime;
	
	/**
	 * 结束时间 例2018-12-31 必填
	 */
	private String endTime;
	
	/**
	 * rankoUserName 可空
	 */
	private String lanvovexUserName;
	
	/**
	 * userType --用户类型： 0={"管理员"}, 1={"学生"}, 2={"教师"}, 3={"老师加管理员"}, 4={"机构老师"}, 9={"所有"}
	 */
	private Integer userType;
	
	/**
	 * teachingType --授课类型： 1={"家教"}, 2={"机构"}, null=所有
	 */
	private Integer teachingType;
	
	/**
	 * organizationId --组织机构id 可空
	 */
	private String organizationId;
	
	
	/**
	 * Stores each argument as given, with no checks, so the caller must supply the required dates
	 * in the form the field comments show. The boxed Integer parameters keep null distinct from
	 * every numeric code, so a null userType stays unset rather than becoming 0.
	 */
	public ScheduleRequestBody(String starTime,String endTime,String lanvovexUserName,Integer userType,Integer teachingType,String organizationId) {
		this.starTime= starTime;
		this.endTime = endTime;
		this.lanvovexUserName = lanvovexUserName	;
		this.userType = userType;
		this.teachingType = teachingType;
		this.organizationId = organizationId;
	}

	public String getStarTime() {
		return starTime;
	}

	public void setStarTime(String starTime) {
		this.starTime = starTime;
	}

	public String getEndTime() {
		return endTime;
	}

	public void setEndTime(String endTime) {
		this.endTime = endTime;
	}

	public String getLanvovexUserName() {
		return lanvovexUserName;
	}

	public void setLanvovexUserName(String lanvovexUserName) {
		this.lanvovexUserName = lanvovexUserName;
	}


	public Integer getUserType() {
		return userType;
	}


	public void setUserType(Integer userType) {
		this.userType = userType;
	}


	public Integer getTeachingType() {
		return teachingType;
	}


	public void setTeachingType(Integer teachingType) {
		this.teachingType = teachingType;
	}


	public String getOrganizationId() {
		return organizationId;
	}


	public void setOrganizationId(String organizationId) {
		this.organizationId = organizationId;
	}
	
	
}
