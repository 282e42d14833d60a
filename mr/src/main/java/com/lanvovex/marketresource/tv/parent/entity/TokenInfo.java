/*
 * A serializable holder for a single token string, null until set.
 */
package com.lanvovex.marketresource.tv.parent.entity;

import java.io.Serializable;

public class TokenInfo implements Serializable {

	private String token;

	public String getToken() {
		return token;
	}

	public void setToken(String token) {
		this.token = token;
	}
}
