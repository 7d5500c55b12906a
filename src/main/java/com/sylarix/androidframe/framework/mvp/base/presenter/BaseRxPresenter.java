/*
 * Abstract presenter base that adds nothing to BasePresenter; its constructor only forwards the
 * context to the parent.
 */
package com.sylarix.androidframe.framework.mvp.base.presenter;

import android.content.Context;

/**
 * 使用 RxJava 请求的 Presenter 基类
 */
public abstract class BaseRxPresenter<V> extends BasePresenter<V> {

    public BaseRxPresenter(Context context) {
        super(context);
    }
}
