/*
 * Hosts both collection fragments in one container and switches between them by showing one and
 * hiding the other, so each keeps its views and state across tab taps. init reuses fragments found
 * by tag, so after the activity is recreated, the fragments restored by the FragmentManager are
 * picked up instead of being added a second time.
 */
package app.zalletix.hemao.view.customer.collection;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import app.zalletix.hemao.R;
import app.zalletix.hemao.base.BaseActivity;

/**
 * The customer's collections from the member center: the brands and the guiders' posts that were
 * collected, one tab each.
 */
public class MyCollectionActivity extends BaseActivity implements View.OnClickListener {

    private TextView brandTab, dynamicTab;
    /**
     * Both fragments stay added for the activity's whole life; only their visibility changes.
     */
    private Fragment brandFragment, dynamicFragment;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_collection;
    }

    @Override
    protected void init() {
        getToolbarHelper().initToolbar((Toolbar) findViewById(R.id.toolbar), true);
        ((TextView) findViewById(R.id.toolbar_title)).setText("我的收藏");
        brandTab = (TextView) findViewById(R.id.tv_collection_brand);
        dynamicTab = (TextView) findViewById(R.id.tv_collection_dynamic);
        brandTab.setOnClickListener(this);
        dynamicTab.setOnClickListener(this);
        // A single transaction adds whichever fragments are missing and makes the brand one
        // visible.
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        brandFragment = getSupportFragmentManager().findFragmentByTag("brand");
        if (brandFragment == null) {
            brandFragment = new BrandCollectionFragment();
            transaction.add(R.id.fl_collection_content, brandFragment, "brand");
        }
        dynamicFragment = getSupportFragmentManager().findFragmentByTag("dynamic");
        if (dynamicFragment == null) {
            dynamicFragment = new DynamicCollectionFragment();
            transaction.add(R.id.fl_collection_content, dynamicFragment, "dynamic");
        }
        transaction.show(brandFragment)
                .hide(dynamicFragment)
                .commitAllowingStateLoss();
        // The brand tab always starts selected, even after recreation, matching the brand fragment
        // that the transaction shows.
        brandTab.setSelected(true);
    }

    @Override
    public void onClick(View v) {
        // Only the two tabs use this listener, so any click that isn't the brand tab selects the
        // dynamic tab.
        boolean brand = v.getId() == R.id.tv_collection_brand;
        brandTab.setSelected(brand);
        dynamicTab.setSelected(!brand);
        getSupportFragmentManager().beginTransaction()
                .show(brand ? brandFragment : dynamicFragment)
                .hide(brand ? dynamicFragment : brandFragment)
                .commitAllowingStateLoss();
    }
}
