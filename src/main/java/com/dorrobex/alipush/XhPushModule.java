/*
 * Bridges script calls from a hybrid app to the Alibaba Cloud push SDK on Android. Most script
 * methods read their arguments from the UZModuleContext and reject empty required values with
 * errorCode -1 before calling PushServiceFactory.getCloudPushService(). Each SDK callback is
 * turned into a reply: a ret object with a boolean status, plus an err object holding errorCode
 * and errorMessage on failure. Registration is handed to AliPushRegister with a config built from
 * the "aliPush" feature values. The notification sound path goes through getRealPath, which may
 * first copy a bundled asset into the cache directory.
 */
package com.dorrobex.alipush;

import android.text.TextUtils;

import com.alibaba.sdk.android.push.CommonCallback;
import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;
import com.alibaba.sdk.android.push.notification.BasicCustomPushNotification;
import com.alibaba.sdk.android.push.notification.CustomNotificationBuilder;
import com.uzmap.pkg.uzcore.UZWebView;
import com.uzmap.pkg.uzcore.uzmodule.ModuleResult;
import com.uzmap.pkg.uzcore.uzmodule.UZModule;
import com.uzmap.pkg.uzcore.uzmodule.UZModuleContext;
import com.uzmap.pkg.uzkit.UZUtility;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Methods named jsmethod_ are the ones scripts call. Asynchronous ones answer through
 * moduleContext.success or moduleContext.error. The two ending in _sync return a ModuleResult
 * directly instead.
 */
public class XhPushModule extends UZModule {

	/**
	 * Static, so every instance shares one map of error code strings to message strings. Each
	 * constructor call replaces it with a freshly filled map.
	 */
	private static HashMap<String, String> errorPublicDic = new HashMap<String, String>();

	public XhPushModule(UZWebView webView) {
		super(webView);
		// A new map is built here rather than cleared, so a newer module instance never adds to
		// entries left by an earlier one.
		errorPublicDic = new HashMap<String, String>();
		errorPublicDic.put("-1", "\u9519\u8bef\u7684\u53c2\u6570");
		errorPublicDic.put("-2", "\u521d\u59cb\u5316\u672a\u5b8c\u6210");
		errorPublicDic.put("1011", "appKey\u914d\u7f6e\u9519\u8bef");
		errorPublicDic.put("1012", "appSecret\u914d\u7f6e\u9519\u8bef");
		errorPublicDic.put("1013", "session\u521d\u59cb\u5316\u5931\u8d25");
		errorPublicDic.put("1014", "\u8fde\u63a5AS\u9519\u8bef\uff0c\u68c0\u67e5\u7f51\u7edc\u8fde\u63a5");
		errorPublicDic.put("1015", "sid\u83b7\u53d6\u5931\u8d25");
		errorPublicDic.put("2001", "\u6807\u7b7e\u8f93\u5165\u4e3a\u7a7a");
		errorPublicDic.put("2002", "appId\u9519\u8bef");
		errorPublicDic.put("2003", "\u6807\u7b7e\u8bf7\u6c42\u9519\u8bef");
		errorPublicDic.put("3001", "acount\u53c2\u6570\u8f93\u5165\u9519\u8bef");
		errorPublicDic.put("3002", "\u63a8\u9001\u901a\u9053\u5173\u95ed");
		errorPublicDic.put("3003", "\u7ed1\u5b9a\u8d26\u53f7\u8bf7\u6c42\u8d85\u65f6");
		errorPublicDic.put("3004", "\u7ed1\u5b9a\u8d26\u53f7\u72b6\u6001\u7801\u9519\u8bef");
		errorPublicDic.put("4001", "\u522b\u540d\u8f93\u5165\u4e3a\u7a7a");
		errorPublicDic.put("5001", "VIP\u8bf7\u6c42\u72b6\u6001\u7801\u9519\u8bef");
		errorPublicDic.put("5002", "VIP\u8bf7\u6c42\u8fde\u63a5\u9519\u8bef");
		errorPublicDic.put("5003", "VIP\u8bf7\u6c42\u670d\u52a1\u9519\u8bef");
		errorPublicDic.put("5004", "VIP\u53c2\u6570\u751f\u6210\u9519\u8bef");
		errorPublicDic.put("6001", "\u5176\u4ed6\u8f93\u5165\u9519\u8bef");
	}

	/**
	 * Stores this call's context as the script callback for one event kind, handing it to the
	 * matching PlushManagerHolder setter. Names other than the four handled ones are ignored
	 * without any reply, and the context is never answered here.
	 */
	public void jsmethod_addEventListener(UZModuleContext moduleContext) {
		String name = moduleContext.optString("name");
		if(name.equals("onMessage")) {
			PlushManagerHolder.setOnMessageJsCallback(moduleContext);
		} else if(name.equals("onNotification")) {
			PlushManagerHolder.setOnNotificationJsCallback(moduleContext);
		} else if(name.equals("onNotificationOpened")) {
			PlushManagerHolder.setOnNotificationOpenedJsCallback(moduleContext);
		} else if(name.equals("onNotificationRemoved")) {
			PlushManagerHolder.setOnNotificationRemovedJsCallback(moduleContext);
		}
	}

	/**
	 * Reads seventeen values from the app's "aliPush" feature configuration and copies each into a
	 * JSONObject under the same key name. That object is then passed to AliPushRegister together
	 * with the current activity.
	 */
	public void jsmethod_registerPush(final UZModuleContext moduleContext) {
		String channelId = getFeatureValue("aliPush", "channelId");// 渠道ID
		String channelName = getFeatureValue("aliPush", "channelName");// 渠道名称
		String channelDes = getFeatureValue("aliPush", "channelDes");// 渠道描述
		String enableLights = getFeatureValue("aliPush", "enableLights");
		String enableVibration = getFeatureValue("aliPush", "enableVibration");
		String AppKey_Android = getFeatureValue("aliPush", "AppKey_Android");
		String AppSecret_Android = getFeatureValue("aliPush", "AppSecret_Android");
		String XmAppID = getFeatureValue("aliPush", "XmAppID");
		String XmAppKey = getFeatureValue("aliPush", "XmAppKey");
		String sendId = getFeatureValue("aliPush", "sendId");
		String applicationId = getFeatureValue("aliPush", "applicationId");
		String fcmSendId = getFeatureValue("aliPush", "fcmSendId");
		String fcmAppId = getFeatureValue("aliPush", "fcmAppId");
		String OppoAppKey = getFeatureValue("aliPush", "OppoAppKey");
		String OppoAppSecret = getFeatureValue("aliPush", "OppoAppSecret");
		String MeizuAppId = getFeatureValue("aliPush", "MeizuAppId");
		String MeizuAppKey = getFeatureValue("aliPush", "MeizuAppKey");

		// Because setJSONObject puts values directly, a feature value that comes back null leaves
		// its key absent, since org.json drops a key when it is given a null value.
		JSONObject config = new JSONObject();

		setJSONObject(config, "channelId", channelId);// 渠道ID
		setJSONObject(config, "channelName", channelName);// 渠道名称
		setJSONObject(config, "channelDes", channelDes);// 渠道描述
		setJSONObject(config, "enableLights", enableLights);
		setJSONObject(config, "enableVibration", enableVibration);
		setJSONObject(config, "AppKey_Android", AppKey_Android);
		setJSONObject(config, "AppSecret_Android", AppSecret_Android);
		setJSONObject(config, "XmAppID", XmAppID);
		setJSONObject(config, "XmAppKey", XmAppKey);
		setJSONObject(config, "sendId", sendId);
		setJSONObject(config, "applicationId", applicationId);
		setJSONObject(config, "fcmSendId", fcmSendId);
		setJSONObject(config, "fcmAppId", fcmAppId);
		setJSONObject(config, "OppoAppKey", OppoAppKey);
		setJSONObject(config, "OppoAppSecret", OppoAppSecret);
		setJSONObject(config, "MeizuAppId", MeizuAppId);
		setJSONObject(config, "MeizuAppKey", MeizuAppKey);
		// The callback is added before registerPushService runs, so it is already attached when
		// the registration outcome is reported.
		AliPushRegister.getInstance().addRegisterCallBack(new CommonCallback() {

			@Override
			public void onSuccess(String response) {
				JSONObject ret = new JSONObject();
				setJSONObject(ret, "status", true);
				moduleContext.success(ret, true);
			}

			@Override
			public void onFailed(String errorCode, String errorMessage) {
				// Failure replies are split into two objects: status false in ret, and the SDK's
				// code and message in err.
				JSONObject ret = new JSONObject();
				JSONObject err = new JSONObject();
				setJSONObject(ret, "status", false);
				setJSONObject(err, "errorCode", errorCode);
				setJSONObject(err, "errorMessage", errorMessage);
				moduleContext.error(ret, err, true);
			}
		});
		AliPushRegister.getInstance().registerPushService(activity(), config);
	}

	/**
	 * Stores the flag in shared preferences under "isAutoRegister" and always reports status true.
	 * A missing argument stores false.
	 */
	public ModuleResult jsmethod_setAutoRegister_sync(
			UZModuleContext moduleContext) {
		boolean isAutoRegister = moduleContext.optBoolean("isAutoRegister", false);
		SharedPreferencesUtil sp = new SharedPreferencesUtil(context());
		sp.put("isAutoRegister", isAutoRegister);
		JSONObject ret = new JSONObject();
		setJSONObject(ret, "status", true);
		return new ModuleResult(ret);
	}

	public ModuleResult jsmethod_getAutoRegister_sync(
			UZModuleContext moduleContext) {
		SharedPreferencesUtil sp = new SharedPreferencesUtil(context());
		// The stored value is cast to Boolean, and false is used when the key has never been
		// written, so a fresh install reads false.
		boolean isAutoRegister  = (Boolean) sp.getSharedPreference("isAutoRegister", false);
		JSONObject ret = new JSONObject();
		setJSONObject(ret, "status", true);
		setJSONObject(ret, "isAutoRegister", isAutoRegister);
		return new ModuleResult(ret);
	}

	/**
	 * Delegates the check to AliPushRegister and maps its callback onto the usual success and
	 * error replies without any response text.
	 */
	public void jsmethod_isRegister(final UZModuleContext moduleContext) {
		AliPushRegister.getInstance().isRegister(new CommonCallback() {

			@Override
			public void onSuccess(String response) {
				JSONObject ret = new JSONObject();
				setJSONObject(ret, "status", true);
				moduleContext.success(ret, true);
			}

			@Override
			public void onFailed(String errorCode, String errorMessage) {
				JSONObject ret = new JSONObject();
				JSONObject err = new JSONObject();
				setJSONObject(ret, "status", false);
				setJSONObject(err, "errorCode", errorCode);
				setJSONObject(err, "errorMessage", errorMessage);
				moduleContext.error(ret, err, true);
			}
		});
	}

	/**
	 * A null or empty device id is reported through success with status false, not through the
	 * error callback, so scripts must check status.
	 */
	public void jsmethod_getDeviceId(UZModuleContext moduleContext) {
		String DeviceId = PushServiceFactory.getCloudPushService().getDeviceId();
		if (TextUtils.isEmpty(DeviceId)) {
			JSONObject ret = new JSONObject();
			setJSONObject(ret, "status", false);
			moduleContext.success(ret, true);
		} else {
			JSONObject ret = new JSONObject();
			setJSONObject(ret, "status", true);
			setJSONObject(ret, "DeviceId", DeviceId);
			moduleContext.success(ret, true);
		}
	}

	/**
	 * Calls the SDK's onAppStart and reports status true without waiting for any result.
	 */
	public void jsmethod_onAppStart(UZModuleContext moduleContext) {
		PushServiceFactory.getCloudPushService().onAppStart();
		JSONObject ret = new JSONObject();
		setJSONObject(ret, "status", true);
		moduleContext.success(ret, true);
	}

	/*****************************************************************
	 * 目标 (Target) int 目标类型，1：本设备 2：本设备绑定账号 3：别名 (默认 3：别名 )
	 * 标签 (Tag) String[] 多个使用空格分隔 别名 (Alias) String 别名是一个设备的标识。
	 *****************************************************************/
	public void jsmethod_addTag(final UZModuleContext moduleContext) {
		// target defaults to 3, so a call with no target is treated as alias mode.
		int target = moduleContext.optInt("target", 3);
    	String tag = moduleContext.optString("tag");
    	String alias = moduleContext.optString("alias");
		// Alias mode requires a non-empty alias. Any other target value requires a non-empty tag
		// instead, and the unused field is passed through as read.
		if (target == 3) {
			if (TextUtils.isEmpty(alias)) {
				JSONObject ret = new JSONObject();
				setJSONObject(ret, "status", false);
				JSONObject err = new JSONObject();
				setJSONObject(err, "errorCode", -1);
				setJSONObject(err, "errorMessage", "别名不能为空");
				moduleContext.error(ret, err, true);
				return;
			}
		} else {
			if (TextUtils.isEmpty(tag)) {
				JSONObject ret = new JSONObject();
				setJSONObject(ret, "status", false);
				JSONObject err = new JSONObject();
				setJSONObject(err, "errorCode", -1);
				setJSONObject(err, "errorMessage", "标签不能为空");
				moduleContext.error(ret, err, true);
				return;
			}
		}
    	// Tags are split on single spaces. For example "news sport" becomes two tags, while "news
    	// sport" with two spaces becomes three entries, including an empty middle one.
    	String[] tags = tag.split(" ");
		
		// The SDK's response string is returned under "response" on success; on failure its code
		// and message go into err.
		PushServiceFactory.getCloudPushService().bindTag(target, tags, alias,
                new CommonCallback() {
                    @Override
                    public void onSuccess(String response) {
                    	JSONObject ret = new JSONObject();
                    	setJSONObject(ret, "status", true);
						setJSONObject(ret, "response", response);
                    	moduleContext.success(ret, true);
                    }

                    @Override
                    public void onFailed(String code, String message) {
                    	JSONObject ret = new JSONObject();
                    	setJSONObject(ret, "status", false);
						JSONObject err = new JSONObject();
						setJSONObject(err, "errorCode", code);
						setJSONObject(err, "errorMessage", message);
                    	moduleContext.error(ret, err, true);
                    }
                });
    }

	/**
	 * Same validation, splitting and reply shape as jsmethod_addTag, but the tags are unbound from
	 * the chosen target.
	 */
	public void jsmethod_removeTag(final UZModuleContext moduleContext) {
		int target = moduleContext.optInt("target", 3);
    	String tag = moduleContext.optString("tag");
    	String alias = moduleContext.optString("alias");
		if (target == 3) {
			if (TextUtils.isEmpty(alias)) {
				JSONObject ret = new JSONObject();
				setJSONObject(ret, "status", false);
				JSONObject err = new JSONObject();
				setJSONObject(err, "errorCode", -1);
				setJSONObject(err, "errorMessage", "别名不能为空");
				moduleContext.error(ret, err, true);
				return;
			}
		} else {
			if (TextUtils.isEmpty(tag)) {
				JSONObject ret = new JSONObject();
				setJSONObject(ret, "status", false);
				JSONObject err = new JSONObject();
				setJSONObject(err, "errorCode", -1);
				setJSONObject(err, "errorMessage", "标签不能为空");
				moduleContext.error(ret, err, true);
				return;
			}
		}
    	String[] tags = tag.split(" ");
		
		PushServiceFactory.getCloudPushService().unbindTag(target, tags, alias,
                new CommonCallback() {
                    @Override
                    public void onSuccess(String response) {
                    	JSONObject ret = new JSONObject();
                    	setJSONObject(ret, "status", true);
						setJSONObject(ret, "response", response);
                    	moduleContext.success(ret, true);
                    }

                    @Override
                    public void onFailed(String code, String message) {
                    	JSONObject ret = new JSONObject();
                    	setJSONObject(ret, "status", false);
						JSONObject err = new JSONObject();
						setJSONObject(err, "errorCode", code);
						setJSONObject(err, "errorMessage", message);
                    	moduleContext.error(ret, err, true);
                    }
                });
	}

	/**
	 * Takes no arguments and always queries target 1. The SDK's response string is handed back
	 * unparsed under "response".
	 */
	public void jsmethod_listTags(final UZModuleContext moduleContext) {

		//查询设备标签，target 为 1：本设备
		PushServiceFactory.getCloudPushService().listTags(1,
                new CommonCallback() {
                    @Override
                    public void onSuccess(String response) {
                    	JSONObject ret = new JSONObject();
                    	setJSONObject(ret, "status", true);
						setJSONObject(ret, "response", response);
                    	moduleContext.success(ret, true);
                    }

                    @Override
                    public void onFailed(String code, String message) {
                    	JSONObject ret = new JSONObject();
                    	setJSONObject(ret, "status", false);
						JSONObject err = new JSONObject();
						setJSONObject(err, "errorCode", code);
						setJSONObject(err, "errorMessage", message);
                    	moduleContext.error(ret, err, true);
                    }
                });

	}

	/**
	 * Rejects an empty alias with errorCode -1 before asking the SDK to add it; otherwise it
	 * forwards the SDK result.
	 */
	public void jsmethod_addAlias(final UZModuleContext moduleContext) {

		String alias = moduleContext.optString("alias");

		if (TextUtils.isEmpty(alias)) {
			JSONObject ret = new JSONObject();
			setJSONObject(ret, "status", false);
			JSONObject err = new JSONObject();
			setJSONObject(err, "errorCode", -1);
			setJSONObject(err, "errorMessage", "别名不能为空");
			moduleContext.error(ret, err, true);
			return;
		}

		PushServiceFactory.getCloudPushService().addAlias(alias, new CommonCallback() {
            @Override
            public void onSuccess(String response) {
            	JSONObject ret = new JSONObject();
            	setJSONObject(ret, "status", true);
				setJSONObject(ret, "response", response);
            	moduleContext.success(ret, true);
            }
            @Override
            public void onFailed(String code, String message) {
            	JSONObject ret = new JSONObject();
            	setJSONObject(ret, "status", false);
				JSONObject err = new JSONObject();
				setJSONObject(err, "errorCode", code);
				setJSONObject(err, "errorMessage", message);
            	moduleContext.error(ret, err, true);
            }
        });

	}

	/**
	 * The alias is forwarded as read, with no emptiness check in this method; the reply mirrors
	 * jsmethod_addAlias.
	 */
	public void jsmethod_removeAlias(final UZModuleContext moduleContext) {

		String alias = moduleContext.optString("alias");

		PushServiceFactory.getCloudPushService().removeAlias(alias, new CommonCallback() {
            @Override
            public void onSuccess(String response) {
                JSONObject ret = new JSONObject();
                setJSONObject(ret, "status", true);
				setJSONObject(ret, "response", response);
                moduleContext.success(ret, true);
            }

            @Override
            public void onFailed(String code, String message) {
                JSONObject ret = new JSONObject();
                setJSONObject(ret, "status", false);
				JSONObject err = new JSONObject();
				setJSONObject(err, "errorCode", code);
				setJSONObject(err, "errorMessage", message);
                moduleContext.error(ret, err, true);
            }
        });

	}

	/**
	 * Takes no arguments; the SDK's response string is returned as-is under "response".
	 */
	public void jsmethod_listAliases(final UZModuleContext moduleContext) {

		//查询本设备的别名
		PushServiceFactory.getCloudPushService().listAliases(new CommonCallback() {
            @Override
            public void onSuccess(String response) {
            	JSONObject ret = new JSONObject();
            	setJSONObject(ret, "status", true);
				setJSONObject(ret, "response", response);
            	moduleContext.success(ret, true);
            }

            @Override
            public void onFailed(String code, String message) {
            	JSONObject ret = new JSONObject();
            	setJSONObject(ret, "status", false);
				JSONObject err = new JSONObject();
				setJSONObject(err, "errorCode", code);
				setJSONObject(err, "errorMessage", message);
            	moduleContext.error(ret, err, true);
            }
        });

	}

	/**
	 * Resolves the script's file path to a real file and hands its path to the SDK. An empty path
	 * and a missing file both fail with errorCode -1.
	 */
	public void jsmethod_setNotificationSoundFilePath(UZModuleContext moduleContext) {

		String filePath = moduleContext.optString("filePath");

		if (TextUtils.isEmpty(filePath)) {
			JSONObject ret = new JSONObject();
			setJSONObject(ret, "status", false);
			JSONObject err = new JSONObject();
			setJSONObject(err, "errorCode", -1);
			setJSONObject(err, "errorMessage", "声音文件不能为空");
			moduleContext.error(ret, err, true);
			return;
		}

		// makeRealPath turns the widget path into an absolute one first. A failed asset copy or a
		// file that does not exist is refused.
		File file = this.getRealPath(this.makeRealPath(filePath));
		if (file == null || !file.exists()) {
			JSONObject ret = new JSONObject();
			setJSONObject(ret, "status", false);
			JSONObject err = new JSONObject();
			setJSONObject(err, "errorCode", -1);
			setJSONObject(err, "errorMessage", "声音文件不存在");
			moduleContext.error(ret, err, true);
			return;
		}

		// Status true is sent right after the setter, since this SDK call takes no callback.
		PushServiceFactory.getCloudPushService().setNotificationSoundFilePath(file.getPath());

		JSONObject ret = new JSONObject();
		setJSONObject(ret, "status", true);
		moduleContext.success(ret, true);

	}
	
	
	/**
	 * An empty account is rejected locally with errorCode -1; otherwise the SDK's response or
	 * failure is forwarded.
	 */
	public void jsmethod_bindAccount(final UZModuleContext moduleContext) {
		
		String account = moduleContext.optString("account");
		if (TextUtils.isEmpty(account)) {
			JSONObject ret = new JSONObject();
			setJSONObject(ret, "status", false);
			JSONObject err = new JSONObject();
			setJSONObject(err, "errorCode", -1);
			setJSONObject(err, "errorMessage", "账号名称不能为空");
			moduleContext.error(ret, err, true);
			return;
		}
		PushServiceFactory.getCloudPushService().bindAccount(
				account,
                new CommonCallback() {
                    @Override
                    public void onSuccess(String response) {
						JSONObject ret = new JSONObject();
						setJSONObject(ret, "status", true);
						setJSONObject(ret, "response", response);
						moduleContext.success(ret, true);
                    }

                    @Override
                    public void onFailed(String code, String message) {
                        JSONObject ret = new JSONObject();
						setJSONObject(ret, "status", false);
						JSONObject err = new JSONObject();
						setJSONObject(err, "errorCode", code);
						setJSONObject(err, "errorMessage", message);
						moduleContext.error(ret, err, true);
                    }
                });
	}
	
	/**
	 * Takes no arguments and forwards the SDK's unbind result in the usual reply shape.
	 */
	public void jsmethod_unbindAccount(final UZModuleContext moduleContext) {
		
		PushServiceFactory.getCloudPushService().unbindAccount(new CommonCallback() {
            @Override
            public void onSuccess(String response) {
            	JSONObject ret = new JSONObject();
            	setJSONObject(ret, "status", true);
                setJSONObject(ret, "response", response);
            	moduleContext.success(ret, true);
            }

            @Override
            public void onFailed(String code, String message) {
            	JSONObject ret = new JSONObject();
            	setJSONObject(ret, "status", false);
                JSONObject err = new JSONObject();
                setJSONObject(err, "errorCode", code);
                setJSONObject(err, "errorMessage", message);
            	moduleContext.error(ret, err, true);
            }
        });
	}
	
	
	/**
	 * Each of the four time fields defaults to 0 when missing, so a call with no arguments sends
	 * 0:00 to 0:00.
	 */
	public void jsmethod_setDoNotDisturb(final UZModuleContext moduleContext) {
		
		int startHour = moduleContext.optInt("startHour", 0);
		int startMinute = moduleContext.optInt("startMinute", 0);
		int endHour = moduleContext.optInt("endHour", 0);
		int endMinute = moduleContext.optInt("endMinute", 0);
		
		PushServiceFactory.getCloudPushService().setDoNotDisturb(startHour,
				startMinute, endHour, endMinute,
                new CommonCallback() {
                    @Override
                    public void onSuccess(String response) {
                    	JSONObject ret = new JSONObject();
                    	setJSONObject(ret, "status", true);
						setJSONObject(ret, "response", response);
                    	moduleContext.success(ret, true);
                    }

                    @Override
                    public void onFailed(String code, String message) {
                    	JSONObject ret = new JSONObject();
                    	setJSONObject(ret, "status", false);
						JSONObject err = new JSONObject();
						setJSONObject(err, "errorCode", code);
						setJSONObject(err, "errorMessage", message);
                    	moduleContext.error(ret, err, true);
                    }
                });
    }
	
	
	
	/**
	 * An empty phone number is rejected with errorCode -1 before the SDK is called.
	 */
	public void jsmethod_bindPhoneNumber(final UZModuleContext moduleContext) {
		
		String PhoneNumber = moduleContext.optString("phoneNumber");
		if (TextUtils.isEmpty(PhoneNumber)) {
			JSONObject ret = new JSONObject();
			setJSONObject(ret, "status", false);
			JSONObject err = new JSONObject();
			setJSONObject(err, "errorCode", -1);
			setJSONObject(err, "errorMessage", "电话号码不能为空");
			moduleContext.error(ret, err, true);
			return;
		}
		
		PushServiceFactory.getCloudPushService().bindPhoneNumber(PhoneNumber,
                new CommonCallback() {
                    @Override
                    public void onSuccess(String response) {
                    	JSONObject ret = new JSONObject();
                    	setJSONObject(ret, "status", true);
                    	// On success this reply carries a fixed message under "response" rather
                    	// than the SDK's response string.
                    	setJSONObject(ret, "response", "绑定电话号码成功");
                    	moduleContext.success(ret, true);
                    }

                    @Override
                    public void onFailed(String code, String message) {
                    	JSONObject ret = new JSONObject();
                		setJSONObject(ret, "status", false);
						JSONObject err = new JSONObject();
						setJSONObject(err, "errorCode", code);
						setJSONObject(err, "errorMessage", message);
                    	moduleContext.error(ret, err, true);
                    }
			});
	}
	
	
	/**
	 * As with binding, success replies with a fixed message instead of the SDK's response text.
	 */
	public void jsmethod_unbindPhoneNumber(final UZModuleContext moduleContext) {
				
		PushServiceFactory.getCloudPushService().unbindPhoneNumber(new CommonCallback() {
            @Override
            public void onSuccess(String response) {
            	JSONObject ret = new JSONObject();
        		setJSONObject(ret, "status", true);
        		setJSONObject(ret, "response", "解绑电话号码成功");
            	moduleContext.success(ret, true);
            }

            @Override
            public void onFailed(String code, String message) {
            	JSONObject ret = new JSONObject();
        		setJSONObject(ret, "status", false);
        		JSONObject err = new JSONObject();
        		setJSONObject(err, "errorCode", code);
        		setJSONObject(err, "errorMessage", message);
            	moduleContext.error(ret, err, true);
            }
        });
	}
	
	
	/**
	 * The SDK call takes no callback, so status true is reported as soon as it returns.
	 */
	public void jsmethod_closeDoNotDisturbMode(UZModuleContext moduleContext) {
				
		PushServiceFactory.getCloudPushService().closeDoNotDisturbMode();
		
		JSONObject ret = new JSONObject();
		setJSONObject(ret, "status", true);
		moduleContext.success(ret, true);
	}
	
	/**
	 * Reports status true right after asking the SDK to clear notifications, with no callback from
	 * the SDK.
	 */
	public void jsmethod_clearNotifications(UZModuleContext moduleContext) {
				
		PushServiceFactory.getCloudPushService().clearNotifications();
		
		JSONObject ret = new JSONObject();
		setJSONObject(ret, "status", true);
		moduleContext.success(ret, true);
	}
	
	/**
	 * Forwards the SDK's response or error code and message in the shared reply shape.
	 */
	public void jsmethod_turnOnPushChannel(final UZModuleContext moduleContext) {
						
		PushServiceFactory.getCloudPushService().turnOnPushChannel(new CommonCallback() {
            @Override
            public void onSuccess(String response) {
            	JSONObject ret = new JSONObject();
            	setJSONObject(ret, "status", true);
                setJSONObject(ret, "response", response);
            	moduleContext.success(ret, true);
            }

            @Override
            public void onFailed(String code, String message) {
            	JSONObject ret = new JSONObject();
            	setJSONObject(ret, "status", false);
            	JSONObject err = new JSONObject();
            	setJSONObject(err, "errorCode", code);
            	setJSONObject(err, "errorMessage", message);
            	moduleContext.error(ret, err, true);
            }
        });
	}
	
	
	/**
	 * Mirrors jsmethod_turnOnPushChannel, with the SDK call that turns the channel off.
	 */
	public void jsmethod_turnOffPushChannel(final UZModuleContext moduleContext) {
				
		PushServiceFactory.getCloudPushService().turnOffPushChannel(new CommonCallback() {
            @Override
            public void onSuccess(String response) {
            	JSONObject ret = new JSONObject();
            	setJSONObject(ret, "status", true);
                setJSONObject(ret, "response", response);
            	moduleContext.success(ret, true);
            }

            @Override
            public void onFailed(String code, String message) {
            	JSONObject ret = new JSONObject();
            	setJSONObject(ret, "status", false);
            	JSONObject err = new JSONObject();
            	setJSONObject(err, "errorCode", code);
            	setJSONObject(err, "errorMessage", message);
            	moduleContext.error(ret, err, true);
            }
        });
	}
	
	/**
	 * The channel state comes back only as the SDK's response string under "response"; it is not
	 * parsed here.
	 */
	public void jsmethod_checkPushChannelStatus(final UZModuleContext moduleContext) {
						
		PushServiceFactory.getCloudPushService().checkPushChannelStatus(new CommonCallback() {
            @Override
            public void onSuccess(String response) {
            	JSONObject ret = new JSONObject();
            	setJSONObject(ret, "status", true);
                setJSONObject(ret, "response", response);
            	moduleContext.success(ret, true);
            }

            @Override
            public void onFailed(String code, String message) {
            	JSONObject ret = new JSONObject();
            	setJSONObject(ret, "status", false);
            	JSONObject err = new JSONObject();
            	setJSONObject(err, "errorCode", code);
            	setJSONObject(err, "errorMessage", message);
            	moduleContext.error(ret, err, true);
            }
        });
	}
	
	/**
	 * Builds a BasicCustomPushNotification from four optional arguments and registers it under a
	 * notification id. The id and the SDK's boolean result are both returned through success, even
	 * when that result is false.
	 */
	public void jsmethod_setAdvCusNotif(UZModuleContext moduleContext) {
		int nid = moduleContext.optInt("notificationId", 2);
		int remindType = moduleContext.optInt("remindType", 0);
		boolean serverOptionFirst = moduleContext.optBoolean("serverOptionFirst", true);
		boolean appInForeground = moduleContext.optBoolean("appInForeground", false);
		// Ids outside 0 to 100 fall back to 1. For example, 150 or -5 becomes 1, while an absent
		// id stays at its default of 2.
		if (nid < 0 || nid > 100) {
			nid = 1;
		}
		int type;
		// Values 1, 2 and 3 are kept; every other value maps to 0. For example, 7 becomes 0.
		if (remindType == 1) {
			type = 1;
		} else if (remindType == 2) {
			type = 2;
		} else if (remindType == 3) {
			type = 3;
		} else {
			type = 0;
		}
		/** 通知相关设置 **/
		BasicCustomPushNotification basicCustomPush = new BasicCustomPushNotification();
		// 设置是否以服务端配置优先
		basicCustomPush.setServerOptionFirst(serverOptionFirst);
		// 设置应用在前台时是否构建通知
		basicCustomPush.setBuildWhenAppInForeground(appInForeground);

		// 设置默认提醒方式，传入负数时不设置
		if (remindType > -1) {
			// The guard tests remindType, not type. So -1 or any other negative leaves the remind
			// type unset, while 7 still sets type 0.
			basicCustomPush.setRemindType(type);
		}
		// The same nid is echoed back, so the caller learns the id actually used after the range
		// fallback.
		boolean result = CustomNotificationBuilder.getInstance().setCustomNotification(nid, basicCustomPush);

		JSONObject ret = new JSONObject();
		setJSONObject(ret, "status", result);
		setJSONObject(ret, "notificationId", nid);
		moduleContext.success(ret, true);
	}

	/**
	 * 角标同步未实现，仅返回成功状态
	 */
	public void jsmethod_syncBadgeNum(UZModuleContext moduleContext) {
		JSONObject ret = new JSONObject();
		setJSONObject(ret, "status", true);
		moduleContext.success(ret, true);
	}

	/**
	 * Shared helper for every reply object. An empty or null key is skipped, and a null value
	 * leaves the key absent.
	 */
	private void setJSONObject(JSONObject jsonObject, String key, Object value) {
		if (TextUtils.isEmpty(key)) {
			return;
		}
		// A JSONException is printed and swallowed, so the key is simply missing and the caller
		// still sends its reply.
		try {
			jsonObject.put(key, value);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	public File getRealPath(String path) {
		File file;

		// contains is used, not startsWith, so the marker may appear anywhere in the path.
		if (path.contains("android_asset")) {
			int index = path.lastIndexOf('/');
			// Only the last path segment is kept, lowercased. For example
			// ".../android_asset/widget/res/Ding.MP3" becomes "ding.mp3" in the cache directory.
			String fileName = path.substring(index + 1)
					.toLowerCase();
			file = new File(context().getCacheDir(), fileName);
			// A cached file with that name is returned without copying again.
			if (!file.exists()) {
				try {
					InputStream is = UZUtility.guessInputStream(path);
					// When no stream is found, nothing is copied and the returned File does not
					// exist, so the caller's exists check refuses it.
					if (is != null) {
						copy(is, file);
					}
				} catch (Exception e) {
					return null;
				}
			}
		} else if(path.contains("file://")) {
			file = new File(substringAfter(path, "file://"));
		} else {
			file = new File(path);
		}
		return file;
	}
	/**
	 * Streams the input into dst in 1024-byte chunks, writing only the k bytes each read returned.
	 * The input is closed before the output.
	 */
	private void copy(InputStream is, File dst) throws Exception {
		FileOutputStream fos = null;
		try {
			fos = new FileOutputStream(dst);
			if (!dst.exists()) {
				dst.createNewFile();
			}
			byte[] b = new byte[1024];
			int k;
			while ((k = is.read(b)) != -1) {
				fos.write(b, 0, k);
			}
		} finally {
			// The nested finally closes the output stream even if closing the input throws.
			try {
				if (is != null)
					is.close();
			} finally {
				if (fos != null)
					fos.close();
			}
		}
	}
	public static String substringAfter(String str, String separator) {
		if (isEmpty(str)) {
			return str;
		}
		if (separator == null) {
			return "";
		}
		// indexOf finds the first match, so with a repeated separator everything after the first
		// one is kept.
		int pos = str.indexOf(separator);
		if (pos == -1) {
			return "";
		}
		return str.substring(pos + separator.length());
	}
	/**
	 * True for null or a zero-length sequence; whitespace-only text counts as non-empty.
	 */
	public static boolean isEmpty(CharSequence str) {
		return str == null || str.length() == 0;
	}
}
