/*
 * Carries the primary key of the user web account to delete, which both annotations require.
 */
package com.wellelix.bestman.biz.model.cond;

import org.springmodules.validation.bean.conf.loader.annotation.handler.NotNull;

public class DeleteUserWebAccountCond extends BaseCond {

	private static final long serialVersionUID = 7545897493091023298L;

	/**
	 * NotBlank is fully qualified here because only NotNull is imported.
	 */
	@org.springmodules.validation.bean.conf.loader.annotation.handler.
	NotBlank(message = "UserWebAccount的主键ID不能为空")
	@NotNull(message = "UserWebAccount的主键ID不能为空")
	private String id;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}



	

}
