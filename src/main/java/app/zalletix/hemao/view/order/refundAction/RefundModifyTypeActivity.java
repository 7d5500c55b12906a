/*
 * Lets the user change the account a refund is paid back to. readIntent picks one of two modes:
 * with refund_type_from 0 it asks the server for the current account, and otherwise it takes the
 * account, the order id and either the return id or the money id from the intent. Confirming
 * validates the account from RefundAccountView and sends it to one of two endpoints chosen by
 * refundType. The button stays disabled until a failure re-enables it or a success broadcasts
 * REFUND_ACCOUNT_UPDATE_SUCCESS and closes the screen.
 */
package app.zalletix.hemao.view.order.refundAction;

import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.widget.Button;

import app.zalletix.hemao.R;
import app.zalletix.hemao.api.ApiClient;
import app.zalletix.hemao.base.BaseActivity;
import app.zalletix.hemao.core.AppConfig;
import app.zalletix.hemao.model.javabean.order.RefundAccountBean;
import app.zalletix.hemao.view.order.refundAction.apply.RefundAccountView;

import butterknife.Bind;
import butterknife.OnClick;

import com.baidu.mobstat.StatService;
import com.sylarix.androidframe.utils.json.JsonParser2;
import com.sylarix.module.network.ApiCallback;
import com.sylarix.module.network.ApiResponse;
import com.sylarix.module.network.BaseApiRequest;

public class RefundModifyTypeActivity extends BaseActivity {
    @Bind(R.id.toolbar)
    Toolbar toolbar;

    @Bind(R.id.account_view)
    RefundAccountView accountView;
    @Bind(R.id.confirm_change_mode_btn)
    Button confirmChangeModeBtn;

    /**
     * oldAccount is what the view was first filled with; selectedAccount is read fresh from the
     * view on each confirm and is the account that gets sent.
     */
    private RefundAccountBean oldAccount, selectedAccount;

    /**
     * 接收到的退款类型，1：退款，2：退货
     */
    private int refundType;

    /**
     * 退款ID，即除了退货 之外的所以退款都使用这个ID
     */
    private String moneyId;

    /**
     * 退货id，用于修改账号信息时，这个ID的传递
     */
    private String returnGoodsId;

    /**
     * Set only from the intent, when refundType is not 0.
     */
    private String orderId;

    @Override
    public void setupActionBar() {
        getToolbarHelper().setupToolbar(toolbar, true);
    }

    @Override
    protected void initView() {
        setupActionBar();
        initToolbar(toolbar, "修改退款方式");

        readIntent();
    }

    /**
     * 读取从上一页传递过来的退款数据和订单ID
     */
    private void readIntent() {
        Intent intent = getIntent();
        // Defaults to 0 when the extra is absent, and 0 selects the server lookup.
        refundType = intent.getIntExtra("refund_type_from", 0);
        // 判断传入的退货类型
        if (refundType == 0) {
            loadRefundAccount();
        } else {
            orderId = intent.getStringExtra("order_id");
            // May be null if the caller passed no account; it is handed to the view as it is.
            oldAccount = (RefundAccountBean) intent.getSerializableExtra("refund_account_model");
            accountView.setRefundAccountBean(oldAccount);
            // 2 退货，其它为退款
            if (refundType == 2) {
                returnGoodsId = intent.getStringExtra("return_goods_id");
            } else {
                moneyId = intent.getStringExtra("money_id");
            }
        }

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_modify_refund_type;
    }

    /**
     * The StatService page start here and the page end in onPause are paired by the same page
     * name.
     */
    @Override
    protected void onResume() {
        super.onResume();
        StatService.onPageStart(this, "修改退款方式");
    }

    @Override
    protected void onPause() {
        super.onPause();
        StatService.onPageEnd(this, "修改退款方式");
    }

    @OnClick(R.id.confirm_change_mode_btn)
    public void onViewClicked() {
        // Button is disabled only after a valid account passes checkAccount and a request is
        // submitted; with refundType 0 nothing is submitted and the button stays enabled.
        selectedAccount = accountView.getAccount();
        if (!accountView.checkAccount(selectedAccount)) {
            return;
        }

        if (refundType == 1) {
            submitMoneyAccountChange();
        } else if (refundType == 2) {
            submitReturnAccountChange();
        } else {
            return;
        }

        // The button is disabled after the request starts, so the callbacks, not this method,
        // decide when it is usable again.
        confirmChangeModeBtn.setEnabled(false);
    }

    private void loadRefundAccount() {
        // The local refundType and moneyId shadow the fields. This method runs only when the field
        // refundType is 0, so getReverseRefundType returns -1, getIdByType(-1) returns "", and
        // those are the values sent.
        int refundType = getReverseRefundType();
        long customerId = AppConfig.getCustomerId();
        String moneyId = getIdByType(refundType);
        // The customer id goes as a decimal string, and the last argument is always the empty
        // string here.
        ApiClient.getInstance().fetchRefundAccount(customerId + "", refundType, moneyId, "", new BaseApiRequest(this, false, false) {
            @Override
            public void onState(int state) {

            }

            @Override
            public void handleSuccess(ApiResponse response) {
                if (isDestroyed()) {
                    return;
                }
                // The parsed account becomes oldAccount and fills the view; selectedAccount stays
                // unset until confirm.
                oldAccount = JsonParser2.getInstance().parseObject(response.getResult(), RefundAccountBean.class);
                accountView.setRefundAccountBean(oldAccount);
            }

            @Override
            public void handleFailure(ApiResponse response) {
                super.handleFailure(response);
                if (isDestroyed()) {
                    return;
                }
                showToast(response.getMessage());
            }
        });
    }

    /**
     * 将传入的类型换成接口所用的类型：2 换成 1，1 换成 2，其它为 -1
     */
    private int getReverseRefundType() {
        if (refundType == 2) {
            return 1;
        } else if (refundType == 1) {
            return 2;
        } else {
            return -1;
        }
    }

    /**
     * 获取ID根据当前选择的退款类型
     * 1,获取 returnGoodsId
     * 2,获取 moneyId
     */
    private String getIdByType(int refundType) {
        // Any type other than 1 or 2 falls through to the empty string; for 1 or 2 the field may
        // still be null if readIntent never set it.
        String retryId = "";
        if (refundType == 1) {
            return returnGoodsId;
        } else if (refundType == 2) {
            return moneyId;
        }
        return retryId;
    }

    private void submitReturnAccountChange() {
        long customerId = AppConfig.getCustomerId();
        // Sends the orderId and returnGoodsId taken from the intent, together with the account
        // read on confirm.
        ApiClient.getInstance().changeReturnAccount(customerId + "", orderId, returnGoodsId,
                selectedAccount, new BaseApiRequest(this, false, false) {
                    @Override
                    public void onState(int state) {

                    }

                    @Override
                    public void handleSuccess(ApiResponse response) throws Exception {
                        if (isDestroyed()) {
                            return;
                        }
                        // Shows the toast, sends the broadcast, then closes; the button is left
                        // disabled because the screen goes away.
                        showToast("提交修改成功");
                        Intent intent = new Intent();
                        intent.setAction("REFUND_ACCOUNT_UPDATE_SUCCESS");
                        sendBroadcast(intent);
                        finishActivity();
                    }

                    @Override
                    public void handleFailure(ApiResponse response) {
                        super.handleFailure(response);
                        if (isDestroyed()) {
                            return;
                        }
                        showToast(response.getMessage());
                        // The button is re-enabled only on failure, so the user can correct the
                        // account and confirm again.
                        confirmChangeModeBtn.setEnabled(true);
                    }
                });
    }

    private void submitMoneyAccountChange() {
        long customerId = AppConfig.getCustomerId();
        // Same flow as the return-goods path but keyed by moneyId; the request object is cast to
        // ApiCallback for this call.
        ApiClient.getInstance().changeMoneyAccount(customerId + "", orderId, moneyId, selectedAccount,
                (ApiCallback) new BaseApiRequest(this, false, false) {
                    @Override
                    public void onState(int state) {

                    }

                    @Override
                    public void handleSuccess(ApiResponse response) throws Exception {
                        if (isDestroyed()) {
                            return;
                        }
                        showToast("提交修改成功!");
                        Intent intent = new Intent();
                        intent.setAction("REFUND_ACCOUNT_UPDATE_SUCCESS");
                        sendBroadcast(intent);
                        finishActivity();
                        setResult(10);
                    }

                    @Override
                    public void handleFailure(ApiResponse response) {
                        super.handleFailure(response);
                        if (isDestroyed()) {
                            return;
                        }
                        showToast(response.getMessage());
                        confirmChangeModeBtn.setEnabled(true);
                    }
                });
    }
}
