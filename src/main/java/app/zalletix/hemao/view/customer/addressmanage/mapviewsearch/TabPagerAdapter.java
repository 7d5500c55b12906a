/*
 * Feeds a ViewPager its pages from a fixed fragment list and their tab labels from a parallel
 * title array, matched by index.
 */
package app.zalletix.hemao.view.customer.addressmanage.mapviewsearch;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * 地图页底部的分类页：每个标题一页
 */
public class TabPagerAdapter extends FragmentPagerAdapter {
    private final String[] titles;
    private final List<? extends Fragment> fragments;

    public TabPagerAdapter(FragmentManager fm, String[] titles, List<? extends Fragment> fragments) {
        super(fm);
        this.titles = titles;
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        // The page count comes from the fragment list alone, so titles must hold at least as many
        // entries or getPageTitle throws for the extra positions.
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }
}
