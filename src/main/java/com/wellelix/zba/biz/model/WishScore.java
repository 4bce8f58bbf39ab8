/*
 * Holds one user's wish-score account: a usable amount and a frozen amount kept apart, a lock
 * version, and create and modify times stored as text. The bean moves no score between the two
 * amounts; callers set each one.
 */
package com.wellelix.zba.biz.model;

import com.wellelix.bestman.biz.model.BaseModel;

public class WishScore extends BaseModel {

	private static final long serialVersionUID = -6844243851850941812L;

	private long wishScoreId;
	
	private long userId;
	
	private Integer usableScore;
	
	private Integer frozenScore;
	
	/**
	 * A version counter held as Integer, so it reads null until set; this class never changes it
	 * on its own.
	 */
	private Integer lockVersion;
	
	/**
	 * Times here are strings, unlike the Date fields in UserAchieve, so this class does no parsing
	 * or format check on them.
	 */
	private String gmtCreate;
	
	private String gmtModify;

	public long getWishScoreId() {
		return wishScoreId;
	}

	public void setWishScoreId(long wishScoreId) {
		this.wishScoreId = wishScoreId;
	}

	public long getUserId() {
		return userId;
	}

	public void setUserId(long userId) {
		this.userId = userId;
	}

	public Integer getUsableScore() {
		return usableScore;
	}

	public void setUsableScore(Integer usableScore) {
		this.usableScore = usableScore;
	}

	public Integer getFrozenScore() {
		return frozenScore;
	}

	public void setFrozenScore(Integer frozenScore) {
		this.frozenScore = frozenScore;
	}

	public Integer getLockVersion() {
		return lockVersion;
	}

	public void setLockVersion(Integer lockVersion) {
		this.lockVersion = lockVersion;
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
	
	
}
