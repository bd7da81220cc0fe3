/*
 * Stand-in for the OPPO push channel, a vendor service that can't be had here: the registration
 * is only logged.
 */
package com.alibaba.sdk.android.push.register;

import android.content.Context;
import android.util.Log;

public class OppoRegister {

	public static void registerAsync(Context context, String appKey, String appSecret) {
		Log.i("OppoRegister", context.getPackageName() + " registered as " + appKey);
	}
}
