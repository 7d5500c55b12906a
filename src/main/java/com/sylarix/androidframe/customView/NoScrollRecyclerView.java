/*
 * RecyclerView that turns off nested scrolling in each constructor, so drags are left to an
 * enclosing nested-scrolling parent instead of being consumed here.
 */
package com.sylarix.androidframe.customView;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

/**
 * 不自己滚动、高度随内容展开的 RecyclerView，用于嵌在可滚动的列表中
 */
public class NoScrollRecyclerView extends RecyclerView {

    public NoScrollRecyclerView(Context context) {
        super(context);
        setNestedScrollingEnabled(false);
    }

    public NoScrollRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setNestedScrollingEnabled(false);
    }
}
