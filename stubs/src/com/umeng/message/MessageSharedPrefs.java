// Stand-in for Umeng push's MessageSharedPrefs (com.umeng.message): the enabled flag in the
// app's preferences.
package com.umeng.message;

import android.content.Context;
import android.content.SharedPreferences;

public class MessageSharedPrefs {
    private static MessageSharedPrefs instance;
    private final SharedPreferences prefs;

    private MessageSharedPrefs(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences("umeng_message_state", Context.MODE_PRIVATE);
    }

    public static synchronized MessageSharedPrefs getInstance(Context context) {
        if (instance == null) {
            instance = new MessageSharedPrefs(context);
        }
        return instance;
    }

    public void setIsEnabled(boolean enabled) {
        prefs.edit().putBoolean("enabled", enabled).apply();
    }

    public boolean isEnabled() {
        return prefs.getBoolean("enabled", false);
    }
}
