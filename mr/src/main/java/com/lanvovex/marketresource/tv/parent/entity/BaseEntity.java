package com.lanvovex.marketresource.tv.parent.entity;

import java.io.Serializable;
import java.util.List;

/**
 * A server reply with a list of T: code ("1" is success), message and list.
 */
public class BaseEntity<T> implements Serializable {

	private String code;
	private String message;
	private List<T> list;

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

	public List<T> getList() {
		return list;
	}

	public void setList(List<T> list) {
		this.list = list;
	}
}
