/*
 * A serializable holder for the sign-up form. It has seven text fields, each with a plain getter
 * and setter and no validation, so any of them may be null or empty when it is read.
 */
package com.lanvovex.marketresource.tv.parent.entity;

import java.io.Serializable;

public class RegisterVo implements Serializable {

	private String userName;
	private String password;
	private String realName;
	private String email;
	private String phone;
	private String identity;
	/**
	 * lanvoVexId is stored as given, and nothing here ties it to userName or to any other field.
	 */
	private String lanvoVexId;

	/**
	 * Each getter returns the stored value unchanged, or null for a field that was never set.
	 */
	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public String getRealName() {
		return realName;
	}

	public void setRealName(String realName) {
		this.realName = realName;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getIdentity() {
		return identity;
	}

	public void setIdentity(String identity) {
		this.identity = identity;
	}

	public String getLanvoVexId() {
		return lanvoVexId;
	}

	public void setLanvoVexId(String lanvoVexId) {
		this.lanvoVexId = lanvoVexId;
	}
}
