/*
 * Lets a call through only when at least interval milliseconds, timed with
 * SystemClock.elapsedRealtime, have passed since the last call that was let through. All the is*
 * methods share one lastTime, so mixing them on one instance still applies a single window.
 */
package com.sylarix.androidframe.common.click;

import android.os.SystemClock;

/**
 * 过滤快速重复点击：距上次放行不足间隔时间的点击被过滤
 */
public class ClickFilter {
    private static final long DEFAULT_INTERVAL = 500L;

    private final long interval;
    private long lastTime = 0L;

    public ClickFilter() {
        this(DEFAULT_INTERVAL);
    }

    public ClickFilter(long interval) {
        this.interval = interval;
    }

    /**
     * @return true 表示这次点击过快，应当忽略
     */
    public boolean isFastClick() {
        long now = SystemClock.elapsedRealtime();
        // lastTime 0 means nothing has passed yet. With interval 500 and a pass at 1000, a call at
        // 1300 is filtered and does not move lastTime, so a call at 1600 passes.
        if (lastTime != 0L && now - lastTime < interval) {
            return true;
        }
        lastTime = now;
        return false;
    }

    public boolean isFastDoubleClick() {
        return isFastClick();
    }

    public boolean isFiltered() {
        return isFastClick();
    }

    public boolean isTooFrequent() {
        return isFastClick();
    }

    public boolean isBlocked() {
        return isFastClick();
    }
}
