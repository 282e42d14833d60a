/*
 * Holds the code and message fields common to server replies. Each reply with a typed list extends
 * it and adds its own list field.
 */
package com.lanvovex.marketresource.tv.parent.entity;

import java.io.Serializable;

/**
 * Every server reply: code ("1" is success) and message.
 */
public class BaseInfo implements Serializable {

	private String code;
	private String message;

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}
}
