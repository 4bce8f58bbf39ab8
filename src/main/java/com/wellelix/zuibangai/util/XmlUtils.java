/*
 * Stores and reads primitive values and serialized objects in SharedPreferences files. An object
 * is written through ObjectOutputStream into bytes, and those bytes are stored as a Base64 string;
 * getObject reverses both steps. Writes use commit, so each call blocks until the file is written.
 */
package com.wellelix.zuibangai.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;
import android.util.Log;

import com.wellelix.zuibangai.MyApplication;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 * SharedPreferences存取工具。对象以Java序列化后Base64编码保存，需实现Serializable。
 * 不带文件名的方法使用默认文件"zuibangai"，不带Context的方法使用MyApplication.instance。
 */
public class XmlUtils {

	private static final String TAG = "XmlUtils";

	/**
	 * 默认文件名
	 */
	public static final String DEFAULT_FILE = "zuibangai";

	private static SharedPreferences getPreferences(Context context, String fileName) {
		// MODE_PRIVATE makes the file readable only by this app.
		return context.getSharedPreferences(fileName, Context.MODE_PRIVATE);
	}

	/**
	 * 保存对象
	 */
	public static void saveObject(Context context, String fileName, String key, Object obj) {
		try {
			ByteArrayOutputStream bos = new ByteArrayOutputStream();
			ObjectOutputStream oos = new ObjectOutputStream(bos);
			// An object that cannot be serialized throws here. The error is logged and nothing is
			// written, so any earlier value for the key stays.
			oos.writeObject(obj);
			oos.close();
			getPreferences(context, fileName).edit()
					.putString(key, Base64.encodeToString(bos.toByteArray(), Base64.DEFAULT)).commit();
		} catch (Exception e) {
			Log.e(TAG, "saveObject " + key, e);
		}
	}

	/**
	 * 读取对象，没有或无法读取时返回null
	 */
	public static Object getObject(Context context, String fileName, String key) {
		String value = getPreferences(context, fileName).getString(key, null);
		if (value == null) {
			return null;
		}
		try {
			ObjectInputStream ois = new ObjectInputStream(new ByteArrayInputStream(
					Base64.decode(value, Base64.DEFAULT)));
			Object obj = ois.readObject();
			ois.close();
			return obj;
		} catch (Exception e) {
			// Corrupt text, or a stored class that no longer matches the current class, ends here
			// and returns null, the same as a missing key.
			Log.e(TAG, "getObject " + key, e);
			return null;
		}
	}

	public static void recordInt(Context context, String fileName, String key, int value) {
		// Reading a key with a getter of a different type than it was written with makes
		// SharedPreferences throw ClassCastException, so each key must keep one type.
		getPreferences(context, fileName).edit().putInt(key, value).commit();
	}

	public static int getIntRecord(String fileName, String key, int defValue) {
		return getPreferences(MyApplication.instance, fileName).getInt(key, defValue);
	}

	public static void recordLong(Context context, String fileName, String key, long value) {
		getPreferences(context, fileName).edit().putLong(key, value).commit();
	}

	public static long getLongRecord(String fileName, String key, long defValue) {
		return getPreferences(MyApplication.instance, fileName).getLong(key, defValue);
	}

	/**
	 * Writes to DEFAULT_FILE, the same file that getBoolRecord(key, defValue) reads.
	 */
	public static void recordBool(String key, boolean value) {
		recordBool(DEFAULT_FILE, key, value);
	}

	public static void recordBool(String fileName, String key, boolean value) {
		getPreferences(MyApplication.instance, fileName).edit().putBoolean(key, value).commit();
	}

	public static boolean getBoolRecord(String key, boolean defValue) {
		return getBoolRecord(DEFAULT_FILE, key, defValue);
	}

	public static boolean getBoolRecord(String fileName, String key, boolean defValue) {
		return getPreferences(MyApplication.instance, fileName).getBoolean(key, defValue);
	}

	public static String getStringRecord(String fileName, String key, String defValue) {
		return getPreferences(MyApplication.instance, fileName).getString(key, defValue);
	}
}
