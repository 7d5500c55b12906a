/*
 * Shows the user's coupons in two ways. A ViewPager of pages, usable and expired, is driven by one
 * TabLayout. A second TabLayout of coupon kinds posts a CouponTypeEvent when a tab is picked.
 * Intent extras decide the starting kind and whether the screen is narrowed to a single page with
 * both tab rows hidden. Pages are built by NewCouponFragment.newInstance with the page position.
 */
package app.zalletix.hemao.view.coupon;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import app.zalletix.hemao.R;
import app.zalletix.hemao.base.BaseActivity;

import org.greenrobot.eventbus.EventBus;

/**
 * The user's coupons: a page of usable ones and one of used or expired ones, filtered by kind
 * (all, cash, discount, gift, welfare). "CouponType" picks the first kind; with "onlyFuCouponType"
 * 1 only the usable welfare coupons show.
 */
public class NewCouponActivity extends BaseActivity {

    private static final String[] PAGE_TITLES = {"可使用", "已失效"};
    private static final String[] TYPE_TITLES = {"全部", "代金券", "优惠券", "礼品券", "福利券"};
    /**
     * TYPES runs in parallel to TYPE_TITLES: a tab's position picks its type value, so position 2
     * ("优惠券") maps to 3, and the two arrays must keep the same length and order.
     */
    private static final int[] TYPES = {0, 1, 3, 4, 5};

    @Override
    protected int getLayoutId() {
        return R.layout.activity_new_coupon;
    }

    @Override
    protected void initViews() {
        boolean onlyFuCoupon = getIntent().getIntExtra("onlyFuCouponType", 0) == 1;
        getToolbarHelper().setupToolbar((Toolbar) findViewById(R.id.rlTitle), true);
        ((TextView) findViewById(R.id.tv_title)).setText(onlyFuCoupon ? "福利券" : "我的券");

        TabLayout typeTabs = (TabLayout) findViewById(R.id.tl_coupon_type);
        int couponType = getIntent().getIntExtra("CouponType", 0);
        for (int i = 0; i < TYPES.length; i++) {
            // The tab whose type equals the "CouponType" extra is selected. For example,
            // CouponType 4 selects position 3.
            typeTabs.addTab(typeTabs.newTab().setText(TYPE_TITLES[i]), TYPES[i] == couponType);
        }
        typeTabs.setVisibility(onlyFuCoupon ? View.GONE : View.VISIBLE);
        // The listener is added after the tabs exist, so the initial selection above posts no
        // event; only later user picks do. Reselecting the current tab posts nothing either.
        typeTabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                EventBus.getDefault().post(new CouponTypeEvent(TYPES[tab.getPosition()]));
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });

        // With onlyFuCoupon only page 0 exists, so the expired page is never built.
        final int pages = onlyFuCoupon ? 1 : PAGE_TITLES.length;
        ViewPager pager = (ViewPager) findViewById(R.id.vp_coupon);
        pager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // Position 0 is the usable page and 1 the expired page, matching PAGE_TITLES.
                return NewCouponFragment.newInstance(position);
            }

            @Override
            public int getCount() {
                return pages;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return PAGE_TITLES[position];
            }
        });
        TabLayout pageTabs = (TabLayout) findViewById(R.id.tl_coupon_page);
        // setupWithViewPager fills this tab row from getPageTitle and keeps it in step with
        // swipes.
        pageTabs.setupWithViewPager(pager);
        pageTabs.setVisibility(onlyFuCoupon ? View.GONE : View.VISIBLE);
    }
}
