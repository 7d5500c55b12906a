/*
 * Shows a two-tab order screen, where tab 0 holds an online-order fragment and tab 1 holds an
 * offline-store fragment, both in one container. initViews sets up the toolbar, tab labels and
 * back navigation, then opens the tab named by the "order_type" intent extra. Later tab taps reach
 * onViewClicked, which calls switchTab. switchTab keeps both fragments alive: it hides one, adds
 * or shows the other, and recolors the tab labels to match. onResume and onPause mark the page's
 * start and end for Baidu StatService.
 */
package app.zalletix.hemao.view.order.orderList;

import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import app.zalletix.hemao.R;
import app.zalletix.hemao.base.BaseActivity;

import butterknife.Bind;
import butterknife.OnClick;

import com.baidu.mobstat.StatService;

public class OrdersListActivity extends BaseActivity {
    @Bind(R.id.left_tab_tv)
    TextView leftTabTv;
    @Bind(R.id.right_tab_tv)
    TextView rightTabTv;
    @Bind(R.id.toolbar)
    Toolbar toolbar;

    /**
     * Both stay null until their tab is first opened; switchTab uses null to decide between adding
     * a new fragment and showing the existing one.
     */
    private OrdersOnlineFragment onlineFragment;
    private OrdersOfflineFragment offlineFragment;

    @Override
    public void initToolbar() {
        getToolbarHelper().setup(toolbar, true);
    }

    @Override
    protected void initViews() {
        initToolbar();

        leftTabTv.setText("线上订单");
        rightTabTv.setText("门店消费");

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                goBack();
            }
        });

        // A missing extra defaults to 0. Only 1 picks the offline tab, so any other value, such as
        // 2, opens the online tab.
        switchTab(getIntent().getIntExtra("order_type", 0));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_orders_list;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The page name matches the one passed to onPageEnd in onPause, so each visible period is
        // reported under one page.
        StatService.onPageStart(this, "线上订单/门店消费");
    }

    @Override
    protected void onPause() {
        super.onPause();
        StatService.onPageEnd(this, "线上订单/门店消费");
    }

    @OnClick({R.id.left_tab_tv, R.id.right_tab_tv})
    public void onViewClicked(View view) {
        // Ids other than the two tabs fall through with no action.
        switch (view.getId()) {
            case R.id.left_tab_tv://线上订单
                switchTab(0);
                break;
            case R.id.right_tab_tv://门店消费
                switchTab(1);
                break;
        }
    }

    /**
     * Each fragment is tagged with its class name, which lets the restore lookup below find the
     * instance the fragment manager kept.
     */
    private void switchTab(int currentTab) {
        // After a state restore the fragments already exist; look them up by tag
        if (savedState != null) {
            onlineFragment = (OrdersOnlineFragment) getSupportFragmentManager().findFragmentByTag(OrdersOnlineFragment.class.getName());
            offlineFragment = (OrdersOfflineFragment) getSupportFragmentManager().findFragmentByTag(OrdersOfflineFragment.class.getName());
        }
        // The other fragment is hidden rather than removed, so its list and scroll position
        // survive a switch back.
        if (currentTab == 1) {
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            if (onlineFragment != null) {
                ft.hide(onlineFragment);
            }

            // On its first visit the fragment is created and added under its tag; after that it is
            // only shown, so the tab reuses one instance.
            if (offlineFragment == null) {
                offlineFragment = new OrdersOfflineFragment();
                ft.add(R.id.activity_orders_container, offlineFragment, OrdersOfflineFragment.class.getName());
            } else {
                ft.show(offlineFragment);
            }

            ft.commit();

            leftTabTv.setBackgroundResource(R.drawable.brand_mytrace_title_left);
            leftTabTv.setTextColor(getResources().getColor(R.color.dark_text_color));

            rightTabTv.setBackgroundResource(R.drawable.brand_mytrace_title_right_select);
            rightTabTv.setTextColor(getResources().getColor(R.color.white));
        } else {
            FragmentTransaction ft2 = getSupportFragmentManager().beginTransaction();
            if (offlineFragment != null) {
                ft2.hide(offlineFragment);
            }
            if (onlineFragment == null) {
                onlineFragment = new OrdersOnlineFragment();
                ft2.add(R.id.activity_orders_container, onlineFragment, OrdersOnlineFragment.class.getName());
            } else {
                ft2.show(onlineFragment);
            }

            ft2.commit();

            leftTabTv.setBackgroundResource(R.drawable.brand_mytrace_title_left_select);
            leftTabTv.setTextColor(getResources().getColor(R.color.white));

            rightTabTv.setBackgroundResource(R.drawable.brand_mytrace_title_right);
            rightTabTv.setTextColor(getResources().getColor(R.color.dark_text_color));
        }
    }
}
