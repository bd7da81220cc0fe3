/*
 * Robolectric tests of ImageCropModule, driven through ExampleHost, whose play method takes one
 * scripted step and returns the lines the step produced: callback answers, log lines and the size
 * of any image answered. Each picker test plays a module call, then the outcome of the activity it
 * started (gallery, camera or crop), and compares the returned lines. The remaining tests call
 * FileUtils and the module's path helpers directly.
 */
package com.pelvolix.image;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;
import android.provider.MediaStore;

import com.galvedex.www.ExampleHost;

import java.io.File;
import java.io.FileInputStream;
import java.nio.file.Files;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ImageCropModuleTest {

	/**
	 * Resolved against the working directory. The assertions show this sample image as 400x300.
	 */
	private static final String PHOTO = new File("example/photo.png").getAbsolutePath();
	private final ExampleHost host = new ExampleHost();
	/**
	 * Robolectric's application. The module writes its results into this app's internal and
	 * external cache folders.
	 */
	private final Context app = RuntimeEnvironment.getApplication();
	private ImageCropModule module;

	@Before
	public void openPage() throws Exception {
		// Runs before each test, so each test gets a fresh page and module built from the example
		// config.
		module = new ImageCropModule(host.start(new FileInputStream("example/config.xml")));
	}

	/**
	 * Files.copy throws if the target already exists, so each folder can take only one copy per
	 * test.
	 */
	private File copyToCache(File dir) throws Exception {
		File file = new File(dir, "photo.png");
		Files.copy(new File(PHOTO).toPath(), file.toPath());
		return file;
	}

	@Test
	public void getPhotoAnswersThePickedImagesPath() throws Exception {
		host.play("ImageCropModule getPhoto");
		// org.json writes "/" as "\/" inside strings, so the expected path is escaped the same
		// way. A cancelled pick answers nothing, giving an empty list.
		assertEquals(List.of("ImageCropModule.getPhoto success {\"imgPath\":\"" + PHOTO.replace("/", "\\/") + "\"} image 400x300"),
				host.play("gallery " + PHOTO));
		host.play("ImageCropModule getPhoto");
		assertEquals(List.of(), host.play("gallery cancel"));
	}

	@Test
	public void takePhotoAnswersTheCamerasNewFileInTheExternalCache() throws Exception {
		host.play("ImageCropModule takePhoto");
		String answer = host.play("camera " + PHOTO).get(0);
		// The camera file's name is generated, so only its folder prefix and its .jpg ending are
		// checked.
		String cache = app.getExternalCacheDir().getPath().replace("/", "\\/");
		assertTrue(answer, answer.startsWith("ImageCropModule.takePhoto success {\"imgPath\":\"" + cache + "\\/")
				&& answer.endsWith(".jpg\"} image 400x300"));
		host.play("ImageCropModule takePhoto");
		assertEquals(List.of(), host.play("camera cancel"));
	}

	@Test
	public void clipPhotoCropsToAThumbInTheCache() throws Exception {
		host.play("ImageCropModule clipPhoto {\"imgPath\":\"" + PHOTO + "\",\"width\":120,\"height\":90}");
		// The thumbnail is named "thumb_" plus the source's name, in the internal cache folder.
		String thumb = new File(app.getCacheDir(), "thumb_photo.png").getPath().replace("/", "\\/");
		// Without an aspect ratio, width 120 and height 90 give 90x90, a square of the smaller
		// side. With aspect 4:3, a 120x120 request gives 120x90.
		assertEquals(List.of("ImageCropModule.clipPhoto success {\"imgPath\":\"" + thumb + "\"} image 90x90"),
				host.play("crop done"));
		host.play("ImageCropModule clipPhoto {\"imgPath\":\"" + PHOTO + "\",\"width\":120,\"height\":120,\"aspectX\":4,\"aspectY\":3}");
		assertEquals(List.of("ImageCropModule.clipPhoto success {\"imgPath\":\"" + thumb + "\"} image 120x90"),
				host.play("crop done"));
		host.play("ImageCropModule clipPhoto {\"imgPath\":\"" + PHOTO + "\"}");
		assertEquals(List.of(), host.play("crop cancel"));
	}

	@Test
	public void clipPhotoOfAMissingFileAnswersTheError() throws Exception {
		host.play("ImageCropModule clipPhoto {\"imgPath\":\"/no/such.png\"}");
		// A failed open answers through error with a null ret, carrying the exception's message.
		assertEquals(List.of("ImageCropModule.clipPhoto error null {\"error\":\"\\/no\\/such.png (No such file or directory)\"}"),
				host.play("crop done"));
	}

	@Test
	public void deletePicDeletesOnlyInsideTheCaches() throws Exception {
		File internal = copyToCache(app.getCacheDir());
		File external = copyToCache(app.getExternalCacheDir());
		File outside = copyToCache(app.getFilesDir());
		host.play("ImageCropModule deletePic {\"imgPath\":\"" + internal + "\"}");
		host.play("ImageCropModule deletePic {\"imgPath\":\"" + external + "\"}");
		assertFalse(internal.exists() || external.exists());
		// The ".." path climbs from the cache into the files folder. The sibling path "cache2"
		// begins with the cache path as text, so a plain prefix test would accept it. Each case
		// must only log and must answer nothing.
		String escape = app.getCacheDir() + "/../files/photo.png";
		String sibling = app.getCacheDir() + "2/photo.png";
		for (String path : new String[] { outside.getPath(), escape, sibling }) {
			assertEquals(List.of("log imagecrop: deletePic path is outside the cache folders: " + path),
					host.play("ImageCropModule deletePic {\"imgPath\":\"" + path + "\"}"));
		}
		assertTrue(outside.exists());
		// An empty path produces neither an answer nor a log line.
		assertEquals(List.of(), host.play("ImageCropModule deletePic {\"imgPath\":\"\"}"));
	}

	@Test
	public void copyFileCopiesTheBytesOfAFileOnly() throws Exception {
		File target = new File(app.getCacheDir(), "copy.png");
		assertTrue(FileUtils.copyFile(new File(PHOTO), target));
		// Files.mismatch gives -1 when both files hold the same bytes.
		assertEquals(-1L, Files.mismatch(new File(PHOTO).toPath(), target.toPath()));
		// The copy fails, returning false, for a missing source, a directory source, or a target
		// whose folder does not exist.
		assertFalse(FileUtils.copyFile(new File("/no/such.png"), target));
		assertFalse(FileUtils.copyFile(app.getCacheDir(), target));
		assertFalse(FileUtils.copyFile(new File(PHOTO), new File("/no/such/dir/copy.png")));
	}

	@Test
	public void absoluteImagePathOfEachUriScheme() throws Exception {
		assertNull(module.getAbsoluteImagePath(null));
		// A bare path with no scheme and a file URI both resolve to their path. A content URI
		// resolves to its DATA column.
		assertEquals("/a/b.png", module.getAbsoluteImagePath(Uri.parse("/a/b.png")));
		assertEquals("/a/b.png", module.getAbsoluteImagePath(Uri.parse("file:///a/b.png")));
		ContentValues values = new ContentValues();
		values.put(MediaStore.Images.Media.DATA, "/a/b.png");
		Uri picked = app.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
		assertEquals("/a/b.png", module.getAbsoluteImagePath(picked));
		// Id 99 was never inserted, so the query finds no row and the result is null.
		assertNull(module.getAbsoluteImagePath(Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "99")));
		assertNull(module.getAbsoluteImagePath(Uri.parse("http://example.com/b.png")));
	}

	@Test
	public void fileNameFromPath() {
		// The name is the part after the last "/".
		assertEquals("c.jpg", module.getFileNameFromPath("/a/b/c.jpg"));
		long before = System.currentTimeMillis();
		// A path with no "/", even an empty one, gets a number no smaller than the clock reading
		// taken just before the call.
		assertTrue(Long.parseLong(module.getFileNameFromPath("c.jpg")) >= before);
		assertTrue(Long.parseLong(module.getFileNameFromPath("")) >= before);
	}
}
