/*
 * Contract a view implements so request handling can toggle a loading indicator, report errors and
 * show toasts.
 */
package com.sylarix.androidframe.base2.mvp.view;

import android.support.annotation.NonNull;
import android.support.annotation.StringRes;

/**
 * 请求过程中的加载框、错误和提示展示
 */
public interface ProgressView {

    void showLoading();

    void hideLoading();

    void onRequestError(String errorContent);

    void showToast(@NonNull String content);

    void showToast(@StringRes int resId);

    /**
     * A request's error message, shown as a toast.
     */
    default void showErrorMessage(String message) {
        // Null messages are dropped instead of reaching the non-null showToast.
        if (message != null) {
            showToast(message);
        }
    }
}
