/*
 * Holds one banner record: pinDaoId and pinDaoMingCheng plus three image strings, normalImage,
 * smallImage and bigImage. Each getter returns exactly what its setter stored, with no defaults or
 * checks, so an unset field stays null and callers choosing an image must handle that.
 */
package com.talretix.tv.model.bean;

public class ChannelBanner {

	private String normalImage;
	private String pinDaoMingCheng;
	private String pinDaoId;
	private String smallImage;
	private String bigImage;

	public String getNormalImage() {
		return normalImage;
	}

	public void setNormalImage(String normalImage) {
		this.normalImage = normalImage;
	}

	public String getPinDaoMingCheng() {
		return pinDaoMingCheng;
	}

	public void setPinDaoMingCheng(String pinDaoMingCheng) {
		this.pinDaoMingCheng = pinDaoMingCheng;
	}

	public String getPinDaoId() {
		return pinDaoId;
	}

	public void setPinDaoId(String pinDaoId) {
		this.pinDaoId = pinDaoId;
	}

	public String getSmallImage() {
		return smallImage;
	}

	public void setSmallImage(String smallImage) {
		this.smallImage = smallImage;
	}

	public String getBigImage() {
		return bigImage;
	}

	public void setBigImage(String bigImage) {
		this.bigImage = bigImage;
	}
}
