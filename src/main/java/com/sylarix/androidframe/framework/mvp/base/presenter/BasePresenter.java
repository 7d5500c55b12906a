package com.sylarix.androidframe.framework.mvp.base.presenter;

import android.content.Context;

import com.sylarix.androidframe.framework.mvp.base.MvpPresenter;

/**
 * Presenter 基类：持有上下文和 View，并保存分页状态
 */
public abstract class BasePresenter<V> implements MvpPresenter<V> {
    public static final int FIRST_PAGE = 1;
    public static final int DEFAULT_PAGE_SIZE = 20;

    protected Context context;
    protected Context mContext;
    private V view;
    private int pageIndex = FIRST_PAGE;
    private int pageSize = DEFAULT_PAGE_SIZE;

    public BasePresenter(Context context) {
        this.context = context;
        this.mContext = context;
    }

    @Override
    public void attachView(V view) {
        this.view = view;
    }

    @Override
    public void detachView() {
        view = null;
    }

    public V getView() {
        return view;
    }

    public boolean isViewAttached() {
        return view != null;
    }

    public Context getContext() {
        return context;
    }

    public int getPageIndex() {
        return pageIndex;
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }
}
