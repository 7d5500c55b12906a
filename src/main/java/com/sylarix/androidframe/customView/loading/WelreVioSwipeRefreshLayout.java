/*
 * A SwipeRefreshLayout whose spinner is tinted with the app's main color by both constructors. It
 * adapts the framework's refresh callback to its own single-method RefreshListener. stopRefreshing
 * hides the spinner whatever value is passed for hasMore.
 */
package com.sylarix.androidframe.customView.loading;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;

import com.sylarix.androidframe.R;

/**
 * 功能：下拉刷新
 */
public class WelreVioSwipeRefreshLayout extends SwipeRefreshLayout {
    private void initColors() {
        // All four scheme slots get the same color, so the spinner keeps one color instead of
        // cycling.
        setColorSchemeColors(getResources().getColor(R.color.main_color), getResources()
                .getColor(R.color.main_color), getResources().getColor(R.color.main_color),
                getResources().getColor(R.color.main_color));
    }

    public WelreVioSwipeRefreshLayout(Context context) {
        super(context);
        initColors();
    }

    public WelreVioSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initColors();
    }

    public void stopRefreshing(boolean hasMore) {
        setRefreshing(false);
    }

    private RefreshListener refreshListener;

    public void setmRefreshListener(final RefreshListener listener) {
        this.refreshListener = listener;
        // The callback calls the captured listener argument, not the field; passing null installs
        // a callback that does nothing on pull.
        setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (null != listener) {
                    listener.onRefresh2();
                }
            }
        });
    }

    public interface RefreshListener {
        void onRefresh2();
    }
}
