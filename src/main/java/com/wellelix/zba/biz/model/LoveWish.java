/*
 * Holds one wish: ids for the wish and three related users, content, a status with a display text,
 * a score, when it happened, a timeout and string timestamps, plus optional Image photos.
 * LoveWishModel wraps an instance together with action codes.
 */
package com.wellelix.zba.biz.model;

import com.wellelix.bestman.biz.model.BaseModel;

import java.util.List;

/**
 * 爱情愿望。
 * 本地库按声明的字段逐一存取（字段名即 loveWish 表的列名）；photos 无对应列。
 */
public class LoveWish extends BaseModel {

	private static final long serialVersionUID = 447863755730506245L;

	private long wishId;

	private long userId;

	private String wishContent;

	private String wishStatus;

	/**
	 * wishScore is the only boxed number here, so it can be null, which is distinct from a score
	 * of 0; unboxing a null into an int throws NullPointerException.
	 */
	private Integer wishScore;

	/**
	 * wishStatusView is set apart from wishStatus; nothing keeps the two consistent.
	 */
	private String wishStatusView;

	private String occurrenceTime;

	private String wishTimeout;

	/**
	 * userId, recordUserId and belongUserId are three independent longs that read 0 until set.
	 */
	private long recordUserId;

	private long belongUserId;

	private String gmtCreate;

	private String gmtModify;

	private List<Image> photos;

	public long getWishId() {
		return wishId;
	}

	public void setWishId(long wishId) {
		this.wishId = wishId;
	}

	public long getUserId() {
		return userId;
	}

	public void setUserId(long userId) {
		this.userId = userId;
	}

	public String getWishContent() {
		return wishContent;
	}

	public void setWishContent(String wishContent) {
		this.wishContent = wishContent;
	}

	public String getWishStatus() {
		return wishStatus;
	}

	public void setWishStatus(String wishStatus) {
		this.wishStatus = wishStatus;
	}

	public Integer getWishScore() {
		return wishScore;
	}

	public void setWishScore(Integer wishScore) {
		this.wishScore = wishScore;
	}

	public String getWishStatusView() {
		return wishStatusView;
	}

	public void setWishStatusView(String wishStatusView) {
		this.wishStatusView = wishStatusView;
	}

	public String getOccurrenceTime() {
		return occurrenceTime;
	}

	public void setOccurrenceTime(String occurrenceTime) {
		this.occurrenceTime = occurrenceTime;
	}

	public String getWishTimeout() {
		return wishTimeout;
	}

	public void setWishTimeout(String wishTimeout) {
		this.wishTimeout = wishTimeout;
	}

	public long getRecordUserId() {
		return recordUserId;
	}

	public void setRecordUserId(long recordUserId) {
		this.recordUserId = recordUserId;
	}

	public long getBelongUserId() {
		return belongUserId;
	}

	public void setBelongUserId(long belongUserId) {
		this.belongUserId = belongUserId;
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
	 * photos is stored by reference and may stay null.
	 */
	public void setPhotos(List<Image> photos) {
		this.photos = photos;
	}
}
