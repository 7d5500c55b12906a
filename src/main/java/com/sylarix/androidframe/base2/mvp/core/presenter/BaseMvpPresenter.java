/*
 * Abstract subclass that only passes the Context to BasePresenter's constructor and adds nothing
 * else.
 */
package com.sylarix.androidframe.base2.mvp.core.presenter;

import android.content.Context;

import com.sylarix.androidframe.framework.mvp.base.presenter.BasePresenter;

/**
 * MVP Presenter 基类
 */
public abstract class BaseMvpPresenter<V> extends BasePresenter<V> {

    public BaseMvpPresenter(Context context) {
        super(context);
    }
}
