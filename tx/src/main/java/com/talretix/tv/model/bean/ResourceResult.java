/*
 * Paged result that extends BaseResult with a list of ResourceEntity items and two long counters,
 * together with the nested ResourceEntity record. ResourceEntity has two mappings. ORMLite maps it
 * to the view_history table through its @DatabaseField members, and fastjson renders it in
 * toString. The two mappings cover different fields: members marked @JSONField(serialize = false)
 * are still stored as columns but left out of JSON, while biaoTiShouZiMu appears in JSON but has
 * no column. Nothing here checks ranges, or whether the list agrees with the counters.
 */
package com.talretix.tv.model.bean;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.annotation.JSONField;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;
import java.util.List;

public class ResourceResult extends BaseResult{

	 /**
	  * Null until set, so callers must check it before iterating.
	  */
	 private List<ResourceEntity> list;
	 /**
	  * Both counters read 0 until set, and nothing ties them to list.size(), so a page holding 20
	  * items can report any count.
	  */
	 private long ziYuanYeShu;
	 private long ziYuanCount;
	public List<ResourceEntity> getList() {
		return list;
	}

	public void setList(List<ResourceEntity> list) {
		this.list = list;
	}

	public long getZiYuanYeShu() {
		return ziYuanYeShu;
	}

	public void setZiYuanYeShu(long ziYuanYeShu) {
		this.ziYuanYeShu = ziYuanYeShu;
	}

	public long getZiYuanCount() {
		return ziYuanCount;
	}

	public void setZiYuanCount(long ziYuanCount) {
		this.ziYuanCount = ziYuanCount;
	}

	/**
	 * Each instance is one view_history row. ORMLite needs a no-argument constructor, and the
	 * implicit default one serves here, so adding any constructor means declaring a no-arg one as
	 * well.
	 */
	@DatabaseTable(tableName = "view_history")
	public static class  ResourceEntity implements Serializable{

		/**
		 * The database generates this on insert, so a new entity should leave it at 0. Unlike
		 * userId and time, it is also written into JSON output.
		 */
		@DatabaseField(generatedId=true)
		protected  long id;
		@DatabaseField 
		protected  String ziYuanBiaoTi;//字段说明:资源标题
		protected  String  biaoTiShouZiMu;//字段说明:标题首字母
		/**
		 * Neither a column nor part of JSON output, so this flag lives only in memory and in Java
		 * serialization of the entity.
		 */
		@JSONField(serialize = false)
		protected boolean  isBiaoTiShouZiMuCorrected;
		@DatabaseField 
		protected  String  shiChangZiYuanId;//字段说明:试题主键id
		@DatabaseField 
		protected  int ziYuanLeiXing;//字段说明:资源类型  1,试题 2,笔记
		@DatabaseField 
		protected  String  ziYuanTuPian;//字段说明:资源图片
		@DatabaseField 
		protected  int ziYuanTuPianWeiZhi;//字段说明:资源图片位置
		
		@DatabaseField  
		protected  int zhiDingBiaoZhi;//字段说明：置顶标志   0,未置顶   1,已置顶
		@DatabaseField 
		protected  int ziYuanShanChuBiaoZhi;//1表示删除 0表示未删除
		@DatabaseField 
		protected  int xueKe;//字段说明:学科
		@DatabaseField  
		protected  int nianJi;//字段说明:年级
		@DatabaseField  
		protected  String  ChuangJianShiJian;//字段说明:创建时间
		@DatabaseField  
		protected  int pingLunShu;//字段说明:评论数量		
		@DatabaseField  
		protected  int xiaZaiShu;//字段说明:下载数量	
		
		@DatabaseField  
		protected  double  jiaGe;//字段说明:价格
		@DatabaseField  
		protected  int  xueDuan;//字段说明:学段
		@DatabaseField 
		protected  int  zanShu;
		/**
		 * userId and time are persisted columns but hidden from fastjson, so toString never shows
		 * them, even when they are set.
		 */
		@JSONField(serialize = false)
		@DatabaseField 
		protected  String  userId;
		
		@JSONField(serialize = false)
		@DatabaseField 
		protected String time;
		public boolean isBiaoTiShouZiMuCorrected() {
			return isBiaoTiShouZiMuCorrected;
		}
		public void setBiaoTiShouZiMuCorrected(boolean isBiaoTiShouZiMuCorrected) {
			this.isBiaoTiShouZiMuCorrected = isBiaoTiShouZiMuCorrected;
		}
		public int getZanShu() {
			return zanShu;
		}
		public void setZanShu(int zanShu) {
			this.zanShu = zanShu;
		}
		public int getXueDuan() {
			return xueDuan;
		}
		public void setXueDuan(int xueDuan) {
			this.xueDuan = xueDuan;
		}
		public double getJiaGe() {
			return jiaGe;
		}
		public void setJiaGe(double jiaGe) {
			this.jiaGe = jiaGe;
		}
		public int getPingLunShu() {
			return pingLunShu;
		}
		public void setPingLunShu(int pingLunShu) {
			this.pingLunShu = pingLunShu;
		}
		public int getXiaZaiShu() {
			return xiaZaiShu;
		}
		public void setXiaZaiShu(int xiaZaiShu) {
			this.xiaZaiShu = xiaZaiShu;
		}
		public String getChuangJianShiJian() {
			return ChuangJianShiJian;
		}
		/**
		 * The field's capitalised name differs from the parameter's, so the assignment reaches the
		 * field without a this. prefix.
		 */
		public void setChuangJianShiJian(String chuangJianShiJian) {
			ChuangJianShiJian = chuangJianShiJian;
		}
		public String getUserId()
		{
			return userId;
		}
		public void setUserId(String userId)
		{
			this.userId = userId;
		}
		public long getId()
		{
			return id;
		}
		public void setId(long id)
		{
			this.id = id;
		}
		public String getZiYuanTuPian() {
			return ziYuanTuPian;
		}
		public void setZiYuanTuPian(String ziYuanTuPian) {
			this.ziYuanTuPian = ziYuanTuPian;
		}
		public int getNianJi() {
			return nianJi;
		}
		public void setNianJi(int nianJi) {
			this.nianJi = nianJi;
		}
		public int getZiYuanTuPianWeiZhi() {
			return ziYuanTuPianWeiZhi;
		}
		public void setZiYuanTuPianWeiZhi(int ziYuanTuPianWeiZhi) {
			this.ziYuanTuPianWeiZhi = ziYuanTuPianWeiZhi;
		}
		public int getZhiDingBiaoZhi() {
			return zhiDingBiaoZhi;
		}
		public void setZhiDingBiaoZhi(int zhiDingBiaoZhi) {
			this.zhiDingBiaoZhi = zhiDingBiaoZhi;
		}
		public int getZiYuanShanChuBiaoZhi() {
			return ziYuanShanChuBiaoZhi;
		}
		public void setZiYuanShanChuBiaoZhi(int ziYuanShanChuBiaoZhi) {
			this.ziYuanShanChuBiaoZhi = ziYuanShanChuBiaoZhi;
		}
		public int getXueKe() {
			return xueKe;
		}
		public void setXueKe(int xueKe) {
			this.xueKe = xueKe;
		}
		public int getZiYuanLeiXing() {
			return ziYuanLeiXing;
		}
		public void setZiYuanLeiXing(int ziYuanLeiXing) {
			this.ziYuanLeiXing = ziYuanLeiXing;
		}
		public String getShiChangZiYuanId() {
			return shiChangZiYuanId;
		}
		public void setShiChangZiYuanId(String shiChangZiYuanId) {
			this.shiChangZiYuanId = shiChangZiYuanId;
		}
		public String getZiYuanBiaoTi() {
			return ziYuanBiaoTi;
		}
		public void setZiYuanBiaoTi(String ziYuanBiaoTi) {
			this.ziYuanBiaoTi = ziYuanBiaoTi;
		}
		public String getBiaoTiShouZiMu() {
			return biaoTiShouZiMu;
		}
		public void setBiaoTiShouZiMu(String biaoTiShouZiMu) {
			this.biaoTiShouZiMu = biaoTiShouZiMu;
		}

		public String getTime() {
			return time;
		}


		public void setTime(String time) {
			this.time = time;
		}
		/**
		 * Derived from zhiDingBiaoZhi rather than stored: 1 gives true, while 0 and any other
		 * number, such as 2 or -1, give false.
		 */
		public boolean isZhiDing() {
			return zhiDingBiaoZhi == 1;
		}
		
		
		/**
		 * Runs a full fastjson encoding on every call, so logging many entities pays that cost
		 * each time. Fields marked serialize = false are omitted.
		 */
		@Override
		public String toString() {
			return JSON.toJSONString(this);
		}
	}
	
	
}
