/*
 * Reads and writes the app's default shared preferences: boolean and int getters with defaults,
 * and an int setter.
 */
package com.app.browser.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class PrefsUtil {
    private static SharedPreferences prefs(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context);
    }

    public static boolean getBoolean(Context context, String key, boolean defValue) {
        return prefs(context).getBoolean(key, defValue);
    }

    public static int getInt(Context context, String key, int defValue) {
        // getInt throws ClassCastException if the key holds a value of another type.
        return prefs(context).getInt(key, defValue);
    }

    public static void putInt(Context context, String key, int value) {
        // commit writes to disk synchronously and blocks the caller until it finishes, unlike
        // apply.
        prefs(context).edit().putInt(key, value).commit();
    }
}
