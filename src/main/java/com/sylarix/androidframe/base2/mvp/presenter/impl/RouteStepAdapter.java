/*
 * Abstract subclass of BasePresenter whose only code forwards the Context argument to the
 * inherited constructor.
 */
package com.sylarix.androidframe.base2.mvp.presenter.impl;

import android.content.Context;

import com.sylarix.androidframe.framework.mvp.base.presenter.BasePresenter;

/**
 * Presenter 基类的实现
 */
public abstract class RouteStepAdapter<V> extends BasePresenter<V> {

    public RouteStepAdapter(Context context) {
        super(context);
    }
}
