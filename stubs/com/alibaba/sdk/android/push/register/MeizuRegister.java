/*
 * Stand-in for the Meizu push channel, a vendor service that can't be had here: the registration
 * is only logged.
 */
package com.alibaba.sdk.android.push.register;

import android.content.Context;
import android.util.Log;

public class MeizuRegister {

	public static void registerAsync(Context context, String appId, String appKey) {
		Log.i("MeizuRegister", context.getPackageName() + " registered as " + appId);
	}
}
