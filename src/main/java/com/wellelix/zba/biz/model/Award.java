/*
 * Records one award as a user id, an AwardTypeEnum and an int value. The numbers start at 0 and
 * awardType stays null until set, and nothing checks that the value suits the type.
 */
package com.wellelix.zba.biz.model;

import com.wellelix.bestman.biz.model.BaseModel;
import com.wellelix.zba.common.model.enums.AwardTypeEnum;

/**
 * 一次奖励：给哪个用户、奖励类型与数值
 */
public class Award extends BaseModel {

	private static final long serialVersionUID = -4029125698667198252L;

	private long userId;

	private AwardTypeEnum awardType;

	private int awardValue;

	public long getUserId() {
		return userId;
	}

	public void setUserId(long userId) {
		this.userId = userId;
	}

	public AwardTypeEnum getAwardType() {
		return awardType;
	}

	public void setAwardType(AwardTypeEnum awardType) {
		this.awardType = awardType;
	}

	public int getAwardValue() {
		return awardValue;
	}

	public void setAwardValue(int awardValue) {
		this.awardValue = awardValue;
	}
}
