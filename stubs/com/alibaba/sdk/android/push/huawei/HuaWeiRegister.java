/*
 * Stand-in for the Huawei push channel, a vendor service that can't be had here: the registration
 * is only logged.
 */
package com.alibaba.sdk.android.push.huawei;

import android.app.Application;
import android.util.Log;

public class HuaWeiRegister {

	public static void register(Application application) {
		Log.i("HuaWeiRegister", application.getPackageName() + " registered");
	}
}
