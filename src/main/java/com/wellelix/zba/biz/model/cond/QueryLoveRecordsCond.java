/*
 * Paged request for the token holder's love records: it adds a validated userToken to the page and
 * id-range fields inherited from PageCond.
 */
package com.wellelix.zba.biz.model.cond;

import org.springmodules.validation.bean.conf.loader.annotation.handler.NotBlank;
import org.springmodules.validation.bean.conf.loader.annotation.handler.NotNull;

public class QueryLoveRecordsCond extends PageCond {

	private static final long serialVersionUID = -1201777572041811036L;

	@NotBlank(message = "userToken不能为空")
	@NotNull(message = "userToken不能为空")
	private String userToken;

	public String getUserToken() {
		return userToken;
	}

	public void setUserToken(String userToken) {
		this.userToken = userToken;
	}
}
