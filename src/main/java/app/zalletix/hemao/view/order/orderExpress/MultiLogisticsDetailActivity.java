/*
 * Shows the logistics of several packages in one order as swipeable pages, one
 * MultiLogisticsDetailFragment per package id. initView sets up the toolbar and then builds the
 * pager only if the intent carries a non-empty order id and at least one package id. If either
 * check fails, a toast is shown and the screen stays empty below the toolbar. Tabs appear only
 * when there are two or more packages.
 */
package app.zalletix.hemao.view.order.orderExpress;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;

import app.zalletix.hemao.R;
import app.zalletix.hemao.base.BaseActivity;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.sylarix.androidframe.common.text.StringUtil;

/**
 * 多包裹物流详情
 */

public class MultiLogisticsDetailActivity extends BaseActivity {

    /**
     * Intent keys the caller fills: a String order id and a String array of package ids.
     */
    public static final String KEY_ORDER_ID = "key_order_id";
    public static final String KEY_LOGISTIC_IDS = "key_logistic_ids";

    /**
     * Package ids from the intent; the adapter takes its page count and each page's id from this
     * array, so it must be set before setupTabs.
     */
    private String[] logisticIds;

    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.tab_layout)
    TabLayout tabLayout;
    @Bind(R.id.view_pager)
    ViewPager viewPager;
    private LogisticsPagerAdapter adapter;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }

    @Override
    public void setupToolbar() {
        getToolbarHelper().initToolbar(toolbar, true);
    }

    @Override
    protected void initView() {
        setupToolbar();
        setToolbarTitle(toolbar, "物流详情");

        if (checkIntentArgs()) setupTabs();
    }

    private boolean checkIntentArgs() {
        Intent intent = getIntent();

        String orderId = intent.getStringExtra(KEY_ORDER_ID);
        // The order id is only checked here; it is not passed to the pages.
        if (StringUtil.isEmpty(orderId)) {
            showToast("订单id错误");
            return false;
        }

        logisticIds = intent.getStringArrayExtra(KEY_LOGISTIC_IDS);
        if (logisticIds == null || logisticIds.length == 0) {
            showToast("包裹id错误");
            return false;
        }
        return true;
    }

    private void setupTabs() {
        tabLayout.setBackgroundColor(ContextCompat.getColor(this, R.color.white));

        // Keeps up to two pages on each side of the current page alive.
        viewPager.setOffscreenPageLimit(2);
        adapter = new LogisticsPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(adapter);
        // One package gets no tab strip. Two to four packages get fixed tabs that share the width,
        // and five or more get scrolling tabs; for example, 3 ids give fixed tabs 包裹1 to 包裹3.
        if (logisticIds.length < 2) {
            tabLayout.setVisibility(View.GONE);
        } else {
            tabLayout.setVisibility(View.VISIBLE);
            tabLayout.setupWithViewPager(viewPager);
            if (logisticIds.length < 5) {
                tabLayout.setTabMode(TabLayout.MODE_FIXED);
            } else {
                tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
            }
        }
    }

    private class LogisticsPagerAdapter extends FragmentPagerAdapter {

        public LogisticsPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Each page gets its own package id and the flag false.
            return MultiLogisticsDetailFragment.newInstance(logisticIds[position], false);
        }

        @Override
        public int getCount() {
            return logisticIds.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {

            // Titles count from 1, so position 0 is 包裹1.
            return "包裹" + (position + 1);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_common_viewpager;
    }

}
