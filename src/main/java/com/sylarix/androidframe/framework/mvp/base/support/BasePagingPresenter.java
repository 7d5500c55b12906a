/*
 * Abstract presenter base for paged loading; it holds no paging state of its own, and its
 * constructor only hands the context to BasePresenter.
 */
package com.sylarix.androidframe.framework.mvp.base.support;

import android.content.Context;

import com.sylarix.androidframe.framework.mvp.base.presenter.BasePresenter;

/**
 * 分页加载的 Presenter 基类
 */
public abstract class BasePagingPresenter<V> extends BasePresenter<V> {

    public BasePagingPresenter(Context context) {
        super(context);
    }
}
