/*
 * Records that a user read a fixed reminder tip for a given lover, identified by user, lover and
 * tip ids, with belong and readDetail carried as opaque strings. Every field is a String that
 * stays null until set, and toString is the reflection form from BaseModel.
 */
package com.wellelix.bestman.biz.model;

/**
 * 提醒固定话语读取记录 <br/>
 */
public class TipReadingRecord extends BaseModel {
	private static final long serialVersionUID = 3857737924638644992L;
	private String id;

	private String userId;

	private String loverId;

	private String tipId;

	private String belong;

	private String readDetail;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getLoverId() {
		return loverId;
	}

	public void setLoverId(String loverId) {
		this.loverId = loverId;
	}

	public String getTipId() {
		return tipId;
	}

	public void setTipId(String tipId) {
		this.tipId = tipId;
	}

	public String getBelong() {
		return belong;
	}

	public void setBelong(String belong) {
		this.belong = belong;
	}

	public String getReadDetail() {
		return readDetail;
	}

	public void setReadDetail(String readDetail) {
		this.readDetail = readDetail;
	}
}
