/*
 * Stand-in for the vivo push channel, a vendor service that can't be had here: the registration
 * is only logged.
 */
package com.alibaba.sdk.android.push.register;

import android.content.Context;
import android.util.Log;

public class VivoRegister {

	public static void registerAsync(Context context) {
		Log.i("VivoRegister", context.getPackageName() + " registered");
	}
}
