/*
 * Remembers the index last passed to either setCurrentItem overload and returns it from
 * getNewCurrentItem; before any call it is 0.
 */
package com.sylarix.androidframe.customView;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * 轮播图 ViewPager，记录最近一次切换到的页码
 */
public class BannerViewPager extends ViewPager {
    private int newCurrentItem;

    public BannerViewPager(Context context) {
        super(context);
    }

    public BannerViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setCurrentItem(int item) {
        // Stored before calling super, so any listener invoked during super's page change reads
        // the new index.
        newCurrentItem = item;
        super.setCurrentItem(item);
    }

    @Override
    public void setCurrentItem(int item, boolean smoothScroll) {
        newCurrentItem = item;
        super.setCurrentItem(item, smoothScroll);
    }

    public int getNewCurrentItem() {
        return newCurrentItem;
    }
}
