/*
 * Holds one text-preprocessing configuration entry of three strings, msg, preprocessor and value,
 * with only getters and setters; toString lists them by reflection through BaseModel.
 */
package com.wellelix.bestman.biz.model;

/**
 * 文本预处理配置 <br/>
 */
public class WechatTextPreprocessorConfig extends BaseModel {
	private static final long serialVersionUID = -382806417891290825L;

	private String msg;

	private String preprocessor;

	private String value;

	public String getMsg() {
		return msg;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

	public String getPreprocessor() {
		return preprocessor;
	}

	public void setPreprocessor(String preprocessor) {
		this.preprocessor = preprocessor;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}
}
