/*
 * Forwards the key lookup to ShareDataUtil.getObjectByKey and returns its result unchanged.
 */
package com.wellelix.zuibangai.util;

import android.content.Context;

/**
 * 本地数据读取
 */
public class DataUtil {

	/**
	 * 读取本地保存的对象，同ShareDataUtil.getObjectByKey
	 */
	public static Object getObject(Context context, String key) {
		return ShareDataUtil.getObjectByKey(context, key);
	}
}
