/*
 * Holds a user's profile: id, sex code, full name, nickname and intro, with plain accessors and no
 * checks. It shares its simple name with the bestman UserInfo, so each file's imports decide which
 * one it uses.
 */
package com.wellelix.zba.biz.model;

import com.wellelix.bestman.biz.model.BaseModel;

public class UserInfo extends BaseModel {

	private static final long serialVersionUID = 870034455086332243L;

	private long userId;

	/**
	 * M 男，F 女
	 */
	private String sex;

	private String fullName;

	private String nickName;

	private String intro;

	public long getUserId() {
		return userId;
	}

	public void setUserId(long userId) {
		this.userId = userId;
	}

	public String getSex() {
		return sex;
	}

	public void setSex(String sex) {
		this.sex = sex;
	}

	public String getFullName() {
		return fullName;
	}

	public void setFullName(String fullName) {
		this.fullName = fullName;
	}

	public String getNickName() {
		return nickName;
	}

	public void setNickName(String nickName) {
		this.nickName = nickName;
	}

	public String getIntro() {
		return intro;
	}

	public void setIntro(String intro) {
		this.intro = intro;
	}
}
