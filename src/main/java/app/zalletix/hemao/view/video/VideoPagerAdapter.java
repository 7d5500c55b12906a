/*
 * Pager adapter serving a given list of fragments with two fixed tab titles; a null list becomes
 * empty, giving zero pages.
 */
package app.zalletix.hemao.view.video;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import com.sylarix.androidframe.base2.BaseFragment;

import java.util.ArrayList;
import java.util.List;

public class VideoPagerAdapter extends FragmentPagerAdapter {

    private String[] titles = new String[]{
            "视频",
            "图片"
    };
    private List<BaseFragment> fragments;

    public VideoPagerAdapter(FragmentManager fm, List<BaseFragment> fragments) {
        super(fm);
        this.fragments = fragments;
        if (this.fragments == null) {
            this.fragments = new ArrayList<>();
        }
    }

    /**
     * Overridden without calling super, so pages moving out of range are not detached and keep
     * their fragment views.
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
    }

    @Override
    public Fragment getItem(int position) {
        // Positions past the end of the list return null instead of throwing.
        if(position < fragments.size()) {
            return fragments.get(position);
        }
        return null;
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Titles are indexed directly by position, covering pages 0 and 1.
        return titles[position];
    }
}
