/*
 * Identifies the lover day record to delete by its loverDayId, which must be present and
 * non-blank. It carries no other fields and takes its toString from BaseCond.
 */
package com.wellelix.bestman.biz.model.cond;

import org.springmodules.validation.bean.conf.loader.annotation.handler.NotBlank;
import org.springmodules.validation.bean.conf.loader.annotation.handler.NotNull;

public class DeleteLoverDayCond extends BaseCond {

	private static final long serialVersionUID = 6265772574714911262L;
	
	@NotBlank(message = "loverDayId不能为空")
	@NotNull(message = "loverDayId不能为空")
	private String loverDayId;

	public String getLoverDayId() {
		return loverDayId;
	}

	public void setLoverDayId(String loverDayId) {
		this.loverDayId = loverDayId;
	}

	
	
	
}
