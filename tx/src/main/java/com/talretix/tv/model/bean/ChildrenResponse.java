/*
 * Extends BaseResult with a list of Children and one nested LiShiYueKeChild record; both are only
 * stored and returned by their setters and getters.
 */
package com.talretix.tv.model.bean;

import java.util.List;

public class ChildrenResponse extends BaseResult {


	/**
	 * 历史约课孩子详情
	 */
	private LiShiYueKeChild liShiYueKeHaiZi;
	/**
	 * 孩子列表
	 */
	private List<Children> haiZiList;

	/**
	 * Returns the stored reference, or null if it was never set; no empty list is put in its
	 * place.
	 */
	public List<Children> getHaiZiList() {
		return haiZiList;
	}

	public void setHaiZiList(List<Children> haiZiList) {
		this.haiZiList = haiZiList;
	}

	public LiShiYueKeChild getLiShiYueKeHaiZi() {
		return liShiYueKeHaiZi;
	}

	public void setLiShiYueKeHaiZi(LiShiYueKeChild liShiYueKeHaiZi) {
		this.liShiYueKeHaiZi = liShiYueKeHaiZi;
	}

	/**
	 * Static nested class whose fields are all String, unlike Children, where xingBie, xueDuan and
	 * nianJi are Integer. Moving values between the two therefore needs explicit conversion, e.g.
	 * Integer 3 to "3". It also has xueKe, which Children lacks.
	 */
	public static class LiShiYueKeChild {

		/**
		 * 孩子姓名
		 */
		public String haiZiXingMing;
		/**
		 * 年级
		 */
		public String nianJi;
		/**
		 * 性别
		 */
		public String xingBie;
		/**
		 * 学段
		 */
		public String xueDuan;
		/**
		 * 学科
		 */
		public String xueKe;
		/**
		 * 孩子头像图片
		 */
		public String touXiangUrl;
		/**
		 * 孩子id
		 */
		public String haiZiId;

		public String getHaiZiXingMing() {
			return haiZiXingMing;
		}

		public void setHaiZiXingMing(String haiZiXingMing) {
			this.haiZiXingMing = haiZiXingMing;
		}

		public String getNianJi() {
			return nianJi;
		}

		public void setNianJi(String nianJi) {
			this.nianJi = nianJi;
		}

		public String getXingBie() {
			return xingBie;
		}

		public void setXingBie(String xingBie) {
			this.xingBie = xingBie;
		}

		public String getXueDuan() {
			return xueDuan;
		}

		public void setXueDuan(String xueDuan) {
			this.xueDuan = xueDuan;
		}

		public String getXueKe() {
			return xueKe;
		}

		public void setXueKe(String xueKe) {
			this.xueKe = xueKe;
		}

		public String getTouXiangUrl() {
			return touXiangUrl;
		}

		public void setTouXiangUrl(String touXiangUrl) {
			this.touXiangUrl = touXiangUrl;
		}

		public String getHaiZiId() {
			return haiZiId;
		}

		public void setHaiZiId(String haiZiId) {
			this.haiZiId = haiZiId;
		}

	}
}
