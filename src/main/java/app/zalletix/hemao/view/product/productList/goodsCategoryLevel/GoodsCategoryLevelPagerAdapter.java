/*
 * Feeds the pager from two parallel lists. getItem and getCount read fragments, and getPageTitle
 * reads titles at the same position, so titles must be at least as long as fragments.
 */
package app.zalletix.hemao.view.product.productList.goodsCategoryLevel;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * One page a sub-category tab, titled as its tab.
 */
public class GoodsCategoryLevelPagerAdapter extends FragmentPagerAdapter {

    private List<String> titles;
    private List<NewGoodsCategoryLevelFragment> fragments;

    public GoodsCategoryLevelPagerAdapter(FragmentManager manager, List<String> titles, List<NewGoodsCategoryLevelFragment> fragments) {
        super(manager);
        // Both lists are stored as given, and the caller keeps ownership of them.
        this.titles = titles;
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }
}
