package com.wellelix.zuibangai.util;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 推送工具
 */
public class JPushUtil {

	/**
	 * 从推送的附加字段json中取出key对应的值，没有该字段或json无法解析时返回null
	 */
	public static String extractFromPushJSONByKey(String pushJSON, String key) {
		// Reads one field from a push message's JSON extras. Null input, malformed JSON and a
		// missing key all return null, so callers cannot tell these cases apart.
		if (pushJSON == null) {
			return null;
		}
		try {
			JSONObject json = new JSONObject(pushJSON);
			return json.has(key) ? json.getString(key) : null;
		} catch (JSONException e) {
			return null;
		}
	}
}
