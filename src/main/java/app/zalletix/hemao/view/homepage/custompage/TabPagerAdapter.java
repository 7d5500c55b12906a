/*
 * Pager adapter that shows one fragment per tab, rebuilding them all whenever the tab list is
 * replaced. setTabs removes the old fragments from the FragmentManager, creates new ones by page
 * type, and notifies the pager. getItemPosition returns POSITION_NONE, so every page is recreated
 * instead of reused. setPageType must be called before setTabs, since the page type is read only
 * while fragments are built.
 */
package app.zalletix.hemao.view.homepage.custompage;

import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.PagerAdapter;
import android.view.ViewGroup;

import app.zalletix.hemao.model.javabean.custompage.TabListBean;
import app.zalletix.hemao.view.homepage.newmain.multpage.MultHomePageFragment;
import com.trello.rxlifecycle.components.support.RxFragment;
import com.sylarix.androidframe.common.util.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

public class TabPagerAdapter extends FragmentStatePagerAdapter {

    private List<TabListBean> tabs = new ArrayList<>();

    /**
     * Kept in step with tabs by setTabs, so getItem can index it with a tab position.
     */
    private List<RxFragment> fragments = new ArrayList<>();

    private FragmentManager fragmentManager;

    private int pageType;

    public TabPagerAdapter(FragmentManager fm) {
        super(fm);
        this.fragmentManager = fm;
    }

    /**
     * 根据设置的标题列表改变页面数量
     */
    public void setTabs(@NonNull List<TabListBean> tabs) {
        this.tabs = tabs;
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        for (RxFragment fragment : fragments) {
            fragmentTransaction.remove(fragment);
        }
        fragmentTransaction.commitAllowingStateLoss();
        // Runs the removal immediately, so the old fragments are gone before new ones are created.
        fragmentManager.executePendingTransactions();

        fragments.clear();

        for (int i = 0; i < this.tabs.size(); i++) {
            // Page type 0 builds a multi-section home page fragment and any other value a plain
            // page fragment, each keyed by the tab's template id.
            fragments.add(pageType == 0 ? MultHomePageFragment.createInstance(this.tabs.get(i).getTemplateId()) : PageFragment.newInstance(this.tabs.get(i).getTemplateId()));
        }
        notifyDataSetChanged();
    }

    public List<TabListBean> getTabs() {
        return tabs;
    }

    public void setPageType(int pageType) {
        this.pageType = pageType;
    }

    @Override
    public Fragment getItem(int i) {
        return fragments.get(i);
    }

    @Override
    public int getCount() {
        // Null or empty tabs give zero pages.
        return CollectionUtils.isEmpty(tabs) ? 0 : tabs.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return tabs.get(position).getTabName();
    }

    @Override
    public int getItemPosition(Object object) {
        return PagerAdapter.POSITION_NONE;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Runs the default implementation so the base adapter drops its cached fragment for this position.
        super.destroyItem(container, position, object);
    }

    /**
     * Runs the default removal for callers that need it, the same as destroyItem.
     */
    public void destroyItemSuper(ViewGroup container, int position, Object object) {
        super.destroyItem(container, position, object);
    }
}
