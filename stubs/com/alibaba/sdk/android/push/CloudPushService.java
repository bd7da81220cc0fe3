/*
 * Stand-in for the cloud push SDK's service and its server, neither of which can be had here.
 * What the server keeps of this device (its id, tags, aliases, account, phone number,
 * do-not-disturb time and push channel) is kept in memory, and every answer is computed from it.
 * pushMessage and pushNotification play the server sending to this device.
 */
package com.alibaba.sdk.android.push;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.sdk.android.push.notification.CustomNotificationBuilder;

import java.io.File;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

public class CloudPushService {

	private Context context;
	private String deviceId = "";
	private Class<? extends MessageIntentService> intentService;
	private final Set<String> deviceTags = new TreeSet<String>();
	private final Map<String, Set<String>> accountTags = new HashMap<String, Set<String>>();
	private final Map<String, Set<String>> aliasTags = new HashMap<String, Set<String>>();
	private final Set<String> aliases = new TreeSet<String>();
	private String account;
	private String phoneNumber;
	private int[] doNotDisturb;
	private boolean channelOn = true;
	private String soundFilePath;
	private int lastMessageId;

	/**
	 * The server gives this device its id once the app's keys are given. Its answer comes later,
	 * on the main thread.
	 */
	public void register(Context context, final String appKey, final String appSecret, final CommonCallback callback) {
		this.context = context.getApplicationContext();
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				if (TextUtils.isEmpty(appKey)) {
					callback.onFailed("1011", "no appKey");
				} else if (TextUtils.isEmpty(appSecret)) {
					callback.onFailed("1012", "no appSecret");
				} else {
					String device = appKey + "/" + CloudPushService.this.context.getPackageName();
					deviceId = UUID.nameUUIDFromBytes(device.getBytes()).toString().replace("-", "");
					callback.onSuccess(deviceId);
				}
			}
		});
	}

	public String getDeviceId() {
		return deviceId;
	}

	public void onAppStart() {
		Log.i("CloudPushService", "app started on device " + deviceId);
	}

	public void setPushIntentService(Class<? extends MessageIntentService> service) {
		intentService = service;
	}

	public void bindTag(int target, String[] tags, String alias, CommonCallback callback) {
		changeTags(target, tags, alias, true, callback);
	}

	public void unbindTag(int target, String[] tags, String alias, CommonCallback callback) {
		changeTags(target, tags, alias, false, callback);
	}

	public void listTags(int target, CommonCallback callback) {
		Set<String> tags = tagsOf(target, null, callback);
		if (tags != null) {
			callback.onSuccess(TextUtils.join(",", tags));
		}
	}

	private void changeTags(int target, String[] tags, String alias, boolean bind, CommonCallback callback) {
		List<String> given = Arrays.asList(tags);
		Set<String> kept = check(callback, !given.contains(""), "2001", "empty tag") ? tagsOf(target, alias, callback) : null;
		if (kept != null) {
			if (bind) {
				kept.addAll(given);
			} else {
				kept.removeAll(given);
			}
			callback.onSuccess(TextUtils.join(",", kept));
		}
	}

	/** The tags of target 1 this device, 2 its account, 3 the alias; null once a failure is answered. */
	private Set<String> tagsOf(int target, String alias, CommonCallback callback) {
		switch (target) {
		case 1:
			return check(callback, true, null, null) ? deviceTags : null;
		case 2:
			return check(callback, account != null, "3001", "no account is bound") ? named(accountTags, account) : null;
		case 3:
			return check(callback, !TextUtils.isEmpty(alias), "4001", "empty alias") ? named(aliasTags, alias) : null;
		default:
			check(callback, false, "2003", "no target " + target);
			return null;
		}
	}

	private static Set<String> named(Map<String, Set<String>> tags, String name) {
		if (!tags.containsKey(name)) {
			tags.put(name, new TreeSet<String>());
		}
		return tags.get(name);
	}

	public void addAlias(String alias, CommonCallback callback) {
		changeAlias(alias, true, callback);
	}

	public void removeAlias(String alias, CommonCallback callback) {
		changeAlias(alias, false, callback);
	}

	private void changeAlias(String alias, boolean add, CommonCallback callback) {
		if (check(callback, !TextUtils.isEmpty(alias), "4001", "empty alias")) {
			if (add) {
				aliases.add(alias);
			} else {
				aliases.remove(alias);
			}
			callback.onSuccess(TextUtils.join(",", aliases));
		}
	}

	public void listAliases(CommonCallback callback) {
		if (check(callback, true, null, null)) {
			callback.onSuccess(TextUtils.join(",", aliases));
		}
	}

	public void bindAccount(String account, CommonCallback callback) {
		if (check(callback, !TextUtils.isEmpty(account), "3001", "empty account")) {
			this.account = account;
			callback.onSuccess(account);
		}
	}

	public void unbindAccount(CommonCallback callback) {
		if (check(callback, account != null, "3001", "no account is bound")) {
			callback.onSuccess(account);
			account = null;
		}
	}

	public void bindPhoneNumber(String phoneNumber, CommonCallback callback) {
		if (check(callback, !TextUtils.isEmpty(phoneNumber), "6001", "empty phone number")) {
			this.phoneNumber = phoneNumber;
			callback.onSuccess(phoneNumber);
		}
	}

	public void unbindPhoneNumber(CommonCallback callback) {
		if (check(callback, phoneNumber != null, "6001", "no phone number is bound")) {
			callback.onSuccess(phoneNumber);
			phoneNumber = null;
		}
	}

	/** Notifications shown from start to end (across midnight where end comes first) are silent. */
	public void setDoNotDisturb(int startHour, int startMinute, int endHour, int endMinute, CommonCallback callback) {
		boolean valid = startHour >= 0 && startHour < 24 && endHour >= 0 && endHour < 24
				&& startMinute >= 0 && startMinute < 60 && endMinute >= 0 && endMinute < 60;
		if (check(callback, valid, "6001", "no such time")) {
			doNotDisturb = new int[] { startHour * 60 + startMinute, endHour * 60 + endMinute };
			callback.onSuccess(String.format("%02d:%02d-%02d:%02d", startHour, startMinute, endHour, endMinute));
		}
	}

	public void closeDoNotDisturbMode() {
		doNotDisturb = null;
	}

	public void turnOnPushChannel(CommonCallback callback) {
		setPushChannel(true, callback);
	}

	public void turnOffPushChannel(CommonCallback callback) {
		setPushChannel(false, callback);
	}

	public void checkPushChannelStatus(CommonCallback callback) {
		if (check(callback, true, null, null)) {
			callback.onSuccess(channelOn ? "on" : "off");
		}
	}

	private void setPushChannel(boolean on, CommonCallback callback) {
		if (check(callback, true, null, null)) {
			channelOn = on;
			callback.onSuccess(on ? "on" : "off");
		}
	}

	public void clearNotifications() {
		if (context != null) {
			notificationManager().cancelAll();
		}
	}

	public void setNotificationSoundFilePath(String path) {
		soundFilePath = path;
	}

	/** Answers a failure, and gives false, unless this device is registered and ok holds. */
	private boolean check(CommonCallback callback, boolean ok, String errorCode, String errorMessage) {
		if (deviceId.isEmpty()) {
			callback.onFailed("-2", "the device is not registered");
			return false;
		} else if (!ok) {
			callback.onFailed(errorCode, errorMessage);
			return false;
		}
		return true;
	}

	/**
	 * The server pushes a message to this device: while it is registered and its push channel is
	 * on, the message is handed to the app's push service.
	 */
	public boolean pushMessage(JSONObject message) throws JSONException {
		if (deviceId.isEmpty() || !channelOn) {
			return false;
		}
		JSONObject event = new JSONObject(message.toString()).put("messageId", ++lastMessageId);
		context.startService(serviceIntent(MessageIntentService.ACTION_MESSAGE, event));
		return true;
	}

	/**
	 * The server pushes a notification to this device: shown on its channelId ("1" where none is
	 * named) with the sound file and the remind type of its style, silent in the do-not-disturb
	 * time, then handed to the app's push service; so are its opening and its removal.
	 */
	public boolean pushNotification(JSONObject notification) throws JSONException {
		if (deviceId.isEmpty() || !channelOn) {
			return false;
		}
		int id = ++lastMessageId;
		JSONObject event = new JSONObject(notification.toString()).put("messageId", id);
		int remindType = inDoNotDisturb() ? 0 : CustomNotificationBuilder.getInstance().remindType(notification);
		Notification.Builder builder = new Notification.Builder(context, notification.optString("channelId", "1"))
				.setSmallIcon(android.R.drawable.stat_notify_chat)
				.setContentTitle(notification.optString("title"))
				.setContentText(notification.optString("summary"))
				.setAutoCancel(true)
				.setContentIntent(pendingIntent(MessageIntentService.ACTION_OPENED, event, id))
				.setDeleteIntent(pendingIntent(MessageIntentService.ACTION_REMOVED, event, id));
		if ((remindType & 1) != 0) {
			builder.setVibrate(new long[] { 0, 300 });
		}
		if ((remindType & 2) != 0) {
			builder.setSound(soundFilePath == null ? Settings.System.DEFAULT_NOTIFICATION_URI : Uri.fromFile(new File(soundFilePath)));
		}
		notificationManager().notify(id, builder.build());
		context.startService(serviceIntent(MessageIntentService.ACTION_NOTIFICATION, event));
		return true;
	}

	private boolean inDoNotDisturb() {
		if (doNotDisturb == null) {
			return false;
		}
		Calendar now = Calendar.getInstance();
		int minute = now.get(Calendar.HOUR_OF_DAY) * 60 + now.get(Calendar.MINUTE);
		int start = doNotDisturb[0];
		int end = doNotDisturb[1];
		return start <= end ? minute >= start && minute < end : minute >= start || minute < end;
	}

	private Intent serviceIntent(String action, JSONObject event) {
		return new Intent(context, intentService).setAction(action).putExtra(MessageIntentService.EXTRA_EVENT, event.toString());
	}

	private PendingIntent pendingIntent(String action, JSONObject event, int id) {
		return PendingIntent.getService(context, id, serviceIntent(action, event),
				PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
	}

	private NotificationManager notificationManager() {
		return (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
	}
}
