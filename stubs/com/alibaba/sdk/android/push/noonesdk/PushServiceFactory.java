/*
 * Stand-in for the cloud push SDK (not served): the one push service of the app.
 */
package com.alibaba.sdk.android.push.noonesdk;

import com.alibaba.sdk.android.push.CloudPushService;

public class PushServiceFactory {

	private static CloudPushService service;

	public static CloudPushService getCloudPushService() {
		if (service == null) {
			service = new CloudPushService();
		}
		return service;
	}
}
