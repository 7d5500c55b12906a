/*
 * Shows the header of an order detail screen: the status line, notices, delivery and time tips, a
 * payment countdown and a group-buy countdown. It also handles taps that change the delivery time
 * or open the group-buy page. The constructor inflates the layout and binds the views, and setData
 * stores the OrderBean in a field that every update helper and onViewClicked read, then refreshes
 * each part in a fixed order. The view owns two CountDownHelper timers and a lazily built dialog,
 * and release frees them and unbinds the views. The host context must be an
 * OrderDetailNewActivity, which receives the cancel calls when a countdown ends.
 */
package app.zalletix.hemao.view.order.orderDetail.moduleViews;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.hemao.R;
import app.zalletix.hemao.util.ProductNavigator;
import app.zalletix.hemao.model.javabean.order.OrderBean;
import app.zalletix.hemao.presenter.order.OrderStatusHelper;
import app.zalletix.hemao.utils.CountDownHelper;
import app.zalletix.hemao.view.order.orderDetail.DeliveryTimeSelectDialog;
import app.zalletix.hemao.view.order.orderDetail.OrderDetailNewActivity;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.SpanUtils;
import com.sylarix.androidframe.common.util.NumberUtils;
import com.sylarix.androidframe.common.text.StringUtil;

public class OrderHeadView extends LinearLayout {
    /**
     * Set by the constructor cast. It supplies the excess-payment flag, cancels orders when a
     * countdown ends, and serves as the context for the dialog and navigation.
     */
    private OrderDetailNewActivity activity;

    @Bind(R.id.explain_notice_tv)
    TextView explainNoticeTv;
    @Bind(R.id.excess_notice_tv)
    TextView excessNoticeTv;
    @Bind(R.id.clearance_notice_tv)
    TextView clearanceNoticeTv;
    @Bind(R.id.status_tv)
    TextView statusTv;
    @Bind(R.id.group_count_down_tv)
    TextView groupCountDownTv;
    @Bind(R.id.count_down_tv)
    TextView countDownTv;
    @Bind(R.id.cancel_remark_tv)
    TextView cancelRemarkTv;
    @Bind(R.id.time_tv)
    TextView timeTv;
    @Bind(R.id.modify_time_tv)
    TextView modifyTimeTv;
    @Bind(R.id.deliver_tip_tv)
    TextView deliverTipTv;
    @Bind(R.id.scan_summary_tv)
    TextView scanSummaryTv;
    @Bind(R.id.arrow_iv)
    ImageView arrowIv;
    @Bind(R.id.table_tv)
    TextView tableTv;
    @Bind(R.id.head_rl)
    RelativeLayout headRl;
    private OrderBean orderBean;

    /**
     * Each setData call creates the helper if it is missing and sets it to null when its countdown
     * does not apply, so null means no countdown is running.
     */
    private CountDownHelper payCountDown;
    private CountDownHelper groupCountDown;


    /**
     * Every startPayCountDown call resets this to false; only the end of the payment countdown
     * sets it to true.
     */
    private boolean payTimeout = false;
    private DeliveryTimeSelectDialog deliveryTimeDialog;


    public OrderHeadView(Context context) {
        this(context, null);
    }

    public OrderHeadView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public OrderHeadView(Context context, AttributeSet attrs, int defStyles) {
        super(context, attrs, defStyles);
        // Throws ClassCastException if the view is inflated with any context that is not an
        // OrderDetailNewActivity.
        this.activity = (OrderDetailNewActivity) context;
        // Inflation must come before binding because the binder finds the inflated children by id.
        inflate(context, R.layout.view_order_detail_head, this);
        ButterKnife.bind(this);
    }


    /**
     * Stops both timers and the dialog before unbinding, because their callbacks write to bound
     * views. After this call the view fields are null, so setData must not be called again.
     */
    public void release() {
        if (payCountDown != null) {
            payCountDown.release();
            payCountDown = null;
        }
        if (groupCountDown != null) {
            groupCountDown.release();
            groupCountDown = null;
        }
        if (deliveryTimeDialog!=null){
            deliveryTimeDialog.release();
            deliveryTimeDialog=null;
        }

        ButterKnife.unbind(this);
    }


    public boolean isPayTimeout() {
        return payTimeout;
    }

    public void setScanSummary(String summary) {
        // An empty or null summary leaves the current visibility and text unchanged; nothing in
        // this class hides the view again.
        if (StringUtil.isEmpty(summary)) {
            return;
        }
        scanSummaryTv.setVisibility(VISIBLE);
        scanSummaryTv.setText(summary);
    }

    /**
     * Requires a non-null orderBean and bound views. For example, status 11 with group detail id
     * 42 shows the arrow and makes the header tappable, while status 11 with id 0 hides the arrow
     * and disables the tap.
     */
    public void setData(OrderBean orderBean) {
        this.orderBean = orderBean;
        headRl.setBackgroundColor(Color.parseColor(orderBean.getOrderStatus() == 2 ? "#b9b9b9" : "#6e7486"));
        if (orderBean.getGroupDetailId() > 0 && orderBean.getOrderStatus() == 11) {
            arrowIv.setVisibility(VISIBLE);
            headRl.setClickable(true);
        } else {
            arrowIv.setVisibility(GONE);
            headRl.setClickable(false);
        }


        // The cancel reason shows only for order status 2 with a non-empty remark; a remark on any
        // other status stays hidden.
        if (!StringUtil.isEmpty(orderBean.getCancleRemark())&&orderBean.getOrderStatus()==2) {
            cancelRemarkTv.setVisibility(VISIBLE);
            cancelRemarkTv.setText("取消原因：" + orderBean.getCancleRemark());
        } else {
            cancelRemarkTv.setVisibility(GONE);
        }
        // When a dada delivery status is present, the expected-receive tips take priority.
        // Otherwise a fixed keep-your-phone-reachable reminder appears only for order status 5
        // with city delivery status 1 or 5.
        if (!StringUtil.isEmpty(orderBean.getDadaDeliveryStatus())
                &&
                !StringUtil.isEmpty(orderBean.getExpectReciveOrderTimeTips())) {
            deliverTipTv.setVisibility(VISIBLE);
            deliverTipTv.setText(orderBean.getExpectReciveOrderTimeTips());
        } else {
            if ((orderBean.getCityDeliveryStatus() == 1
                    || orderBean.getCityDeliveryStatus() == 5)
                    && orderBean.getOrderStatus() == 5) {
                deliverTipTv.setVisibility(VISIBLE);
                deliverTipTv.setText("请保持手机通畅以便配送员联系您");
            } else {
                deliverTipTv.setVisibility(GONE);
            }
        }
        // The take-food number needs both the eat-or-pack flag and a non-empty number.
        if (orderBean.isEatOrPack() && !StringUtil.isEmpty(orderBean.getTakeFoodNumber())) {
            tableTv.setVisibility(VISIBLE);
            tableTv.setText(orderBean.getTakeFoodNumber());
        } else {
            tableTv.setVisibility(GONE);
        }


        // updateTimeTips must run before the isShown check below, because whether modifyTimeTv
        // appears depends on the visibility it leaves on timeTv.
        updateNoticeViews();
        updateStatus();
        updateTimeTips();
        startPayCountDown();
        startGroupCountDown();
        // isShown is also false when any ancestor is hidden, so the modify button stays gone while
        // the header is off screen.
        if (timeTv.isShown() && orderBean.isEnableModifyDeliveryTime()) {
            modifyTimeTv.setVisibility(VISIBLE);
        } else {
            modifyTimeTv.setVisibility(GONE);
        }

    }

    private void updateNoticeViews() {
        // The excess notice needs both the activity-wide setting and the order's own flag.
        excessNoticeTv.setVisibility(activity.isExcessPaymentEnabled() && orderBean.isExcessPayment() ? VISIBLE : GONE);
        clearanceNoticeTv.setVisibility(orderBean.getOrderStatus() == 10 ? VISIBLE : GONE);
        if (StringUtil.isEmpty(orderBean.getOrderExplain())) {
            explainNoticeTv.setVisibility(GONE);
        } else {
            explainNoticeTv.setText(orderBean.getOrderExplain());
            explainNoticeTv.setVisibility(VISIBLE);
        }
    }

    private void updateStatus() {
        String status;
        // Group-buying orders show the status string from the order as is; all other orders use
        // the text computed by OrderStatusHelper.
        if (OrderStatusHelper.isGroupBuyingOrder(orderBean)) {
            status = orderBean.getStatus();
        } else {
            status = OrderStatusHelper.getOrderStatusText(orderBean, true);
        }

        // setBold applies to the span just appended, so only the status text is bold and the label
        // is not.
        statusTv.setText(new SpanUtils()
                .append("订单状态：").append(status).setBold().create());

    }

    private void updateTimeTips() {
        // When a dada delivery status is present, none of this runs, and timeTv keeps the
        // visibility and text it had before.
        if (StringUtil.isEmpty(orderBean.getDadaDeliveryStatus())) {

            // Status 1 or 2 hides the time line outright, before any tip is considered.
            boolean isWait = orderBean.getOrderStatus() == 2 || orderBean.getOrderStatus() == 1;
            if (isWait) {
                timeTv.setVisibility(GONE);
            } else if (!StringUtil.isEmpty(orderBean.getExpectReciveOrderTimeTips())
                    && (OrderStatusHelper.isDeliveryPending(orderBean)
                    || OrderStatusHelper.isShipping(orderBean))) {
                timeTv.setText(orderBean.getExpectReciveOrderTimeTips());
                timeTv.setVisibility(VISIBLE);
            } else {
                // Store-pickup tips are checked next, and only when the order was store-picked.
                if (orderBean.isStorePicked() && !StringUtil.isEmpty(orderBean.getPickedUpTimeTips())) {
                    timeTv.setText(orderBean.getPickedUpTimeTips());
                    timeTv.setVisibility(VISIBLE);
                } else {
                    // The expected ship time shows only when the computed status text equals
                    // "待发货". Even then, only pre-sale and city-delivery orders get a line, each
                    // with its own prefix; every other case hides it.
                    if (!StringUtil.isEmpty(orderBean.getExpectDeliverGoodsTime())
                            && "待发货".equals(OrderStatusHelper.getOrderStatusText(orderBean, true))) {
                        if (orderBean.isPreSaleOrder()) { // 预售订单
                            timeTv.setText("预计发货日期：" + orderBean.getExpectDeliverGoodsTime());
                            timeTv.setVisibility(VISIBLE);
                        } else if (orderBean.isCityOnDelivery()) { // 同城配送订单
                            timeTv.setText("预计配送时间：" + orderBean.getExpectDeliverGoodsTime());
                            timeTv.setVisibility(VISIBLE);
                        } else {
                            timeTv.setVisibility(GONE);
                        }
                    } else {
                        timeTv.setVisibility(GONE);
                    }

                }
            }


        }
    }

    private void startPayCountDown() {
        // Cleared on every call so that refreshing an order that can still be paid does not keep
        // an earlier timeout.
        payTimeout = false;
        if (payCountDown == null) {
            payCountDown = new CountDownHelper();
        }
        // Stays 0 when either time string is empty, which leads to the else branch below and hides
        // the countdown.
        long timeMills = 0;
        if (!StringUtil.isEmpty(orderBean.getServerTime())
                && !StringUtil.isEmpty(orderBean.getEndPayTime())) {
            timeMills = payCountDown.getRemainingMillis(orderBean.getServerTime(), orderBean.getEndPayTime());
        }
        // Runs only for order status 1 with time left. A remaining value of 90000 starts the
        // countdown, while 0 or a negative value hides it and drops the helper.
        if (orderBean.getOrderStatus() == 1 && timeMills > 0) {
            countDownTv.setVisibility(VISIBLE);
            payCountDown.setListener(new CountDownHelper.CountDownListener() {
                // The per-field callback is left empty; the text callback below builds the display
                // instead.
                @Override
                public void onTimeTick(String day, String hour, String minute, String second, String hundredMillisecond) {}

                @Override
                public void onTextTick(CharSequence text) {
                    // Guards against a tick that arrives after unbind has cleared the field.
                    if (countDownTv != null) {
                        countDownTv.setText(
                                new SpanUtils()
                                        .append("请在 ").append(text)
                                        .setBold().append(" 内完成支付，超时订单自动取消。").create());
                    }
                }

                @Override
                public void onFinish() {
                    // The timeout is marked before the activity is asked to cancel, so
                    // isPayTimeout already returns true during that call.
                    payTimeout = true;
                    countDownTv.setVisibility(GONE);
                    activity.cancelExpiredOrder();
                }
            });
            payCountDown.start(timeMills, 1000, 2);
        } else {
            // No countdown applies, so the helper is released and nulled, and the next setData
            // builds a fresh one.
            countDownTv.setVisibility(GONE);
            payCountDown.release();
            payCountDown = null;
        }
    }

    private void startGroupCountDown() {
        if (groupCountDown == null) {
            groupCountDown = new CountDownHelper();
        }
        long timeMills = 0;
        if (!StringUtil.isEmpty(orderBean.getServerTime())
                && !StringUtil.isEmpty(orderBean.getGroupEndTime())) {
            timeMills = groupCountDown.getRemainingMillis(orderBean.getServerTime(), orderBean.getGroupEndTime());
        }

        // Only status 11 with time left before the group end time shows the group countdown; the
        // remaining time is computed the same way as for payment.
        if (orderBean.getOrderStatus() == 11 && timeMills > 0) {
            groupCountDownTv.setVisibility(VISIBLE);
            groupCountDown.setListener(new CountDownHelper.CountDownListener() {
                @Override
                public void onTextTick(CharSequence text) {}

                @Override
                public void onTimeTick(String day, String hour, String minute, String second, String hundredMillisecond) {
                    if (groupCountDownTv != null) {
                        String countText;
                        // Shows the two largest units. With day "0", hour "2" and minute "15" the
                        // text is "2小时15分", and when day and hour both parse to zero it falls
                        // through to minutes and seconds.
                        if (NumberUtils.toInt(day) > 0) {
                            countText = String.format("%s天%s小时", day, hour);
                        } else {
                            if (NumberUtils.toInt(hour) > 0) {
                                countText = String.format("%s小时%s分", hour, minute);
                            } else {
                                countText = String.format("%s分%s秒", minute, second);
                            }
                        }
                        // The invite count is read from the stored order on every tick.
                        groupCountDownTv.setText(
                                new SpanUtils()
                                        .append("拼团订单需在 ").append(countText)
                                        .setBold().append(" 内邀请" + orderBean.getSurplusNum() + "位好友参团")
                                        .create());
                    }
                }

                @Override
                public void onFinish() {
                    // On expiry the line is hidden and the activity's cancelOrder runs, not
                    // cancelExpiredOrder; payTimeout is left unchanged.
                    groupCountDownTv.setVisibility(GONE);
                    activity.cancelOrder();
                }
            });
            groupCountDown.start(timeMills, 1000, 3);
        } else {
            groupCountDownTv.setVisibility(GONE);
            groupCountDown.release();
            groupCountDown = null;
        }
    }


    /**
     * Handles taps from both the modify-time button and the header container, as routed by the
     * binder.
     */
    @OnClick({R.id.modify_time_tv, R.id.head_rl})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.modify_time_tv:
                // 修改配送时间
                if (deliveryTimeDialog==null){
                    // The dialog is built once and kept until release, and its callback writes the
                    // chosen date straight into timeTv.
                    deliveryTimeDialog =new DeliveryTimeSelectDialog(activity);
                    deliveryTimeDialog.setListener(new DeliveryTimeSelectDialog.OnTimeSelectedListener() {
                        @Override
                        public void onTimeChosen(String deliverDate) {
                            timeTv.setText(deliverDate);
                        }
                    });
                }

                // The store id is taken from the current order on every tap, so it follows the
                // latest setData.
                deliveryTimeDialog.setStoreId(orderBean.getTid());
                break;
            case R.id.head_rl:

                // The header is clickable only when setData found a positive group detail id with
                // status 11. The id is passed as a string, so 42 becomes "42".
                ProductNavigator.openGroupBuying(activity, orderBean.getGroupDetailId() + "", orderBean.getGroupStatus());
                break;

        }
    }


}
