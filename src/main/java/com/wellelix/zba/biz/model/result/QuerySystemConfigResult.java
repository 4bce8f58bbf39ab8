/*
 * Response listing SystemConfig entries; the list is stored as passed and is null until set.
 */
package com.wellelix.zba.biz.model.result;

import com.wellelix.bestman.biz.model.result.WellelixResult;
import com.wellelix.zba.biz.model.SystemConfig;

import java.util.List;

public class QuerySystemConfigResult extends WellelixResult {

	private static final long serialVersionUID = -1868077349583936285L;

	private List<SystemConfig> systemConfigs;

	public List<SystemConfig> getSystemConfigs() {
		return systemConfigs;
	}

	public void setSystemConfigs(List<SystemConfig> systemConfigs) {
		this.systemConfigs = systemConfigs;
	}
}
