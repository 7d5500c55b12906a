/*
 * Stores and reads values in one private SharedPreferences file named by PREFERENCE_NAME, which is
 * opened again on every call. Writes use apply, so a value can be read at once but is written to
 * disk in the background.
 */
package com.sylarix.androidframe.common.preference;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 键值存储工具类，所有键存在同一个 SharedPreferences 文件中
 */
public class PreferencesUtil {
    /**
     * Renaming this points every reader at a new, empty file.
     */
    public static final String PREFERENCE_NAME = "sylarix_preferences";

    public static void putString(Context context, String key, String value) {
        // A null value removes the key, as with SharedPreferences.Editor.putString.
        getPreferences(context).edit().putString(key, value).apply();
    }

    public static String getString(Context context, String key) {
        return getString(context, key, null);
    }

    public static String getString(Context context, String key, String defaultValue) {
        return getPreferences(context).getString(key, defaultValue);
    }

    public static void putInt(Context context, String key, int value) {
        getPreferences(context).edit().putInt(key, value).apply();
    }

    public static int getInt(Context context, String key) {
        // The defaults for missing keys are -1, false and null, so a stored -1 cannot be told
        // apart from no value through this overload.
        return getInt(context, key, -1);
    }

    public static int getInt(Context context, String key, int defaultValue) {
        // Reading a key stored with another type throws ClassCastException.
        return getPreferences(context).getInt(key, defaultValue);
    }

    public static void putBoolean(Context context, String key, boolean value) {
        getPreferences(context).edit().putBoolean(key, value).apply();
    }

    public static boolean getBoolean(Context context, String key) {
        return getBoolean(context, key, false);
    }

    public static boolean getBoolean(Context context, String key, boolean defaultValue) {
        return getPreferences(context).getBoolean(key, defaultValue);
    }

    public static void putFloat(Context context, String key, float value) {
        getPreferences(context).edit().putFloat(key, value).apply();
    }

    public static float getFloat(Context context, String key, float defaultValue) {
        return getPreferences(context).getFloat(key, defaultValue);
    }

    private static SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
    }
}
