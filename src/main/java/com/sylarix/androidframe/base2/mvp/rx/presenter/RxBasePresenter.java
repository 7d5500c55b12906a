/*
 * Abstract presenter base that only hands its Context to BasePresenter and adds no members of its
 * own.
 */
package com.sylarix.androidframe.base2.mvp.rx.presenter;

import android.content.Context;

import com.sylarix.androidframe.framework.mvp.base.presenter.BasePresenter;

/**
 * RxJava 请求的 Presenter 基类
 */
public abstract class RxBasePresenter<V> extends BasePresenter<V> {

    public RxBasePresenter(Context context) {
        super(context);
    }
}
