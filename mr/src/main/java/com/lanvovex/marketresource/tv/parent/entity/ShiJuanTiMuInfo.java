/*
 * Holds one entry of a ShiJuanTiMuListDetail group as six String properties;
 * ResourceDetailfoJiaoAnResult.parseObject fills each from the same-named key of an option object
 * using optString, so keys absent from that object do not leave these fields null.
 */
package com.lanvovex.marketresource.tv.parent.entity;

import java.io.Serializable;

public class ShiJuanTiMuInfo implements Serializable {
	private String exerciseId;
	private String answers;
	private String keywords;
	private String knowseriesnames;
	private String explain;
	private String content;
	public String getExplain() {
		return explain;
	}
	public void setExplain(String explain) {
		this.explain = explain;
	}

	public String getExerciseId() {
		return exerciseId;
	}
	public void setExerciseId(String exerciseId) {
		this.exerciseId = exerciseId;
	}
	public String getKeywords() {
		return keywords;
	}
	public void setKeywords(String keywords) {
		this.keywords = keywords;
	}
	public String getAnswers() {
		return answers;
	}
	public void setAnswers(String answers) {
		this.answers = answers;
	}
	public String getKnowseriesnames() {
		return knowseriesnames;
	}
	public void setKnowseriesnames(String knowseriesnames) {
		this.knowseriesnames = knowseriesnames;
	}
	public String getContent() {
		return content;
	}
	public void setContent(String content) {
		this.content = content;
	}
	
}
