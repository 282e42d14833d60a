/*
 * Wraps a single MyResFloderAndRes in resource, on top of whatever fields it inherits from
 * BaseInfo.
 */
package com.lanvovex.marketresource.tv.parent.entity;


public class MyResFloderAndResResult extends BaseInfo {

	private MyResFloderAndRes resource;

	public MyResFloderAndRes getResource() {
		return resource;
	}

	public void setResource(MyResFloderAndRes resource) {
		this.resource = resource;
	}
}
