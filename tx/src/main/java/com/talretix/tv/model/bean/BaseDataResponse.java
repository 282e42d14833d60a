/*
 * Extends BaseResult with a list of ZiYuanLeiXingInfo records. Each record carries eight separate
 * lists, whose element types are ResType, StudySection, Grade, Reward, Subject, Source, Price and
 * Sort. Every field is only stored and returned by its setter and getter, with nothing computed or
 * validated, so each getter yields null until its setter runs.
 */
package com.talretix.tv.model.bean;

import java.util.List;

public class BaseDataResponse  extends BaseResult {

	/**
	 * The getter returns this same reference, not a copy, so changes made through it are seen by
	 * every holder of the response.
	 */
	private List<ZiYuanLeiXingInfo> list;

	public List<ZiYuanLeiXingInfo> getList() {
		return list;
	}

	public void setList(List<ZiYuanLeiXingInfo> list) {
		this.list = list;
	}

	/**
	 * Static, so instances exist without an outer BaseDataResponse; its eight lists are
	 * independent and may differ in length or be null one by one.
	 */
	public static class ZiYuanLeiXingInfo {
		private List<ResType> ziYuanLeiXingList;
		private List<StudySection> xueDuanLeiXingList;
		private List<Grade> nianJiLeiXingList;
		private List<Reward> xuanShangLeiXingList;
		private List<Subject> xueKeLeiXingList;
		private List<Source> laiYuanLeiXingList;
		private List<Price> jiaGeLeiXingList;
		/**
		 * The only list here whose name lacks LeiXing; its element type is Sort.
		 */
		private List<Sort> xuanZePaiXuList;

		public List<ResType> getZiYuanLeiXingList() {
			return ziYuanLeiXingList;
		}

		public void setZiYuanLeiXingList(List<ResType> ziYuanLeiXingList) {
			this.ziYuanLeiXingList = ziYuanLeiXingList;
		}

		public List<StudySection> getXueDuanLeiXingList() {
			return xueDuanLeiXingList;
		}

		public void setXueDuanLeiXingList(List<StudySection> xueDuanLeiXingList) {
			this.xueDuanLeiXingList = xueDuanLeiXingList;
		}

		public List<Grade> getNianJiLeiXingList() {
			return nianJiLeiXingList;
		}

		public void setNianJiLeiXingList(List<Grade> nianJiLeiXingList) {
			this.nianJiLeiXingList = nianJiLeiXingList;
		}

		public List<Reward> getXuanShangLeiXingList() {
			return xuanShangLeiXingList;
		}

		public void setXuanShangLeiXingList(List<Reward> xuanShangLeiXingList) {
			this.xuanShangLeiXingList = xuanShangLeiXingList;
		}

		public List<Subject> getXueKeLeiXingList() {
			return xueKeLeiXingList;
		}

		public void setXueKeLeiXingList(List<Subject> xueKeLeiXingList) {
			this.xueKeLeiXingList = xueKeLeiXingList;
		}

		public List<Source> getLaiYuanLeiXingList() {
			return laiYuanLeiXingList;
		}

		public void setLaiYuanLeiXingList(List<Source> laiYuanLeiXingList) {
			this.laiYuanLeiXingList = laiYuanLeiXingList;
		}

		public List<Price> getJiaGeLeiXingList() {
			return jiaGeLeiXingList;
		}

		public void setJiaGeLeiXingList(List<Price> jiaGeLeiXingList) {
			this.jiaGeLeiXingList = jiaGeLeiXingList;
		}

		public List<Sort> getXuanZePaiXuList() {
			return xuanZePaiXuList;
		}

		public void setXuanZePaiXuList(List<Sort> xuanZePaiXuList) {
			this.xuanZePaiXuList = xuanZePaiXuList;
		}
	}
}
