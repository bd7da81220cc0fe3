package com.pelvolix.image.crop;

import android.content.Intent;
import android.net.Uri;

import com.uzmap.pkg.uzcore.uzmodule.UZModule;

/**
 * The crop screen of android-crop, started from a module so that the engine hands its result back
 * to that module's onActivityResult. An error ends it with result code RESULT_ERROR.
 */
public class Crop {

	/**
	 * This is the library's value, so result codes can be compared directly.
	 */
	public static final int RESULT_ERROR = com.soundcloud.android.crop.Crop.RESULT_ERROR;

	/**
	 * The wrapped builder. Each with-method changes it and returns this for chaining.
	 */
	private final com.soundcloud.android.crop.Crop crop;

	private Crop(Uri source, Uri destination) {
		crop = com.soundcloud.android.crop.Crop.of(source, destination);
	}

	public static Crop of(Uri source, Uri destination) {
		return new Crop(source, destination);
	}

	public Crop withAspect(int x, int y) {
		crop.withAspect(x, y);
		return this;
	}

	public Crop withMaxSize(int width, int height) {
		crop.withMaxSize(width, height);
		return this;
	}

	public Crop asSquare() {
		crop.asSquare();
		return this;
	}

	public void start(UZModule module, int requestCode) {
		// The activity is started through the module, so the result comes back to the module under
		// this request code.
		module.startActivityForResult(crop.getIntent(module.getContext()), requestCode);
	}

	public static Uri getOutput(Intent result) {
		return com.soundcloud.android.crop.Crop.getOutput(result);
	}

	public static Throwable getError(Intent result) {
		return com.soundcloud.android.crop.Crop.getError(result);
	}

}
