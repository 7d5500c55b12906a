/*
 * Runs the order payment screen: it reads the order from the launching intent, asks PayPresenter
 * for the available pay methods and the pending-payment info, and once both have arrived builds
 * the options (cash on delivery, third-party channels and an inserted balance view) plus a
 * countdown to the payment deadline. Tapping pay only reloads the pending info; that reply
 * compares amounts with the previous snapshot and either warns through a dialog or submits with a
 * numeric pay type built from the current selection. Presenter callbacks route results by pay type
 * to result pages, channel pages or OrderPayAction, and error codes to dialogs, toasts or
 * refreshes. After an OrderPayAction payment, coming back from the background triggers a delayed
 * order-status query.
 */
package app.zalletix.hemao.view.pay.common;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.hemao.R;
import app.zalletix.hemao.base.BaseActivity2;
import app.zalletix.hemao.core.App;
import app.zalletix.hemao.core.AppConfig;
import app.zalletix.hemao.model.javabean.homepage.AvailableGoodsBean;
import app.zalletix.hemao.model.javabean.order.OrderBean;
import app.zalletix.hemao.model.javabean.pay.BusinessPayMethodBean;
import app.zalletix.hemao.model.javabean.pay.WaitPayInfoBean;
import app.zalletix.hemao.sdk.pay.OrderPayAction;
import app.zalletix.hemao.sdk.pay.PayResultHelper;
import app.zalletix.hemao.util.ActivityHelper;
import app.zalletix.hemao.util.Dimens;
import app.zalletix.hemao.util.ProductNavigator;
import app.zalletix.hemao.utils.CountDownHelper;
import app.zalletix.hemao.view.MainActivity;
import app.zalletix.hemao.view.customView.ConfirmDialog;
import app.zalletix.hemao.view.customView.UnavailableGoodsDialog;
import app.zalletix.hemao.view.pay.common.moduleViews.PayBalanceView;
import app.zalletix.hemao.view.pay.common.moduleViews.PayCashOnDeliveryView;
import app.zalletix.hemao.view.pay.common.moduleViews.PayFailureView;
import app.zalletix.hemao.view.pay.common.moduleViews.PayHeadView;
import app.zalletix.hemao.view.pay.common.moduleViews.PayThirdpartyView;
import app.zalletix.hemao.view.shopcart.event.ShopCartEditFlag;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.SpanUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.sylarix.androidframe.common.click.ClickFilter;
import com.sylarix.androidframe.common.text.StringUtil;
import com.sylarix.androidframe.common.util.CollectionUtils;
import com.sylarix.androidframe.common.util.NumberUtils;
import com.sylarix.androidframe.framework.mvp.base.MvpPresenter;
import com.sylarix.androidframe.utils.json.JsonParser2;
import com.sylarix.module.network.ApiResponse;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/*
* 支付页
* */

public class PayActivity extends BaseActivity2 implements PayView, PayContract.PayMvpView {
    @Bind(R.id.toolbar)
    Toolbar mToolbar;
    @Bind(R.id.toolbar_title)
    TextView mToolbarTitle;
    @Bind(R.id.base_ll)
    LinearLayout mBaseLl;
    @Bind(R.id.head_view)
    PayHeadView mHeadView;
    @Bind(R.id.failure_view)
    PayFailureView mFailureView;
    @Bind(R.id.cash_on_delivery_view)
    PayCashOnDeliveryView mCashOnDeliveryView;
    @Bind(R.id.thirdparty_view)
    PayThirdpartyView mThirdpartyView;
    @Bind(R.id.pay_tv)
    TextView mPayTv;

    private OrderBean order;//上一页面传递的订单
    /**
     * Value 0 shows the normal header and title, 1 shows the failure view and its retry text;
     * onBalancePaid switches this to 1 at runtime.
     */
    private int pageType;//页面类型
    private BusinessPayMethodBean payMethod;
    /**
     * Latest pending-payment snapshot; showWaitPayInfo compares a new reply against it before
     * replacing it, so during that comparison it still holds the previous values.
     */
    private WaitPayInfoBean waitPayInfo;
    private AlertDialog confirmDialog;
    private ConfirmDialog cancelDialog;
    private OrderPayAction paymentHelper;
    private PayBalanceView balanceView;
    /**
     * While true, a pending-info reply only fills the screen; once false, a reply is treated as
     * the answer to a pay tap and ends in a submit or a warning dialog.
     */
    private boolean firstLoad = true;
    /**
     * Set once a countdown has started so later pending-info replies do not start a second timer.
     */
    private boolean countdownRunning;
    /**
     * Set when payment is handed to OrderPayAction; onResume consumes it to query the order status
     * once.
     */
    private boolean paymentPending;
    /**
     * taobaoTradeId starts from the intent's order and is replaced by the pending info's order
     * number when that is non-empty; a non-empty pointsExchangeId is passed along with loads and
     * submits.
     */
    private String taobaoTradeId, pointsExchangeId;
    /**
     * Once set it is never cleared; it forbids balance pay whenever the payment exceeds the
     * account amount.
     */
    private boolean depositGiftEnabled;
    /**
     * submitEnabled gates pay taps: a tap clears it, and setErrorState(true) sets it again on most
     * outcomes and on every resume. balancePayEnabled decides where the balance view is inserted
     * and is what isPaying reports.
     */
    private boolean submitEnabled = true, balancePayEnabled;
    /**
     * Drops taps that isFastClick reports as too close to the previous one, on top of the binder's
     * debouncing.
     */
    private ClickFilter clickFilter = new ClickFilter();

    @NonNull
    @Override
    public MvpPresenter onCreatePresenter() {
        return createPresenter();
    }

    @Override
    public PayPresenter getPresenter() {
        return (PayPresenter) super.getMvpPresenter();
    }

    @NonNull
    public PayPresenter createPresenter() {
        return new PayPresenter(context);
    }

    @Override
    public void setupToolbar() {
        getToolbarHelper().setToolbar(mToolbar, true);
    }

    @Override
    protected void initView() {
        setupToolbar();
        mToolbarTitle.setText("订单支付");
        // Back navigation goes through the cancel confirmation instead of leaving directly.
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showCancelDialog();
            }
        });

        // Everything below reads order, so a failed parse must finish and return before any
        // presenter call runs.
        if (!parseIntent()) {
            showToast("初始化数据失败");
            finish();
            return;
        }

        mCashOnDeliveryView.setListener(this);
        mThirdpartyView.setListener(this);
        ((PayPresenter) getMvpPresenter()).loadPayMethod(order.getTid(), pointsExchangeId);
        loadPayInfo();
    }

    private void loadPayInfo() {
        ((PayPresenter) getMvpPresenter()).loadWaitPayInfo(order.getTid(), pointsExchangeId);
    }

    private void refreshPayState() {
        ((PayPresenter) getMvpPresenter()).loadPayState("" + AppConfig.getCustomerId(), order.getTid());
    }

    //提交支付请求
    private void submitPayment(int payType) {

        // The branches differ only in sending a non-empty pointsExchangeId or null. The verify
        // code and balance password come from balanceView, so this must not run before
        // refreshPayView has created it.
        if(!StringUtil.isEmpty(pointsExchangeId)){
            ((PayPresenter) getMvpPresenter()).submitPay(taobaoTradeId,
                    pointsExchangeId,
                    2,
                    payType,
                    balanceView.getVerifyCode(),
                    balanceView.getAccountBalancePwd());
        }else {
            ((PayPresenter) getMvpPresenter()).submitPay(taobaoTradeId,
                    null,
                    2,
                    payType,
                    balanceView.getVerifyCode(),
                    balanceView.getAccountBalancePwd());
        }


    }

    //获取前一个页面的数据
    private boolean parseIntent() {
        Intent intent = getIntent();
        if (intent == null)
            return false;
        // A missing extra leaves pageType at 0, the normal payment layout.
        pageType = intent.getIntExtra("ORDER_PAY_PARAM_PAGETYPE", 0);
        order = (OrderBean) intent.getSerializableExtra("model_order");
        if (order == null)
            return false;
        pointsExchangeId = order.getPointsExchangeId();
        taobaoTradeId = order.getTaobaoTradeId();
        return true;
    }

    //刷新支付页的布局
    private void refreshPayView() {
        // Whichever of showPayMethod and showWaitPayInfo stores its result second performs the
        // real refresh; the first call returns here.
        if (payMethod == null || waitPayInfo == null)
            return;
        if (pageType == 0)
            mToolbarTitle.setText("订单支付");
        else if (pageType == 1) {
            mToolbarTitle.setText("支付失败");
            mHeadView.setVisibility(View.GONE);
            mFailureView.setVisibility(View.VISIBLE);
        }

        // Balance pay needs an enabled, non-cross-border account, a positive account amount, and
        // no deposit-gift flag while the payment exceeds the balance. Example: payment 120,
        // account 100 with the gift flag set gives false; the same amounts without the flag keep
        // it true.
        balancePayEnabled = true;
        if (!payMethod.isEnableAccountBalance() || payMethod.isCrossBorderOrder())
            balancePayEnabled = false;
        if (waitPayInfo.getAccountAmount() <= 0.00 ||
                (waitPayInfo.getPayment() > waitPayInfo.getAccountAmount() && depositGiftEnabled))
            balancePayEnabled = false;
        // The balance view is created and placed only once, so later refreshes keep its first
        // position even if balancePayEnabled changes.
        if (balanceView == null) {
            balanceView = new PayBalanceView(context);
            balanceView.setListener(this);
            if (balancePayEnabled) {
                // Inserting at mThirdpartyView's own index puts the balance view just above it;
                // index plus one puts it just below.
                mBaseLl.addView(balanceView, mBaseLl.indexOfChild(mThirdpartyView));
            } else {
                mBaseLl.addView(balanceView, mBaseLl.indexOfChild(mThirdpartyView) + 1);
            }
        }

        mHeadView.setData(waitPayInfo);
        mFailureView.setData(waitPayInfo);
        mCashOnDeliveryView.bindData(payMethod, waitPayInfo);
        balanceView.bindData(payMethod, waitPayInfo);
        mThirdpartyView.showChannels(payMethod, waitPayInfo);

        //刷新布局选中态
        int payType = waitPayInfo.getPayType();
        // A pay type of zero or less leaves the default selection. Code 21 restores cash on
        // delivery only when that method is enabled; otherwise it falls through, and since
        // resolvePayType returns 0 for 21 nothing is selected.
        if (payType > 0) {
            if (payType == 21 && payMethod.isEnableCashOnDelivery()) {

                mCashOnDeliveryView.setChecked(true);
                setCancelable(true);
            } else if (resolvePayType(payType) > 0) {
                mThirdpartyView.setOtherPayType(resolvePayType(payType));

                boolean thirdParty = false;

                // Only the pure third-party codes 1, 2, 7, 9 and 19 mark the channel as chosen;
                // mixed codes only set the other pay type. Example: code 6 with Alipay enabled
                // calls setOtherPayType(2) and stops there.
                if (payType == 1 ||
                        payType == 2 ||
                        payType == 7 ||
                        payType == 9 ||
                        payType == 19)
                    thirdParty = true;
                if (thirdParty && !mThirdpartyView.isListShown()) {
                    mThirdpartyView.updatePayState(true, false);
                    setButtonEnabled(true);
                }
            }
        }
    }

    //将同一支付渠道的不同支付类型合并为一种第三方支付方式
    private int resolvePayType(int payType) {
        // Each pair is a pure code and its mixed-with-balance code, mapped to channel index 1 to
        // 5, the inverse of getPayTypeCode. Example: 8 with Lakala enabled gives 3; with Lakala
        // disabled, or for any unlisted code, the result is 0.
        if ((payType == 1 || payType == 5)
                && payMethod.isEnableWechatpay())
            return 1;
        else if ((payType == 2 || payType == 6) && payMethod
                .isEnableAlipay())
            return 2;
        else if ((payType == 7 || payType == 8) &&
                payMethod.isEnableLakalaPay())
            return 3;
        else if ((payType == 9 || payType == 10) && payMethod
                .isEnableOnlineBankPay())
            return 4;
        else if ((payType == 19 || payType == 20) && payMethod
                .isEnableUnionPay())
            return 5;
        else
            return 0;
    }

    //开启支付倒计时
    private void startCountdown(final TextView countdownView) {
        // Both the end time and the server time use this pattern, so the remaining time is
        // measured against the server clock rather than the device clock.
        SimpleDateFormat ft = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        final long t;
        Date d1 = null;
        long t1 = 0;

        // If the end time is empty or either string fails to parse, t1 stays 0 and no countdown
        // starts. Example: end 12:30:00 and server 12:00:00 give 1,800,000 ms.
        if (!StringUtil.isEmpty(waitPayInfo.getEndPayTime())) {
            try {
                d1 = ft.parse(waitPayInfo.getEndPayTime());
                Date d2 = ft.parse(waitPayInfo.getServerTime());
                t1 = d1.getTime() - d2.getTime();
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        t = t1;

        if (t > 0) {
            countdownView.setVisibility(View.VISIBLE);
            final CountDownHelper countDown = new CountDownHelper();
            countDown.setCountDownListener(new CountDownHelper.CountDownListener() {
                @Override
                public void onFinish() {
                    // Dialog type 2 replaces this message with its own text, and its OK button
                    // requests the pay state.
                    showPayDialog(2, "支付期限过了，下次要早点哦~");
                }

                @Override
                public void onTimeChanged(String year, String month, String day, String hour, String minute) {
                }

                @Override
                public void onTick(CharSequence time) {
                    if (countdownView == null) {
                        countDown.cancel();
                        return;
                    }
                    countdownView.setText(new SpanUtils()
                            .append("请在 ")
                            .append(time)
                            .setForegroundColor(ContextCompat.getColor(context, R.color.main_color))
                            .append(" 内完成支付，超时订单自动取消。")
                            .create());
                }
            });
            countDown.start(t, 1000, 1);
            // Set only after starting, so a zero or negative remaining time lets a later reply try
            // again.
            countdownRunning = true;
        } else if (pageType == 1) {
            countdownView.setText("你可以尝试再次支付哦~");
        } else {
            countdownView.setVisibility(View.GONE);
        }
    }

    //显示取消支付确认弹窗
    private void showCancelDialog() {
        // Built once and reused; width is five sixths of the screen, e.g. 900 px on a 1080 px
        // screen.
        if (cancelDialog == null) {
            int width = ScreenUtils.getScreenWidth() * 5 / 6;
            cancelDialog = new ConfirmDialog(this, width);

            cancelDialog.getTitleTv().setText("确定取消支付？");
            cancelDialog.setCancelListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    cancelDialog.dismiss();
                }
            });
            cancelDialog.setConfirmListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    cancelDialog.dismiss();
                    finishPage();
                }
            });
        }

        cancelDialog.show();
    }

    //改变Activity的状态 显示不同的弹窗
    //dialogType: 0 刷新布局，2 刷新支付状态，3 结束支付，其他 刷新订单列表并关闭页面
    private void showPayDialog(final int dialogType, String state) {
        // Every outcome dialog re-enables the pay button first.
        setErrorState(true);
        Activity activity = this;
        // When this activity is hosted inside a parent activity, the dialog is built on the
        // parent.
        if (getParent() != null)
            activity = getParent();

        // Type 2 always shows its fixed deadline text and ignores the caller's message.
        if (dialogType == 2)
            state = "支付期限过了，下次要早点哦。";

        if (activity != null) {
            // A new dialog is built on each call and replaces the field, so onRequestDone
            // dismisses only the latest one.
            confirmDialog = new AlertDialog.Builder(activity).create();
            final Window dialog = confirmDialog.getWindow();
            // The custom layout is set on the window after show so it replaces the dialog's
            // default content; sizing and gravity are applied after show as well.
            if (!isFinishing()) {
                confirmDialog.show();
            }
            WindowManager.LayoutParams params = confirmDialog.getWindow().getAttributes();
            // Full screen width minus the dialog margin on both sides.
            params.width = ScreenUtils.getScreenWidth() - Dimens.dialogMargin * 2;
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            confirmDialog.getWindow().setAttributes(params);
            confirmDialog.getWindow().setGravity(Gravity.CENTER);
            confirmDialog.setCanceledOnTouchOutside(false);
            dialog.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
            dialog.setContentView(R.layout.dialog_refund_apply_success);
            TextView message = (TextView) dialog.findViewById(R.id.tv_refund_apply_title);
            message.setText(state);
            dialog.findViewById(R.id.tv_apply_ok).setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (dialogType == 0) {
                                // For amount changes, showWaitPayInfo has already stored the new
                                // reply before OK is tapped, so this redraw shows the new amounts.
                                refreshPayView();
                                confirmDialog.dismiss();
                            } else if (dialogType == 2) {
                                refreshPayState();
                            } else if (dialogType == 3) {
                                // onRequestDone dismisses the latest dialog and finishes the page
                                // after closing the order pages here.
                                ActivityHelper.finishOrderPages(PayActivity.this);
                                onRequestDone();
                            } else {
                                // Every other type, including 1 from submit errors, closes order
                                // pages, refreshes both order lists and leaves.
                                ActivityHelper.finishOrderPages(PayActivity.this);
                                ActivityHelper.refreshOrderList(PayActivity.this, 0);
                                ActivityHelper.refreshOrderList(PayActivity.this, 1);
                                confirmDialog.dismiss();
                                finishPage();
                            }
                        }
                    });
        }
    }

    //显示支付确认弹窗
    private void showConfirmDialog(final int payType) {
        final AlertDialog dialog = new AlertDialog.Builder(context).create();
        dialog.show();
        dialog.getWindow().setContentView(R.layout.dialog_confirm_pay);
        dialog.getWindow().findViewById(R.id.dialog_confirm_cancel_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancelling only re-enables the pay button; nothing is submitted.
                setErrorState(true);
                dialog.dismiss();
            }
        });
        dialog.getWindow().findViewById(R.id.dialog_confirm_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitPayment(payType);
                dialog.dismiss();
            }
        });
    }

    //显示拼团结束弹窗
    public void showGroupFinishDialog() {
        final AlertDialog dialog = new AlertDialog.Builder(context).create();
        // Not cancelable, so the only way out is the button, which clears the cart edit state,
        // opens the main screen and finishes.
        dialog.setCancelable(false);
        dialog.show();
        dialog.getWindow().setContentView(R.layout.dialog_group_finish);
        dialog.getWindow().findViewById(R.id.dialog_confirm_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                refreshPayState();
                dialog.dismiss();
                EventBus.getDefault().post(new ShopCartEditFlag());
                startActivity(new Intent(context, MainActivity.class));
                PayActivity.this.finishPage();
            }
        });
    }

    //显示下架商品
    private void handleUnavailableGoods(ApiResponse response) {
        try {
            // An empty or missing list of still-available goods sends the user to the order detail
            // with the server message instead of the dialog.
            List<AvailableGoodsBean> data = JsonParser2.getInstance().parseArray(response.getResultString("availableItemList"),
                    AvailableGoodsBean.class);
            if (CollectionUtils.isEmpty(data)) {
                showToast(response.getMessage());
                ProductNavigator.startOrderDetail(context, order.getTid(), true, false);
                finishPage();
            } else {
                final JSONObject request = new JSONObject();
                JSONArray itemList = new JSONArray();

                // Example: two available goods produce an ItemIds array of two objects, each with
                // itemId, itemCount and skuId.
                for (AvailableGoodsBean item : data) {
                    JSONObject object = new JSONObject();
                    object.put("itemId", item.getLocalItemId());
                    object.put("itemCount", item.getNum());
                    object.put("skuId", item.getSkuId());
                    itemList.put(object);
                }
                request.put("ItemIds", itemList);

                final UnavailableGoodsDialog dialog = new UnavailableGoodsDialog(this, data, 0);
                dialog.setConfirmListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        ((PayPresenter) getMvpPresenter()).loadPayResult(AppConfig.getCustomerId(), request.toString());
                    }
                });
                dialog.setCancelListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        ProductNavigator.startOrderDetail(context, order.getTid(), true, false);
                        finishPage();
                    }
                });
                dialog.show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    //获取paytype
    private int getPayTypeCode() {
        int payType = 0;
        int otherPayType = mThirdpartyView.getOtherPayType();
        boolean cashOnDeliverySelected = mCashOnDeliveryView.isChecked();

        // Cash on delivery wins over everything, then full balance pay (4), then the mixed codes
        // 5, 6, 8, 10, 20 or pure codes 1, 2, 7, 9, 19 by channel index. Example: mixed pay with
        // channel 2 gives 6; no channel chosen gives 0.
        if (cashOnDeliverySelected) {
            payType = 21;
        }
        else if (balanceView.isFullBalancePay()){
            payType = 4;
        }
        else {
            if (balanceView.isMixedPay()) {
                if (otherPayType == 1)
                    payType = 5;
                else if (otherPayType == 2)
                    payType = 6;
                else if (otherPayType == 3)
                    payType = 8;
                else if (otherPayType == 4)
                    payType = 10;
                else if (otherPayType == 5)
                    payType = 20;
            }

            else {
                if (otherPayType == 1)
                    payType = 1;
                else if (otherPayType == 2)
                    payType = 2;
                else if (otherPayType == 3)
                    payType = 7;
                else if (otherPayType == 4)
                    payType = 9;
                else if (otherPayType == 5)
                    payType = 19;
            }

        }
        return payType;
    }

    private void onBalancePaid() {
        // Switches to the failure layout and resets firstLoad, so the next pending-info reply only
        // redraws instead of submitting.
        pageType = 1;
        setErrorState(true);
        firstLoad = true;
        loadPayInfo();
    }

    @Override
    public void showPayMethod(BusinessPayMethodBean result) {
        if (result == null)
            return;
        // A positive business app type with account type 0 turns WeChat Pay off before the bean is
        // stored.
        if (result.getBusinessAppType() > 0 && result.getBusinessAccountType() == 0)
            result.setEnableWechatpay("0");
        payMethod = result;
        // The flag is only ever set here and only when the raw value is non-empty and enabled.
        if (!StringUtil.isEmpty(payMethod.getIsEnableDepositGuyGiftPacks()) && payMethod.isEnableDepositGuyGiftPacks())
            depositGiftEnabled = true;
        refreshPayView();
    }

    @Override
    public void showWaitPayInfo(WaitPayInfoBean result) {
        if (result == null) {
            showToast("待付款订单数据错误");
            return;
        }

        // After the first reply, later ones answer a pay tap unless onBalancePaid has reset
        // firstLoad.
        if (firstLoad) {
            firstLoad = false;
            waitPayInfo = result;
            refreshPayView();
        } else {
            // Read from the current selection before comparing, so the checks and the submit use
            // what the user has chosen.
            int payType = getPayTypeCode();
            // Any change in the payment amount stops the submit and shows a type 0 dialog to
            // redraw.
            if (result.getPayment() != waitPayInfo.getPayment()) {
                showPayDialog(0, "订单金额已变更，已为您刷新最新订单信息！");
            } else if (payType == 4 || payType == 5 || payType == 6 || payType == 8 || payType == 10) {
                // For codes that use the balance, a changed balance that no longer covers the
                // payment blocks the submit. Example: old balance 100, new 80, payment 90 shows a
                // dialog; a new balance of 95 goes on to submit.
                if (result.getAccountAmount() != waitPayInfo.getAccountAmount() && result.getPayment() > result
                        .getAccountAmount()) {
                    if (payType == 4)
                        showPayDialog(0, "您的账户余额不足，请重新核对。");
                    else
                        showPayDialog(0, "您的账户余额发生变动，请重新核对。");
                } else if (result.getIsReOpenGroup() == 1) {
                    showConfirmDialog(payType);
                } else
                    submitPayment(payType);
            } else if (result.getIsReOpenGroup() == 1) {
                showConfirmDialog(payType);
            } else {
                submitPayment(payType);
            }
            // Stored after the comparison so the next tap compares against this reply.
            waitPayInfo = result;
        }
        // The countdown runs on the view matching pageType and starts only once per page.
        if (!countdownRunning) {
            if (pageType == 0)
                startCountdown(mHeadView.getCountdownTv());
            else if (pageType == 1)
                startCountdown(mFailureView.getCountdownTv());
        }
        // Later submits and result pages use the order number from the latest reply when one is
        // present.
        if (!StringUtil.isEmpty(waitPayInfo.getOrderNo()))
            taobaoTradeId = waitPayInfo.getOrderNo();
    }

    @Override
    public void showErrorData(ApiResponse apiResponse) {

        // Codes 005 and any unlisted code use dialog type 3, 004 uses type 2, and 006 shows the
        // group-finish dialog.
        if ("005".equals(apiResponse.getCode())) {
            showPayDialog(3, apiResponse.getMessage());
        } else if ("004".equals(apiResponse.getCode())) {
            showPayDialog(2, apiResponse.getMessage());
        } else if ("006".equals(apiResponse.getCode())) {
            showGroupFinishDialog();
        } else {
            showPayDialog(3, apiResponse.getMessage());
        }
    }



    @Override
    public void onRequestDone() {
        // The normal layout closes order pages and refreshes both lists; the failure layout opens
        // the order list at index 1 instead.
        if (pageType == 0) {
            ActivityHelper.finishOrderPages(PayActivity.this);
            ActivityHelper.refreshOrderList(PayActivity.this, 0);
            ActivityHelper.refreshOrderList(PayActivity.this, 1);
        } else {
            ProductNavigator.startOrderList(this, 1);
        }
        if (confirmDialog != null)
            confirmDialog.dismiss();
        finishPage();
    }

    @Override
    public void showErrorInfo(ApiResponse apiResponse) {
        // Code 002 uses dialog type 2; any other code uses type 3.
        if ("002".equals(apiResponse.getCode())) {
            showPayDialog(2, apiResponse.getMessage());
        } else {
            showPayDialog(3, apiResponse.getMessage());
        }
    }

    @Override
    public void showOrderStatus(int status) {
        // Status 1 reloads the page in the failure layout through onBalancePaid; every other
        // status goes to PayResultHelper.
        if (status == 1) {
            onBalancePaid();
        } else
            PayResultHelper.handlePayResult(this, order.getIsIntegralOrder(), taobaoTradeId, order.getTid());
    }

    @Override
    public void showPayCode(String url) {
    }

    @Override
    public void onConfirmDone() {
        ProductNavigator.openConfirmResult(this);
    }

    @Override
    public void showSubmitResult(int paytype, ApiResponse response) {

        // Full balance pay goes straight to the result handling. Codes 7/8, 9/10 and 19/20 open
        // their channel pages, 21 opens the pay result page, and each of these finishes this page.
        // The remaining codes (1, 2, 5, 6 and any other) go to OrderPayAction.
        if (paytype == 4) {
            PayResultHelper.handlePayResult(this, order.getIsIntegralOrder(), taobaoTradeId, "" + order.getTid());

        } else if (paytype == 7 || paytype == 8) {
            ProductNavigator.startLakalaPay(this, taobaoTradeId, "" + order.getTid());
            finishPage();

        } else if (paytype == 9 || paytype == 10) {
            ProductNavigator.startOnlineBankPay(this, taobaoTradeId, "" + order.getTid());
            finishPage();

        } else if (paytype == 19 || paytype == 20) {
            ProductNavigator.startUnionPay(this, taobaoTradeId, "" + order.getTid());
            finishPage();
        } else if (paytype == 21) {
            ProductNavigator.startPayResult(this, taobaoTradeId, 0);
            finishPage();
        } else {
            if (paymentHelper == null)
                paymentHelper = new OrderPayAction(this, order);
            // Set before handing off so onResume queries the order status when the user comes
            // back.
            paymentPending = true;
            paymentHelper.pay(2,paytype, taobaoTradeId, order.getIsIntegralOrder(), balanceView.getAccountBalancePwd(), balanceView.getVerifyCode(), response);
            setErrorState(true);
        }
    }

    @Override
    public void showSubmitError(int payType, ApiResponse apiResponse) {
        // Warnings on full balance pay show the message and reload in the failure layout; on other
        // codes they use dialog type 1.
        if (apiResponse.isWarning()) {
            if (payType == 4) {
                showMessage(apiResponse.getMessage());
                onBalancePaid();
            } else
                showPayDialog(1, apiResponse.getMessage());
        } else if ("003".equals(apiResponse.getCode())) {
            showPayDialog(1, apiResponse.getMessage());
        }
        else if ("004".equals(apiResponse.getCode())) {
            showPayDialog(1, apiResponse.getMessage());
        }
        //支付时间过了
        else if ("005".equals(apiResponse.getCode())) {
            showPayDialog(2, apiResponse.getMessage());
        }
        else if ("006".equals(apiResponse.getCode())) {
            showMessage(apiResponse.getMessage());
            refreshPayState();
        }
        else if ("007".equals(apiResponse.getCode())) {
            showMessage(apiResponse.getMessage());
        }
        else if ("008".equals(apiResponse.getCode())) {
            showMessage(apiResponse.getMessage());
            ActivityHelper.refreshOrderList(PayActivity.this, 0);
            ActivityHelper.refreshOrderList(PayActivity.this, 1);
            ProductNavigator.startOrderPage(this, order.getTid());
            finishPage();
        }
        else if ("0010".equals(apiResponse.getCode())) {
            showMessage(apiResponse.getMessage());
        }
        else if ("0012".equals(apiResponse.getCode())) {
            showMessage(apiResponse.getMessage());
        }
        //下架
        else if ("0013".equals(apiResponse.getCode())) {
            handleUnavailableGoods(apiResponse);
        }
        //拼团失效
        else if ("0014".equals(apiResponse.getCode())) {
            showGroupFinishDialog();
        }
        else if ("0015".equals(apiResponse.getCode())) {
            // Code 0015 asks for confirmation and resubmits with the same pay type if confirmed.
            showConfirmDialog(payType);
        }
        else if ("0016".equals(apiResponse.getCode())) {
            showMessage(apiResponse.getMessage());
        }
        else if ("0017".equals(apiResponse.getCode())) {
            showMessage(apiResponse.getMessage());
        }
        else {
            showPayDialog(3, apiResponse.getMessage());
        }

        // Every branch ends with the pay button re-enabled, including those that already did so.
        setErrorState(true);
    }

    @Override
    public void setErrorState(boolean submitEnabled) {
        this.submitEnabled = submitEnabled;
    }

    @Override
    public boolean isPaying() {
        // Reports balancePayEnabled as last computed by refreshPayView.
        return balancePayEnabled;
    }

    @Override
    public void setLoading(boolean loading) {
        // Loading unchecks cash on delivery; the third-party state is set to the opposite of
        // loading either way.
        if (loading) {
            mCashOnDeliveryView.setChecked(!loading);
        }
        mThirdpartyView.updatePayState(!loading, false);
    }

    @Override
    public void setButtonEnabled(boolean enabled) {
        // Enabling unchecks cash on delivery and the balance; disabling unchecks cash on delivery
        // only when the balance was checked, then checks the balance.
        if (enabled) {
            mCashOnDeliveryView.setChecked(!enabled);
        }
        else if (balanceView.isChecked()){
            mCashOnDeliveryView.setChecked(!enabled);
        }
        balanceView.setChecked(!enabled);
    }

    @Override
    public void setCancelable(boolean cancelable) {
        // Cancelable true (cash on delivery chosen) shows the short label, unchecks the balance
        // and passes false to the third-party state.
        mPayTv.setText(cancelable ? "确认" : "确认支付");
        balanceView.setChecked(!cancelable);
        mThirdpartyView.updatePayState(!cancelable, true);
    }

    @Override
    public void setPayStatus(int payStatus) {
        // The status argument is not read; cash on delivery is always unchecked.
        mCashOnDeliveryView.setChecked(false);
    }

    @Override
    public OrderBean getOrder() {
        return order;
    }

    @Override
    public BusinessPayMethodBean getPayMethod() {
        return payMethod;
    }

    @Override
    public WaitPayInfoBean getWaitPayInfo() {
        return waitPayInfo;
    }

    @OnClick(R.id.pay_tv)
    public void onViewClicked() {
        // A tap only reloads pending info; the actual submit happens in showWaitPayInfo once the
        // reply arrives.
        if (clickFilter.isFastClick())
            return;
        if (submitEnabled && balanceView.validate()) {
            setErrorState(false);
            loadPayInfo();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        setErrorState(true);
        // A false flag means onStop saw the app leave the foreground. The flag is set again so
        // this runs once per return, and the status query waits 3000 ms behind a loading
        // indicator.
        if (!App.getInstance().getStateFlag()) {
            App.getInstance().setStateFlag(true);
            if (paymentPending) {
                paymentPending = false;
                showLoading();
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The order id is converted with NumberUtils.toInt, and a non-empty points
                        // exchange id is sent, otherwise null.
                        if(!StringUtil.isEmpty(pointsExchangeId)){
                            ((PayPresenter) getMvpPresenter()).loadOrderStatus(AppConfig.getCustomerId(),
                                    NumberUtils.toInt(order.getTid()),
                                    pointsExchangeId);
                        }else {
                            ((PayPresenter) getMvpPresenter()).loadOrderStatus(AppConfig.getCustomerId(),
                                    NumberUtils.toInt(order.getTid()),
                                    null);
                        }

                    }
                }, 3000);
            }
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // The flag is cleared only when the whole app is in the background, so moving to another
        // screen of the same app does not later trigger the status query.
        if (!com.blankj.utilcode.util.AppUtils.isAppForeground())
            App.getInstance().setStateFlag(false);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Module views are released before ButterKnife.unbind clears the fields; balanceView is
        // null if refreshPayView never got both replies.
        mHeadView.unbindViews();
        mFailureView.unbindViews();
        mCashOnDeliveryView.release();
        if (balanceView != null)
            balanceView.release();
        mThirdpartyView.unbindViews();
        ButterKnife.unbind(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pay;
    }
}
