/*
 * Extends MvpView with a default showError method.
 */
package com.sylarix.androidframe.framework.mvp.base;

import com.sylarix.androidframe.base2.mvp.core.MvpView;

/**
 * 基础 View 接口
 */
public interface BaseView extends MvpView {

    /**
     * A request failed with this message.
     */
    default void showError(String message) {
        // Forwards to showErrorMessage from MvpView, so implementers only need to handle that one.
        showErrorMessage(message);
    }
}
