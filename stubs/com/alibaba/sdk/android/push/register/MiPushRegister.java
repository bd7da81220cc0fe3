/*
 * Stand-in for the Xiaomi push channel, a vendor service that can't be had here: the registration
 * is only logged.
 */
package com.alibaba.sdk.android.push.register;

import android.content.Context;
import android.util.Log;

public class MiPushRegister {

	public static void register(Context context, String appId, String appKey, boolean debug) {
		Log.i("MiPushRegister", context.getPackageName() + " registered as " + appId);
	}
}
