/*
 * Bridges script calls and Java. doInvork looks up a registered provider by order name, feeds it
 * the JSON parameters as a string map, and returns its result as JSON. doInvorkNativeOnGlThread
 * queues a call into the native library on the Cocos GL thread. Providers live in a static map
 * that starts with the like-post provider and grows through registProvider. Each call that reaches
 * a provider is appended to invorkRecords, which isRecentInvorked reads to spot repeated orders.
 */
package com.wellelix.zuibangai.provider;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.wellelix.zuibangai.enums.NativeInvorkServiceEnum;
import com.wellelix.zuibangai.util.StringUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;

/**
 * 提供给js服务
 * 
 */
public class NativeServiceInvokUtil {

	private static Gson gson = new Gson();
	/**
	 * Keyed by the enum's code; a later registration for the same service replaces the earlier
	 * one.
	 */
	private static Map<String, NativeServiceProvider> serviceProviders = new HashMap<String, NativeServiceProvider>();

	private static boolean isFreeze = false;
	static {
		try {
			// The native library has to be loaded before doInvorkNative can run; loading it here
			// ties that to the first use of this class.
			String libName = "cocos2dcpp";
			System.loadLibrary(libName);
			// 注册默认服务提供商
			serviceProviders.put(NativeInvorkServiceEnum.UPDATE_LIKE_SERVICE.getCode(),new LikePostServiceProvider());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	/**
	 * 服务调用记录
	 */
	public static List<InvorkRecord> invorkRecords = new ArrayList<InvorkRecord>();

	/**
	 * 提供服务注册
	 * 
	 * @param service
	 *            服务名称
	 * @param serviceProvider
	 *            服务提供者
	 */
	public static void registProvider(NativeInvorkServiceEnum service,
			NativeServiceProvider serviceProvider) {
		serviceProviders.put(service.getCode(), serviceProvider);
	}

	public void changeCocosActionFreeze(boolean isFreeze) {
		NativeServiceInvokUtil.isFreeze = isFreeze;
	}

	/**
	 * 判断最近一次调用是否为该命令且在间隔时间内
	 */
	public static boolean isRecentInvorked(String order, long intervalTime) {
		// Only the last record is checked: e.g. order "A" at 1000 ms followed by "B" means asking
		// about "A" returns false, even within the interval.
		if (invorkRecords.isEmpty()) {
			return false;
		}
		InvorkRecord record = invorkRecords.get(invorkRecords.size() - 1);
		if (record == null) {
			return false;
		}
		if (StringUtil.equals(order, record.getOrder())
				&& System.currentTimeMillis() - record.getInvorkTime().getTime() < intervalTime) {
			return true;
		}
		return false;
	}

	/**
	 * 服务调用
	 */
	public static String doInvork(String order, String params) {

		PrividerResult result = new PrividerResult();
		try {
			Map<String, String> paramMaps = new HashMap<String, String>();
			// Null params give an empty map; malformed JSON throws and is reported as a failure
			// result.
			if (params != null) {
				paramMaps = gson.fromJson(params,new TypeToken<Map<String, String>>(){}.getType());
			}
			NativeServiceProvider provider = serviceProviders.get(order);
			if (provider == null) {
				result = PrividerResult.retFailure("无法获取对应的处理器");
			} else {
				// A record is added only after the provider returns normally; an unknown order or
				// a throwing provider leaves no record.
				result = provider.doProvider(paramMaps);
				invorkRecords.add(new InvorkRecord(order));
			}
		} catch (Exception e) {
			Log.e("NativeServiceInvokUtil", "服务调用异常", e);
			result = PrividerResult.retFailure("服务调用异常");
		}
		// Errors become a failure result, so callers always get a JSON string back rather than an
		// exception.
		String resultMsg = gson.toJson(result);
		Log.i("result", resultMsg);
		return resultMsg;
	}

	public static String doInvorkNativeOnGlThread(Cocos2dxGLSurfaceView mCocos2dxGLSurfaceView,final String order,
			String params) {
		try {
			// Without a GL view the call is dropped and "not prepared" is returned; otherwise the
			// call is only queued, and the original params come back, not the native result.
			if (mCocos2dxGLSurfaceView == null) {
				Log.i("doInvorkNativeOnGlThread", "环境未准备完成" + order + params);
				params = "not prepared";
			} else {
				// Copied to a final local because params is reassigned in the other branch and the
				// runnable needs an effectively final value.
				final String queuedParams = params;
				mCocos2dxGLSurfaceView.queueEvent(new Runnable() {
					@Override
					public void run() {
						doInvorkNative(order, queuedParams);
					}
				});
			}
		} catch (Exception e) {
			Log.e("doInvorkNativeOnGlThread","native调用错误"+order+"~~"+params, e);
		}

		return params;
	}

	/**
	 * 程序服务调用入口
	 */
	public static native String doInvorkNative(String cmd, String params);

	// 内部类
	class Order {
		private String cmd;
		private Map<String, String> params;

		public String getCmd() {
			return cmd;
		}

		public void setCmd(String cmd) {
			this.cmd = cmd;
		}

		public Map<String, String> getParams() {
			return params;
		}

		public void setParams(Map<String, String> params) {
			this.params = params;
		}
	}
}
