/*
 * Callback with the same parameters as WebViewClient's error, SSL error, page-start, URL-override
 * and page-finish hooks, each name ending in 2.
 */
package app.zalletix.hemao.view.H5;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;

public interface WebViewCallback {

    void onReceivedError2(WebView view, int errorCode, String description, String failingUrl);

    void onReceivedSslError2(WebView view, SslErrorHandler handler, SslError error);

    void onPageStarted2(WebView view, String url, Bitmap favicon);

    boolean shouldOverrideUrlLoading2(WebView view, String url);

    void onPageFinished2(WebView view, String url);

}
