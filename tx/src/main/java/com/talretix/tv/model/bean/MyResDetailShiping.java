/*
 * A resource detail entry that adds a list of VideoUrl items to MyResource.
 */
package com.talretix.tv.model.bean;

import java.util.List;

public class MyResDetailShiping extends MyResource  {
	private List<VideoUrl> url;

	public List<VideoUrl> getUrl() {
		return url;
	}

	public void setUrl(List<VideoUrl> url) {
		this.url = url;
	}

}
