/*
 * Shows who received a coupon the user sent out and how much each receiver added to it. Opening
 * the screen starts a pull-to-refresh, and every refresh calls load(). load() asks the server for
 * the receivers of the coupon id passed in the intent. It then turns the returned "receiveList"
 * array into a list of JSON objects. That list replaces the adapter's rows, and each row shows a
 * name, an added value and a time.
 */
package app.zalletix.hemao.view.coupon;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import app.zalletix.hemao.R;
import app.zalletix.hemao.api.ApiClient;
import app.zalletix.hemao.base.BaseActivity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.sylarix.module.network.ApiResponse;
import com.sylarix.module.network.BaseApiRequest;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Who took the share-and-grow coupon the user sent ("couponId", the user's record id) and what
 * each added to it.
 */
public class FuVoucherReceiveDetailActivity extends BaseActivity {

    private ReceiverAdapter adapter;
    private SmartRefreshLayout refreshLayout;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_goods_list;
    }

    @Override
    protected void initViews() {
        getToolbarHelper().setupToolbar((Toolbar) findViewById(R.id.rlTitle), true);
        ((TextView) findViewById(R.id.tv_title)).setText("领取详情");
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.rcv_goods);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ReceiverAdapter();
        recyclerView.setAdapter(adapter);
        refreshLayout = (SmartRefreshLayout) findViewById(R.id.srl_goods);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout layout) {
                load();
            }
        });
        // autoRefresh runs the refresh listener, so the first load goes through load() with the
        // refresh animation instead of being called directly.
        refreshLayout.autoRefresh();
    }

    private void load() {
        // The id is read as an int extra and sent as a string, so a missing extra sends "0".
        ApiClient.getInstance().getCouponReceivers(String.valueOf(getIntent().getIntExtra("couponId", 0)), new BaseApiRequest(this, false) {
            @Override
            public void handleSuccess(ApiResponse response) throws Exception {
                // The spinner is stopped before parsing, so a JSON exception in the loop below
                // cannot leave it running.
                refreshLayout.finishRefresh();
                List<JSONObject> receivers = new ArrayList<>();
                JSONArray list = response.getResultJson().optJSONArray("receiveList");
                // A missing "receiveList" leaves the list empty, so the screen shows no rows
                // instead of failing.
                for (int i = 0; list != null && i < list.length(); i++) {
                    receivers.add(list.getJSONObject(i));
                }
                // setNewData replaces the rows, so each refresh shows only the latest server
                // answer.
                adapter.setNewData(receivers);
            }

            @Override
            public void onState(int state) {
                // onState also closes the refresh on non-success outcomes, so a failed request
                // does not leave the spinner turning.
                refreshLayout.finishRefresh();
            }
        });
    }

    private static class ReceiverAdapter extends BaseQuickAdapter<JSONObject, BaseViewHolder> {

        ReceiverAdapter() {
            // The adapter starts with an empty list until the first load fills it.
            super(R.layout.item_coupon_receiver, new ArrayList<JSONObject>());
        }

        @Override
        protected void convert(BaseViewHolder helper, JSONObject item) {
            helper.setText(R.id.tv_receiver_name, item.optString("customerName"));
            // addValue is shown as a gain, for example "5" becomes "+5元".
            helper.setText(R.id.tv_receiver_value, "+" + item.optString("addValue") + "元");
            helper.setText(R.id.tv_receiver_time, item.optString("receiveTime"));
        }
    }
}
