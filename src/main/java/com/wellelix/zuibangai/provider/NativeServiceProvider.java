/*
 * Contract for a service that scripts can invoke: each implementation receives the call's
 * parameters as a string map and returns a result object that is serialised back to the caller.
 * The constants are service names as plain strings.
 */
package com.wellelix.zuibangai.provider;

import java.util.Map;

/**
 * java服务提供者接口
 * 
 */
public interface NativeServiceProvider {

	/**
	 * Each value equals its own constant name.
	 */
	public static String SOCIAL_SHARE_SERVICE = "SOCIAL_SHARE_SERVICE";
	public static String TO_POST_SERVICE = "TO_POST_SERVICE";
	public static String LIKE_POST_SERVICE = "LIKE_POST_SERVICE";
	public static String TO_US_SERVICE = "TO_US_SERVICE";
	public static String SHOW_PUSH_POST_SERVICE = "SHOW_PUSH_POST_SERVICE";
	public static String TOGGLE_DIALOG_SERVICE = "TOGGLE_DIALOG_SERVICE";

	public static String LOAD_DATA_SERVICE = "LOAD_DATA_SERVICE";
	public static String UPDATE_TITLE_BAR_SERVICE = "UPDATE_TITLE_BAR_SERVICE";
	public static String TOGGLE_MAIN_MENU_SERVICE = "TOGGLE_MAIN_MENU_SERVICE";
	public static String SHOW_TOAST_SERVICE = "SHOW_TOAST_SERVICE";

	/**
	 * 服务提供
	 */
	public PrividerResult doProvider(Map<String, String> params);
}
