/*
 * Enables JavaScript and DOM storage and decides where each navigation goes. http and https
 * addresses load inside this view. Any other scheme is sent to the system as an ACTION_VIEW
 * intent, through the activity set with setActivity.
 */
package app.zalletix.hemao.view.widgets;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.AttributeSet;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * 支付宝网页支付：http(s) 页面在本视图中打开，其它协议(alipays:// 等)交给系统打开支付宝
 */
public class AliPayWebView extends WebView {
    private Activity activity;

    public AliPayWebView(Context context) {
        this(context, null);
    }

    @SuppressLint("SetJavaScriptEnabled")
    public AliPayWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getSettings().setJavaScriptEnabled(true);
        getSettings().setDomStorageEnabled(true);
        setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (url.startsWith("http://") || url.startsWith("https://")) {
                    // Returning false lets the WebView load the page itself.
                    return false;
                }
                // Without an activity, a non-web address is neither loaded nor opened, because
                // true is still returned below.
                if (activity != null) {
                    try {
                        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                    } catch (ActivityNotFoundException e) {
                        e.printStackTrace();
                    }
                }
                return true;
            }
        });
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }
}
