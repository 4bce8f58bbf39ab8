/*
 * Request to update profile fields (sex, nickname, intro) for the user behind userToken. Only the
 * token is validated, and the three profile fields are free strings, so any of them may arrive
 * null.
 */
package com.wellelix.zba.biz.model.cond;

import com.wellelix.bestman.biz.model.cond.BaseCond;

import org.springmodules.validation.bean.conf.loader.annotation.handler.NotBlank;
import org.springmodules.validation.bean.conf.loader.annotation.handler.NotNull;

public class ModifyUserInfoCond extends BaseCond {

	private static final long serialVersionUID = -1575237682527090084L;

	@NotBlank(message = "userToken不能为空")
	@NotNull(message = "userToken不能为空")
	private String userToken;

	/**
	 * Kept as a free string; no allowed values are enforced here.
	 */
	private String sex;

	private String nickName;

	private String intro;

	public String getUserToken() {
		return userToken;
	}

	public void setUserToken(String userToken) {
		this.userToken = userToken;
	}

	public String getSex() {
		return sex;
	}

	public void setSex(String sex) {
		this.sex = sex;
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
