/*
 * Holds one memory record: its id, two user ids, type, content, when it happened, a status, and
 * create and modify times, all as plain values, plus an optional list of Image photos. It has
 * accessors only, and nothing validates or derives any field.
 */
package com.wellelix.zba.biz.model;

import com.wellelix.bestman.biz.model.BaseModel;

import java.util.List;

/**
 * 爱情记录（回忆）。
 * 本地库按声明的字段逐一存取（字段名即 memoryRecord 表的列名）；
 * photos 无对应列，存库前置空。
 */
public class LoveRecord extends BaseModel {

	private static final long serialVersionUID = -342058009367290512L;

	private long loveRecordId;

	/**
	 * userId and belongUserId are separate fields set independently; nothing here requires them to
	 * match or differ.
	 */
	private long userId;

	private long belongUserId;

	private String recordType;

	private String recordContent;

	/**
	 * occurrenceTime, like the gmt fields, is a string, so its format is set by whoever writes it.
	 */
	private String occurrenceTime;

	private String recordStatus;

	private String gmtCreate;

	private String gmtModify;

	private List<Image> photos;

	public long getLoveRecordId() {
		return loveRecordId;
	}

	public void setLoveRecordId(long loveRecordId) {
		this.loveRecordId = loveRecordId;
	}

	public long getUserId() {
		return userId;
	}

	public void setUserId(long userId) {
		this.userId = userId;
	}

	public long getBelongUserId() {
		return belongUserId;
	}

	public void setBelongUserId(long belongUserId) {
		this.belongUserId = belongUserId;
	}

	public String getRecordType() {
		return recordType;
	}

	public void setRecordType(String recordType) {
		this.recordType = recordType;
	}

	public String getRecordContent() {
		return recordContent;
	}

	public void setRecordContent(String recordContent) {
		this.recordContent = recordContent;
	}

	public String getOccurrenceTime() {
		return occurrenceTime;
	}

	public void setOccurrenceTime(String occurrenceTime) {
		this.occurrenceTime = occurrenceTime;
	}

	public String getRecordStatus() {
		return recordStatus;
	}

	public void setRecordStatus(String recordStatus) {
		this.recordStatus = recordStatus;
	}

	public String getGmtCreate() {
		return gmtCreate;
	}

	public void setGmtCreate(String gmtCreate) {
		this.gmtCreate = gmtCreate;
	}

	public String getGmtModify() {
		return gmtModify;
	}

	public void setGmtModify(String gmtModify) {
		this.gmtModify = gmtModify;
	}

	public List<Image> getPhotos() {
		return photos;
	}

	/**
	 * The list is stored by reference, so later changes the caller makes to it show through this
	 * record.
	 */
	public void setPhotos(List<Image> photos) {
		this.photos = photos;
	}
}
