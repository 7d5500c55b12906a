/*
 * Hooks a page implements so it can refresh itself when it pauses, resumes, comes back or is
 * shown.
 */
package com.sylarix.androidframe.refresh;

/**
 * 页面可见状态回调，用于返回页面时刷新
 */
public interface RefreshView {

    void onPaused();

    void onResumed();

    /**
     * onResumed 之后页面再次恢复时回调
     */
    void onResumeCallback();

    void onShow();
}
