/*
 * Screen for submitting a new refund request or editing an existing one, driven by an integer
 * apply type read from the intent together with the order and an optional goods selection. Setup
 * sets the title, button text and sub-views, registers for account-update broadcasts, and asks the
 * presenter for refund causes and then either refund money (type 4) or apply info. Presenter
 * callbacks fill the views, and account data may first be merged with gift data before
 * refreshAccountView draws it. The apply button checks the reason and the account, then submits by
 * goods for types 0 and 2 or by order for types 1, 3 and 4. Success or error opens a dialog whose
 * OK button notifies lists, navigates and closes the screen.
 */
package app.zalletix.hemao.view.order.refundAction.apply;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.annotation.NonNull;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import app.zalletix.hemao.R;
import app.zalletix.hemao.base.BaseActivity2;
import app.zalletix.hemao.core.AppConfig;
import app.zalletix.hemao.model.javabean.order.OrderBean;
import app.zalletix.hemao.model.javabean.order.RefundAccountBean;
import app.zalletix.hemao.model.javabean.order.RefundCauseBean;
import app.zalletix.hemao.model.javabean.order.RefundGiftListBean;
import app.zalletix.hemao.model.javabean.order.RefundGoodsSelectionBean;
import app.zalletix.hemao.util.ActivityHelper;
import app.zalletix.hemao.util.ProductNavigator;

import butterknife.Bind;
import butterknife.OnClick;

import com.baidu.mobstat.StatService;
import com.sylarix.androidframe.framework.mvp.base.MvpPresenter;
import com.sylarix.androidframe.common.util.CollectionUtils;
import com.sylarix.androidframe.common.util.ListUtils;
import com.sylarix.androidframe.common.util.NumberUtils;
import com.sylarix.androidframe.common.click.ClickFilter;
import com.sylarix.androidframe.common.text.StringUtil;
import com.sylarix.module.network.ApiResponse;

import java.util.List;

import org.json.JSONException;

public class RefundOrderApplyNewActivity extends BaseActivity2 implements RefundOrderApplyContract.View {

    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.head_view)
    RefundApplyHeadView headView;
    @Bind(R.id.method_view)
    RefundApplyMethodView methodView;
    @Bind(R.id.remark_view)
    RefundApplyRemarkView remarkView;
    @Bind(R.id.coupon_view)
    RefundApplyCouponView couponView;
    @Bind(R.id.point_view)
    RefundApplyPointView pointView;
    @Bind(R.id.integral_view)
    RefundApplyIntegralView integralView;

    @Bind(R.id.tv_apply_btn)
    TextView tvApplyBtn;
    @Bind(R.id.toolbar_title)
    TextView toolbarTitle;

    private RefundGoodsSelectionBean goodsSelection;

    /**
     * Apply type code from the intent, -1 when missing. It selects the title, button text,
     * request, submit path and dialog behaviour.
     */
    private int applyType;
    /**
     * Goods id sent on goods submission: "0" by default and for type 0, and the order's goods id
     * for type 2.
     */
    private String goodsId = "0";
    private OrderBean orderBean;
    /**
     * Starts as an empty bean and is replaced by each showAccount call, even with null.
     * refreshAccountView and showGiftList skip their work while it is null.
     */
    private RefundAccountBean accountInfo = new RefundAccountBean();
    /**
     * Account taken from the method view at click time and passed to both submit paths.
     */
    private RefundAccountBean selectedAccount;

    /**
     * Rejects taps in onViewClicked that come too quickly after the previous one.
     */
    private ClickFilter clickFilter = new ClickFilter();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_refund_order_apply_new;
    }

    @NonNull
    @Override
    public MvpPresenter createPresenter() {
        return newPresenter();
    }

    @NonNull
    public RefundOrderApplyPresenter newPresenter() {
        return new RefundOrderApplyPresenter(this);
    }

    @Override
    public void initToolbar() {
        getStatusBarHelper().setTitleBar(toolbar, true);
        getStatusBarHelper().apply();
    }

    @Override
    protected void onReceive(Context context, Intent intent) {
        super.onReceive(context, intent);
        String action = intent.getAction();

        // An account change elsewhere triggers a new apply info request, so the account shown here
        // is rebuilt.
        if ("REFUND_ACCOUNT_UPDATE_SUCCESS".equals(action)) {
            requestApplyInfo();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        headView.release();

        methodView.release();

        remarkView.release();

        couponView.release();

        pointView.release();

        integralView.release();
    }

    /**
     * The intent extras must be read before showApplyType and before any request, because both depend
     * on applyType and orderBean.
     */
    @Override
    protected void initData() {
        initToolbar();
        readIntentExtras();
        showApplyType();

        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("REFUND_ACCOUNT_UPDATE_SUCCESS");
        registerBroadcastActions(intentFilter);

        // Causes are skipped only for an order cancelled by pay account failure. For such an
        // order, the stored reason id is submitted instead of a picked one.
        if (orderBean == null || !orderBean.isOrderCancleByPayAccountFail())
            loadRefundCauses();

        // Type 4 loads refund money using the money_id extra; every other type loads apply info.
        if (applyType == 4) {
            requestRefundMoney();
        } else {
            requestApplyInfo();
        }
    }

    private void loadRefundCauses() {
        // Nothing is requested for an unbound customer. The flag is 1 for goods-return types and 0
        // otherwise.
        if (AppConfig.isCustomerBound())
            ((RefundOrderApplyPresenter)getPresenter()).getRefundCauses(AppConfig.getCustomerId(), RefundApplyUtils.getRefundFlag(applyType));
    }

    private void requestRefundMoney() {
        String emoneyId = getIntent().getStringExtra("money_id");
        // Stops when the customer is unbound or the money_id extra is not a number above zero.
        if (!AppConfig.isCustomerBound() || NumberUtils.toDouble(emoneyId) <= 0)
            return;

        ((RefundOrderApplyPresenter)getPresenter()).getRefundMoney("" + AppConfig.getCustomerId(), emoneyId);
    }

    private void requestApplyInfo() {
        // Trace: type 3 gives channel 2, so the id is the money id and itemInfo is empty. Type 1
        // gives channel 0, so the id is the tid and each item is sent with its full number,
        // because the type is passed in as numberType.
        int refChannel = RefundApplyUtils.getRefundChannel(applyType);
        String id = RefundApplyUtils.getIdForChannel(refChannel, orderBean);
        String itemInfo;
        // Type 0 takes its item info from the goods selection, which must then be present in the
        // intent.
        if (applyType == 0) {
            itemInfo = goodsSelection.getInfoJsonItemInfo();
        } else {
            itemInfo = RefundApplyUtils.buildItemInfo(refChannel, applyType, orderBean);
        }

        ((RefundOrderApplyPresenter)getPresenter()).getApplyInfo("" + AppConfig.getCustomerId(), refChannel, id, itemInfo);
    }

    /**
     * Both submit paths dereference orderBean, so it must be set by the intent or by showOrder
     * before the button is tapped.
     */
    private void submitRefundByOrder() {
        // Flags a group order with refund status 3 whose return back is not enabled. Such an order
        // reuses its stored reason, as in the pay-account-failure case.
        boolean isStoreUntreatedCase = false;

        if (orderBean.getGroupDetailId() > 0 && orderBean.getRefundStatus() == 3 && !orderBean.isEnabledReturnBack())
            isStoreUntreatedCase = true;

        int reasonId;
        // Reason id is the order's stored one in those two cases. Otherwise it is 9 for a
        // group-buy order, or else the cause picked in the head view.
        if (orderBean.isOrderCancleByPayAccountFail() || isStoreUntreatedCase) {
            reasonId = orderBean.getReasonId();
        } else {
            reasonId = RefundApplyUtils.isGroupBuyOrder(orderBean) ? 9 : headView.getReasonId();
        }

        ((RefundOrderApplyPresenter)getPresenter()).submitOrderRefund("" + AppConfig.getCustomerId(), orderBean.getTid(), "" + reasonId,
                remarkView.getReasonRemark(), RefundApplyUtils.getSubmitType(applyType), orderBean.getMoneyId(), selectedAccount);
    }

    private void submitRefundByGoods() {
        // Type 2 submits as "2"; type 0 submits as "0".
        String submitType = applyType == 2 ? "2" : "0";
        String itemInfo;
        // Without a goods selection, every order item is sent with its selected count in a single
        // package.
        if (goodsSelection != null)
            itemInfo = goodsSelection.getSubmitJsonItemInfo();
        else
            itemInfo = RefundApplyUtils.buildPackageJson(orderBean);

        ((RefundOrderApplyPresenter)getPresenter()).submitGoodsRefund(AppConfig.getCustomerId(), orderBean.getTid(), "" + headView.getReasonId(),
                remarkView.getReasonRemark(), itemInfo, submitType, "" + goodsId, orderBean.getTmallShopId(),
                selectedAccount, remarkView.getPicList());
    }

    private void readIntentExtras() {
        Intent data = getIntent();
        // A missing type becomes -1. It matches no title, no button text and neither submit path,
        // so tapping apply then submits nothing.
        applyType = data.getIntExtra("REFUND_APPLY_TYPE", -1);
        orderBean = (OrderBean) data.getSerializableExtra("model_order");
        goodsSelection = (RefundGoodsSelectionBean) data.getSerializableExtra("EXTRA_REFUND_GOODS_SELECTION");

        if (applyType == 0)
            goodsId = "0";
        else if (applyType == 2 && orderBean != null)
            goodsId = orderBean.getGoodsId();
    }

    private void showApplyType() {
        String title = "";
        if (applyType == 0) {
            title = "申请退货";
        } else if (applyType == 1) {
            title = "申请退款";
        } else if (applyType == 2 || applyType == 3) {
            title = "修改申请";
        } else if (applyType == 4) {
            title = "完善退款信息";
        }
        // An unknown type leaves the title empty and keeps the button's layout text.
        setToolbarTitle(toolbar, title);

        if (applyType == 0 || applyType == 1) {
            tvApplyBtn.setText("提交申请");
        } else if (applyType == 2 || applyType == 3) {
            tvApplyBtn.setText("保存修改");
        } else if (applyType == 4) {
            tvApplyBtn.setText("确认修改");
        }

        // Sub-views get the order and type here. showOrder later rebinds the head view when a
        // fresh order arrives.
        headView.bindOrder(orderBean, applyType);
        methodView.setApplyType(applyType);
        remarkView.bindOrder(orderBean, applyType);
    }

    public int getApplyType() {
        return applyType;
    }

    public OrderBean getOrderBean() {
        return orderBean;
    }

    // 展示退款申请结果弹框
    public void showSuccessDialog(final String moneyId, String message, final boolean jumpToDetail) {
        // Used for success and, through onError, for errors. On OK, an empty moneyId skips the
        // refund detail and a false jumpToDetail skips the order detail.
        final AlertDialog dialog = new AlertDialog.Builder(RefundOrderApplyNewActivity.this).create();
        dialog.show();

        // Content is set after show() because showing installs the dialog's own layout, which
        // would replace a view set earlier. The window then spans the full width and wraps its
        // height.
        dialog.getWindow().setContentView(R.layout.dialog_refund_apply_success);
        dialog.getWindow().setLayout(-1, -2);

        TextView tvTitle = (TextView) dialog.getWindow().findViewById(R.id.tv_refund_apply_title);
        // Types 2 and 3 always show the fixed modified-success title; other types show the passed
        // message.
        if (applyType == 2 || applyType == 3) {
            tvTitle.setText("修改成功");
        } else {
            tvTitle.setText(message);
        }
        TextView tvApplyOk = (TextView) dialog.getWindow().findViewById(R.id.tv_apply_ok);
        tvApplyOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Refund detail opens with flag 1 for goods-return types and 0 otherwise.
                int refundType = RefundApplyUtils.getRefundFlag(applyType);
                if (!StringUtil.isEmpty(moneyId)) {
                    ActivityHelper.openRefundDetail(RefundOrderApplyNewActivity.this, refundType, moneyId);
                }

                // isFromPayFail also opens the order list and notifies it when the FROM_PAY_FAIL
                // extra is set. Only otherwise are refund lists notified: list 0 always, plus list
                // 3 for money-only types or list 2 for goods-return types.
                if(!isFromPayFail()) {
                    ActivityHelper.notifyRefundListChanged(RefundOrderApplyNewActivity.this, 0);
                    if (RefundApplyUtils.isMoneyOnlyType(applyType)) {
                        ActivityHelper.notifyRefundListChanged(RefundOrderApplyNewActivity.this, 3);
                    } else if (RefundApplyUtils.isGoodsReturnType(applyType)) {
                        ActivityHelper.notifyRefundListChanged(RefundOrderApplyNewActivity.this, 2);
                    }
                }

                // orderBean must be non-null when this runs.
                if (jumpToDetail && applyType != 2 && applyType != 3) {
                    ProductNavigator.openOrderDetail(RefundOrderApplyNewActivity.this, RefundOrderApplyNewActivity.this.orderBean.getTid(), true, true);
                }
                dialog.dismiss();
                finishPage();
            }
        });
    }

    //判断是否支付失败订单
    private boolean isFromPayFail(){
        boolean isfromPayFail = getIntent().getBooleanExtra("FROM_PAY_FAIL", false);
        // Reading the flag has side effects, so each call repeats the navigation and the
        // notification.
        if(isfromPayFail){
            ProductNavigator.openOrderList(this, 0);
            ActivityHelper.notifyOrderListChanged(RefundOrderApplyNewActivity.this, 0);
        }
        return isfromPayFail;
    }

    /*****************************************
     * View functions
     *********************************/
    @Override
    public void showRefundCauses(List<RefundCauseBean> causeList) {
        // Guards against the head view field having been cleared by unbinding.
        if (headView != null)
            headView.setData(causeList);
    }

    @Override
    public void showOrder(OrderBean orderBean) {
        // The fresh order replaces the one from the intent, and the head view is rebound with
        // channel 0. Apply info is then requested again so that it uses the new order's ids.
        this.orderBean = orderBean;

        if (headView != null) {
            headView.bindOrder(orderBean, applyType);
            headView.bindRefundInfo(orderBean, null, 0);
        }

        requestApplyInfo();
    }

    @Override
    public void showAccount(RefundAccountBean accountBean, String payGiftJson) {
        // Stored before the null check, so a null account also stops later refreshes and gift
        // merges.
        accountInfo = accountBean;
        if (accountBean == null)
            return;

        // 获取积分、赠品
        if (orderBean != null && !StringUtil.isEmpty(payGiftJson)) {
            ((RefundOrderApplyPresenter) getPresenter()).queryRefundGift(orderBean.getTid(), payGiftJson);
        } else {
            // Without gift data the view is drawn now; otherwise drawing waits for the gift
            // query's result.
            refreshAccountView();
        }
    }

    @Override
    public void showGiftList(RefundGiftListBean giftBean) {
        // Only non-empty gift fields overwrite the account, so earlier values stay when the gift
        // result lacks them. The view is redrawn even for a null result.
        if (giftBean != null && accountInfo != null) {
            if (giftBean.getPointNum() > 0) accountInfo.setPointNum("" + giftBean.getPointNum());
            if (!StringUtil.isEmpty(giftBean.getReturnIntegralTips())) accountInfo.setReturnIntegralTips(giftBean.getReturnIntegralTips());
            if (!CollectionUtils.isEmpty(giftBean.getReturnGiftItemList())) accountInfo.setReturnGiftItemList(giftBean.getReturnGiftItemList());
            if (!ListUtils.isEmpty(giftBean.getReturnCouponList())) accountInfo.setReturnCouponList(giftBean.getReturnCouponList());

        }
        refreshAccountView();
    }

    private void refreshAccountView() {
        if (accountInfo == null)
            return;

        // With no amount to return, some account types are remapped before drawing, and types not
        // listed keep their value. Trace: type 6 becomes 7 when return back is enabled and 0 when
        // it is not. Type 11 with return back disabled becomes 1.
        if (accountInfo.getAccountAmount() <= 0) {
            int type = accountInfo.getAccountType();

            if (accountInfo.isEnableReturnBack()) {
                if (type == 3) {
                    accountInfo.setAccountType("0");
                } else if (type == 6) {
                    accountInfo.setAccountType("7");
                } else if (type == 11) {
                    accountInfo.setAccountType("10");
                } else if (type == 13) {
                    accountInfo.setAccountType("12");
                }
            } else {
                if (type == 6 || type == 3) {
                    accountInfo.setAccountType("0");
                } else if (type == 11 || type == 8
                        || type == 4 || type == 13) {
                    accountInfo.setAccountType("1");
                }
            }
        }

        headView.bindAccount(applyType, accountInfo);

        // Money-only types also bind the order and the coupons. Other types show refund info for
        // their channel: type 1 with channel 0, and types 3 and 4 with channel 2.
        if (RefundApplyUtils.isMoneyOnlyType(applyType)) {
            headView.bindAccountWithOrder(accountInfo, orderBean);
            couponView.setCouponData(accountInfo);
        } else {
            headView.bindRefundInfo(null, accountInfo, RefundApplyUtils.getRefundChannel(applyType));
        }
        pointView.setData(accountInfo);
        integralView.setData(accountInfo);
        methodView.bindAccount(accountInfo, orderBean);
    }

    @Override
    public void onSubmitSuccess(ApiResponse apiResponse) {
        String emoneyId = "";
        // Submit type "0", which covers every type but 3 and 4, takes the new money id from the
        // response; it stays empty if parsing fails. Types 3 and 4 reuse the order's money id.
        if ("0".equals(RefundApplyUtils.getSubmitType(applyType))) {
            try {
                emoneyId = apiResponse.getResultString("moneyId");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            emoneyId = orderBean.getMoneyId();
        }

        String message = "";
        try {
            // Any failure reading Msg falls back to the raw result text.
            message = apiResponse.getResultString("Msg");
        } catch (Exception e) {
            e.printStackTrace();
            message = apiResponse.getResult();
        }

        showSuccessDialog(emoneyId, message, true);
        ActivityHelper.notifyOrderRefundApplied(this);
    }

    @Override
    public void onGoodsSubmitSuccess(ApiResponse apiResponse) {
        try {
            // If reading goodsId throws, no dialog is shown and nothing is notified. An empty id
            // falls back to the order's goods id.
            String pid = apiResponse.getResultString("goodsId");
            showSuccessDialog("" + (StringUtil.isEmpty(pid) ? orderBean.getGoodsId() : pid), apiResponse.getMessage(), true);
            ActivityHelper.notifyGoodsRefundApplied(this);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onError(String err) {
        showSuccessDialog("", err, false);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Every result is handed to the remark view along with its request code, whatever that
        // code is.
        remarkView.handleActivityResult(data, requestCode);
    }

    @OnClick(R.id.tv_apply_btn)
    public void onViewClicked() {
        // Fast repeated taps are ignored before any validation.
        if (clickFilter.isFastClick())
            return;

        String refundReason = headView.getRefundReason();
        // If the reason text still equals one of the two prompt strings, that text is shown as a
        // toast and submission stops.
        if ("请选择退货原因".equals(refundReason) || "请选择退款原因".equals(refundReason)) {
            showToast(refundReason);
            return;
        }

        selectedAccount = methodView.getAccountView().getAccount();
        // Submission needs the account check to pass. Types 0 and 2 go by goods, types 1, 3 and 4
        // go by order, and any other type submits nothing.
        if (methodView.getAccountView().checkAccount(selectedAccount)) {
            if (RefundApplyUtils.isMoneyOnlyType(applyType)) {
                submitRefundByGoods();
            } else if (RefundApplyUtils.isGoodsReturnType(applyType)) {
                submitRefundByOrder();
            }
        }
    }

    /** 页面统计 */
    @Override
    protected void onResume() {
        super.onResume();
        // The toolbar title, set in initData, names the page, and onPause ends the page under the
        // same text.
        StatService.onPageStart(this, toolbarTitle.getText().toString());
    }

    @Override
    protected void onPause() {
        super.onPause();
        StatService.onPageEnd(this, toolbarTitle.getText().toString());
    }
}
