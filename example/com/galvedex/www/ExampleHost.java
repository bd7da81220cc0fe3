package com.galvedex.www;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;

import com.alibaba.sdk.android.push.CloudPushService;
import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;
import com.galvedex.stub.MediaStoreProvider;
import com.soundcloud.android.crop.CropImageActivity;
import com.uzmap.pkg.uzcore.UZWebView;
import com.uzmap.pkg.uzcore.uzmodule.UZModule;
import com.uzmap.pkg.uzcore.uzmodule.UZModuleContext;

import java.io.FileInputStream;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.BooleanSupplier;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;

/**
 * The example host: one page of the hybrid-app engine on the Android host (Robolectric). It does
 * the engine's part for the modules, and plays the device, the user and the push server, one line
 * of a calls file a step:
 * <pre>
 * XhPushModule addTag {"target":1,"tag":"a b"}  the page calls jsmethod_addTag (JSON optional)
 * camera photo.png | camera cancel              answers the next camera request
 * gallery photo.png | gallery cancel            answers the next gallery pick, as content://
 * crop done | crop cancel                       taps Done or Cancel on the crop screen
 * push message {...} | push notification {...}  the push server sends to this device
 * open 2 | remove 2                             opens or removes shown notification 2 (messageId)
 * </pre>
 * $imgPath stands for the last imgPath answered; blank lines and lines from # on are skipped.
 * Every answer is printed as a line, with an image's pixel size, and so are the modules' logs.
 */
@RunWith(RobolectricTestRunner.class)
public class ExampleHost {

	/**
	 * Maps the module name in a calls line to the class built for it. A name not listed here fails
	 * on its first call.
	 */
	private static final Map<String, String> MODULES = Map.of(
			"XhPushModule", "com.dorrobex.alipush.XhPushModule",
			"ImageCropModule", "com.pelvolix.image.ImageCropModule");
	/**
	 * Only logs with these tags are printed. ShadowLog keeps the others, but they are skipped.
	 */
	private static final Set<String> LOG_TAGS = Set.of("imagecrop", "MiPushRegister", "HuaWeiRegister",
			"GcmRegister", "OppoRegister", "MeizuRegister", "VivoRegister");

	/**
	 * Everything printed so far. Each play returns only the part it added.
	 */
	private final List<String> printed = new ArrayList<String>();
	/**
	 * One instance per module name, built on its first call and reused, so state set by one line
	 * holds for the lines after it.
	 */
	private final Map<String, UZModule> modules = new HashMap<String, UZModule>();
	private Activity activity;
	private UZWebView webView;
	/**
	 * $imgPath is replaced by this value, which stays empty until an answer carries an imgPath.
	 */
	private String imgPath = "";
	/**
	 * Count of ShadowLog entries already looked at, so each play prints only the logs that are
	 * new.
	 */
	private int logsShown;

	/** args: config.xml, calls file. */
	public static void main(String[] args) {
		// JUnit passes no arguments to the test, so both paths go through system properties.
		System.setProperty("host.config", args[0]);
		System.setProperty("host.calls", args[1]);
		Result result = new JUnitCore().run(ExampleHost.class);
		for (Failure failure : result.getFailures()) {
			System.err.println(failure.getTrace());
		}
		// Exit status is 0 only when the test passed.
		System.exit(result.wasSuccessful() ? 0 : 1);
	}

	@Test
	public void run() throws Exception {
		start(new FileInputStream(System.getProperty("host.config")));
		for (String line : Files.readAllLines(Paths.get(System.getProperty("host.calls")))) {
			// A line counts as a comment only when # is its first character.
			if (!line.isBlank() && !line.startsWith("#")) {
				play(line);
			}
		}
	}

	/** Opens the page on a new Activity, with the app's config.xml. */
	public UZWebView start(InputStream config) throws Exception {
		// The gallery answer inserts a row into MediaStore, so the provider must be registered
		// before any pick.
		Robolectric.setupContentProvider(MediaStoreProvider.class, MediaStore.AUTHORITY);
		// setup() takes the Activity through create, start and resume before the engine gets it.
		activity = Robolectric.buildActivity(Activity.class).setup().get();
		webView = new UZWebView(activity, config);
		return webView;
	}

	/** Plays one line of a calls file; gives the lines that it printed. */
	public List<String> play(String line) throws Exception {
		int from = printed.size();
		// The split stops at three words so the JSON may hold spaces. For example, `XhPushModule
		// addTag {"tag":"a b"}` gives three words.
		String[] words = line.replace("$imgPath", imgPath).trim().split(" ", 3);
		switch (words[0]) {
		case "camera":
		case "gallery":
			answerRequest(words[0], words[1]);
			break;
		case "crop":
			crop(words[1]);
			break;
		case "push":
			CloudPushService server = PushServiceFactory.getCloudPushService();
			JSONObject sent = new JSONObject(words[2]);
			// Any kind other than "message" is sent as a notification.
			boolean delivered = words[1].equals("message") ? server.pushMessage(sent) : server.pushNotification(sent);
			print("push " + words[1] + (delivered ? " delivered" : " not delivered"));
			break;
		case "open":
		case "remove":
			// An id that is not a number throws NumberFormatException and ends the run.
			touchNotification(words[0], Integer.parseInt(words[1]));
			break;
		default:
			// Any other first word is a module name. A call without JSON gets {}.
			call(words[0], words[1], new JSONObject(words.length > 2 ? words[2] : "{}"));
		}
		// Posted answers and started services run before the logs are read, so their lines belong
		// to this step.
		idle();
		List<ShadowLog.LogItem> logs = ShadowLog.getLogs();
		for (ShadowLog.LogItem item : logs.subList(logsShown, logs.size())) {
			if (LOG_TAGS.contains(item.tag)) {
				print("log " + item.tag + ": " + item.msg);
			}
		}
		logsShown = logs.size();
		// A copy, so that later prints do not change the list already returned.
		return new ArrayList<String>(printed.subList(from, printed.size()));
	}

	private void call(String module, String method, JSONObject params) throws Exception {
		UZModule instance = modules.get(module);
		if (instance == null) {
			// The module needs a public constructor that takes the UZWebView.
			instance = (UZModule) Class.forName(MODULES.get(module)).getConstructor(UZWebView.class).newInstance(webView);
			modules.put(module, instance);
		}
		// The listener's name is added to the label so that answers of several addEventListener
		// calls can be told apart.
		final String name = module + "." + method + (params.has("name") ? " " + params.optString("name") : "");
		UZModuleContext context = new UZModuleContext(params, (ret, err) -> answer(name, ret, err));
		// A non-null return, as from the _sync methods, is printed in addition to any callback
		// answer.
		Object result = instance.getClass().getMethod("jsmethod_" + method, UZModuleContext.class).invoke(instance, context);
		if (result != null) {
			print(name + " return " + result);
		}
	}

	private void answer(String name, JSONObject ret, JSONObject err) {
		String line = name + (err == null ? " success " + ret : " error " + ret + " " + err);
		// A null ret has no image. Each answer with an imgPath updates $imgPath.
		String path = ret == null ? "" : ret.optString("imgPath");
		if (!path.isEmpty()) {
			imgPath = path;
			BitmapFactory.Options bounds = new BitmapFactory.Options();
			// Only the size is read; no pixels are decoded.
			bounds.inJustDecodeBounds = true;
			BitmapFactory.decodeFile(path, bounds);
			line += " image " + bounds.outWidth + "x" + bounds.outHeight;
		}
		print(line);
	}

	/** The camera writes the image to the file that the request names; the gallery picks it. */
	private void answerRequest(String device, String image) throws Exception {
		// Takes the oldest unanswered request. Each camera, gallery or crop line uses up one
		// request.
		IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
		if (image.equals("cancel")) {
			webView.onActivityResult(request.requestCode, Activity.RESULT_CANCELED, null);
		} else if (device.equals("camera")) {
			Uri output = request.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT, Uri.class);
			// The camera writes to the EXTRA_OUTPUT path it was given and returns an empty intent,
			// because the requester reads the file it named.
			Files.copy(Paths.get(image), Paths.get(output.getPath()), StandardCopyOption.REPLACE_EXISTING);
			webView.onActivityResult(request.requestCode, Activity.RESULT_OK, new Intent());
		} else {
			ContentValues values = new ContentValues();
			values.put(MediaStore.Images.Media.DATA, Paths.get(image).toAbsolutePath().toString());
			Uri picked = activity.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
			webView.onActivityResult(request.requestCode, Activity.RESULT_OK, new Intent().setData(picked));
		}
	}

	/** Opens the crop screen that was asked for, waits for its image, and taps a button. */
	private void crop(String button) throws Exception {
		IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
		// The screen may finish during setup. Its result is then passed on without any tap.
		Activity screen = Robolectric.buildActivity(CropImageActivity.class, request.intent).setup().get();
		if (!screen.isFinishing()) {
			// cropView is filled in by a background load, so the screen waits for it before the
			// tap.
			idleUntil(() -> ReflectionHelpers.getField(screen, "cropView") != null);
			screen.findViewById(button.equals("done") ? com.soundcloud.android.crop.R.id.btn_done
					: com.soundcloud.android.crop.R.id.btn_cancel).performClick();
			idleUntil(screen::isFinishing);
			// Waits until no crop background job is left, so the output file is complete before
			// the result goes back.
			idleUntil(() -> Thread.getAllStackTraces().values().stream().flatMap(java.util.Arrays::stream)
					.noneMatch(e -> e.getClassName().startsWith("com.soundcloud.android.crop.CropUtil$BackgroundJob")));
		}
		webView.onActivityResult(request.requestCode, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
	}

	/** The user opens (taps) or removes (swipes away) a shown notification. */
	private void touchNotification(String touch, int id) throws Exception {
		NotificationManager manager = activity.getSystemService(NotificationManager.class);
		Notification shown = shadowOf(manager).getNotification(id);
		if (shown == null) {
			print(touch + " " + id + ": no such notification");
			return;
		}
		// The notification is cancelled before its PendingIntent is sent, so it is gone whether
		// opened or removed.
		manager.cancel(id);
		(touch.equals("open") ? shown.contentIntent : shown.deleteIntent).send();
	}

	/** Runs what waits on the main thread, and the services that were started, as Android would. */
	private void idle() throws Exception {
		shadowOf(Looper.getMainLooper()).idle();
		Intent started;
		// A service may post work or start another service, so the looper is idled after each one
		// until none is left.
		while ((started = shadowOf(activity.getApplication()).getNextStartedService()) != null) {
			Class<? extends Service> service = Class.forName(started.getComponent().getClassName()).asSubclass(Service.class);
			Robolectric.buildService(service, started).create().startCommand(0, 1).destroy();
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	private static void idleUntil(BooleanSupplier condition) throws InterruptedException {
		// Gives up after 10 seconds of wall-clock time.
		long deadline = System.currentTimeMillis() + 10000;
		while (!condition.getAsBoolean()) {
			if (System.currentTimeMillis() > deadline) {
				throw new AssertionError("the crop screen did not answer in time");
			}
			shadowOf(Looper.getMainLooper()).idle();
			// The crop work runs on other threads, and the sleep lets them progress between idles.
			Thread.sleep(10);
		}
		// A last idle runs whatever the change of the condition posted.
		shadowOf(Looper.getMainLooper()).idle();
	}

	private void print(String line) {
		System.out.println(line);
		printed.add(line);
	}
}
