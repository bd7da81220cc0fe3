/*
 * Keeps the module's settings in the private preferences file "aliPush". put chooses the editor
 * method from the runtime class of the value. getSharedPreference chooses the getter from the
 * class of the default. A key therefore has to be read with a default of the same type it was
 * written with.
 */
package com.dorrobex.alipush;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The module's settings, kept in SharedPreferences under the type of each value.
 */
public class SharedPreferencesUtil {

    private static final String FILE_NAME = "aliPush";
    private final SharedPreferences sharedPreferences;

    public SharedPreferencesUtil(Context context) {
        sharedPreferences = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public void put(String key, Object value) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        // Boolean, Integer, Long and Float keep their own type. Any other value, a Double or null
        // included, is stored as its String.valueOf text, so null is stored as "null".
        if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else {
            editor.putString(key, String.valueOf(value));
        }
        // apply updates the in-memory values at once and writes them to disk in the background, so
        // a read right after put already sees the new value.
        editor.apply();
    }

    /**
     * The stored value of the default's type, the default where none is stored.
     */
    public Object getSharedPreference(String key, Object defaultObject) {
        // The default must be a Boolean, Integer, Long, Float, String or null. Reading a key that
        // was put as an Integer with a Long default, such as put(k, 5) and then get(k, 5L), makes
        // SharedPreferences throw ClassCastException.
        if (defaultObject instanceof Boolean) {
            return sharedPreferences.getBoolean(key, (Boolean) defaultObject);
        } else if (defaultObject instanceof Integer) {
            return sharedPreferences.getInt(key, (Integer) defaultObject);
        } else if (defaultObject instanceof Long) {
            return sharedPreferences.getLong(key, (Long) defaultObject);
        } else if (defaultObject instanceof Float) {
            return sharedPreferences.getFloat(key, (Float) defaultObject);
        }
        // Both a null default and a String default land here. A null default gives null for a key
        // that is not stored.
        return sharedPreferences.getString(key, (String) defaultObject);
    }
}
