/*
 * Mutable bean holding one record's ids, type, content, status, two time strings and its photos.
 * It has plain getters and setters and does no validation.
 */
package com.wellelix.zuibangai.vo;

import java.util.List;

/**
 * 本地回忆记录，与服务器的 LoveRecord 相互转换（见 Utilis）
 */
public class MemoryRecord {

	/**
	 * The int id fields read as 0 until they are set.
	 */
	private int loveRecordId;

	private int userId;

	private int belongUserId;

	private String recordType;

	private String recordContent;

	private String recordStatus;

	private String occurrenceTime;

	private String gmtCreate;

	private List<Photo> photos;

	public int getLoveRecordId() {
		return loveRecordId;
	}

	public void setLoveRecordId(int loveRecordId) {
		this.loveRecordId = loveRecordId;
	}

	public int getUserId() {
		return userId;
	}

	public void setUserId(int userId) {
		this.userId = userId;
	}

	public int getBelongUserId() {
		return belongUserId;
	}

	public void setBelongUserId(int belongUserId) {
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

	public String getRecordStatus() {
		return recordStatus;
	}

	public void setRecordStatus(String recordStatus) {
		this.recordStatus = recordStatus;
	}

	public String getOccurrenceTime() {
		return occurrenceTime;
	}

	public void setOccurrenceTime(String occurrenceTime) {
		this.occurrenceTime = occurrenceTime;
	}

	public String getGmtCreate() {
		return gmtCreate;
	}

	public void setGmtCreate(String gmtCreate) {
		this.gmtCreate = gmtCreate;
	}

	public List<Photo> getPhotos() {
		return photos;
	}

	/**
	 * The list is stored by reference, so later changes the caller makes to it show through
	 * getPhotos.
	 */
	public void setPhotos(List<Photo> photos) {
		this.photos = photos;
	}
}
