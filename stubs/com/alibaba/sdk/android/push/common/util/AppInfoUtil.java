/*
 * Stand-in for the cloud push SDK (not served): facts about the app's process.
 */
package com.alibaba.sdk.android.push.common.util;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Process;

public class AppInfoUtil {

	/** Whether this process is the app's main one, the one named after its package. */
	public static boolean isMainProcess(Context context) {
		ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		for (ActivityManager.RunningAppProcessInfo process : manager.getRunningAppProcesses()) {
			if (process.pid == Process.myPid()) {
				return context.getPackageName().equals(process.processName);
			}
		}
		return false;
	}
}
