/*
 * Holds a video as a list of VideoUrl segments; segment stays null unless it is set.
 */
package com.lanvovex.marketresource.tv.parent.entity;

import java.io.Serializable;
import java.util.List;

public class MyVideo implements Serializable {

	private List<VideoUrl> segment;

	public List<VideoUrl> getSegment() {
		return segment;
	}

	public void setSegment(List<VideoUrl> segment) {
		this.segment = segment;
	}
}
