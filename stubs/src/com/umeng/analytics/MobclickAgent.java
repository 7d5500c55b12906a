// Stand-in for Umeng analytics' MobclickAgent (com.umeng.analytics): events and page times are
// only logged, nothing is sent.
package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

public class MobclickAgent {
    private static final String TAG = "MobclickAgent";
    private static boolean debugMode;

    public static void setDebugMode(boolean debug) {
        debugMode = debug;
    }

    public static void onEvent(Context context, String eventId) {
        // This stub only logs in debug mode; Umeng's SDK records and uploads events.
        if (debugMode) {
            Log.d(TAG, "event " + eventId);
        }
    }

    public static void onResume(Context context) {
        if (debugMode) {
            Log.d(TAG, "resume " + context);
        }
    }

    public static void onPause(Context context) {
        if (debugMode) {
            Log.d(TAG, "pause " + context);
        }
    }
}
