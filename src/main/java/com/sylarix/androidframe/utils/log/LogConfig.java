/*
 * Static logging gate: every method writes under one tag, and only while isDebug is true, which
 * stays false until some code sets it.
 */
package com.sylarix.androidframe.utils.log;

import android.util.Log;

/**
 * 日志开关与输出；只在调试模式下输出
 */
public class LogConfig {
    private static final String TAG = "LogConfig";

    public static boolean isDebug = false;

    /**
     * Writes at info level; print forwards here.
     */
    public static void log(Object... messages) {
        if (isDebug) {
            Log.i(TAG, join(messages));
        }
    }

    public static void print(Object... messages) {
        log(messages);
    }

    public static void debug(Object... messages) {
        if (isDebug) {
            Log.d(TAG, join(messages));
        }
    }

    /**
     * Writes at error level; error forwards here.
     */
    public static void e(Object... messages) {
        if (isDebug) {
            Log.e(TAG, join(messages));
        }
    }

    public static void error(Object... messages) {
        e(messages);
    }

    /**
     * Joins the arguments with single spaces, so ("id", 5) gives "id 5"; a null argument prints as
     * "null", and no arguments give an empty message.
     */
    private static String join(Object... messages) {
        StringBuilder builder = new StringBuilder();
        for (Object message : messages) {
            if (builder.length() > 0) {
                builder.append(' ');
            }
            builder.append(message);
        }
        return builder.toString();
    }
}
