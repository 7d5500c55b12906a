/*
 * Fills the records screen with one server request made while the views are set up. The reply's
 * point total goes to the header text, and each element of its record array becomes a row of
 * RecordAdapter. The list is replaced whole rather than paged, so every record in the reply is
 * shown at once.
 */
package app.zalletix.hemao.view.integral;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import app.zalletix.hemao.R;
import app.zalletix.hemao.api.ApiClient;
import app.zalletix.hemao.base.BaseActivity;
import app.zalletix.hemao.core.AppConfig;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sylarix.module.network.ApiResponse;
import com.sylarix.module.network.BaseApiRequest;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The user's points and their records, newest first: what earned or spent points, how many and
 * when.
 */
public class IntegralDetailActivity extends BaseActivity {

    private TextView integralTv;
    private RecordAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_integral_detail;
    }

    @Override
    protected void initViews() {
        getToolbarHelper().setupToolbar((Toolbar) findViewById(R.id.rlTitle), true);
        ((TextView) findViewById(R.id.tv_title)).setText("积分明细");
        integralTv = (TextView) findViewById(R.id.tv_integral_num);
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.rcv_integral_record);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new RecordAdapter();
        recyclerView.setAdapter(adapter);
        ApiClient.getInstance().getIntegralRecords(String.valueOf(AppConfig.getCustomerId()), new BaseApiRequest(this, true) {
            @Override
            public void handleSuccess(ApiResponse response) throws Exception {
                JSONObject result = response.getResultJson();
                // A reply without an integral key shows 0 rather than an empty label.
                integralTv.setText(result.optString("integral", "0"));
                JSONArray array = result.optJSONArray("recordList");
                List<JSONObject> records = new ArrayList<>();
                // The null check in the loop condition covers a reply that lacks recordList or
                // holds something other than an array there: the screen ends with an empty list
                // instead of a NullPointerException. getJSONObject throws a JSONException if an
                // element is not an object, which leaves handleSuccess before setNewData.
                for (int i = 0; array != null && i < array.length(); i++) {
                    records.add(array.getJSONObject(i));
                }
                // setNewData swaps in this list, so the reply's records replace the empty list
                // made in the constructor.
                adapter.setNewData(records);
            }

            @Override
            public void onState(int state) {
            }
        });
    }

    /**
     * Rows are the raw JSONObject records of the reply; no bean class stands between the reply and
     * the row views.
     */
    private static class RecordAdapter extends BaseQuickAdapter<JSONObject, BaseViewHolder> {

        RecordAdapter() {
            super(R.layout.item_integral_record, new ArrayList<JSONObject>());
        }

        @Override
        protected void convert(BaseViewHolder helper, JSONObject item) {
            // optInt gives 0 for a missing or non-numeric value. Only positive amounts get a plus
            // sign: 15 shows as +15, -30 shows as -30 from its own minus, and 0 shows as plain 0.
            int integral = item.optInt("integral");
            helper.setText(R.id.tv_integral_record_title, item.optString("title"));
            helper.setText(R.id.tv_integral_record_time, item.optString("createTime"));
            helper.setText(R.id.tv_integral_record_num, (integral > 0 ? "+" : "") + integral);
        }
    }
}
