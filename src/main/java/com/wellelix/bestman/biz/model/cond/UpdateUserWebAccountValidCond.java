/*
 * Carries a request to change whether one web account is valid: the account's primary key id and
 * the new validity flag, each checked for null and blank.
 */
package com.wellelix.bestman.biz.model.cond;

import org.springmodules.validation.bean.conf.loader.annotation.handler.NotBlank;
import org.springmodules.validation.bean.conf.loader.annotation.handler.NotNull;
import org.springmodules.validation.bean.conf.loader.annotation.handler.RegExp;

public class UpdateUserWebAccountValidCond extends BaseCond {

	private static final long serialVersionUID = 7597760046284582159L;
	
	@NotBlank(message = "网络账号主键ID不能为空")
	@NotNull(message = "网络账号主键ID不能为空")
	private String id;

	@NotBlank(message = "有效性不能为空")
	@NotNull(message = "有效性不能为空")
	@RegExp(message = "有效性入参错误，必须为T或F", value="([T|F])")
	private String isValid;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getIsValid() {
		return isValid;
	}

	public void setIsValid(String isValid) {
		this.isValid = isValid;
	}

}
