/*
 * Implements MvpPresenter by holding the attached view, with loading helpers that act only when
 * the view is a ProgressView. detachView clears the view, then runs the empty hooks onDetach,
 * onDestroy, release and detach, in that order, for subclasses to override. Page state starts at
 * FIRST_PAGE and changes through the increment and reset methods, each of which has several alias
 * names.
 */
package com.sylarix.androidframe.framework.mvp.base.presenter;

import android.content.Context;

import com.sylarix.androidframe.base2.mvp.view.ProgressView;
import com.sylarix.androidframe.framework.mvp.base.MvpPresenter;

/**
 * Presenter 基类：持有创建它的页面(上下文)和绑定的 View，并保存分页状态（页码从1开始）
 */
public abstract class BasePresenter<V> implements MvpPresenter<V> {
    public static final int FIRST_PAGE = 1;
    /**
     * Default page size; only setPageSize changes it.
     */
    public static final int DEFAULT_PAGE_SIZE = 20;

    /**
     * 创建 Presenter 的页面；子类按各自的叫法使用这几个名字，指向同一个对象
     */
    protected Context context;
    /**
     * Same object as context, set once in the constructor.
     */
    protected Context mContext;
    protected Context activity;
    protected Context fragment;
    protected Context baseFragment;
    protected Context baseContext;
    /**
     * Null before attachView and after detachView.
     */
    private V view;
    /**
     * Example: starts at 1, becomes 3 after two successful loads, and goes back to 1 on a refresh.
     */
    private int pageIndex = FIRST_PAGE;
    private int pageSize = DEFAULT_PAGE_SIZE;

    public BasePresenter(Context context) {
        this.context = context;
        this.mContext = context;
        this.activity = context;
        this.fragment = context;
        this.baseFragment = context;
        this.baseContext = context;
    }

    @Override
    public void attachView(V view) {
        this.view = view;
    }

    @Override
    public void detachView() {
        view = null;
        onDetach();
        onDestroy();
        release();
        detach();
    }

    /**
     * Lets the presenter's models go once its screen has left (onDetach, onDestroy, release, then
     * detach).
     */
    public void onDetach() {
    }

    /**
     * Empty hooks; override whichever fits, since all four run on every detachView.
     */
    public void onDestroy() {
    }

    public void release() {
    }

    public void detach() {
    }

    /**
     * Lets the presenter's models go; a screen calls it when it is destroyed.
     */
    public void destroy() {
    }

    /**
     * Null when no view is attached; isViewAttached tells the two cases apart.
     */
    public V getView() {
        return view;
    }

    public boolean isViewAttached() {
        return view != null;
    }

    public Context getContext() {
        return context;
    }

    /**
     * 绑定的 View 能显示加载框时显示
     */
    public void showLoading() {
        // Does nothing when there is no view or the view is not a ProgressView.
        if (view instanceof ProgressView) {
            ((ProgressView) view).showLoading();
        }
    }

    public void hideLoading() {
        if (view instanceof ProgressView) {
            ((ProgressView) view).hideLoading();
        }
    }

    public int getPageIndex() {
        return pageIndex;
    }

    /**
     * getPageCount, getPageNo and getPage all return the same current page index.
     */
    public int getPageCount() {
        return pageIndex;
    }

    public int getPageNo() {
        return pageIndex;
    }

    public int getPage() {
        return pageIndex;
    }

    /**
     * Stored as given, with no range check.
     */
    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    /**
     * 一页加载成功后翻到下一页
     */
    public void increasePageIndex() {
        pageIndex++;
    }

    /**
     * nextPage, onPageLoaded and incrementPage are aliases that each add one.
     */
    public void nextPage() {
        increasePageIndex();
    }

    public void onPageLoaded() {
        increasePageIndex();
    }

    public void incrementPage() {
        increasePageIndex();
    }

    /**
     * 刷新时回到第一页
     */
    public void resetPageIndex() {
        pageIndex = FIRST_PAGE;
    }

    public void resetPage() {
        resetPageIndex();
    }

    public int getPageSize() {
        return pageSize;
    }

    /**
     * Stored for subclasses to read; nothing here uses it.
     */
    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }
}
