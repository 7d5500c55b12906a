/*
 * Shows a single logistics detail page: a toolbar titled 物流详情 above a MultiLogisticsDetailFragment
 * added into base_ll, and it reports page start and end to the stat service while the page is
 * visible.
 */
package app.zalletix.hemao.view.order.orderExpress;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.Toolbar;

import app.zalletix.hemao.R;
import app.zalletix.hemao.base.BaseActivity;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.baidu.mobstat.StatService;

/**
 * 物流详情
 */

public class LogisticsDetailActivity extends BaseActivity {

    @Bind(R.id.toolbar)
    Toolbar toolbar;

    @Override
    public void setupToolbar() {
        getToolbarHelper().initToolbar(toolbar, true);
    }

    @Override
    protected void initView() {
        setupToolbar();
        setToolbarTitle(toolbar, "物流详情");

        FragmentManager fragmentManager = getSupportFragmentManager();
        // Looking the fragment up by tag first stops a restored activity from adding a second copy
        // on top of the one the fragment manager brings back.
        if (fragmentManager.findFragmentByTag(MultiLogisticsDetailFragment.class.getName()) == null) {
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            // Created with an empty id and the flag true, unlike the per-package pages in
            // MultiLogisticsDetailActivity, which pass an id and false.
            MultiLogisticsDetailFragment fragment = MultiLogisticsDetailFragment.newInstance("", true);
            transaction.add(R.id.base_ll, fragment, MultiLogisticsDetailFragment.class.getName());
            transaction.commit();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_logistics_detail;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onPause must use the same page name so that start and end pair up.
        StatService.onPageStart(this, "物流详情");
    }

    @Override
    protected void onPause() {
        super.onPause();
        StatService.onPageEnd(this, "物流详情");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the bound toolbar field after the base class has torn down.
        ButterKnife.unbind(this);
    }
}
