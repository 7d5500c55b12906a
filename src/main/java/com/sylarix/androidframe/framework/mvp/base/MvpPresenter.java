/*
 * Contract for attaching a view to a presenter and detaching it again.
 */
package com.sylarix.androidframe.framework.mvp.base;

/**
 * MVP 的 Presenter 层，由页面在创建时绑定、销毁时解绑
 */
public interface MvpPresenter<V> {

    void attachView(V view);

    void detachView();
}
