/*
 * Supplies ViewPager pages from a fragment list and tab titles from a parallel list of type beans.
 */
package app.zalletix.hemao.view.offlineActivities;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import app.zalletix.hemao.model.javabean.offlineActivities.OffLineTypeBean;

import java.util.List;

public class OffLineTypePagerAdapter extends FragmentPagerAdapter {

    private List<OffLineTypeBean> typeList;
    private List<Fragment> fragmentList;

    /**
     * list and fragments must match index by index: page i uses fragments.get(i) as its page and
     * list.get(i) for its title.
     */
    public void setData(@NonNull List<OffLineTypeBean> list, List<Fragment> fragments){
        this.typeList = list;
        this.fragmentList = fragments;
        notifyDataSetChanged();
    }

    public OffLineTypePagerAdapter(FragmentManager fm, Context context) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        return fragmentList.get(position);
    }

    @Override
    public int getCount() {
        // Before setData the count is 0, so the pager requests no items or titles.
        return fragmentList != null ? fragmentList.size() : 0;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // typeList must have at least getCount() entries.
        return typeList.get(position).getTabName();
    }
}
