/*
 * Result sent back to the cocos side: success defaults to true, the data constructor makes a
 * successful result, and retFailure makes one with success false and a message.
 */
package com.wellelix.zuibangai.provider;

import java.util.Map;

/**
 * 服务提供结果，以json返回给cocos端
 */
public class PrividerResult {

	/**
	 * 是否成功
	 */
	private boolean success = true;

	/**
	 * 失败信息
	 */
	private String message;

	/**
	 * 返回数据
	 */
	private Map<String, Object> data;

	public PrividerResult() {
	}

	public PrividerResult(Map<String, Object> data) {
		this.data = data;
	}

	/**
	 * 失败结果
	 */
	public static PrividerResult retFailure(String message) {
		PrividerResult result = new PrividerResult();
		result.success = false;
		result.message = message;
		return result;
	}
}
