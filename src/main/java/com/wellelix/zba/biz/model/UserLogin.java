/*
 * Carries a single int count of consecutive login days, which reads 0 until set; nothing here
 * bounds or updates it.
 */
package com.wellelix.zba.biz.model;

import com.wellelix.bestman.biz.model.BaseModel;

/**
 * 签到信息
 */
public class UserLogin extends BaseModel {

	private static final long serialVersionUID = -4129767041438262693L;

	private int continuousLoginDay;

	public int getContinuousLoginDay() {
		return continuousLoginDay;
	}

	public void setContinuousLoginDay(int continuousLoginDay) {
		this.continuousLoginDay = continuousLoginDay;
	}
}
