/*
 * Looks up a child view by id and casts it, unchecked, to the View type the caller expects.
 */
package com.sylarix.androidframe.common;

import android.view.View;

/**
 * 视图查找工具类
 */
public class ViewUtils {

    @SuppressWarnings("unchecked")
    public static <T extends View> T findView(View parent, int id) {
        return (T) parent.findViewById(id);
    }
}
