/*
 * Reads and writes single strings and booleans in one fixed preferences file, and stores whole
 * objects as Gson JSON in a file the caller names. Writes use apply, so they reach disk in the
 * background while later reads in the same process already see them.
 */
package com.cloud.xuenongwang.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

/**
 * Values kept in the app's SharedPreferences file "config".
 */
public class PrefUtils {
    private static final String NAME = "config";

    private static SharedPreferences getPrefs(Context context, String name) {
        return context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public static String getString(Context context, String key) {
        // A missing key reads as an empty string here and as false in getBoolean.
        return getPrefs(context, NAME).getString(key, "");
    }

    public static void putString(Context context, String key, String value) {
        getPrefs(context, NAME).edit().putString(key, value).apply();
    }

    public static boolean getBoolean(Context context, String key) {
        return getPrefs(context, NAME).getBoolean(key, false);
    }

    public static void putBoolean(Context context, String key, boolean value) {
        getPrefs(context, NAME).edit().putBoolean(key, value).apply();
    }

    /**
     * Stores the object as JSON under key in the preferences file fileName.
     */
    public static void saveObject(Context context, Object object, String fileName, String key) {
        // saveObject has no matching reader here; the JSON goes to fileName, not to the "config"
        // file.
        getPrefs(context, fileName).edit().putString(key, new Gson().toJson(object)).apply();
    }
}
