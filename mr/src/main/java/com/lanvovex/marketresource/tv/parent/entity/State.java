package com.lanvovex.marketresource.tv.parent.entity;

/**
 * The checked state of one row of a list.
 */
public class State {

	public boolean isChecked;

	public State(boolean isChecked) {
		this.isChecked = isChecked;
	}
}
