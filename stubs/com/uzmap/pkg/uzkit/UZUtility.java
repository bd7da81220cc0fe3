/*
 * Stand-in for the host engine's kit utilities (the engine is not served).
 */
package com.uzmap.pkg.uzkit;

import android.app.ActivityThread;
import android.net.Uri;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

public class UZUtility {

	private static final String ASSET = "android_asset/";

	/** A stream on an android_asset path, a file:// uri or a plain path; null where none is found. */
	public static InputStream guessInputStream(String path) {
		try {
			int asset = path.indexOf(ASSET);
			if (asset >= 0) {
				return ActivityThread.currentApplication().getAssets().open(path.substring(asset + ASSET.length()));
			}
			File file = new File(path.startsWith("file://") ? Uri.parse(path).getPath() : path);
			return file.isFile() ? new FileInputStream(file) : null;
		} catch (IOException e) {
			return null;
		}
	}
}
