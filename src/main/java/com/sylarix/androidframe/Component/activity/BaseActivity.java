package com.sylarix.androidframe.Component.activity;

import android.os.Bundle;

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

    public void dismissRequestLoading() {
        hideLoadingDelayed();
    }
}
