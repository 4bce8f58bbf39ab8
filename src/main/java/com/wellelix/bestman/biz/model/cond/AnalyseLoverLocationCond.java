/*
 * Carries the single loverId for a lover location analysis. Both NotBlank and NotNull reject a
 * missing value, and toString comes from BaseCond.
 */
package com.wellelix.bestman.biz.model.cond;

import org.springmodules.validation.bean.conf.loader.annotation.handler.NotBlank;
import org.springmodules.validation.bean.conf.loader.annotation.handler.NotNull;

public class AnalyseLoverLocationCond extends BaseCond {

	private static final long serialVersionUID = 9017003778147127354L;

	@NotBlank(message = "loverId不能为空")
	@NotNull(message = "loverId不能为空")
	private String loverId;

	public String getLoverId() {
		return loverId;
	}

	public void setLoverId(String loverId) {
		this.loverId = loverId;
	}

}
