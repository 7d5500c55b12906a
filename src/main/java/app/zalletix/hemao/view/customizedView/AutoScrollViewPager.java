/*
 * Drives the pager with one Runnable posted on the view's own queue. startAutoScroll cancels any
 * pending run and posts it again, each run moves one page and reposts itself, and stopAutoScroll
 * or detaching removes it. Setting an adapter always restarts the cycle, so the first automatic
 * flip comes a full interval later.
 */
package app.zalletix.hemao.view.customizedView;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * 自动轮播的 ViewPager：有两页以上时每隔 3 秒翻到下一页(末页后回到首页)，
 * autoIncreaseCount 记录自动翻页的次数
 */
public class AutoScrollViewPager extends ViewPager {
    private static final long DEFAULT_INTERVAL = 3000L;

    private final long interval = DEFAULT_INTERVAL;
    private int autoIncreaseCount;
    private boolean autoScrolling;

    private final Runnable scrollTask = new Runnable() {
        @Override
        public void run() {
            PagerAdapter adapter = getAdapter();
            // The task stops itself and clears the flag when scrolling was stopped or there are
            // fewer than two pages. It isn't reposted, so only startAutoScroll or setAdapter can
            // resume it.
            if (!autoScrolling || adapter == null || adapter.getCount() < 2) {
                autoScrolling = false;
                return;
            }
            // Wraps with modulo: with 4 pages, page 3 goes to page 0.
            setCurrentItem((getCurrentItem() + 1) % adapter.getCount(), true);
            autoIncreaseCount++;
            postDelayed(this, interval);
        }
    };

    public AutoScrollViewPager(Context context) {
        super(context);
    }

    public AutoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** 换了数据后重新开始轮播 */
    @Override
    public void setAdapter(PagerAdapter adapter) {
        super.setAdapter(adapter);
        startAutoScroll();
    }

    public void startAutoScroll() {
        // Cancels first so repeated calls never leave two chains of the task posted.
        stopAutoScroll();
        autoScrolling = true;
        postDelayed(scrollTask, interval);
    }

    public void stopAutoScroll() {
        autoScrolling = false;
        removeCallbacks(scrollTask);
    }

    public void setAutoIncreaseCount(int autoIncreaseCount) {
        this.autoIncreaseCount = autoIncreaseCount;
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stopping before the super call leaves no run queued on a detached view.
        stopAutoScroll();
        super.onDetachedFromWindow();
    }
}
