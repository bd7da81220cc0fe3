/*
 * Drives XhPushModule through ExampleHost the way a page would, one calls-file line at a time.
 * Each test checks the printed answers and logs, or the channel and notifications the module
 * leaves in Android, against what the example config should give. startApp clears the static state
 * that would otherwise carry over between tests and opens a fresh page. Most tests call
 * registerPush first, because before it several calls answer with an error or with no data.
 * Pushes, opens and removals also go through the host, so listener events take the same service
 * path they would on a device.
 */
package com.dorrobex.alipush;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.net.Uri;
import android.os.Looper;

import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;
import com.alibaba.sdk.android.push.notification.CustomNotificationBuilder;
import com.galvedex.www.ExampleHost;
import com.uzmap.pkg.uzcore.UZWebView;
import com.uzmap.pkg.uzcore.uzmodule.UZModuleContext;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

/**
 * Static fields outlive a single test in the Robolectric sandbox, and that is why startApp clears
 * them by hand.
 */
@RunWith(RobolectricTestRunner.class)
public class XhPushModuleTest {

	/**
	 * JUnit makes a new instance for each test, so every test gets a host with no cached modules
	 * and an empty printed list.
	 */
	private final ExampleHost host = new ExampleHost();
	/**
	 * Kept for tests that build a module directly instead of through the host.
	 */
	private UZWebView webView;

	@Before
	public void startApp() throws Exception {
		// A new app process: none of the last test's registration, listeners or styles.
		ReflectionHelpers.setStaticField(AliPushRegister.class, "instance", null);
		ReflectionHelpers.setStaticField(PushServiceFactory.class, "service", null);
		((Map<?, ?>) ReflectionHelpers.getField(CustomNotificationBuilder.getInstance(), "styles")).clear();
		// MyMessageIntentService reads these slots on each event, so a listener left from an
		// earlier test would get this test's events.
		PlushManagerHolder.setOnMessageJsCallback(null);
		PlushManagerHolder.setOnNotificationJsCallback(null);
		PlushManagerHolder.setOnNotificationOpenedJsCallback(null);
		PlushManagerHolder.setOnNotificationRemovedJsCallback(null);
		// The path is relative to the working directory. The expected keys, channel name and
		// vendor logs in these tests come from this file.
		webView = host.start(new FileInputStream("example/config.xml"));
	}

	/** Plays a calls-file line written with ' for "; gives its printed lines, one a line. */
	private String play(String line) throws Exception {
		// Swaps ' for " before sending so the JSON parses, and swaps it back in the output so
		// expected strings can use '. For example, addTag {'tag':'a'} is sent as {"tag":"a"}, and
		// a printed {"status":true} comes back as {'status':true}. When nothing is printed the
		// result is "".
		return String.join("\n", host.play(line.replace('\'', '"'))).replace('"', '\'');
	}

	/**
	 * The application's NotificationManager is the same service the module posts to.
	 */
	private static NotificationManager notifications() {
		return RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class);
	}

	@Test
	public void registerPushCreatesTheChannelAndRegistersTheGivenVendors() throws Exception {
		// Within one play, answers print before log lines, because the host scans ShadowLog only
		// after it has idled. The host also watches the Oppo, Meizu and Gcm tags, and the test
		// expects them to stay silent with this config.
		assertEquals("XhPushModule.registerPush success {'status':true}\n"
				+ "log MiPushRegister: com.galvedex.www registered as 2882303761500000000\n"
				+ "log HuaWeiRegister: com.galvedex.www registered\n"
				+ "log VivoRegister: com.galvedex.www registered", play("XhPushModule registerPush"));
		NotificationChannel channel = notifications().getNotificationChannel("1");
		assertEquals("News", channel.getName());
		assertEquals("Pushed news", channel.getDescription());
		assertEquals(NotificationManager.IMPORTANCE_HIGH, channel.getImportance());
		assertTrue(channel.shouldShowLights());
		assertFalse(channel.shouldVibrate());
	}

	@Test
	public void registerPushWithoutKeysFailsOnADefaultChannel() throws Exception {
		// Starting again replaces the activity and web view. This has to come before any module
		// call, because the host caches each module instance with the web view it was first built
		// with.
		webView = host.start(new ByteArrayInputStream("<widget><feature name='aliPush'/></widget>".getBytes()));
		// With no appKey the Mi log is missing, while Huawei and Vivo still log, and the error
		// code is text: '1011'.
		assertEquals("XhPushModule.registerPush error {'status':false} {'errorCode':'1011','errorMessage':'no appKey'}\n"
				+ "log HuaWeiRegister: com.galvedex.www registered\n"
				+ "log VivoRegister: com.galvedex.www registered", play("XhPushModule registerPush"));
		// The channel falls back to the name "Galvedex", with no description and no lights.
		NotificationChannel channel = notifications().getNotificationChannel("1");
		assertEquals("Galvedex", channel.getName());
		assertNull(channel.getDescription());
		assertFalse(channel.shouldShowLights());
		// isRegister repeats the failed registration's result instead of waiting.
		assertEquals("XhPushModule.isRegister error {'status':false} {'errorCode':'1011','errorMessage':'no appKey'}",
				play("XhPushModule isRegister"));
	}

	@Test
	public void isRegisterReplaysTheResultOrWaitsForIt() throws Exception {
		// Before any registration, isRegister prints nothing: its callback is kept and not
		// answered.
		assertEquals("", play("XhPushModule isRegister"));
		// Built outside the host so that its answers go to the local list and not to printed.
		XhPushModule module = new XhPushModule(webView);
		List<String> answers = new ArrayList<String>();
		module.jsmethod_registerPush(new UZModuleContext(new JSONObject(), (ret, err) -> answers.add("registerPush " + ret)));
		module.jsmethod_isRegister(new UZModuleContext(new JSONObject(), (ret, err) -> answers.add("isRegister " + ret)));
		// Nothing is answered during the calls themselves; the result arrives only when the main
		// looper runs what was posted.
		assertTrue(answers.isEmpty());
		shadowOf(Looper.getMainLooper()).idle();
		// The later isRegister takes the place of registerPush's callback.
		assertEquals(List.of("isRegister {\"status\":true}"), answers);
		// Only the first printed line is compared.
		assertEquals("XhPushModule.isRegister success {'status':true}", play("XhPushModule isRegister").split("\n")[0]);
	}

	@Test
	public void autoRegisterFlagIsKept() throws Exception {
		// _sync methods return their value, which the host prints as "return" rather than
		// "success". The flag starts false.
		assertEquals("XhPushModule.getAutoRegister_sync return {'status':true,'isAutoRegister':false}",
				play("XhPushModule getAutoRegister_sync"));
		play("XhPushModule setAutoRegister_sync {'isAutoRegister':true}");
		assertEquals("XhPushModule.getAutoRegister_sync return {'status':true,'isAutoRegister':true}",
				play("XhPushModule getAutoRegister_sync"));
		// With isAutoRegister left out, the flag goes back to false.
		play("XhPushModule setAutoRegister_sync");
		assertEquals("XhPushModule.getAutoRegister_sync return {'status':true,'isAutoRegister':false}",
				play("XhPushModule getAutoRegister_sync"));
	}

	@Test
	public void deviceIdOnceRegistered() throws Exception {
		// Before registration this answers success with status false, not an error.
		assertEquals("XhPushModule.getDeviceId success {'status':false}", play("XhPushModule getDeviceId"));
		play("XhPushModule registerPush");
		// The braces are escaped for the regex. The id has to be 32 lowercase hex characters.
		assertTrue(play("XhPushModule getDeviceId").matches(
				"XhPushModule.getDeviceId success \\{'status':true,'DeviceId':'[0-9a-f]{32}'\\}"));
		assertEquals("XhPushModule.onAppStart success {'status':true}", play("XhPushModule onAppStart"));
	}

	@Test
	public void tagsOnTheDeviceTheAccountAndAnAlias() throws Exception {
		play("XhPushModule registerPush");
		// Tags are separated by spaces, and the response lists the whole set sorted and joined by
		// commas: "b a" gives "a,b".
		assertEquals("XhPushModule.addTag success {'status':true,'response':'a,b'}",
				play("XhPushModule addTag {'target':1,'tag':'b a'}"));
		assertEquals("XhPushModule.removeTag success {'status':true,'response':'b'}",
				play("XhPushModule removeTag {'target':1,'tag':'a'}"));
		assertEquals("XhPushModule.listTags success {'status':true,'response':'b'}", play("XhPushModule listTags"));
		// With no target but with an alias, the tag goes to the alias, and the response lists only
		// that alias's tags.
		assertEquals("XhPushModule.addTag success {'status':true,'response':'vip'}",
				play("XhPushModule addTag {'tag':'vip','alias':'tom'}"));
		play("XhPushModule bindAccount {'account':'tom'}");
		// Target 2 is the account's tags. vip was added under the alias, so the account's set is
		// empty after the removal.
		assertEquals("XhPushModule.removeTag success {'status':true,'response':''}",
				play("XhPushModule removeTag {'target':2,'tag':'vip'}"));
	}

	@Test
	public void tagCallsNeedTheirTargetsArguments() throws Exception {
		// Unregistered calls fail with the text code '-2' before any argument is checked.
		assertEquals("XhPushModule.addTag error {'status':false} {'errorCode':'-2','errorMessage':'the device is not registered'}",
				play("XhPushModule addTag {'target':1,'tag':'a'}"));
		play("XhPushModule registerPush");
		// Missing arguments give the number -1 as errorCode, while other failures give text codes
		// such as '2001', so code comparisons must handle both.
		assertEquals("XhPushModule.addTag error {'status':false} {'errorCode':-1,'errorMessage':'别名不能为空'}",
				play("XhPushModule addTag {'tag':'a'}"));
		assertEquals("XhPushModule.removeTag error {'status':false} {'errorCode':-1,'errorMessage':'标签不能为空'}",
				play("XhPushModule removeTag {'target':1,'alias':'tom'}"));
		// Two spaces leave an empty tag between them, and that empty tag fails the whole call.
		assertEquals("XhPushModule.addTag error {'status':false} {'errorCode':'2001','errorMessage':'empty tag'}",
				play("XhPushModule addTag {'target':1,'tag':'a  b'}"));
		assertEquals("XhPushModule.addTag error {'status':false} {'errorCode':'2001','errorMessage':'empty tag'}",
				play("XhPushModule addTag {'target':3,'alias':'tom'}"));
		// Target 2 needs an account to be bound first.
		assertEquals("XhPushModule.addTag error {'status':false} {'errorCode':'3001','errorMessage':'no account is bound'}",
				play("XhPushModule addTag {'target':2,'tag':'a'}"));
	}

	@Test
	public void aliases() throws Exception {
		play("XhPushModule registerPush");
		play("XhPushModule addAlias {'alias':'tom'}");
		// As with tags, the response lists every alias, sorted: adding jerry after tom gives
		// "jerry,tom".
		assertEquals("XhPushModule.addAlias success {'status':true,'response':'jerry,tom'}",
				play("XhPushModule addAlias {'alias':'jerry'}"));
		assertEquals("XhPushModule.removeAlias success {'status':true,'response':'jerry'}",
				play("XhPushModule removeAlias {'alias':'tom'}"));
		assertEquals("XhPushModule.listAliases success {'status':true,'response':'jerry'}", play("XhPushModule listAliases"));
		assertEquals("XhPushModule.addAlias error {'status':false} {'errorCode':-1,'errorMessage':'别名不能为空'}",
				play("XhPushModule addAlias"));
		// A missing alias fails differently on remove ('4001') than on add (-1).
		assertEquals("XhPushModule.removeAlias error {'status':false} {'errorCode':'4001','errorMessage':'empty alias'}",
				play("XhPushModule removeAlias"));
	}

	@Test
	public void accountAndPhoneNumber() throws Exception {
		play("XhPushModule registerPush");
		assertEquals("XhPushModule.bindAccount error {'status':false} {'errorCode':-1,'errorMessage':'账号名称不能为空'}",
				play("XhPushModule bindAccount"));
		assertEquals("XhPushModule.bindAccount success {'status':true,'response':'tom'}",
				play("XhPushModule bindAccount {'account':'tom'}"));
		assertEquals("XhPushModule.unbindAccount success {'status':true,'response':'tom'}", play("XhPushModule unbindAccount"));
		// A second unbind fails because the first one already removed tom.
		assertEquals("XhPushModule.unbindAccount error {'status':false} {'errorCode':'3001','errorMessage':'no account is bound'}",
				play("XhPushModule unbindAccount"));
		assertEquals("XhPushModule.bindPhoneNumber error {'status':false} {'errorCode':-1,'errorMessage':'电话号码不能为空'}",
				play("XhPushModule bindPhoneNumber"));
		assertEquals("XhPushModule.bindPhoneNumber success {'status':true,'response':'绑定电话号码成功'}",
				play("XhPushModule bindPhoneNumber {'phoneNumber':'13800000000'}"));
		assertEquals("XhPushModule.unbindPhoneNumber success {'status':true,'response':'解绑电话号码成功'}",
				play("XhPushModule unbindPhoneNumber"));
	}

	@Test
	public void doNotDisturb() throws Exception {
		play("XhPushModule registerPush");
		// Times are zero-padded, and the window may cross midnight: 22:30 to 07:05.
		assertEquals("XhPushModule.setDoNotDisturb success {'status':true,'response':'22:30-07:05'}",
				play("XhPushModule setDoNotDisturb {'startHour':22,'startMinute':30,'endHour':7,'endMinute':5}"));
		// A minute of 60 is out of range, so the whole call fails.
		assertEquals("XhPushModule.setDoNotDisturb error {'status':false} {'errorCode':'6001','errorMessage':'no such time'}",
				play("XhPushModule setDoNotDisturb {'endMinute':60}"));
		assertEquals("XhPushModule.closeDoNotDisturbMode success {'status':true}", play("XhPushModule closeDoNotDisturbMode"));
	}

	@Test
	public void pushChannelAndClearNotifications() throws Exception {
		play("XhPushModule registerPush");
		play("push notification {'title':'a'}");
		assertEquals("XhPushModule.clearNotifications success {'status':true}", play("XhPushModule clearNotifications"));
		assertTrue(shadowOf(notifications()).getAllNotifications().isEmpty());
		assertEquals("XhPushModule.turnOffPushChannel success {'status':true,'response':'off'}",
				play("XhPushModule turnOffPushChannel"));
		assertEquals("XhPushModule.checkPushChannelStatus success {'status':true,'response':'off'}",
				play("XhPushModule checkPushChannelStatus"));
		// With the channel off, the push server does not deliver messages.
		assertEquals("push message not delivered", play("push message {'title':'a'}"));
		assertEquals("XhPushModule.turnOnPushChannel success {'status':true,'response':'on'}",
				play("XhPushModule turnOnPushChannel"));
		assertEquals("push message delivered", play("push message {'title':'a'}"));
	}

	@Test
	public void soundFileInEachPathForm() throws Exception {
		play("XhPushModule registerPush");
		File cache = RuntimeEnvironment.getApplication().getCacheDir();
		File files = RuntimeEnvironment.getApplication().getFilesDir();
		String ring = new File(files, "ring.mp3").getPath();
		// Both files must be created new. The app's directories start empty in each test, so an
		// existing file would fail this check.
		assertTrue(new File(ring).createNewFile() && new File(cache, "ring.mp3").createNewFile());
		String[][] forms = { { "widget://res/notify.wav", new File(cache, "notify.wav").getPath() },
				{ "fs://ring.mp3", ring }, { "cache://ring.mp3", new File(cache, "ring.mp3").getPath() },
				{ "file://" + ring, ring }, { ring, ring } };
		int id = 0;
		for (String[] form : forms) {
			assertEquals("XhPushModule.setNotificationSoundFilePath success {'status':true}",
					play("XhPushModule setNotificationSoundFilePath {'filePath':'" + form[0] + "'}"));
			play("push notification {'title':'a'}");
			// The five pushes are shown as notifications 1 to 5 in order, so ++id follows them.
			assertEquals(form[0], Uri.fromFile(new File(form[1])), shadowOf(notifications()).getNotification(++id).sound);
		}
		// Over 1000 bytes shows that the widget sound was really copied and not left as an empty
		// file.
		assertTrue(new File(cache, "notify.wav").length() > 1000);
		assertEquals("XhPushModule.setNotificationSoundFilePath error {'status':false} {'errorCode':-1,'errorMessage':'声音文件不能为空'}",
				play("XhPushModule setNotificationSoundFilePath"));
	}

	@Test
	public void customNotificationIdAndRemindType() throws Exception {
		play("XhPushModule registerPush");
		// The notificationId in the answer is the id the style was stored under. It can differ
		// from the one asked for: no id gives 2, and 150 gives 1.
		assertEquals("XhPushModule.setAdvCusNotif success {'status':true,'notificationId':2}",
				play("XhPushModule setAdvCusNotif {'remindType':1}"));
		assertEquals("XhPushModule.setAdvCusNotif success {'status':true,'notificationId':1}",
				play("XhPushModule setAdvCusNotif {'notificationId':150,'remindType':7}"));
		// The answers of these three are not checked; only their effect on later pushes is.
		play("XhPushModule setAdvCusNotif {'notificationId':-5,'remindType':2}");
		play("XhPushModule setAdvCusNotif {'notificationId':4,'remindType':-1}");
		play("XhPushModule setAdvCusNotif {'notificationId':5,'remindType':1,'serverOptionFirst':false}");
		// 1 vibrates, 2 rings, 3 (the style's own default) both; -5 went to 1 after 150, so 1 rings.
		String[] pushes = { "{'notificationId':2}", "{'notificationId':1}", "{'notificationId':4}",
				"{'notificationId':4,'remindType':0}", "{'notificationId':5,'remindType':2}" };
		boolean[][] vibrateAndSound = { { true, false }, { false, true }, { true, true }, { false, false }, { true, false } };
		// Push i is shown as notification i + 1. The fourth push's remindType 0 overrides style 4,
		// so it neither vibrates nor rings. Style 5, set with serverOptionFirst false, keeps its
		// own remindType 1 and vibrates even though the push asks for 2.
		for (int i = 0; i < pushes.length; i++) {
			play("push notification " + pushes[i]);
			Notification shown = shadowOf(notifications()).getNotification(i + 1);
			// A non-null vibrate pattern counts as vibrating, and a non-null sound counts as
			// ringing.
			assertEquals(pushes[i], vibrateAndSound[i][0], shown.vibrate != null);
			assertEquals(pushes[i], vibrateAndSound[i][1], shown.sound != null);
		}
	}

	@Test
	public void syncBadgeNumOnlyAnswers() throws Exception {
		// Nothing but the success answer is checked.
		assertEquals("XhPushModule.syncBadgeNum success {'status':true}", play("XhPushModule syncBadgeNum"));
	}

	@Test
	public void listenersGetPushedEventsAndKeepTheirCallbacks() throws Exception {
		play("XhPushModule registerPush");
		// The message is delivered with no listener line, so it is dropped. It still uses
		// messageId 1, which is why the next message is 2.
		assertEquals("push message delivered", play("push message {'title':'dropped'}"));
		for (String name : new String[] { "onMessage", "onNotification", "onNotificationOpened", "onNotificationRemoved" }) {
			play("XhPushModule addEventListener {'name':'" + name + "'}");
		}
		// The host adds the listener's name to each line. The same context answers this message
		// and the next one, because listeners stay.
		assertEquals("push message delivered\n"
				+ "XhPushModule.addEventListener onMessage success {'title':'hi','messageId':2}", play("push message {'title':'hi'}"));
		assertEquals("push message delivered\n"
				+ "XhPushModule.addEventListener onMessage success {'title':'again','messageId':3}", play("push message {'title':'again'}"));
		assertEquals("push notification delivered\n"
				+ "XhPushModule.addEventListener onNotification success {'title':'n','summary':'s','messageId':4}",
				play("push notification {'title':'n','summary':'s'}"));
		// Opening sends the notification's contentIntent after the host cancels it, so only the
		// listener line is printed, with no delivery line.
		assertEquals("XhPushModule.addEventListener onNotificationOpened success {'title':'n','summary':'s','messageId':4}",
				play("open 4"));
		play("push notification {'title':'m'}");
		assertEquals("XhPushModule.addEventListener onNotificationRemoved success {'title':'m','messageId':5}", play("remove 5"));
		// Both the opened and the removed notification were cancelled by the host, so none are
		// left.
		assertTrue(shadowOf(notifications()).getAllNotifications().isEmpty());
	}
}
