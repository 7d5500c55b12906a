// Stand-in for Baidu Mobstat's StatService (com.baidu.mobstat): page statistics are only logged.
package com.baidu.mobstat;

import android.content.Context;
import android.util.Log;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class StatService {
    private static final String TAG = "StatService";

    public static void start(Context context) {
        Log.d(TAG, "start");
    }

    public static void onPageStart(Context context, String page) {
        Log.d(TAG, "page start " + page);
    }

    public static void onPageEnd(Context context, String page) {
        Log.d(TAG, "page end " + page);
    }

    public static void bindJSInterface(Context context, WebView webView, WebViewClient client) {
        // The client is only set on the WebView; no JavaScript interface is added, unlike Mobstat.
        if (webView != null && client != null) {
            webView.setWebViewClient(client);
        }
    }
}
