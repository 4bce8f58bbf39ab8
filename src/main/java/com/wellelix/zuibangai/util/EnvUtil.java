/*
 * Reports the class name of the top activity in the first running task. Returns "" when the task
 * list, or that task's top activity, is missing.
 */
package com.wellelix.zuibangai.util;

import android.app.ActivityManager;
import android.content.Context;

import java.util.List;

/**
 * 运行环境工具
 */
public class EnvUtil {

	/**
	 * 当前任务栈顶Activity的类名，取不到时为""
	 */
	@SuppressWarnings("deprecation")
	public static String getTopActivity(Context context) {
		ActivityManager manager = (ActivityManager) context
				.getSystemService(Context.ACTIVITY_SERVICE);
		// Asks for at most one task, the most recent one.
		List<ActivityManager.RunningTaskInfo> tasks = manager.getRunningTasks(1);
		if (tasks == null || tasks.isEmpty() || tasks.get(0).topActivity == null) {
			return "";
		}
		return tasks.get(0).topActivity.getClassName();
	}
}
