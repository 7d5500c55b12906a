/*
 * Shows short or long toasts. Every public overload funnels into the private show(context, msg,
 * duration), which drops a null context or a null or empty message and always uses the application
 * context. Overloads without a context take BaseApplication.getContext(). Only showLong uses
 * LENGTH_LONG.
 */
package com.sylarix.androidframe.common.toast;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.sylarix.androidframe.R;
import com.sylarix.androidframe.base.BaseApplication;

/**
 * Toast 工具类，空内容不显示；不传上下文时使用应用上下文
 */
public class ToastUtil {

    public static void show(Context context, String msg) {
        show(context, msg, Toast.LENGTH_SHORT);
    }

    public static void show(String msg) {
        show(BaseApplication.getContext(), msg);
    }

    /**
     * context is read here before the null check, so it must not be null; the same holds for
     * showNetworkError and showNoNetwork.
     */
    public static void show(Context context, int resId) {
        show(context, context.getString(resId));
    }

    public static void showToast(Context context, String msg) {
        show(context, msg);
    }

    public static void showToast(String msg) {
        show(msg);
    }

    public static void showMessage(Context context, String msg) {
        show(context, msg);
    }

    public static void showMessage(String msg) {
        show(msg);
    }

    public static void showShort(Context context, String msg) {
        show(context, msg);
    }

    public static void showLong(Context context, String msg) {
        show(context, msg, Toast.LENGTH_LONG);
    }

    public static void showHint(Context context, String msg) {
        show(context, msg);
    }

    public static void showSuccess(Context context, String msg) {
        show(context, msg);
    }

    public static void showNetworkError(Context context) {
        show(context, context.getString(R.string.net_inavailable_tip));
    }

    public static void showNoNetwork(Context context) {
        show(context, context.getString(R.string.toast_no_net));
    }

    private static void show(Context context, String msg, int duration) {
        if (context == null || TextUtils.isEmpty(msg)) {
            return;
        }
        // Toast.makeText needs a thread with a Looper, normally the main thread. Using the
        // application context keeps the toast from referencing an Activity.
        Toast.makeText(context.getApplicationContext(), msg, duration).show();
    }
}
