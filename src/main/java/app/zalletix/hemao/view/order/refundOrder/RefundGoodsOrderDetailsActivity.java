package app.zalletix.hemao.view.order.refundOrder;

import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import app.zalletix.hemao.R;
import app.zalletix.hemao.api.ApiClient;
import app.zalletix.hemao.base.BaseActivity;
import app.zalletix.hemao.core.AppConfig;
import app.zalletix.hemao.model.javabean.order.OrderBean;
import app.zalletix.hemao.presenter.order.OrderStatusHelper;

import com.sylarix.androidframe.common.text.StringUtil;
import com.sylarix.androidframe.common.util.NumberUtils;
import com.sylarix.androidframe.utils.json.JsonParser2;
import com.sylarix.module.network.ApiResponse;
import com.sylarix.module.network.BaseApiRequest;

import org.json.JSONObject;

/**
 * The detail of a refund ("money_id") or of a goods return ("return_goods_id"): its state,
 * amount and reason, then the goods of its order.
 */
public class RefundGoodsOrderDetailsActivity extends BaseActivity {

    private TextView statusTv;
    private TextView amountTv;
    private TextView reasonTv;
    private RefundGoodsListView goodsListView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_refund_goods_detail;
    }

    @Override
    protected void initView() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        getToolbarHelper().setupToolbar(toolbar, true);
        boolean goodsReturn = getIntent().hasExtra("return_goods_id");
        setToolbarTitle(toolbar, goodsReturn ? "退货详情" : "退款详情");
        statusTv = findViewById(R.id.refund_status_tv);
        amountTv = findViewById(R.id.refund_money_tv);
        reasonTv = findViewById(R.id.refund_detail_reason_tv);
        goodsListView = findViewById(R.id.refund_goods_list_view);
        String refundId = goodsReturn ? getIntent().getStringExtra("return_goods_id") : getIntent().getStringExtra("money_id");
        loadRefund(refundId, goodsReturn);
    }

    private void loadRefund(String refundId, final boolean goodsReturn) {
        ApiClient.getInstance().getRefundInfo(refundId, new BaseApiRequest(this, true) {
            @Override
            public void handleSuccess(ApiResponse response) throws Exception {
                JSONObject refund = response.getResultJson();
                int status = NumberUtils.toInt(refund.optString("refundStatus"));
                statusTv.setText(goodsReturn ? OrderStatusHelper.getRefundStatusText(status) : OrderStatusHelper.getRefundResultText(status));
                amountTv.setText("退款金额：¥" + refund.optString("refundMoney"));
                reasonTv.setText("退款原因：" + StringUtil.nullToEmpty(refund.optString("reasonRemark", refund.optString("reason"))));
                loadOrder(refund.optString("orderId"));
            }

            @Override
            public void onState(int state) {
            }
        });
    }

    private void loadOrder(String orderId) {
        ApiClient.getInstance().getOrderInfo(String.valueOf(AppConfig.getCustomerId()), orderId, new BaseApiRequest(this, true) {
            @Override
            public void handleSuccess(ApiResponse response) {
                OrderBean order = JsonParser2.getInstance().fromJson(response.getResult(), OrderBean.class);
                if (order != null) {
                    goodsListView.setOrderData(order);
                }
            }

            @Override
            public void onState(int state) {
            }
        });
    }
}
