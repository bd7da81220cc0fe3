/*
 * Static slots for the page's push listeners, one UZModuleContext for each of the four event
 * kinds. Because they are static, a listener set for one page stays for the whole process until it
 * is replaced or set to null. MyMessageIntentService reads each slot through its getter whenever
 * an event arrives. A null slot means the event is dropped.
 */
package com.dorrobex.alipush;

import com.uzmap.pkg.uzcore.uzmodule.UZModuleContext;

/**
 * The page's event listeners, each kept for every later event of its kind.
 */
public class PlushManagerHolder {

    /**
     * Null until a listener is set. The test's startApp sets all four back to null so that no
     * earlier test's context gets events.
     */
    private static UZModuleContext onMessageJsCallback;
    private static UZModuleContext onNotificationJsCallback;
    private static UZModuleContext onNotificationOpenedJsCallback;
    private static UZModuleContext onNotificationRemovedJsCallback;

    public static UZModuleContext getOnMessageJsCallback() {
        return onMessageJsCallback;
    }

    /**
     * Replaces any earlier listener, so only the last context set for messages receives them.
     */
    public static void setOnMessageJsCallback(UZModuleContext callback) {
        onMessageJsCallback = callback;
    }

    public static UZModuleContext getOnNotificationJsCallback() {
        return onNotificationJsCallback;
    }

    public static void setOnNotificationJsCallback(UZModuleContext callback) {
        onNotificationJsCallback = callback;
    }

    public static UZModuleContext getOnNotificationOpenedJsCallback() {
        return onNotificationOpenedJsCallback;
    }

    public static void setOnNotificationOpenedJsCallback(UZModuleContext callback) {
        onNotificationOpenedJsCallback = callback;
    }

    public static UZModuleContext getOnNotificationRemovedJsCallback() {
        return onNotificationRemovedJsCallback;
    }

    public static void setOnNotificationRemovedJsCallback(UZModuleContext callback) {
        onNotificationRemovedJsCallback = callback;
    }
}
