/*
 * Builds a tabbed pager of activity lists whose tabs come from the server. initView attaches the
 * pager adapter and links the TabLayout to the ViewPager. initData then fetches the activity types
 * and hands the types to the adapter together with one list fragment per type, so that tab i and
 * fragment i share the same type.
 */
package app.zalletix.hemao.view.offlineActivities;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;

import app.zalletix.hemao.R;
import app.zalletix.hemao.api.ApiClient;
import app.zalletix.hemao.base.BaseActivity;
import app.zalletix.hemao.model.javabean.offlineActivities.OffLineTypeBean;

import com.sylarix.androidframe.utils.json.JsonParser2;
import com.sylarix.module.network.ApiResponse;
import com.sylarix.module.network.BaseApiRequest;

import java.util.ArrayList;
import java.util.List;

/**
 * 线下活动列表: one tab per activity type, each a list of that type's activities near the
 * customer.
 */
public class OffLineActivitiesListActivity extends BaseActivity {

    private OffLineTypePagerAdapter pagerAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_offline_activities_list;
    }

    @Override
    protected void initView() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        getToolbarHelper().setupToolbar(toolbar, true);
        setToolbarTitle(toolbar, "线下活动");
        ViewPager viewPager = findViewById(R.id.activity_vp);
        pagerAdapter = new OffLineTypePagerAdapter(getSupportFragmentManager(), this);
        viewPager.setAdapter(pagerAdapter);
        ((TabLayout) findViewById(R.id.activity_tabs)).setupWithViewPager(viewPager);
    }

    @Override
    protected void initData() {
        // Fetched once, in initData, after initView has set up the pager that the reply fills.
        ApiClient.getInstance().getOffLineActivityTypes(new BaseApiRequest(this, true) {
            @Override
            public void handleSuccess(ApiResponse response) throws Exception {
                List<OffLineTypeBean> types = JsonParser2.getInstance().parseList(response.getResultString("typeList"), OffLineTypeBean.class);
                List<Fragment> fragments = new ArrayList<>();
                // Each fragment gets its type's id and mine false, so it loads the nearby
                // activities of that type.
                for (OffLineTypeBean type : types) {
                    fragments.add(OffLineActivityListFragment.newInstance(type.getTypeId(), false));
                }
                // Types and fragments are passed in the same order, one fragment for each type.
                pagerAdapter.setData(types, fragments);
            }

            @Override
            public void onState(int state) {
            }
        });
    }
}
