/*
 * Stand-in for the host engine's utilities (the engine is not served). The engine runs in the
 * app's own process, whose Application it reads.
 */
package com.uzmap.pkg.uzcore;

import android.app.ActivityThread;
import android.content.Context;

public class UZCoreUtil {

	/** The app's label in its manifest. */
	public static String getAppName() {
		Context app = ActivityThread.currentApplication();
		return app.getApplicationInfo().loadLabel(app.getPackageManager()).toString();
	}
}
