/*
 * Stand-in for the cloud push SDK (not served): the base of the app's service that the events
 * pushed to this device are handed to, each to its hook.
 */
package com.alibaba.sdk.android.push;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class MessageIntentService extends Service {

	static final String ACTION_MESSAGE = "onMessage";
	static final String ACTION_NOTIFICATION = "onNotification";
	static final String ACTION_OPENED = "onNotificationOpened";
	static final String ACTION_REMOVED = "onNotificationRemoved";
	static final String EXTRA_EVENT = "event";

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		try {
			JSONObject event = new JSONObject(intent.getStringExtra(EXTRA_EVENT));
			String action = intent.getAction();
			if (ACTION_MESSAGE.equals(action)) {
				onMessage(this, event);
			} else if (ACTION_NOTIFICATION.equals(action)) {
				onNotification(this, event);
			} else if (ACTION_OPENED.equals(action)) {
				onNotificationOpened(this, event);
			} else if (ACTION_REMOVED.equals(action)) {
				onNotificationRemoved(this, event);
			}
		} catch (JSONException e) {
			Log.e("MessageIntentService", "unreadable event", e);
		}
		stopSelf(startId);
		return START_NOT_STICKY;
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	protected abstract void onMessage(Context context, JSONObject message);

	protected abstract void onNotification(Context context, JSONObject notification);

	protected abstract void onNotificationOpened(Context context, JSONObject notification);

	protected abstract void onNotificationRemoved(Context context, JSONObject notification);
}
