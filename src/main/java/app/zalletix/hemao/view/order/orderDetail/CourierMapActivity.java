/*
 * Hosts the courier-position screen. initView attaches the toolbar with its title, then places one
 * CourierMapFragment into the base container. The order id and delivery info extras from the
 * launching intent are copied into the fragment's arguments under the same keys, and the fragment
 * reads them when it builds its view.
 */
package app.zalletix.hemao.view.order.orderDetail;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.Toolbar;

import app.zalletix.hemao.R;
import app.zalletix.hemao.base.BaseActivity;

import butterknife.Bind;

public class CourierMapActivity extends BaseActivity{
    @Bind(R.id.toolbar)
    Toolbar mToolbar;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_courier_map;
    }

    @Override
    public void setupToolbar() {
        getToolbarHelper().attachToolbar(mToolbar, true);
    }

    @Override
    protected void initView() {
        setupToolbar();
        setToolbarTitle(mToolbar,"配送员位置");
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        CourierMapFragment fragment = new CourierMapFragment();
        Intent intent = getIntent();
        // Without an intent the fragment gets no arguments, so it has neither an order id nor
        // delivery info to show.
        if(intent != null){
            Bundle bundle = new Bundle();
            bundle.putString("orderId", intent.getStringExtra("orderId"));
            bundle.putSerializable("deliveryInfo", intent.getSerializableExtra("deliveryInfo"));
            fragment.setArguments(bundle);
        }

        // The tag check stops a second copy being added when the manager already holds one, for
        // example after the activity is recreated; the fragment built above is then simply
        // dropped.
        if (fm.findFragmentByTag(CourierMapFragment.class.getName()) == null) {
            ft.add(R.id.base_ll, fragment, CourierMapFragment.class.getName());
            ft.commit();
        }
    }
}
