/*
 * A plain holder pairing a display name with a phone number, with no reply code or message.
 */
package com.lanvovex.marketresource.tv.parent.entity;


public class ContactInfo {

	private String disPlayName;
	private String phone;

	public String getDisPlayName() {
		return disPlayName;
	}

	public void setDisPlayName(String disPlayName) {
		this.disPlayName = disPlayName;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}
}
