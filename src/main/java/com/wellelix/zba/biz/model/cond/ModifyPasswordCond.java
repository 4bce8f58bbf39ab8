/*
 * Carries the current password, the new password and the user token for a password change. All
 * three must be non-null and non-blank; the class applies presence checks only.
 */
package com.wellelix.zba.biz.model.cond;

import com.wellelix.bestman.biz.model.cond.BaseCond;

import org.springmodules.validation.bean.conf.loader.annotation.handler.NotBlank;
import org.springmodules.validation.bean.conf.loader.annotation.handler.NotNull;

public class ModifyPasswordCond extends BaseCond 
{
	private static final long serialVersionUID = -8449670910088659184L;

	@NotBlank(message = "oldPassword不能为空")
	@NotNull(message = "oldPassword不能为空")
	private String oldPassword;
	
	/**
	 * Both passwords are held here as plain strings, exactly as received.
	 */
	@NotBlank(message = "newPassword不能为空")
	@NotNull(message = "newPassword不能为空")
	private String newPassword;
	
	@NotBlank(message = "token不能为空")
	@NotNull(message = "token不能为空")
	private String userToken;

	public String getOldPassword() {
		return oldPassword;
	}

	public void setOldPassword(String oldPassword) {
		this.oldPassword = oldPassword;
	}

	public String getNewPassword() {
		return newPassword;
	}

	public void setNewPassword(String newPassword) {
		this.newPassword = newPassword;
	}

	public String getUserToken() {
		return userToken;
	}

	public void setUserToken(String userToken) {
		this.userToken = userToken;
	}
}
