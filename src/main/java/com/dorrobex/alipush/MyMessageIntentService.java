package com.dorrobex.alipush;

import android.content.Context;

import com.alibaba.sdk.android.push.MessageIntentService;
import com.uzmap.pkg.uzcore.uzmodule.UZModuleContext;

import org.json.JSONObject;

/**
 * 接收推送消息的服务: each pushed event goes to the page's listener of its kind, with the
 * event's fields; an event that no listener waits for is dropped.
 */
public class MyMessageIntentService extends MessageIntentService {

    /**
     * Each of the four events goes to the listener currently held for its kind.
     */
    @Override
    protected void onMessage(Context context, JSONObject message) {
        answer(PlushManagerHolder.getOnMessageJsCallback(), message);
    }

    @Override
    protected void onNotification(Context context, JSONObject notification) {
        answer(PlushManagerHolder.getOnNotificationJsCallback(), notification);
    }

    @Override
    protected void onNotificationOpened(Context context, JSONObject notification) {
        answer(PlushManagerHolder.getOnNotificationOpenedJsCallback(), notification);
    }

    @Override
    protected void onNotificationRemoved(Context context, JSONObject notification) {
        answer(PlushManagerHolder.getOnNotificationRemovedJsCallback(), notification);
    }

    /**
     * A null callback means no listener of that kind is set, so the event is dropped.
     */
    private static void answer(UZModuleContext callback, JSONObject event) {
        if (callback != null) {
            // The listener stays for later events.
            callback.success(event, false);
        }
    }
}
