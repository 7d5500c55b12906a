/*
 * Contract for a loading indicator that can be shown, checked, dismissed and destroyed, plus the
 * drawables a frame-animated indicator plays in array order.
 */
package com.sylarix.androidframe.loading;

import com.sylarix.androidframe.R;

/**
 * 加载等待框
 */
public interface LoadingIndicator {

    /**
     * 帧动画加载框依次播放的图片
     */
    int[] BITMAP_RESOURCE_IDS = {R.drawable.loading_frame_0, R.drawable.loading_frame_1};

    boolean isShowing();

    void show2();

    void dismiss();

    void destroy();
}
