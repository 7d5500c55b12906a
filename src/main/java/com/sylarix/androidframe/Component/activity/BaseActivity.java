/*
 * Adds extra method names to com.sylarix.module.base.BaseActivity. initViews and loadData are
 * overridden to call super first and then the empty initView and initData hooks, so subclasses
 * override those hooks. The remaining methods forward directly to the parent's loading, status bar
 * and finish methods. setupWebView configures a WebView passed in by the caller.
 */
package com.sylarix.androidframe.Component.activity;

import android.os.Bundle;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;

/**
 * 页面基类，同 com.sylarix.module.base.BaseActivity：onCreate(状态, 布局, 头部布局) 即
 * initWithLayout，初始化时先 initView 再 initData；另有关闭页面和隐藏加载的其它叫法
 */
public abstract class BaseActivity extends com.sylarix.module.base.BaseActivity {

    protected void onCreate(Bundle savedInstanceState, int layoutId, int headLayoutId) {
        initWithLayout(savedInstanceState, layoutId, headLayoutId);
    }

    @Override
    public void initViews() {
        // super runs first, so initView can rely on whatever the parent's initViews has already
        // set up.
        super.initViews();
        initView();
    }

    @Override
    public void loadData() {
        super.loadData();
        initData();
    }

    public void initView() {
    }

    public void initData() {
    }

    /**
     * 同 setStatusBarStyle
     */
    public void setStatusBarColor(int color, boolean dark) {
        setStatusBarStyle(color, dark);
    }

    /**
     * 同 finishWithAnim
     */
    public void closePage() {
        finishWithAnim();
    }

    /**
     * 同 hideLoadingDelayed
     */
    public void hideLoading() {
        hideLoadingDelayed();
    }

    /**
     * Identical to hideLoading; both end in hideLoadingDelayed.
     */
    public void dismissRequestLoading() {
        hideLoadingDelayed();
    }

    /**
     * 页面加载时是否显示 loading
     */
    public void setShowLoading(boolean showLoading) {
        // false takes the delayed hide path, the same call hideLoading makes.
        if (showLoading) {
            showLoadingView();
        } else {
            hideLoadingDelayed();
        }
    }

    public void showLoading() {
        showLoadingView();
    }

    /**
     * 请求期间显示 loading 并拦截触摸
     */
    public void showRequestLoading() {
        showBlockingLoading(true);
    }

    /**
     * 网页的基本设置：启用 JS 和本地存储，userAgent 末尾加上 App 的标识
     */
    public void setupWebView(String userAgentSuffix, WebView webView) {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // Appends to the view's current user agent, so a second call on the same WebView adds the
        // suffix a second time.
        settings.setUserAgentString(settings.getUserAgentString() + userAgentSuffix);
        // A plain WebChromeClient replaces any client set earlier on this view.
        webView.setWebChromeClient(new WebChromeClient());
    }
}
