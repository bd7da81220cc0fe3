/*
 * Stand-in for the Google push channel, a vendor service that can't be had here: the registration
 * is only logged.
 */
package com.alibaba.sdk.android.push.register;

import android.content.Context;
import android.util.Log;

public class GcmRegister {

	public static void register(Context context, String sendId, String applicationId) {
		Log.i("GcmRegister", context.getPackageName() + " registered as " + applicationId + " from " + sendId);
	}
}
