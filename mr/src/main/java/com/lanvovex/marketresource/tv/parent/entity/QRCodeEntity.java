/*
 * A serializable bean for the sign-in QR code payload. Each of its five fields has a plain getter
 * and setter, with no checks or conversion.
 */
package com.lanvovex.marketresource.tv.parent.entity;

import java.io.Serializable;

/**
 * What the sign-in QR code holds, as JSON.
 */
public class QRCodeEntity implements Serializable {

	private String uuid;
	/**
	 * role is a boxed Integer, so it is null when the payload leaves it out. The two boolean flags
	 * default to false instead.
	 */
	private Integer role;
	private String time;
	private boolean qrcode_login;
	private boolean expire;

	public String getUuid() {
		return uuid;
	}

	public void setUuid(String uuid) {
		this.uuid = uuid;
	}

	public Integer getRole() {
		return role;
	}

	public void setRole(Integer role) {
		this.role = role;
	}

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public boolean isQrcode_login() {
		return qrcode_login;
	}

	public void setQrcode_login(boolean qrcode_login) {
		this.qrcode_login = qrcode_login;
	}

	public boolean isExpire() {
		return expire;
	}

	public void setExpire(boolean expire) {
		this.expire = expire;
	}
}
