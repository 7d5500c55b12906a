/*
 * Reads and writes single strings in a private SharedPreferences file named by fileName. write
 * uses apply, which updates memory at once and saves to disk in the background; readString returns
 * null when the key is absent.
 */
package com.sylarix.udesk;

import android.content.Context;

/**
 * Udesk's own settings: one preferences file per name.
 */
public final class PreferenceHelper {
    private PreferenceHelper() {
    }

    public static void write(Context context, String fileName, String key, String value) {
        context.getSharedPreferences(fileName, Context.MODE_PRIVATE).edit().putString(key, value).apply();
    }

    public static String readString(Context context, String fileName, String key) {
        return context.getSharedPreferences(fileName, Context.MODE_PRIVATE).getString(key, null);
    }
}
