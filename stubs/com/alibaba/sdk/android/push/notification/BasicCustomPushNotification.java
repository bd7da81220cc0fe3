/*
 * Stand-in for the cloud push SDK (not served): a style of the notifications that it shows.
 * Remind types: 0 silent, 1 vibrate, 2 sound, 3 vibrate and sound.
 */
package com.alibaba.sdk.android.push.notification;

public class BasicCustomPushNotification {

	boolean serverOptionFirst;
	boolean buildWhenAppInForeground;
	int remindType = 3;

	public void setServerOptionFirst(boolean serverOptionFirst) {
		this.serverOptionFirst = serverOptionFirst;
	}

	public void setBuildWhenAppInForeground(boolean buildWhenAppInForeground) {
		this.buildWhenAppInForeground = buildWhenAppInForeground;
	}

	public void setRemindType(int remindType) {
		this.remindType = remindType;
	}
}
