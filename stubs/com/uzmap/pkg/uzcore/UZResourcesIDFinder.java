/*
 * Stand-in for the host engine's resource lookup (the engine is not served).
 */
package com.uzmap.pkg.uzcore;

import android.app.ActivityThread;
import android.content.Context;

public class UZResourcesIDFinder {

	/** The id of the app's raw resource of that name, 0 where there is none. */
	public static int getResRawID(String name) {
		Context app = ActivityThread.currentApplication();
		return app.getResources().getIdentifier(name, "raw", app.getPackageName());
	}
}
