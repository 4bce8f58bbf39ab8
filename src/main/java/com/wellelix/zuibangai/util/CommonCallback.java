package com.wellelix.zuibangai.util;

/**
 * 通用回调：成功、失败时的处理，默认不做任何事，按需覆盖
 */
public class CommonCallback {

	/**
	 * 成功
	 */
	public void successDo(String msg) {
	}

	/**
	 * 失败
	 */
	public void failureDo() {
	}
}
