/*
 * Registers the app for Alibaba Cloud push and for the vendor push channels, and passes the
 * registration outcome to one listener. registerPushService first builds a notification channel
 * from the same JSON parameters. It then registers with CloudPushService using the internal
 * commonCallback, sets the message intent service, and, in the main process only, registers each
 * vendor channel whose keys are present. commonCallback records the outcome in registerBean and
 * forwards it to myCommonCallback. isRegister also replays an already recorded outcome to a
 * listener that arrives late, and all of this state lives on the one lazily created instance.
 */
package com.dorrobex.alipush;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import com.alibaba.sdk.android.push.CloudPushService;
import com.alibaba.sdk.android.push.CommonCallback;
import com.alibaba.sdk.android.push.common.util.AppInfoUtil;
import com.alibaba.sdk.android.push.huawei.HuaWeiRegister;
import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;
import com.alibaba.sdk.android.push.register.GcmRegister;
import com.alibaba.sdk.android.push.register.MeizuRegister;
import com.alibaba.sdk.android.push.register.MiPushRegister;
import com.alibaba.sdk.android.push.register.OppoRegister;
import com.alibaba.sdk.android.push.register.VivoRegister;
import com.uzmap.pkg.uzcore.UZCoreUtil;
import com.uzmap.pkg.uzcore.UZResourcesIDFinder;

import org.json.JSONObject;

public class AliPushRegister {

    /**
     * Created on the first getInstance call and reused afterwards, so registerBean and the
     * listener are shared by all callers.
     */
    private static AliPushRegister instance;
    /**
     * Null until the push SDK reports a result, then holds the latest success or failure.
     */
    private RegisterCallback registerBean = null;//注册结果

    /**
     * Single listener slot: each isRegister or addRegisterCallBack call replaces the previous
     * listener.
     */
    private CommonCallback myCommonCallback;

    private AliPushRegister() {

    }

    public static AliPushRegister getInstance() {
        if (instance == null) {
            instance = new AliPushRegister();
        }
        return instance;
    }

    /**
     * 创建渠道
     */
    public void createNotificationChannel(Context context, JSONObject params) {
        // Notification channels exist only from API 26, so on older devices this method does
        // nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String channelId = params.optString("channelId");
            String channelName = params.optString("channelName");
            String channelDes = params.optString("channelDes");
            String channelLight = params.optString("enableLights");
            String channelVibration = params.optString("enableVibration");
            NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            // Empty or missing values fall back to defaults; for example, params of {} give a
            // channel with id "1" named after the app.
            String channelId_ = TextUtils.isEmpty(channelId) ? "1" : channelId;
            String channelName_ = TextUtils.isEmpty(channelName) ? UZCoreUtil.getAppName() : channelName;
            int importance = NotificationManager.IMPORTANCE_HIGH;
            NotificationChannel notificationChannel = new NotificationChannel(channelId_, channelName_, importance);
            if (!TextUtils.isEmpty(channelDes)) {
                notificationChannel.setDescription(channelDes);
            }
            // Lights are changed only when the key is present, and any value other than "true",
            // such as "yes", turns them off; the red light colour is set in both cases.
            if (!TextUtils.isEmpty(channelLight)) {
                if ("true".equals(channelLight)) {
                    notificationChannel.enableLights(true);
                } else {
                    notificationChannel.enableLights(false);
                }
                notificationChannel.setLightColor(Color.RED);
            }
            // Vibration follows the same rule: it is changed only when the key is present, and it
            // is on only for "true".
            if (!TextUtils.isEmpty(channelVibration)) {
                if ("true".equals(channelVibration)) {
                    notificationChannel.enableVibration(true);
                } else {
                    notificationChannel.enableVibration(false);
                }
            }
            // A raw resource id of 0 means the sound file was not found, so the channel keeps the
            // system default sound.
            int sound = UZResourcesIDFinder.getResRawID("alicloud_notification_sound");
            if (sound != 0) {
                Uri uri = Uri.parse("android.resource://" + context.getPackageName() + "/" + sound);
                notificationChannel.setSound(uri, Notification.AUDIO_ATTRIBUTES_DEFAULT);
            }
            // If a channel with this id already exists, Android keeps its earlier importance,
            // light, vibration and sound settings.
            notificationManager.createNotificationChannel(notificationChannel);
        }
    }

    /**
     * 注册推送
     */
    public void registerPushService(Context context, JSONObject obj) {
        // The channel is created before registering, so it already exists when the first push
        // arrives.
        createNotificationChannel(context, obj);
        CloudPushService pushService = PushServiceFactory.getCloudPushService();
        // 注册移动推送服务
        pushService.register(context, obj.optString("AppKey_Android"), obj.optString("AppSecret_Android"), commonCallback);
        // 注册消息接收的服务
        pushService.setPushIntentService(MyMessageIntentService.class);
        // 注册厂商通道
        if (AppInfoUtil.isMainProcess(context)) {  //仅在主进程中注册厂商通道
            // 注册小米推送
            String XmAppID = obj.optString("XmAppID");
            // Each vendor channel is registered only when both of its values are non-empty; Huawei
            // and Vivo take no keys here and are always registered.
            String XmAppKey = obj.optString("XmAppKey");
            if (!TextUtils.isEmpty(XmAppID) && !TextUtils.isEmpty(XmAppKey)) {
                MiPushRegister.register(context, XmAppID, XmAppKey, false);
            }
            //华为推送
            HuaWeiRegister.register((Application) context.getApplicationContext());
            //GoogleFCM推送
            String sendId = obj.optString("sendId");
            String applicationId = obj.optString("applicationId");
            if (!TextUtils.isEmpty(sendId) && !TextUtils.isEmpty(applicationId)) {
                GcmRegister.register(context, sendId, applicationId);
            }
            //FCM推送
            String fcmSendId = obj.optString("fcmSendId");
            String fcmAppId = obj.optString("fcmAppId");
            if (!TextUtils.isEmpty(fcmSendId) && !TextUtils.isEmpty(fcmAppId)) {
                // This uses the same GcmRegister call as the block above, so if both key pairs are
                // supplied, registration runs twice.
                GcmRegister.register(context, fcmSendId, fcmAppId);
            }
            //OPPO推送
            String OppoAppKey = obj.optString("OppoAppKey");
            String OppoAppSecret = obj.optString("OppoAppSecret");
            if (!TextUtils.isEmpty(OppoAppKey) && !TextUtils.isEmpty(OppoAppSecret)) {
                OppoRegister.registerAsync(context, OppoAppKey, OppoAppSecret);
            }
            //魅族推送
            String MeizuAppId = obj.optString("MeizuAppId");
            String MeizuAppKey = obj.optString("MeizuAppKey");
            if (!TextUtils.isEmpty(MeizuAppId) && !TextUtils.isEmpty(MeizuAppKey)) {
                MeizuRegister.registerAsync(context, MeizuAppId, MeizuAppKey);
            }
            //VIVO推送
            VivoRegister.registerAsync(context);

        }
    }

    /**
     * 注册回调
     */
    private CommonCallback commonCallback = new CommonCallback() {
        @Override
        public void onSuccess(String response) {
            // A success replaces any earlier failure; the response text is not kept, so a later
            // isRegister replay passes an empty string.
            registerBean = new RegisterCallback();
            registerBean.setStatus(true);
            if (myCommonCallback != null) {
                myCommonCallback.onSuccess(response);
            }
        }

        @Override
        public void onFailed(String errorCode, String errorMessage) {
            // The code and message are stored so that a listener added later through isRegister
            // still receives them.
            registerBean = new RegisterCallback();
            registerBean.setStatus(false);
            registerBean.setErrorCode(errorCode);
            registerBean.setErrorMessage(errorMessage);
            if (myCommonCallback != null) {
                myCommonCallback.onFailed(registerBean.getErrorCode(), registerBean.getErrorMessage());
            }
        }
    };

    /**
     * 判断标识
     */
    public void isRegister(CommonCallback pushCallback) {
        // The listener is stored first so that it also receives the SDK result when registration
        // is still pending; if a result is already recorded, it is notified at once.
        myCommonCallback = pushCallback;
        if (registerBean != null) {
            if (registerBean.isStatus()) {
                myCommonCallback.onSuccess("");
            } else {
                myCommonCallback.onFailed(registerBean.getErrorCode(), registerBean.getErrorMessage());
            }
        }
    }

    /**
     * 外部判断注册回调
     */
    public void addRegisterCallBack(CommonCallback simpleCallback) {
        // Only stores the listener; unlike isRegister, it never replays a result that was already
        // recorded.
        myCommonCallback = simpleCallback;
    }


}
