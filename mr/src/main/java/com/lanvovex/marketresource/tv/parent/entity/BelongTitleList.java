/*
 * Holds two String values, biaoQianMingCheng and biaoQianId, each read and written only through
 * its own getter and setter; both stay null until set.
 */
package com.lanvovex.marketresource.tv.parent.entity;

public class BelongTitleList {
	private String biaoQianMingCheng;
	private String biaoQianId;
	
	public String getBiaoQianMingCheng() {
		return biaoQianMingCheng;
	}
	public void setBiaoQianMingCheng(String biaoQianMingCheng) {
		this.biaoQianMingCheng = biaoQianMingCheng;
	}
	
	public String getBiaoQianId() {
		return biaoQianId;
	}
	public void setBiaoQianId(String biaoQianId) {
		this.biaoQianId = biaoQianId;
	}
	
	
}
