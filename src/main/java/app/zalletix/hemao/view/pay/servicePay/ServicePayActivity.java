/*
 * Lets the user pay a pending store-service order, mixing balance, card and third-party options.
 * initView validates the order id from the intent and asks the presenter for order info, and the
 * first result fills the head, balance and third-party views. Pressing pay reloads the order info
 * instead of paying at once. The reloaded info is compared with the stored copy, and the screen
 * either shows a change message or submits payment with a pay type worked out from the current
 * selections. After a third-party payment starts, needResumeCheck makes onResume query the order
 * status, which leads to a reload or to the order detail page.
 */
package app.zalletix.hemao.view.pay.servicePay;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.hemao.R;
import app.zalletix.hemao.base.BaseActivity2;
import app.zalletix.hemao.core.App;
import app.zalletix.hemao.core.AppConfig;
import app.zalletix.hemao.model.javabean.pay.ThirdPartyPayBean;
import app.zalletix.hemao.model.javabean.storeService.WaitPayServiceOrderInfoBean;
import app.zalletix.hemao.sdk.pay.PayCallback;
import app.zalletix.hemao.sdk.pay.ThirdPartyPayLauncher;
import app.zalletix.hemao.util.Dimens;
import app.zalletix.hemao.util.ProductNavigator;
import app.zalletix.hemao.view.customView.ConfirmDialog;
import app.zalletix.hemao.view.pay.servicePay.moduleViews.ServicePayBalanceView;
import app.zalletix.hemao.view.pay.servicePay.moduleViews.ServicePayHeadView;
import app.zalletix.hemao.view.pay.servicePay.moduleViews.ServicePayThirdpartyView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ScreenUtils;
import com.sylarix.androidframe.common.click.ClickFilter;
import com.sylarix.androidframe.common.text.StringUtil;
import com.sylarix.androidframe.framework.mvp.base.MvpPresenter;
import com.sylarix.androidframe.utils.json.JsonParser2;
import com.sylarix.module.network.ApiResponse;

public class ServicePayActivity extends BaseActivity2 implements ServicePayView, ServicePayContract.PayView {

    private String orderId;

    /**
     * When true, the next onOrderInfoLoaded binds the UI. When false, that call is a recheck
     * before payment. resetAndReload sets it back to true.
     */
    private boolean firstLoad = true;
    /**
     * This is recomputed on every bindOrderInfo call and is returned by isBalanceUsed.
     */
    private boolean accountBalanceEnabled;
    /**
     * Set when the pay button starts a recheck; cleared whenever the request ends (success,
     * message or error) so the button can be pressed again.
     */
    private boolean requesting;
    /**
     * Read from the "PayMode" extra and never validated, so it may be null. It is passed to every
     * order info load and to submitPayment.
     */
    private String payMode;

    private ClickFilter clickGuard = new ClickFilter();
    /**
     * Holds the last loaded order. A recheck compares the fresh result against it and then
     * replaces it.
     */
    private WaitPayServiceOrderInfoBean orderInfo;
    /**
     * Set when a third-party payment is launched. onResume reads it and clears it before the
     * status query.
     */
    private boolean needResumeCheck;
    /**
     * Created lazily by the first successful bindOrderInfo, so it stays null until then. This is
     * why onViewClicked and onDestroy check it for null.
     */
    private ServicePayBalanceView balanceView;
    /**
     * Built once on first use and then shown again on each back or navigation press.
     */
    private ConfirmDialog cancelDialog;

    @Bind(R.id.toolbar_title)
    TextView mToolbarTitle;

    @Bind(R.id.toolbar)
    Toolbar mToolbar;

    @Bind(R.id.service_pay_base_ll)
    LinearLayout mServicePayBaseLl;

    @Bind(R.id.service_pay_head_view)
    ServicePayHeadView mServicePayHeadView;

    @Bind(R.id.service_pay_thirdparty_view)
    ServicePayThirdpartyView mServicePayThirdpartyView;


    @NonNull
    @Override
    public MvpPresenter providePresenter() {
        // The framework's presenter is the instance created here. getPresenter casts the base
        // presenter back to ServicePayPresenter, which is only valid because of this method.
        return createPresenter();
    }

    @Override
    public ServicePayPresenter getPresenter() {
        return (ServicePayPresenter) super.getBasePresenter();
    }

    @NonNull
    public ServicePayPresenter createPresenter() {
        return new ServicePayPresenter(mContext);
    }

    @Override
    public void setupToolbar() {
        getUiHelper().bindToolbar(mToolbar, true);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_service_pay;
    }


    @Override
    public void onBackPressed() {
        // Back never closes the page directly. It always goes through the confirmation dialog.
        showCancelDialog();
    }

    @Override
    protected void initView() {
        // When the order id is missing, the page finishes without setting up the toolbar or
        // loading any data.
        if (!readIntentExtras()) {
            finish();
        } else {
            // 初始化
            setupToolbar();
            mToolbarTitle.setText("订单支付");
            mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override public void onClick(View v) {
                    showCancelDialog();
                }
            });
            // The head and third-party views get the activity as their listener here. The balance
            // view only gets it once it is created in bindOrderInfo.
            mServicePayHeadView.setListener(this);
            mServicePayThirdpartyView.setListener(this);

            loadOrderInfo();
        }
    }

    /**
     * Passes orderId and payMode, in that order, as the presenter's two fetchOrderInfo arguments.
     * This method is used for both the first load and the recheck before payment.
     */
    private void loadOrderInfo() {
        ((ServicePayPresenter)getBasePresenter()).fetchOrderInfo(orderId, payMode);
    }

    private boolean readIntentExtras() {
        // Only a null or empty order id makes the extras invalid, and payMode is not checked.
        boolean dataValid = true;
        Intent intent = getIntent();
        orderId = intent.getStringExtra("OrderId");
        payMode = intent.getStringExtra("PayMode");
        // 验证
        if (StringUtil.isEmpty(orderId)) {
            dataValid = false;
            showToast("数据错误");
        }
        return dataValid;
    }

    private void bindOrderInfo() {
        accountBalanceEnabled = true;
        // The balance option is on only if the order enables it and the account amount is above
        // zero. For example, an enabled order with an amount of 0 still turns it off.
        if (!orderInfo.isEnableAccountBalance() || orderInfo.getAccountAmount() <= 0) {
            accountBalanceEnabled = false;
        }
        // The balance view is inserted only on the first bind, and its position is fixed then.
        // When balance is allowed it goes at the third-party view's index, which places it just
        // above that view; otherwise it goes just below. Later binds only refresh the data.
        if (balanceView == null) {
            balanceView = new ServicePayBalanceView(mContext);
            balanceView.setListener(this);
            if (accountBalanceEnabled) {
                mServicePayBaseLl.addView(balanceView, mServicePayBaseLl.indexOfChild(mServicePayThirdpartyView));
            } else {
                mServicePayBaseLl.addView(balanceView, mServicePayBaseLl.indexOfChild(mServicePayThirdpartyView) + 1);
            }
        }
        mServicePayHeadView.setData(orderInfo);
        balanceView.setData(orderInfo);
        mServicePayThirdpartyView.setData(orderInfo);
    }

    private void showCancelDialog() {
        if (cancelDialog == null) {
            // The dialog is 5/6 of the value returned by ScreenUtils.getScreenWidth(). For example, 1080 gives 900.
            int dialogWidth = ScreenUtils.getScreenWidth() * 5 / 6;
            cancelDialog = new ConfirmDialog(this, dialogWidth);
            cancelDialog.getMessageView().setText("确定取消支付？");
            cancelDialog.setNegativeListener(new View.OnClickListener() {
                @Override public void onClick(View v) {
                    cancelDialog.dismiss();
                }
            });
            cancelDialog.setPositiveListener(new View.OnClickListener() {
                @Override public void onClick(View v) {
                    cancelDialog.dismiss();
                    // The positive button dismisses the dialog first and then closes the page.
                    closePage();
                }
            });
        }
        cancelDialog.show();
    }

    /**
     * Clears the pending pay request and restores first-load mode, so the next loaded order info
     * rebinds the UI instead of submitting a payment.
     */
    private void resetAndReload() {
        requesting = false;
        firstLoad = true;
        loadOrderInfo();
    }

    /**
     * 根据余额与第三方支付的选择得出支付方式编号，未选择时为0
     */
    private int getPayType() {
        int payType = 0;
        // Example: a selected card gives 4 whatever else is chosen. Balance with third-party type
        // 2 gives 6. No balance with third-party type 1 gives 1. Without a card, a third-party
        // type other than 1 or 2 gives 0.
        int thirdPartyPayType = mServicePayThirdpartyView.getOtherPayType();
        boolean cardPayed = balanceView.isCartSelected();
        if (cardPayed) {
            payType = 4;
        } else {
            boolean balancePayed = balanceView.isBalanceSelected();
            if (balancePayed) {
                if (thirdPartyPayType == 1) {
                    payType = 5;
                } else if (thirdPartyPayType == 2) {
                    payType = 6;
                }
            } else {
                if (thirdPartyPayType == 1) {
                    payType = 1;
                } else if (thirdPartyPayType == 2) {
                    payType = 2;
                }
            }
        }
        return payType;
    }

    // ----------------- ServicePayView ----------------------

    /**
     * 1.首次获取订单信息后更新ui
     * 2.再次确定订单信息，如果变更不能付款，提示变更并更新订单信息
     */
    @Override
    public void onOrderInfoLoaded(WaitPayServiceOrderInfoBean orderInfo) {
        // A null result releases the pay button. firstLoad is left unchanged, so if this was the
        // first load, the next successful load still binds the UI.
        if (orderInfo == null) {
            requesting = false;
            showToast("获取待付款订单信息失败");
            return;
        }

        // 首次加载
        if (firstLoad) {
            firstLoad = false;
            this.orderInfo = orderInfo;
            bindOrderInfo();
        } else {
            // The pay type comes from the current UI selections, which the user made against the
            // previously stored order info.
            int lastPayType = getPayType();
            // 如果三种情景同时出现，只提示支付金额变更
            if (orderInfo.getPayment() != this.orderInfo.getPayment()) {
                showMessage(0, "订单金额已变更，已为您刷新最新订单信息！");
            } else if ((lastPayType == 4
                    || lastPayType == 6
                    || lastPayType == 5
                    || lastPayType == 8
                    || lastPayType == 10)
                    && (orderInfo.getAccountAmount() != this.orderInfo.getAccountAmount())
                    && (orderInfo.getPayment() > orderInfo.getAccountAmount())) {
                // Reached only when the last pay type is 4, 5, 6, 8 or 10, the account amount has
                // changed, and the new payment exceeds the new amount. For example, with a payment
                // of 100 and an amount that falls from 120 to 80, a message is shown; if the
                // amount instead rises to 150, the payment is submitted.
                if (lastPayType == 4) {
                    // 账户余额不足
                    showMessage(0, "您的账户余额不足，请重新核对。");
                } else {
                    showMessage(0, "您的账户余额发生变动，请重新核对。");
                }
            } else {
                // This runs only when neither change applies. The order id goes in as the first
                // argument, and the balance password and verify code are read from the balance
                // view. requesting stays true until onPayStarted or onPayError.
                getPresenter().submitPayment(orderId, lastPayType, balanceView.getAccountBalancePwd(), balanceView.getVerifyCode(), payMode);
            }
            // The stored info is replaced in every recheck branch. When the user confirms a type 0
            // message, bindOrderInfo then shows the new data.
            this.orderInfo = orderInfo;
        }
    }

    @Override
    public void onOrderInfoFailed(ApiResponse response) {
        // Codes "005" and any other code both use dialog type 3, while "004" uses type 2.
        // showMessage swaps in a fixed expiry text for type 2 and closes the page on confirm.
        if ("005".equals(response.getCode())) {
            showMessage(3, response.getMessage());
        } else if ("004".equals(response.getCode())) {
            showMessage(2, response.getMessage());
        } else {
            showMessage(3, response.getMessage());
        }
    }

    @Override
    public void onVerifyResult(ApiResponse response) {
        // A successful verification changes nothing on screen. Only failures show a dialog, with
        // type 2 for code "002" and type 3 for all other codes.
        if (!response.isSuccess()) {
            if ("002".equals(response.getCode())) {
                showMessage(2, response.getMessage());
            } else {
                showMessage(3, response.getMessage());
            }
        }
    }

    @Override
    public void onPayStarted(int payType, ApiResponse response) {
        // 无需第三方支付，直接到订单详情
        if (payType == 4) {
            ProductNavigator.openOrderDetail(mContext, orderId);
            closePage();
        } else {
            // The flag is set before the third-party flow starts, so when the user returns,
            // onResume checks the order status.
            needResumeCheck = true;
            startThirdPartyPay(response, payType);
        }
        // requesting is cleared in both branches, so the pay button works again.
        requesting = false;
    }

    private void startThirdPartyPay(ApiResponse response, int payType) {
        PayCallback payCallback = new PayCallback() {
            @Override
            public void onPayResult(int state) {
                // State 0 opens the order detail and closes the page. States -2 and -1 only show a
                // toast and leave the page open so the user can try again. Any other state is
                // ignored.
                switch (state) {
                    case 0:
                        ProductNavigator.openOrderDetail(mContext, orderId);
                        closePage();
                        break;
                    case -2:
                        showToast("取消支付");
                        break;
                    case -1:
                        showToast("支付失败");
                        break;
                    default:
                        break;
                }
            }
        };
        // The third-party payment parameters are parsed from the result string of the submit
        // response.
        ThirdPartyPayBean bean = JsonParser2.getInstance().fromJson(response.getResult(), ThirdPartyPayBean.class);
        new ThirdPartyPayLauncher(this, payCallback).startPay(bean, payType, 2);
    }

    @Override
    public void onPayError(int payType, ApiResponse response) {
        requesting = false;
        // For warning responses, pay type 4 shows a hint and reloads the whole page, while other
        // pay types get a type 1 dialog that just closes. For other responses, codes "003" and
        // "004" get type 1, "005" gets type 2, "007" and "0010" get a hint only, and anything else
        // gets type 3.
        if (response.isWarning()) {
            if (payType == 4) {
                showHint(response.getMessage());
                resetAndReload();
            } else {
                showMessage(1, response.getMessage());
            }
        } else {
            if ("003".equals(response.getCode())) {
                showMessage(1, response.getMessage());
            } else if ("004".equals(response.getCode())) {
                showMessage(1, response.getMessage());
            } else if ("005".equals(response.getCode())) {
                // 提示后返回
                showMessage(2, response.getMessage());
            } else if ("007".equals(response.getCode())) {
                showHint(response.getMessage());
            } else if ("0010".equals(response.getCode())) {
                showHint(response.getMessage());
            } else {
                showMessage(3, response.getMessage());
            }
        }
    }

    @Override
    public void onOrderStatus(int orderStatus) {
        // Status 1 resets the page and reloads it. Status 3 or 4 opens the order detail and closes
        // the page. Any other value, including the repository's default of 0, leaves the page as
        // it is.
        if (orderStatus == 1) {
            resetAndReload();
        } else if (orderStatus == 3 || orderStatus == 4) {
            ProductNavigator.openOrderDetail(mContext, orderId);
            closePage();
        }
    }

    @Override
    public boolean isBalanceUsed() {
        return accountBalanceEnabled;
    }

    @Override
    public void setThirdPartyEnabled(boolean enabled) {
        // The flag is inverted before it reaches the view, so enabled=true calls
        // updateSelection(false). setBalanceEnabled inverts it the same way.
        mServicePayThirdpartyView.updateSelection(!enabled);
    }

    @Override
    public void setBalanceEnabled(boolean enabled) {
        balanceView.updateSelection(!enabled);
    }

    @Override
    public WaitPayServiceOrderInfoBean getOrderInfo() {
        return orderInfo;
    }

    @Override
    public void showMessage(final int type, String message) {
        // requesting is cleared before the destroyed-activity check, so a pending pay press is
        // released even when no dialog can be shown.
        requesting = false;
        if (isDestroyed()) {
            return;
        }
        // The dialog is built on the parent activity when this page is embedded in one.
        final Activity activity = (getParent() != null) ? getParent() : ServicePayActivity.this;
        // Type 2 always shows the fixed expiry text and ignores the message it was given.
        final String msg = (type == 2) ? "支付期限过了，下次要早点哦。" : message;

        if (activity != null) {
            final AlertDialog dialog = new AlertDialog.Builder(activity).create();
            final Window window = dialog.getWindow();

            // The dialog is shown before its window content and size are set, because AlertDialog
            // installs its own layout the first time it is shown and would replace content set
            // earlier.
            dialog.show();
            dialog.setCanceledOnTouchOutside(false);
            WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
            // The width is the screen width minus a margin on each side. For example, a 1080 wide
            // screen with a margin of 60 gives 960.
            params.width = ScreenUtils.getScreenWidth() - Dimens.dialogMargin * 2;
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            dialog.getWindow().setAttributes(params);
            dialog.getWindow().setGravity(Gravity.CENTER);
            window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
            window.setContentView(R.layout.dialog_refund_apply_success);

            TextView messageView = (TextView) window.findViewById(R.id.tv_refund_apply_title);
            messageView.setText(msg);

            window.findViewById(R.id.tv_apply_ok).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Type 0 rebinds using the order info that onOrderInfoLoaded has just
                    // replaced. Type 1 and any unknown type fall through to a plain dismiss.
                    if (type == 0) {
                        // 点确定刷新
                        bindOrderInfo();
                        dialog.dismiss();
                    } else if (type == 2) {
                        // 点确定返回
                        closePage();
                        dialog.dismiss();
                    } else if (type == 3) {
                        // 提示含下架或过期时关闭页面
                        if (!StringUtil.isEmpty(msg) && (msg.contains("下架") || msg.contains("过期"))) {
                            closePage();
                        }
                        dialog.dismiss();
                    } else {
                        // 点确定关闭
                        dialog.dismiss();
                    }
                }
            });
        }
    }

    @OnClick(R.id.pay_tv)
    public void onViewClicked() {
        // The checks skip the press before the first load, when it comes too soon after the
        // previous one, while a request is pending, or when the balance view rejects the input.
        if (balanceView == null || clickGuard.isFastClick() || requesting || !balanceView.validatePayInput()) {
            return;
        }
        requesting = true;
        // A press only reloads the order info. The actual submission happens in onOrderInfoLoaded,
        // because firstLoad is already false at that point.
        loadOrderInfo();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This acts only when App's state flag reads false, and it sets the flag back to true. A
        // later resume with the flag still true skips the status check.
        if (!App.getInstance().getStateFlag()) {
            App.getInstance().setStateFlag(true);

            // 第三方支付后回到页面时检查订单状态
            if (needResumeCheck) {
                needResumeCheck = false;
                // The customer id is passed as fetchOrderStatus's first argument, and the
                // presenter forwards it to the repository unchanged.
                getPresenter().fetchOrderStatus(AppConfig.getCustomerId(), orderId);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The head and third-party views are always released. The balance view is released only if
        // a successful load created it.
        mServicePayHeadView.release();
        mServicePayThirdpartyView.release();
        if (balanceView != null) {
            balanceView.release();
        }
        ButterKnife.unbind(this);
    }
}
