/*
 * Holds one configuration entry: a String key in configId, unlike the numeric ids of the other
 * models, and its content as free text that is not parsed here.
 */
package com.wellelix.zba.biz.model;

import com.wellelix.bestman.biz.model.BaseModel;

/**
 * 系统配置项。
 * 本地库按声明的字段逐一存取（字段名即 systemConfig 表的列名）。
 */
public class SystemConfig extends BaseModel {

	private static final long serialVersionUID = -2518421302549004126L;

	private String configId;

	private String configContent;

	public String getConfigId() {
		return configId;
	}

	public void setConfigId(String configId) {
		this.configId = configId;
	}

	public String getConfigContent() {
		return configContent;
	}

	public void setConfigContent(String configContent) {
		this.configContent = configContent;
	}
}
