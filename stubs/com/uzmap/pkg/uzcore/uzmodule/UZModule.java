/*
 * Stand-in for the host engine's module base class (the engine is not served).
 */
package com.uzmap.pkg.uzcore.uzmodule;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.uzmap.pkg.uzcore.UZWebView;

import java.io.File;

public class UZModule {

	private final UZWebView webView;

	public UZModule(UZWebView webView) {
		this.webView = webView;
	}

	public Context getContext() {
		return webView.getActivity();
	}

	public Context context() {
		return webView.getActivity();
	}

	public Activity activity() {
		return webView.getActivity();
	}

	/** The result comes back through {@link #onActivityResult}. */
	public void startActivityForResult(Intent intent, int requestCode) {
		webView.startActivityForResult(this, intent, requestCode);
	}

	public void onActivityResult(int requestCode, int resultCode, Intent data) {
	}

	public String getFeatureValue(String feature, String param) {
		return webView.getFeatureValue(feature, param);
	}

	/**
	 * widget:// lies in the app's assets under widget/, fs:// in its files folder, cache:// in its
	 * cache folder; any other path is left as it is.
	 */
	public String makeRealPath(String path) {
		if (path.startsWith("widget://")) {
			return "file:///android_asset/widget/" + path.substring("widget://".length());
		} else if (path.startsWith("fs://")) {
			return new File(context().getFilesDir(), path.substring("fs://".length())).getAbsolutePath();
		} else if (path.startsWith("cache://")) {
			return new File(context().getCacheDir(), path.substring("cache://".length())).getAbsolutePath();
		}
		return path;
	}
}
