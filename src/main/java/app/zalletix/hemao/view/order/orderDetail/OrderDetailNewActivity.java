/*
 * Shows one order's detail screen. It fetches the order through OrderPresenter, stores it in
 * orderBean, and pushes the whole bean into seven section views via setData. Delivery info comes
 * through a separate DeliveryInfoPresenter into the map section. Local status changes (cancel,
 * expiry, marking as sent) rewrite orderBean and rebind the sections without a request, while
 * broadcasts, EventBus map events and activity results trigger a full reload. showOrder also
 * starts side requests for scan-purchase data and the refund account, whose results feed the head,
 * express and action sections.
 */
package app.zalletix.hemao.view.order.orderDetail;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.hemao.R;
import app.zalletix.hemao.base.BaseActivity2;
import app.zalletix.hemao.util.ActivityHelper;
import app.zalletix.hemao.util.Dimens;
import app.zalletix.hemao.util.ProductNavigator;
import app.zalletix.hemao.core.AppConfig;
import app.zalletix.hemao.drag.order.OrderContract;
import app.zalletix.hemao.model.event.MapRefreshEvent;
import app.zalletix.hemao.model.javabean.order.DeliveryInfoBean;
import app.zalletix.hemao.model.javabean.order.OrderBean;
import app.zalletix.hemao.model.javabean.order.OrderGoodsBean;
import app.zalletix.hemao.model.javabean.order.OrderPayImmediateBean;
import app.zalletix.hemao.model.javabean.order.RefundAccountBean;
import app.zalletix.hemao.utils.OrderAmountUtils;
import app.zalletix.hemao.view.order.OrderConfirmReceiptDialog;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.baidu.mobstat.StatService;
import com.blankj.utilcode.util.ScreenUtils;
import com.sylarix.androidframe.framework.mvp.base.MvpPresenter;
import com.sylarix.androidframe.common.util.CollectionUtils;
import com.sylarix.androidframe.common.prefs.PreferencesUtils;
import com.sylarix.androidframe.common.text.StringUtil;
import com.sylarix.module.network.ApiResponse;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 订单详情
 */
public class OrderDetailNewActivity extends BaseActivity2<OrderPresenter> implements OrderContract.View2, OrderDetailContract.DeliveryInfoView {

    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.main_nsv)
    NestedScrollView mainNsv;
    @Bind(R.id.main_ll)
    LinearLayout mainLl;
    @Bind(R.id.head_main_view)
    app.zalletix.hemao.view.order.orderDetail.moduleViews.OrderHeadView headMainView;
    @Bind(R.id.map_main_view)
    app.zalletix.hemao.view.order.orderDetail.moduleViews.OrderMapView mapMainView;
    @Bind(R.id.express_main_view)
    app.zalletix.hemao.view.order.orderDetail.moduleViews.OrderExpressView expressMainView;
    @Bind(R.id.custom_main_view)
    app.zalletix.hemao.view.order.orderDetail.moduleViews.OrderCustomView customMainView;
    @Bind(R.id.goods_main_view)
    app.zalletix.hemao.view.order.orderDetail.moduleViews.OrderGoodsView goodsMainView;
    @Bind(R.id.info_main_view)
    app.zalletix.hemao.view.order.orderDetail.moduleViews.OrderInfoView infoMainView;
    @Bind(R.id.action_main_view)
    app.zalletix.hemao.view.order.orderDetail.moduleViews.OrderActionView actionMainView;

    /**
     * Separate presenter for delivery info; it is attached in initView and detached and destroyed
     * in onDestroy.
     */
    private DeliveryInfoPresenter orderDetailPresenter;
    /**
     * Set in onDestroy so that showMessageWithFlag no longer builds a dialog.
     */
    private boolean destroyed;
    /**
     * Set only by showRefundAccount and exposed through isRefundAccountValid and
     * isExcessPaymentEnabled; refreshActions runs right after it changes.
     */
    private boolean refundAccountValid;
    private app.zalletix.hemao.view.order.orderDetail.GiftDisabledDialog giftDisabledDialog;
    private AlertDialog refundApplyDialog;
    /**
     * Null until the first showOrder, which is why several handlers below check it before use.
     */
    private OrderBean orderBean;
    /**
     * Kept only when a response carried the code plus both QR and barcode URLs; once it is set,
     * showOrder stops requesting scan-purchase info.
     */
    private ApiResponse scanPurchaseData;
    private boolean fromRefundOrder;
    private String orderId;
    /**
     * Follows onPause/onResume so cancelExpiredOrder does nothing while the screen is not in
     * front.
     */
    private boolean paused;
    /**
     * JSON array of gift itemOrderIds from the latest showPayImmediate. It is read by the gift
     * dialog's continue listener, which is created only once and so must see the current value
     * through this field.
     */
    private String giftItemsJson;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_detail_new;
    }

    @Override
    @NonNull
    public OrderPresenter initPresenter() {
        return createPresenter();
    }

    @NonNull
    public OrderPresenter createPresenter() {
        return new OrderPresenter(this);
    }

    @Override
    public void initToolbar() {
        getToolbarHelper().setupToolbar(toolbar, true);
    }

    /**
     * Intent extras are read first because loadOrderDetail depends on orderId. The delivery
     * presenter is attached before any load can report to the view.
     */
    @Override
    protected void initView() {
        fromRefundOrder = getIntent().getBooleanExtra("IS_FROM_REFUND_ORDER", false);
        orderId = getIntent().getStringExtra("order_id");

        orderDetailPresenter = new DeliveryInfoPresenter(this);
        orderDetailPresenter.attachView(this);
        initToolbarAndReceiver();

        EventBus.getDefault().register(this);
        loadOrderDetail();
    }

    private void loadOrderDetail() {
        // Requests only when a user is logged in and the order id is non-empty; otherwise the
        // screen is left unchanged. Appending "" turns the customer id into a string.
        if (AppConfig.currentUser != null && !StringUtil.isEmpty(orderId)) {
            getPresenter().getOrderDetail(AppConfig.getCustomerId() + "", orderId);
        }
    }

    /**
     * Refreshes only the delivery info for the map section, under the same user and id checks as
     * loadOrderDetail.
     */
    public void reloadOrder() {
        if (AppConfig.currentUser != null && !StringUtil.isEmpty(orderId)) {
            orderDetailPresenter.loadDeliveryInfo(orderId);
        }
    }

    private void initToolbarAndReceiver() {
        // These three actions are the ones onReceiveBroadcast dispatches on.
        IntentFilter filter = new IntentFilter("ORDER_REFUND_APPLY_SUCCESS");
        filter.addAction("ACTION_CHANGE_ORDER_TO_SEND");
        filter.addAction("ACTION_ORDER_STATE_CHANGE_REFRESH");
        registerActions(filter);
        initToolbar();
        setToolbarTitle(toolbar, "订单详情");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MapRefreshEvent event) {
        // Only events flagged as refresh trigger a reload.
        if (event.isRefresh()) {
            loadOrderDetail();
        }
    }

    @Override
    public void onReceiveBroadcast(Context context, Intent intent) {
        super.onReceiveBroadcast(context, intent);
        String action = intent.getAction();
        // Status-change and refund-success broadcasts both reload the whole order from the server.
        if ("ACTION_ORDER_STATE_CHANGE_REFRESH".equals(action)) {
            //订单状态变化，刷新详情
            loadOrderDetail();
        } else if ("ORDER_REFUND_APPLY_SUCCESS".equals(action)) {
            //退款申请成功
            loadOrderDetail();
        } else if ("ACTION_CHANGE_ORDER_TO_SEND".equals(action)) {
            // Marks the order as status "3" locally and rebinds without a network call; ignored
            // until showOrder has run.
            if (orderBean != null) {
                orderBean.setOrderStatus("3");
                bindOrderToViews();
            }
        }
    }

    public boolean isFromRefundOrder() {
        return fromRefundOrder;
    }

    public boolean isRefundAccountValid() {
        return refundAccountValid;
    }

    /**
     * The excess-payment notice shows once the order's refund account is known to be valid.
     */
    public boolean isExcessPaymentEnabled() {
        // Returns the same flag as isRefundAccountValid.
        return refundAccountValid;
    }

    public boolean isHeadLoaded() {
        // True only once the head view exists and its isPayTimeout returns true; onResume uses
        // this to decide on auto-cancelling.
        return headMainView != null && headMainView.isPayTimeout();
    }

    public ApiResponse getScanPurchaseData() {
        return scanPurchaseData;
    }

    public void cancelExpiredOrder() {
        // Does nothing before the order is loaded or while paused. Otherwise it marks the order
        // cancelled locally (status "2"), rebinds the sections, and shows a notice with refresh
        // false, so its button keeps the page open.
        if (orderBean == null || paused) {
            return;
        }

        orderBean.setOrderStatus("2");
        orderBean.setStatus("已取消");
        bindOrderToViews();

        showMessageWithFlag("支付期限过了，下次要早点哦。", false);
    }

    /**
     * Same local cancellation as cancelExpiredOrder, but without the pause check or the notice.
     */
    public void cancelOrder() {
        if (orderBean == null) {
            return;
        }

        orderBean.setOrderStatus("2");
        orderBean.setStatus("已取消");
        bindOrderToViews();
    }

    @Override
    public void showOrder(OrderBean orderBean) {
        // mainLl becomes visible on the first successful load.
        this.orderBean = orderBean;
        mainLl.setVisibility(View.VISIBLE);
        bindOrderToViews();

        //显示扫码购
        if (scanPurchaseData == null && orderBean.isScanPurchaseOrder() && orderBean.getOrderStatus() == 3) {
            // Scan-purchase info is fetched at most until scanPurchaseData is stored, and only for
            // scan-purchase orders in status 3. The false flag makes showResultWithFlag update
            // data without opening the dialog.
            getPresenter().getScanPurchaseInfo(orderBean.getTid(),false);
        }

        // Example: groupDetailId 5, refundStatus 3 and return-back disabled gives true;
        // groupDetailId 0 gives false whatever the refund status.
        boolean isRefundPartSuccess = orderBean.getGroupDetailId() > 0 && orderBean.getRefundStatus() == 3 && !orderBean.isEnabledReturnBack();

        if (orderBean.isOrderCancleByPayAccountFail() || isRefundPartSuccess) {
            // The result of this refund-account lookup arrives in showRefundAccount.
            getPresenter().getRefundAccount(orderBean.getCustomerId(), 2, orderBean.getMoneyId(), "");
        }

    }

    private void bindOrderToViews() {
        // Every section receives the same bean, so a local change to orderBean shows up everywhere
        // after this call.
        headMainView.setData(orderBean);
        mapMainView.setData(orderBean);
        expressMainView.setData(orderBean);
        customMainView.setData(orderBean);
        goodsMainView.setData(orderBean);
        infoMainView.setData(orderBean);
        actionMainView.setData(orderBean);
    }

    /**
     * A response missing any of the three code fields leaves scanPurchaseData unchanged. A
     * non-empty summary still updates the head, and the dialog still opens when showAlert is set,
     * possibly with empty values. A JSONException while reading a field stops the method and is
     * only logged.
     */
    @Override
    public void showResultWithFlag(ApiResponse response, boolean showAlert) {
        try {
            String scanPurchaseCode = response.getResultString("scanPurchaseCode");
            String scanPurchaseQrCodeUrl = response.getResultString("scanPurchaseQrCodeUrl");
            String scanPurchaseBarCodeUrl = response.getResultString("scanPurchaseBarCodeUrl");
            String scanPurchaseSummary = response.getResultString("scanPurchaseSummary");

            if (!StringUtil.isEmpty(scanPurchaseCode)
                    && !StringUtil.isEmpty(scanPurchaseQrCodeUrl)
                    && !StringUtil.isEmpty(scanPurchaseBarCodeUrl)) {
                scanPurchaseData = response;
            }

            if (!StringUtil.isEmpty(scanPurchaseSummary)) {
                headMainView.setScanSummary(scanPurchaseSummary);
            }

            if (showAlert) {
                ScanPurchaseDialog scanPurchaseDialog = new ScanPurchaseDialog(this);
                scanPurchaseDialog.show(scanPurchaseCode, scanPurchaseQrCodeUrl, scanPurchaseBarCodeUrl, scanPurchaseSummary);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void showRefundAccount(RefundAccountBean refundAccountBean) {

        // The validity flag comes from OrderAmountUtils' account-type check on the bean.
        boolean isRefundAccountValid = OrderAmountUtils.isAccountTypeFive(refundAccountBean);
        // The pay-fail notice is updated in two cases: return-back is enabled for an order
        // cancelled by payment-account failure, or the account is valid and the screen was not
        // opened from a refund order. In either case an empty tips string hides the notice.
        if ((refundAccountBean.isEnableReturnBack() && orderBean.isOrderCancleByPayAccountFail()) ||
                (isRefundAccountValid && !fromRefundOrder)) {

            String failMsg = orderBean.getIsOrderCancleByPayAccountFailTips();
            if (StringUtil.isEmpty(failMsg)) {
                expressMainView.setMixPayFailedVisible(false);
            } else {
                expressMainView.setMixPayFailedVisible(true);
                expressMainView.setMixPayFailedText(failMsg);
            }
        }

        // The flag is stored and the actions refreshed in every case, so actions can change even
        // when the notice is left alone.
        refundAccountValid = isRefundAccountValid;
        actionMainView.refreshActions();
    }

    /**
     * Handles a completed cancellation. silent suppresses only the toast; order lists 0 and 1 are
     * refreshed and the order is marked cancelled locally.
     */
    @Override
    public void setLoading(boolean silent) {
        if (!silent) {
            showToast("订单取消成功");
        }
        ActivityHelper.refreshOrderList(this, 0);
        ActivityHelper.refreshOrderList(this, 1);
        orderBean.setOrderStatus("2");
        orderBean.setStatus("已取消");
        bindOrderToViews();
    }

    @Override
    public void showMessage(String title, String message) {
        // Runs after receipt confirmation: lists 0 and 3 refresh, the order reloads from the
        // server, and a confirmation dialog shows the given title and message.
        ActivityHelper.refreshOrderList(this, 0);
        ActivityHelper.refreshOrderList(this, 3);

        loadOrderDetail();
        showConfirmReceiptDialog(title, message);
    }

    private void showConfirmReceiptDialog(String title, String message) {
        OrderConfirmReceiptDialog confirmReceiptDialog = new OrderConfirmReceiptDialog(this);
        confirmReceiptDialog.updateTitles(title, message);
        confirmReceiptDialog.show();
    }

    @Override
    public void showMessageWithFlag(String message, final boolean refresh) {

        // Skipped once onDestroy has run.
        if (destroyed) {
            return;
        }

        // When hosted inside a parent activity, the dialog is built on the parent.
        Activity context = getParent() != null ? getParent() : this;
        // The dialog is created once and reused; each call shows it again and re-applies its
        // layout, size and text.
        if (refundApplyDialog == null) {
            refundApplyDialog = new AlertDialog.Builder(context).create();
        }
        refundApplyDialog.show();
        Window window = refundApplyDialog.getWindow();
        window.setContentView(R.layout.dialog_refund_apply_success);

        WindowManager.LayoutParams lp = refundApplyDialog
                .getWindow().getAttributes();

        // Width is the screen width minus the margin on each side; for example, a 1080 px screen
        // with a 40 px margin gives 1000 px.
        lp.width = ScreenUtils.getScreenWidth() - Dimens.DIALOG_MARGIN * 2;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        refundApplyDialog.getWindow().setAttributes(lp);
        refundApplyDialog.getWindow().setGravity(Gravity.CENTER);
        ((TextView) window.findViewById(R.id.tv_refund_apply_title)).setText(message);
        ((TextView) window.findViewById(R.id.refund_apply_head_tv)).setVisibility(View.VISIBLE);
        TextView okBtn = (TextView) window.findViewById(R.id.tv_apply_ok);
        okBtn.setText("我知道了");
        okBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // With refresh true the page closes after the dialog; lists 0 and 1 refresh either
                // way.
                refundApplyDialog.dismiss();
                if (refresh) {
                    exitPage();
                }

                ActivityHelper.refreshOrderList(OrderDetailNewActivity.this, 0);
                ActivityHelper.refreshOrderList(OrderDetailNewActivity.this, 1);
            }
        });
    }

    @Override
    public void showPayImmediate(OrderPayImmediateBean payImmediate) {
        // When gifts are present, their item order ids are collected, skipping empty ones, and the
        // gift dialog is shown; without gifts the user goes straight to payment. Example: gifts
        // with ids "a", "" and "b" yield [{"itemOrderId":"a"},{"itemOrderId":"b"}].
        if (payImmediate != null && !CollectionUtils.isEmpty(payImmediate.getGiftItemList())) {
            JSONArray jsArr = new JSONArray();
            try {
                ArrayList<OrderGoodsBean> list = payImmediate.getGiftItemList();
                for (int i = 0; i < list.size(); i++) {
                    OrderGoodsBean bean = list.get(i);
                    if (!StringUtil.isEmpty(bean.getItemOrderId())) {
                        JSONObject js = new JSONObject();
                        js.put("itemOrderId", bean.getItemOrderId());
                        jsArr.put(js);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

            giftItemsJson = jsArr.toString();
            // The dialog and its listener are built only once; later calls reuse them and only
            // giftItemsJson changes.
            if (giftDisabledDialog == null) {
                giftDisabledDialog = new app.zalletix.hemao.view.order.orderDetail.GiftDisabledDialog(this);
                giftDisabledDialog.setContinueListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (v.getId() == R.id.continue_tv) {
                            getPresenter().continuePay(orderId, giftItemsJson);
                        }
                    }
                });
            }
            giftDisabledDialog.showGifts(payImmediate);
        } else {
            // The isDetailToPay preference is set to 1 before the pay screen opens, the same as in
            // showResult.
            PreferencesUtils.putInt(this, "isDetailToPay", 1);
            ProductNavigator.toOrderPay(this, orderBean);
        }
    }

    @Override
    public void showResult(ApiResponse result) {
        PreferencesUtils.putInt(this, "isDetailToPay", 1);
        ProductNavigator.toOrderPay(this, orderBean);
    }

    @Override
    public void showDeliveryInfo(DeliveryInfoBean deliveryInfoBean) {
        // Receives null when the delivery request failed.
        mapMainView.setDeliveryDetail(deliveryInfoBean);
    }

    private boolean handleOpenOrderListExtra() {
        // When the page was opened with ACTION_OPEN_ORDER_LIST, back closes it and opens order
        // list 0 in place of the normal back behaviour.
        boolean openOrderList = getIntent().getBooleanExtra("ACTION_OPEN_ORDER_LIST", false);
        if (openOrderList) {
            finish();
            ProductNavigator.toOrderList(this, 0);
        }

        return openOrderList;
    }

    @Override
    public void onBackPressed() {
        if (!handleOpenOrderListExtra()) {
            super.onBackPressed();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Result codes 9 and 1 both reload the order; other result codes are ignored, and the
        // request code is never checked.
        if (resultCode == 9) {
            loadOrderDetail();
        } else if (resultCode == 1) {
            loadOrderDetail();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        StatService.onPageEnd(this, "订单详情");
        // The paused flag guards cancelExpiredOrder.
        paused = true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        StatService.onPageStart(this, "订单详情");
        paused = false;

        // The dialog state is captured at resume time, not when the delayed task runs.
        final boolean dialogNotShowing = refundApplyDialog == null || !refundApplyDialog.isShowing();
        // After 200 ms, an unpaid order (status 1) whose head reports the pay timeout is cancelled
        // locally, unless the notice dialog was already showing at resume.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (isHeadLoaded() && orderBean.getOrderStatus() == 1 && dialogNotShowing) {
                    cancelExpiredOrder();
                }
            }
        }, 200);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Setting destroyed makes any later showMessageWithFlag call return early.
        destroyed = true;
        // Each section releases its resources before ButterKnife.unbind clears the fields that
        // reference them; moving unbind earlier would leave these calls on null fields.
        headMainView.release();
        mapMainView.unbindViews();
        expressMainView.release();
        customMainView.release();
        goodsMainView.release();
        infoMainView.release();
        actionMainView.release();
        orderDetailPresenter.detachView();
        orderDetailPresenter.destroy();
        if (giftDisabledDialog != null) {
            giftDisabledDialog.release();
            giftDisabledDialog = null;
        }

        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
    }
}
