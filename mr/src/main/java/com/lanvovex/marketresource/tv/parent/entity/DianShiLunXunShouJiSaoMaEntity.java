/*
 * BaseInfo subclass adding one String, shouJiId, which is null until setShouJiId is called.
 */
package com.lanvovex.marketresource.tv.parent.entity;

public class DianShiLunXunShouJiSaoMaEntity extends BaseInfo {

	private String shouJiId;

	public String getShouJiId() {
		return shouJiId;
	}

	public void setShouJiId(String shouJiId) {
		this.shouJiId = shouJiId;
	}
}
