/*
 * Records one user's standing in one achievement: the user id and achievement id link the two,
 * achieveLevel and levelProgress hold where the user stands, and two Date fields hold creation and
 * last-change times. It is a plain mutable bean without logic.
 */
package com.wellelix.zba.biz.model;

import com.wellelix.bestman.biz.model.BaseModel;

import java.util.Date;

public class UserAchieve extends BaseModel {

	private static final long serialVersionUID = 8699344976248427741L;

	private long userAchieveId;
	private long userId;
	private long achieveId;
	/**
	 * Boxed Integer, so level and progress read as null until set, while the long ids default to
	 * 0.
	 */
	private Integer achieveLevel;
	private Integer levelProgress;
	/**
	 * The setters store the Date objects passed in and the getters return the same ones, so
	 * changing a returned Date changes this record.
	 */
	private Date gmtCreate;
	private Date gmtModify;
	
	public long getUserAchieveId() {
		return userAchieveId;
	}
	public void setUserAchieveId(long userAchieveId) {
		this.userAchieveId = userAchieveId;
	}
	public long getUserId() {
		return userId;
	}
	public void setUserId(long userId) {
		this.userId = userId;
	}
	public long getAchieveId() {
		return achieveId;
	}
	public void setAchieveId(long achieveId) {
		this.achieveId = achieveId;
	}
	public Integer getAchieveLevel() {
		return achieveLevel;
	}
	public void setAchieveLevel(Integer achieveLevel) {
		this.achieveLevel = achieveLevel;
	}
	public Integer getLevelProgress() {
		return levelProgress;
	}
	public void setLevelProgress(Integer levelProgress) {
		this.levelProgress = levelProgress;
	}
	public Date getGmtCreate() {
		return gmtCreate;
	}
	public void setGmtCreate(Date gmtCreate) {
		this.gmtCreate = gmtCreate;
	}
	public Date getGmtModify() {
		return gmtModify;
	}
	public void setGmtModify(Date gmtModify) {
		this.gmtModify = gmtModify;
	}
	
	
}
