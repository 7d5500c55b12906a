/*
 * Hosts one OffLineActivityListFragment in the mine mode, with an empty type id, under a toolbar.
 */
package app.zalletix.hemao.view.offlineActivities;

import android.support.v7.widget.Toolbar;

import app.zalletix.hemao.R;
import app.zalletix.hemao.base.BaseActivity;

/**
 * 我的活动: the offline activities the customer signed up for; a row opens the entry's ticket.
 */
public class MyOfflLineActivitiesListActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_offline_activities;
    }

    @Override
    protected void initView() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        getToolbarHelper().setupToolbar(toolbar, true);
        setToolbarTitle(toolbar, "我的活动");
        // The fragment is added only when the container is empty, so after a recreation the
        // restored fragment is kept and no second one is stacked on it.
        if (getSupportFragmentManager().findFragmentById(R.id.activity_container) == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.activity_container, OffLineActivityListFragment.newInstance("", true))
                    .commit();
        }
    }
}
