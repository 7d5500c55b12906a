/*
 * Adds put and save overloads that forward to the inherited putInt, putFloat and putString, so
 * values land in the same file under the same key.
 */
package com.sylarix.androidframe.common.preference;

import android.content.Context;

/**
 * 键值存储工具类，与 PreferencesUtil 共用一个存储文件
 */
public class PreferenceUtil extends PreferencesUtil {

    public static void put(Context context, String key, int value) {
        putInt(context, key, value);
    }

    public static void save(Context context, String key, float value) {
        putFloat(context, key, value);
    }

    public static void save(Context context, String key, String value) {
        putString(context, key, value);
    }
}
