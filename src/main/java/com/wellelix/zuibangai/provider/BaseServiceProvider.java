/*
 * Base for the providers that answer calls routed by order name: a default doProvider that returns
 * null, plus a per-instance throttle that stamps the time of every check so subclasses can drop
 * calls that come too close together.
 */
package com.wellelix.zuibangai.provider;

import java.util.Map;

/**
 * 客户端服务提供者
 * 
 */
public class BaseServiceProvider implements NativeServiceProvider {

	protected static String EMPTY_JSON = "{}";

	/**
	 * 上一次调用时间
	 */
	protected long lastInvorkTime = 0;

	/**
	 * 判断是否调用的频繁
	 * 
	 * @param intervalMillis
	 *            间隔毫秒数
	 */
	boolean isRecent(int intervalMillis) {
		// Both branches reset lastInvorkTime, so the gap is measured from the previous check, not
		// the previous accepted call; e.g. with interval 3000, checks at 10000 and 12000 give
		// true, and a check at 14000 is measured from 12000, so it is also true.
		if (System.currentTimeMillis() - lastInvorkTime > intervalMillis) {
			lastInvorkTime = System.currentTimeMillis();
			return false;
		} else {
			lastInvorkTime = System.currentTimeMillis();
			return true;
		}
	}

	/**
	 * 客户端默认提供
	 */
	@Override
	public PrividerResult doProvider(Map<String, String> params) {
		return null;
	}

}
