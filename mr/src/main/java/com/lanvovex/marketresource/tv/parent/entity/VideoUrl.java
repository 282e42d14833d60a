/*
 * A serializable holder for one URL string; MyVideo keeps these as the items of its segment list.
 */
package com.lanvovex.marketresource.tv.parent.entity;

import java.io.Serializable;

public class VideoUrl implements Serializable {

	private String url;

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}
}
