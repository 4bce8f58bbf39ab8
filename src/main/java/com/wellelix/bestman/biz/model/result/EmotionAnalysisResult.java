/*
 * Reports an analysis of one InfoCell: the inherited status fields, the cell itself, a flag for
 * whether it counts as emotional, and a free-form emotion type string.
 */
package com.wellelix.bestman.biz.model.result;

import com.wellelix.bestman.biz.model.InfoCell;

public class EmotionAnalysisResult extends WellelixResult {
	public InfoCell getInfoCell() {
		return infoCell;
	}

	public void setInfoCell(InfoCell infoCell) {
		this.infoCell = infoCell;
	}

	private static final long serialVersionUID = -6282086451451655750L;
	private InfoCell infoCell;
	/**
	 * Defaults to false, so a result whose flag was never set reads as not emotional.
	 */
	private boolean isEmotional = false;

	public boolean isEmotional() {
		return isEmotional;
	}

	public void setEmotional(boolean isEmotional) {
		this.isEmotional = isEmotional;
	}

	public String getEmotionType() {
		return emotionType;
	}

	public void setEmotionType(String emotionType) {
		this.emotionType = emotionType;
	}

	private String emotionType;

}
