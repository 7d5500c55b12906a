// Stand-in for SmartRefreshLayout 1.0: shows its content (the child from the layout) with the
// refresh header above it, hidden until a refresh; pulling the content down from its top past
// a threshold, or autoRefresh, starts a refresh and tells the refresh listener, and
// finishRefresh hides the header again. c(boolean) and e(boolean), two layout options that this
// stand-in has no use for, keep the code's obfuscated names.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

import com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreater;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class SmartRefreshLayout extends LinearLayout implements RefreshLayout {

    private static DefaultRefreshHeaderCreater defaultHeaderCreater;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final int touchSlop;
    private View header;
    private OnRefreshListener onRefreshListener;
    private boolean enableRefresh = true;
    private boolean refreshing;
    private float downY;
    private boolean dragging;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public static void setDefaultRefreshHeaderCreater(DefaultRefreshHeaderCreater creater) {
        defaultHeaderCreater = creater;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (header == null && defaultHeaderCreater != null) {
            setRefreshHeader(defaultHeaderCreater.createRefreshHeader(getContext(), this));
        }
    }

    // ---- settings

    public SmartRefreshLayout setRefreshHeader(RefreshHeader refreshHeader) {
        if (header != null) {
            removeView(header);
        }
        header = (View) refreshHeader;
        header.setVisibility(refreshing ? VISIBLE : GONE);
        addView(header, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        return this;
    }

    public SmartRefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        this.onRefreshListener = listener;
        return this;
    }

    /** Whether a pull or autoRefresh may start a refresh. */
    public SmartRefreshLayout setEnableRefresh(boolean enabled) {
        this.enableRefresh = enabled;
        return this;
    }

    /** A layout option (load-more / content translation) that this stand-in has no use for. */
    public SmartRefreshLayout c(boolean enabled) {
        return this;
    }

    /** A layout option (load-more / content translation) that this stand-in has no use for. */
    public SmartRefreshLayout e(boolean enabled) {
        return this;
    }

    // ---- refresh

    /** Starts a refresh as a pull would; false when one runs or refresh is off. */
    public boolean autoRefresh() {
        if (refreshing || !enableRefresh) {
            return false;
        }
        // Starts at once in this stub; SmartRefreshLayout's autoRefresh waits a short delay and
        // animates the header open first.
        startRefresh();
        return true;
    }

    public boolean isRefreshing() {
        return refreshing;
    }

    public SmartRefreshLayout finishRefresh() {
        return finishRefresh(true);
    }

    public SmartRefreshLayout finishRefresh(boolean success) {
        // success is ignored and the header hides at once here; SmartRefreshLayout hands the
        // result to the header and closes it with an animation.
        refreshing = false;
        if (header != null) {
            header.setVisibility(GONE);
        }
        return this;
    }

    private void startRefresh() {
        refreshing = true;
        if (header != null) {
            header.setVisibility(VISIBLE);
        }
        handler.post(() -> {
            if (onRefreshListener != null) {
                onRefreshListener.onRefresh(this);
            }
        });
    }

    // ---- pull gesture

    private View content() {
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) != header) {
                return getChildAt(i);
            }
        }
        return null;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!enableRefresh || refreshing) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                View content = content();
                boolean atTop = content == null || !content.canScrollVertically(-1);
                if (atTop && ev.getY() - downY > touchSlop) {
                    dragging = true;
                }
                break;
            default:
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!enableRefresh || refreshing) {
            return super.onTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                dragging |= ev.getY() - downY > touchSlop;
                break;
            case MotionEvent.ACTION_UP:
                // Nothing follows the finger in this stub: a release more than 60dp below the down
                // point starts the refresh, while SmartRefreshLayout drags the header and content
                // along with the pull.
                if (dragging && ev.getY() - downY > 60 * getResources().getDisplayMetrics().density) {
                    autoRefresh();
                }
                dragging = false;
                break;
            default:
                dragging = false;
        }
        return true;
    }
}
