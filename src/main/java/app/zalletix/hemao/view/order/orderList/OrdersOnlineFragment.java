/*
 * Hosts the online order screen: a fixed tab strip over a pager of four child order lists, one per
 * entry in parallel arrays of titles and order types. The starting tab comes from the host
 * activity's intent. A receiver registered on the context switches tabs on broadcast while the
 * view exists and is unregistered when the view is destroyed. The receiver, the start extra and
 * the child fragments' refresh broadcasts all use a page position as the tab index, which maps to
 * an order type through the types array.
 */
package app.zalletix.hemao.view.order.orderList;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import app.zalletix.hemao.R;
import app.zalletix.hemao.base.BaseFragment;

import butterknife.Bind;

/**
 * 线上订单
 */
public class OrdersOnlineFragment extends BaseFragment {

    @Bind(R.id.sliding_tabs)
    TabLayout slidingTabs;
    @Bind(R.id.main_vp)
    ViewPager mainVp;

    /**
     * Titles and types are parallel arrays indexed by tab position, and the number of titles sets
     * the page count.
     */
    private String[] tabTitles = new String[]{"全部", "待付款", "待发货", "已发货"};
    private int[] tabTypes = new int[]{0, 1, 3, 5};

    /**
     * Registered at most once while the view exists and unregistered in onDestroyView.
     */
    private BroadcastReceiver orderTabReceiver;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_online_orders;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (orderTabReceiver != null) {
            mContext.unregisterReceiver(orderTabReceiver);
            orderTabReceiver = null;
        }
    }

    @Override
    protected void initData() {
        registerOrderTabReceiver();
        setupViewPager();
    }

    @Override
    protected void reloadData() {
        // Do nothing
    }

    // #################### Components #################### //
    // 广播 切换tab
    private void registerOrderTabReceiver() {
        if (orderTabReceiver == null) {
            orderTabReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    String action = intent.getAction();
                    if ("ACTION_CHANGE_ORDER_TAB".equals(action)) {
                        int tabIndex = intent.getIntExtra("EXTRA_ORDER_TAB_ID", -1);
                        // A missing or out-of-range index is ignored; the index is a page
                        // position, not an order type.
                        if (tabIndex >= 0 && tabIndex < tabTitles.length) {
                            mainVp.setCurrentItem(tabIndex);
                        }
                    }
                }
            };
            mContext.registerReceiver(orderTabReceiver, new IntentFilter("ACTION_CHANGE_ORDER_TAB"));
        }
    }

    private void setupViewPager() {
        // With four pages, a limit of 4 keeps the views of all the other pages alive when
        // switching tabs, so their loaded rows are not rebuilt.
        mainVp.setOffscreenPageLimit(4);
        OrderPagerAdapter adapter = new OrderPagerAdapter(getChildFragmentManager());
        mainVp.setAdapter(adapter);
        slidingTabs.setTabMode(TabLayout.MODE_FIXED);
        slidingTabs.setupWithViewPager(mainVp);

        // The starting tab comes from the host activity's intent and defaults to the first tab.
        int tab = getActivity().getIntent().getIntExtra("EXTRA_ORDER_TAB_ID", 0);
        mainVp.setCurrentItem(tab);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
    }

    // #################### Inner Class #################### //

    private class OrderPagerAdapter extends FragmentPagerAdapter {

        public OrderPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return tabTitles[position];
        }

        @Override
        public Fragment getItem(int position) {
            // Each page gets a new child for the type at its position; FragmentPagerAdapter calls
            // this only when no fragment exists yet for that position.
            return OrdersOnlineChildFragment.newInstance(tabTypes[position]);
        }

        @Override
        public int getCount() {
            return tabTitles == null ? 0 : tabTitles.length;
        }
    }
}
