/*
 * Carries the lover id and the user token sent to confirm a binding between two users.
 */
package com.wellelix.zba.biz.model.cond;

import com.wellelix.bestman.biz.model.cond.BaseCond;

import org.springmodules.validation.bean.conf.loader.annotation.handler.NotBlank;
import org.springmodules.validation.bean.conf.loader.annotation.handler.NotNull;

public class ConfirmBindingCond extends BaseCond {
	private static final long serialVersionUID = 8906139324955916730L;
	@NotNull(message = "loverId不能为空")
	private long loverId;
	@NotBlank(message = "userToken不能为空")
	@NotNull(message = "userToken不能为空")
	private String userToken;

	public String getUserToken() {
		return userToken;
	}

	public void setUserToken(String userToken) {
		this.userToken = userToken;
	}

	public long getLoverId() {
		return loverId;
	}

	public void setLoverId(long loverId) {
		this.loverId = loverId;
	}
}
