/*
 * Lists the stores where the coupon passed as "couponId" can be used. Opening the screen starts a
 * pull-to-refresh, and every refresh calls load(). load() sends the coupon id, the current user's
 * business id, the customer's stored latitude and longitude and the customer id. It parses the
 * result into an IntegralApplyStoreBean and replaces the adapter's rows with its store list.
 */
package app.zalletix.hemao.view.coupon;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import app.zalletix.hemao.R;
import app.zalletix.hemao.api.ApiClient;
import app.zalletix.hemao.base.BaseActivity;
import app.zalletix.hemao.core.App;
import app.zalletix.hemao.core.AppConfig;
import app.zalletix.hemao.model.javabean.found.IntegralApplyStoreBean;
import app.zalletix.hemao.view.found.VoucherStoreAdapter;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.sylarix.androidframe.utils.json.JsonParser2;
import com.sylarix.module.network.ApiResponse;
import com.sylarix.module.network.BaseApiRequest;

/**
 * The stores where a coupon ("couponId") can be used, the nearest first.
 */
public class VoucherApplyStoreActivity extends BaseActivity {

    private VoucherStoreAdapter adapter;
    private SmartRefreshLayout refreshLayout;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_goods_list;
    }

    @Override
    protected void initViews() {
        getToolbarHelper().setupToolbar((Toolbar) findViewById(R.id.rlTitle), true);
        ((TextView) findViewById(R.id.tv_title)).setText("适用门店");
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.rcv_goods);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new VoucherStoreAdapter();
        // Distance display is turned on because customer coordinates are sent with each request.
        adapter.setShowDistance(true);
        recyclerView.setAdapter(adapter);
        refreshLayout = (SmartRefreshLayout) findViewById(R.id.srl_goods);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout layout) {
                load();
            }
        });
        // autoRefresh runs the refresh listener, so the first load shows the refresh animation.
        refreshLayout.autoRefresh();
    }

    private void load() {
        // couponId is read as a string extra here, so a missing extra is passed on as null.
        ApiClient.getInstance().fetchApplyStores(getIntent().getStringExtra("couponId"), AppConfig.currentUser.getBusinessId(),
                App.getInstance().customerLat, App.getInstance().customerLng, String.valueOf(AppConfig.getCustomerId()),
                new BaseApiRequest(this, false) {
                    @Override
                    public void handleSuccess(ApiResponse response) throws Exception {
                        // The spinner is stopped before parsing, so a parse failure below does not
                        // leave it running.
                        refreshLayout.finishRefresh();
                        // The whole result is parsed into the bean, and only its store list
                        // reaches the adapter, replacing the previous rows.
                        adapter.setNewData(JsonParser2.getInstance().fromJson(response.getResult(), IntegralApplyStoreBean.class).getStoreList());
                    }

                    @Override
                    public void onState(int state) {
                        // onState also closes the refresh, so non-success outcomes do not leave
                        // the spinner running.
                        refreshLayout.finishRefresh();
                    }
                });
    }
}
