/*
 * Wraps one UserSetting with the inherited status fields, starting unsuccessful with the FALSE
 * code until those fields are set.
 */
package com.wellelix.bestman.biz.model.result;

import com.wellelix.bestman.biz.model.UserSetting;

public class UserSettingResult extends WellelixResult {

	private static final long serialVersionUID = -7906135012955282634L;
	public UserSetting getUserSetting() {
		return userSetting;
	}
	public void setUserSetting(UserSetting userSetting) {
		this.userSetting = userSetting;
	}
	public UserSetting userSetting;
}
