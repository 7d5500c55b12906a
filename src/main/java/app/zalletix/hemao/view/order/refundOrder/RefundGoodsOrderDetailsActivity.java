/*
 * Shows one refund or goods return, chosen by which intent extra is present, together with the
 * actions its state allows. loadRefund fetches the refund record and fills the status, amount,
 * reason and return express, then starts loadOrder and loadAccount side by side. Each of the three
 * answers calls showActions, which recomputes the buttons from the fields received so far.
 * Broadcasts from the follow-up screens and a successful withdrawal both rerun loadRefund from the
 * start.
 */
package app.zalletix.hemao.view.order.refundOrder;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.annotation.NonNull;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import app.zalletix.hemao.R;
import app.zalletix.hemao.api.ApiClient;
import app.zalletix.hemao.base.BaseActivity;
import app.zalletix.hemao.core.AppConfig;
import app.zalletix.hemao.model.javabean.order.ExpressInfoBean;
import app.zalletix.hemao.model.javabean.order.OrderBean;
import app.zalletix.hemao.model.javabean.order.RefundAccountBean;
import app.zalletix.hemao.presenter.order.OrderStatusHelper;
import app.zalletix.hemao.util.ActivityHelper;
import app.zalletix.hemao.view.order.refundAction.RefundCancelApplyActivity;
import app.zalletix.hemao.view.order.refundAction.RefundModifyExpressInfoActivity;
import app.zalletix.hemao.view.order.refundAction.RefundModifyTypeActivity;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.sylarix.androidframe.common.text.StringUtil;
import com.sylarix.androidframe.common.util.NumberUtils;
import com.sylarix.androidframe.dialog.DialogHelper;
import com.sylarix.androidframe.utils.json.JsonParser2;
import com.sylarix.module.network.ApiResponse;
import com.sylarix.module.network.BaseApiRequest;

import org.json.JSONObject;

/**
 * The detail of a refund ("money_id") or of a goods return ("return_goods_id"): its state,
 * amount and reason, the return's express, then the goods of its order. While the shop has not
 * handled it, it can be withdrawn, its application and its refund way changed; a return that the
 * shop agreed to takes the express of the goods sent back.
 */
public class RefundGoodsOrderDetailsActivity extends BaseActivity implements View.OnClickListener {

    private TextView statusTv;
    private TextView amountTv;
    private TextView reasonTv;
    private TextView expressTv;
    private TextView cancelTv;
    private TextView modifyApplyTv;
    private TextView modifyTypeTv;
    private TextView expressBtnTv;
    private RefundGoodsListView goodsListView;

    /**
     * Set once in initView from whether the "return_goods_id" extra exists. It picks the title,
     * the status texts, the account request's arguments and the extra keys passed on.
     */
    private boolean goodsReturn;
    /**
     * The id of the return or of the refund, whichever extra goodsReturn chose.
     */
    private String refundId;
    /**
     * The record's refundStatus parsed to an int; showActions reads it.
     */
    private int status;
    /**
     * Null until loadOrder answers. showActions keeps every order-based button hidden until then,
     * which is what lets onClick use order without a check.
     */
    private OrderBean order;
    /**
     * Null until loadAccount answers; only the change-way button waits on it.
     */
    private RefundAccountBean account;
    /**
     * One object that is refreshed on every load and handed to the express screen.
     */
    private ExpressInfoBean expressInfo = new ExpressInfoBean();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_refund_goods_detail;
    }

    @Override
    protected void initView() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        getToolbarHelper().setupToolbar(toolbar, true);
        // Only the extra's presence decides, so an intent carrying both ids is read as a goods
        // return.
        goodsReturn = getIntent().hasExtra("return_goods_id");
        setToolbarTitle(toolbar, goodsReturn ? "退货详情" : "退款详情");
        statusTv = findViewById(R.id.refund_status_tv);
        amountTv = findViewById(R.id.refund_money_tv);
        reasonTv = findViewById(R.id.refund_detail_reason_tv);
        expressTv = findViewById(R.id.refund_express_info_tv);
        cancelTv = bind(R.id.refund_cancel_tv);
        modifyApplyTv = bind(R.id.refund_modify_apply_tv);
        modifyTypeTv = bind(R.id.refund_modify_type_tv);
        expressBtnTv = bind(R.id.refund_express_tv);
        goodsListView = findViewById(R.id.refund_goods_list_view);
        refundId = goodsReturn ? getIntent().getStringExtra("return_goods_id") : getIntent().getStringExtra("money_id");

        // the follow-up screens announce their changes
        IntentFilter filter = new IntentFilter("REFUND_ACCOUNT_UPDATE_SUCCESS");
        filter.addAction("REFRESH_RETURN_GOODS_EXPRESS_INFO");
        // Registered before the first load, so an update broadcast during that load triggers
        // another full reload.
        registerActions(filter);
        loadRefund();
    }

    /**
     * Finds a text view and sends its clicks to onClick; used for the four action buttons.
     */
    private TextView bind(int id) {
        TextView view = findViewById(id);
        view.setOnClickListener(this);
        return view;
    }

    @Override
    protected void onReceive(Context context, Intent intent) {
        // Any registered action reloads the whole refund, which fetches the order and the account
        // again too.
        loadRefund();
    }

    private void loadRefund() {
        ApiClient.getInstance().getRefundInfo(refundId, new BaseApiRequest(this, true) {
            @Override
            public void handleSuccess(ApiResponse response) throws Exception {
                JSONObject refund = response.getResultJson();
                // The string status is parsed once here and used both for the texts and by
                // showActions.
                status = NumberUtils.toInt(refund.optString("refundStatus"));
                // Returns and refunds map the same number through different helpers.
                statusTv.setText(goodsReturn ? OrderStatusHelper.getRefundStatusText(status) : OrderStatusHelper.getRefundResultText(status));
                amountTv.setText("退款金额：¥" + refund.optString("refundMoney"));
                String remark = refund.optString("remark");
                // reason is read only when the key reasonRemark is absent. A non-empty remark is
                // appended in full-width brackets, so reason R with remark M gives 退款原因：R（M）.
                reasonTv.setText("退款原因：" + StringUtil.nullToEmpty(refund.optString("reasonRemark", refund.optString("reason")))
                        + (StringUtil.isEmpty(remark) ? "" : "（" + remark + "）"));
                expressInfo.setExpressName(refund.optString("expressName"));
                expressInfo.setExpressNo(refund.optString("expressNo"));
                expressTv.setText("退货物流：" + expressInfo.getExpressName() + " " + expressInfo.getExpressNo());
                // The line is filled first and then hidden when there is no express number, for
                // example before the goods are sent back.
                expressTv.setVisibility(StringUtil.isEmpty(expressInfo.getExpressNo()) ? View.GONE : View.VISIBLE);
                // Called at once so the buttons follow the new status. On a reload, the order and
                // account from the last load stay in place until the new answers arrive.
                showActions();
                // The order and account requests start only after the record loads, because the
                // order id comes from it, and they run side by side.
                loadOrder(refund.optString("orderId"));
                loadAccount();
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
                order = JsonParser2.getInstance().fromJson(response.getResult(), OrderBean.class);
                if (order != null) {
                    goodsListView.setOrderData(order);
                }
                showActions();
            }

            @Override
            public void onState(int state) {
            }
        });
    }

    private void loadAccount() {
        // A return sends type 1 with its id fourth, and a refund sends type 2 with its id third;
        // for example, money id M5 gives (customer, 2, M5, "").
        ApiClient.getInstance().fetchRefundAccount("" + AppConfig.getCustomerId(), goodsReturn ? 1 : 2, goodsReturn ? "" : refundId,
                goodsReturn ? refundId : "", new BaseApiRequest(this, false, false) {
                    @Override
                    public void handleSuccess(ApiResponse response) {
                        // A failed account request leaves account as it was, so on a first load
                        // the change-way button stays hidden.
                        account = JsonParser2.getInstance().parseObject(response.getResult(), RefundAccountBean.class);
                        showActions();
                    }

                    @Override
                    public void onState(int state) {
                    }
                });
    }

    /**
     * The buttons of the refund's state, each once what it opens with has come: while the shop
     * has not handled it (a return at 0, a refund at 0, in progress, or 3) it is withdrawn or
     * changed; a return in progress (1) takes its express.
     */
    private void showActions() {
        // && binds tighter than ||, so pending means state 0 of either kind, or state 3 of a
        // refund only. A return at state 3 is therefore not pending.
        boolean pending = order != null && (status == 0 || !goodsReturn && status == 3);
        cancelTv.setVisibility(pending ? View.VISIBLE : View.GONE);
        modifyApplyTv.setVisibility(pending ? View.VISIBLE : View.GONE);
        // With the order loaded but not the account, a pending refund shows withdraw and change
        // application. The change-way button appears once the account arrives.
        modifyTypeTv.setVisibility(pending && account != null ? View.VISIBLE : View.GONE);
        // The express button shows only for a return at state 1 whose order has loaded.
        expressBtnTv.setVisibility(order != null && goodsReturn && status == 1 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.refund_cancel_tv) {
            // Withdrawal waits for the positive button of a confirm dialog; the negative button
            // only closes it.
            DialogHelper.getInstance().create(this)
                    .content("确定撤销申请？")
                    .positiveText("确定")
                    .negativeText("再想想")
                    .onPositive(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                            cancelRefund();
                        }
                    }).show();
        } else if (id == R.id.refund_modify_apply_tv) {
            Intent intent = new Intent(this, RefundCancelApplyActivity.class);
            // The change screen gets page type 1 and the order. The order is non-null here because
            // the button only shows once it has loaded.
            intent.putExtra("CANCEL_APPLY_PAGE_TYPE", 1);
            intent.putExtra("model_order", order);
            startActivity(intent);
        } else if (id == R.id.refund_modify_type_tv) {
            Intent intent = new Intent(this, RefundModifyTypeActivity.class);
            // 2 marks a return and 1 a refund, and the id goes under the same extra key this
            // screen read it from.
            intent.putExtra("refund_type_from", goodsReturn ? 2 : 1);
            intent.putExtra("order_id", order.getTid());
            intent.putExtra("refund_account_model", account);
            intent.putExtra(goodsReturn ? "return_goods_id" : "money_id", refundId);
            startActivity(intent);
        } else if (id == R.id.refund_express_tv) {
            Intent intent = new Intent(this, RefundModifyExpressInfoActivity.class);
            intent.putExtra("model_order", order);
            // The current express name and number travel with the order, so the next screen starts
            // from them.
            intent.putExtra("expressInfoBean", expressInfo);
            startActivity(intent);
        }
    }

    private void cancelRefund() {
        // The withdrawal acts on the order's tid, not on refundId.
        ApiClient.getInstance().requestOrderAction(order.getTid(), "cancelRefund", "customer", "", "", new BaseApiRequest(this, true) {
            @Override
            public void handleSuccess(ApiResponse response) {
                showToast("已撤销申请");
                // The order list is told to refresh, then this screen reloads so the buttons
                // follow the new status.
                ActivityHelper.notifyOrderListRefresh(RefundGoodsOrderDetailsActivity.this);
                loadRefund();
            }

            @Override
            public void onState(int state) {
            }
        });
    }
}
