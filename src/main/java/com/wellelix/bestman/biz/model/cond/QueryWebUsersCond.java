/*
 * Carries only the required uwid. It uses the same field and rule as QueryWebUserCond but without
 * that class's optional fields.
 */
package com.wellelix.bestman.biz.model.cond;

import org.springmodules.validation.bean.conf.loader.annotation.handler.NotBlank;
import org.springmodules.validation.bean.conf.loader.annotation.handler.NotNull;

public class QueryWebUsersCond extends BaseCond {

	private static final long serialVersionUID = 7668031333172072517L;
	
	@NotBlank(message = "uwid不能为空")
	@NotNull(message = "uwid不能为空")
	private String uwid;

	public String getUwid() {
		return uwid;
	}

	public void setUwid(String uwid) {
		this.uwid = uwid;
	}
	
}
