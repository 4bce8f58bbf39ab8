/*
 * Answers data requests by looking each requested key up in a static table of loaders and
 * returning a map of key to loaded value. The table is filled when the class loads, mostly with
 * readers of global fields on MyApplication plus a constant platform name. registLoader can add or
 * replace entries at any time. Keys with no loader come back mapped to null rather than being
 * dropped.
 */
package com.wellelix.zuibangai.provider;

import com.wellelix.zuibangai.MyApplication;

import java.util.HashMap;
import java.util.Map;

/**
 * 获取app全局信息（userToken，host，user，lover等信息)
 * 
 */
public class DataLoaderServiceProvider extends BaseServiceProvider {

	public static final String HOST = "host";
	public static final String ENV = "env";
	public static final String USER_INFO = "userInfo";
	public static final String LOVER_INFO = "loverInfo";
	public static final String UER_SCORE_MODEL = "userScoreModel";
	public static final String LOVER_SCORE_MODEL = "loverScoreModel";
	public static final String USER_BINDING = "userBinding";
	public static final String USER_TOKEN = "userToken";
	/**
	 * 开放的native数据加载器
	 */
	static public Map<String, NativeDataLoader> nativeLoader = new HashMap<String, NativeDataLoader>();

	static {
		// Each built-in loader ignores its arguments and reads the field when called, so results
		// reflect the current global state rather than the state when the class loaded.
		nativeLoader.put(USER_INFO, new NativeDataLoader() {
			@Override
			public Object loadData(String... params) {
				return MyApplication.userInfo;
			}
		});
		nativeLoader.put(LOVER_INFO, new NativeDataLoader() {
			@Override
			public Object loadData(String... params) {
				return MyApplication.loverInfo;
			}
		});
		nativeLoader.put(UER_SCORE_MODEL, new NativeDataLoader() {
			@Override
			public Object loadData(String... params) {
				return MyApplication.userScoreModel;
			}
		});
		nativeLoader.put(LOVER_SCORE_MODEL, new NativeDataLoader() {
			@Override
			public Object loadData(String... params) {
				return MyApplication.loverScoreModel;
			}
		});
		nativeLoader.put(USER_BINDING, new NativeDataLoader() {
			@Override
			public Object loadData(String... params) {
				return MyApplication.userBinding;
			}
		});
		nativeLoader.put(HOST, new NativeDataLoader() {
			@Override
			public Object loadData(String... params) {
				return MyApplication.serverIp;
			}
		});
		nativeLoader.put(USER_TOKEN, new NativeDataLoader() {
			@Override
			public Object loadData(String... params) {
				return MyApplication.userToken;
			}
		});
		nativeLoader.put(ENV, new NativeDataLoader() {
			@Override
			public Object loadData(String... params) {
				return "android";
			}
		});
	}

	@Override
	public PrividerResult doProvider(Map<String, String> params) {
		Map<String, Object> resultObj = new HashMap<String, Object>();
		// With no keys requested, a default set is used: host, env and userToken. Their values are
		// just the key names and are handed to the loaders, which the built-in ones ignore.
		if (params == null || params.size() == 0) {
			params = new HashMap<String, String>();
			params.put(HOST, HOST);
			params.put(ENV, ENV);
			params.put(USER_TOKEN, USER_TOKEN);
		}
		// Every requested key gets an entry; e.g. {userInfo:"", foo:""} yields userInfo →
		// MyApplication.userInfo and foo → null. The request value is passed to the loader as its
		// single argument.
		for (String key : params.keySet()) {
			NativeDataLoader loader = nativeLoader.get(key);
			if (loader == null) {
				resultObj.put(key, null);
			} else {
				resultObj.put(key, loader.loadData(params.get(key)));
			}
		}

		return new PrividerResult(resultObj);
	}

	/**
	 * Replaces any loader already stored under the same name, including the built-in ones.
	 */
	public static void registLoader(String name, NativeDataLoader loader) {
		nativeLoader.put(name, loader);
	}
}
