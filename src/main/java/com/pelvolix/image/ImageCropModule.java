/*
 * Lets web page code pick a gallery image, take a camera photo, crop an image or delete a cached
 * image. Each request stores its callback context, then starts an activity with its own request
 * code. onActivityResult routes the reply by that code to a handler, which answers the stored
 * callback with the image path under "imgPath". Because the callback and the photo path are
 * fields, a second request started before the first returns replaces them, and the first caller
 * gets no answer.
 */
package com.pelvolix.image;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;

import com.pelvolix.image.crop.Crop;
import com.uzmap.pkg.uzcore.UZWebView;
import com.uzmap.pkg.uzcore.uzmodule.UZModule;
import com.uzmap.pkg.uzcore.uzmodule.UZModuleContext;

import java.io.File;
import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

public class ImageCropModule extends UZModule {
	
	/**
	 * Every result handler replies to this context, so it must be set before the matching activity
	 * is started.
	 */
	private UZModuleContext mJsCallback;

	public static final String IMAGE_PATH = "imgPath";
	public static final int REQUEST_CODE_TAKE_PHOTO = 1000;
	public static final int REQUEST_CODE_GET_PHOTO = 1001;
	public static final int REQUEST_CODE_CLIP_PHOTO = 1002;
	/**
	 * Chosen before the camera starts; the camera writes the photo here, and the result handler
	 * returns this path without checking the file.
	 */
	private String takePhotoOutPutPath;

	public ImageCropModule(UZWebView webView) {
		super(webView);
	}

	/**
	 * 从相册获取图片,不裁剪
	 */
	public void jsmethod_getPhoto(UZModuleContext moduleContext) {
		mJsCallback = moduleContext;
		// 单选图片
		Intent intent = new Intent(Intent.ACTION_PICK);
		intent.setType("image/*");
		startActivityForResult(intent, REQUEST_CODE_GET_PHOTO);
	}

	/**
	 * Cancel, and any code other than OK, sends nothing back, so the caller waits with no answer.
	 */
	private void onGetPhotoFinished(int resultCode, Intent data) {
		if (resultCode == Activity.RESULT_CANCELED) {
			// 用户取消
			return;
		}
		// 响应返回结果,返回图片本地路径
		if (resultCode == Activity.RESULT_OK) {
			Uri uri = data.getData();
			// Null if the Uri cannot be resolved; org.json then drops the key, so the reply has no
			// imgPath.
			String thumbPath = getAbsoluteImagePath(uri);
			try {
				JSONObject ret = new JSONObject();
				ret.put(IMAGE_PATH, thumbPath);
				mJsCallback.success(ret, true);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * 拍照
	 */
	public void jsmethod_takePhoto(UZModuleContext moduleContext) {
		mJsCallback = moduleContext;
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		// The name is the current millis, so a value of 1234 gives 1234.jpg in the external cache
		// folder.
		File outputFile = new File(getContext().getExternalCacheDir(), System.currentTimeMillis() + ".jpg");
		takePhotoOutPutPath = outputFile.getPath();
		intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(outputFile));
		startActivityForResult(intent, REQUEST_CODE_TAKE_PHOTO);
	}

	/**
	 * The data intent is not read, because the photo was written to the path set through
	 * EXTRA_OUTPUT.
	 */
	public void onTakePhotoFinished(int resultCode, Intent data) {
		if (resultCode == Activity.RESULT_CANCELED) {
			return;
		}
		if (resultCode == Activity.RESULT_OK) {
			try {
				JSONObject ret = new JSONObject();
				ret.put(IMAGE_PATH, takePhotoOutPutPath);
				mJsCallback.success(ret, true);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * 裁剪图片
	 */
	public void jsmethod_clipPhoto(UZModuleContext moduleCallback) {
		mJsCallback = moduleCallback;
		String cropImagePath = moduleCallback.optString(IMAGE_PATH);
		int maxWidth=moduleCallback.optInt("width");
		int maxHeight=moduleCallback.optInt("height");
		// An aspect value that is missing reads as 0, which sends the crop down the square branch
		// below.
		int aspectX=moduleCallback.optInt("aspectX");
		int aspectY=moduleCallback.optInt("aspectY");
		
		
		// An empty path is logged and answered with an error; no crop screen is opened.
		if (TextUtils.isEmpty(cropImagePath)) {
			Log.e("imagecrop", "cropImagePath cannot be null.");
			try {
				JSONObject ret = new JSONObject();
				ret.put("error", "cropImagePath cannot be null.");
				mJsCallback.error(null, ret, true);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			return;
		}
		Log.d("imagecrop", "cropImagePath = " + cropImagePath);
		// The crop lands in the internal cache as "thumb_" plus the source name, so /a/b.jpg
		// becomes thumb_b.jpg, and two sources with the same name overwrite each other.
		Uri out = Uri.fromFile(new File(getContext().getCacheDir(), "thumb_" + getFileNameFromPath(cropImagePath)));
		// A given aspect ratio is kept; without one the crop is square.
		Crop crop = Crop.of(Uri.fromFile(new File(cropImagePath)), out).withMaxSize(maxWidth,maxHeight);
		if (aspectX > 0 && aspectY > 0) {
			crop.withAspect(aspectX, aspectY);
		} else {
			crop.asSquare();
		}
		crop.start(this, REQUEST_CODE_CLIP_PHOTO);
	}

	private void onClipPhotoFinished(int resultCode, Intent data) {
		// Any exception while building the error reply is only printed; a cancelled crop sends
		// nothing.
		if (resultCode == Crop.RESULT_ERROR) {
			try {
				JSONObject ret = new JSONObject();
				ret.put("error", Crop.getError(data).getMessage());
				mJsCallback.error(null, ret, true);
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else if (resultCode == Activity.RESULT_OK) {
			// The output is a file Uri, so getAbsoluteImagePath returns its plain path.
			String path = getAbsoluteImagePath(Crop.getOutput(data));
			try {
				JSONObject ret = new JSONObject();
				ret.put(IMAGE_PATH, path);
				mJsCallback.success(ret, true);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}
	
	
	/**
	 * 删除图片
	 */
	public void jsmethod_deletePic(UZModuleContext moduleCallback){
		// The caller is never answered, whether the file is deleted or not.
		String cropImagePath = moduleCallback.optString(IMAGE_PATH);
		if(TextUtils.isEmpty(cropImagePath)){
			return;
		}
		File file = new File(cropImagePath);
		// Paths are compared after canonical resolution, so ".." segments or links that lead
		// outside both cache folders are refused.
		if (!isInsideDir(getContext().getCacheDir(), file)
				&& !isInsideDir(getContext().getExternalCacheDir(), file)) {
			Log.e("imagecrop", "deletePic path is outside the cache folders: " + cropImagePath);
			return;
		}
		if(file.exists()){
			boolean b = file.delete();
			Log.i("imagecrop", "删除结果 " + b);
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Request codes not listed here are ignored.
		switch (requestCode) {
		case REQUEST_CODE_TAKE_PHOTO:
			onTakePhotoFinished(resultCode, data);
			break;
		case REQUEST_CODE_GET_PHOTO:
			onGetPhotoFinished(resultCode, data);
			break;
		case REQUEST_CODE_CLIP_PHOTO:
			onClipPhotoFinished(resultCode, data);
			break;
		}
	}

	/**
	 * A Uri with no scheme or a "file" scheme gives its path, and "content" gives the DATA column
	 * of the first row. Any other scheme, or a query that finds nothing, gives null.
	 */
	protected String getAbsoluteImagePath(Uri uri) {
		if (uri == null) {
			return null;
		}
		String imagePath = null;
		String scheme = uri.getScheme();
		if (scheme == null) {
			imagePath = uri.getPath();
		} else if ("file".equals(scheme)) {
			imagePath = uri.getPath();
		} else if ("content".equals(scheme)) {
			Cursor cursor = getContext().getContentResolver().query(uri, new String[] { MediaStore.Images.Media.DATA },
					null, null, null);
			if (cursor != null) {
				if (cursor.moveToFirst()) {
					int columnIndex = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
					if (columnIndex > -1) {
						imagePath = cursor.getString(columnIndex);
					}
				}
				cursor.close();
			}
		}
		return imagePath;
	}

	private static boolean isInsideDir(File dir, File file) {
		if (dir == null) {
			return false;
		}
		try {
			String base = dir.getCanonicalPath();
			String target = file.getCanonicalPath();
			// The trailing separator keeps a sibling from matching: base /x/cache rejects
			// /x/cache2/a because "/x/cache/" is not its prefix.
			return target.startsWith(base.endsWith(File.separator) ? base : base + File.separator);
		} catch (IOException e) {
			return false;
		}
	}

	/**
	 * "/a/b.jpg" gives "b.jpg", but a path with no separator, such as "b.jpg", gives the current
	 * millis with no extension.
	 */
	public String getFileNameFromPath(String path){
		if(TextUtils.isEmpty(path) || !path.contains(File.separator)){
			return String.valueOf(System.currentTimeMillis());
		} else {
			return path.substring(path.lastIndexOf(File.separator) + 1); 
		}
	}

}
