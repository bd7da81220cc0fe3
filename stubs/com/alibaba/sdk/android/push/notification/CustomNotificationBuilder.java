/*
 * Stand-in for the cloud push SDK (not served): the notification styles, each kept under its id.
 */
package com.alibaba.sdk.android.push.notification;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class CustomNotificationBuilder {

	private static final CustomNotificationBuilder instance = new CustomNotificationBuilder();
	private final Map<Integer, BasicCustomPushNotification> styles = new HashMap<Integer, BasicCustomPushNotification>();

	public static CustomNotificationBuilder getInstance() {
		return instance;
	}

	public boolean setCustomNotification(int id, BasicCustomPushNotification notification) {
		if (notification == null) {
			return false;
		}
		styles.put(id, notification);
		return true;
	}

	/**
	 * The remind type of a pushed notification: that of the style it names by notificationId,
	 * unless the style lets the server's own remindType come first; 3 where neither gives one.
	 */
	public int remindType(JSONObject push) {
		BasicCustomPushNotification style = styles.get(push.optInt("notificationId"));
		if (style == null || (style.serverOptionFirst && push.has("remindType"))) {
			return push.optInt("remindType", 3);
		}
		return style.remindType;
	}
}
