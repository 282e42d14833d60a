/*
 * A reply bean that carries a list of ShiJuanTiMuListDetail items, with result and message as text
 * and one name for the whole list.
 */
package com.lanvovex.marketresource.tv.parent.entity;

import java.io.Serializable;
import java.util.List;

public class ShiJuanTiMuList implements Serializable {

	private String result;
	private String message;
	private String name;
	/**
	 * list is null, not empty, when nothing has set it, so callers must check before iterating.
	 */
	private List<ShiJuanTiMuListDetail> list;

	public String getResult() {
		return result;
	}

	public void setResult(String result) {
		this.result = result;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public List<ShiJuanTiMuListDetail> getList() {
		return list;
	}

	public void setList(List<ShiJuanTiMuListDetail> list) {
		this.list = list;
	}
}
