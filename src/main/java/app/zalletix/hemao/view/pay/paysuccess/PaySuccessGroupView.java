/*
 * Shows the payment result for a group-buy order and reacts to its buttons. Constructing the view
 * inflates the layout and binds its children. setData then fills the texts from a PaySuccessBean
 * and stores the bean and two time strings. While the group is still open, it also opens the
 * invite screen and starts a countdown through a lazily created CountDownHelper. onViewClicked
 * reads the stored bean, so clicks rely on setData having run first; release cancels the countdown
 * before unbinding, after which the bound fields are null and setData must not be called again.
 */
package app.zalletix.hemao.view.pay.paysuccess;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.hemao.R;
import app.zalletix.hemao.util.AppManager;
import app.zalletix.hemao.util.ProductNavigator;
import app.zalletix.hemao.core.AppConfig;
import app.zalletix.hemao.model.javabean.pay.PaySuccessBean;
import app.zalletix.hemao.utils.CountDownHelper;
import app.zalletix.hemao.view.MainActivity;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.SpanUtils;
import com.sylarix.androidframe.common.text.StringUtil;
import com.sylarix.androidframe.common.util.NumberUtils;

import java.text.DecimalFormat;

public class PaySuccessGroupView extends LinearLayout implements PaySuccessView {


    @Bind(R.id.tv_pay_succeed)
    TextView tvPaySucceed;
    @Bind(R.id.pay_succeed_grouponTimeTip_tv)
    TextView grouponTimeTipTv;
    @Bind(R.id.pay_succeed_need_peopleNum_tv)
    TextView groupStatusTipsTv;
    @Bind(R.id.tv_orderid_pay_succeed)
    TextView orderIdTv;
    @Bind(R.id.tv_money_pay_succeed)
    TextView paymentTv;
    @Bind(R.id.tv_points_pay_succeed)
    TextView exchangePoint;
    @Bind(R.id.tv_coupons_pay_succeed)
    TextView couponsTv;
    @Bind(R.id.tv_mind2_pay_succeed)
    TextView tvPaySucceedHint;
    @Bind(R.id.btn_invite_pay_succeed)
    Button inviteBtn;
    @Bind(R.id.btn_go_shopping_pay_succeed)
    Button shoppingBtn;
    @Bind(R.id.tv_excessPaymentText)
    TextView tvExcessPaymentText;


    private PaySuccessBean paySuccessBean;
    /**
     * Always prints two decimals, so a payment of 12.5 shows as ¥12.50 and 3 as ¥3.00.
     */
    private DecimalFormat priceFormat = new DecimalFormat("0.00");
    /**
     * Created on the first real countdown and reused afterwards; release cancels it if it exists.
     */
    private CountDownHelper countDownHelper;

    //截止时间
    private String groupEndTime, serverTime;
    /**
     * Kept for colours and navigation, and cast to Activity in onViewClicked, so those branches
     * need the view to be created with an Activity context.
     */
    private Context context;

    public PaySuccessGroupView(Context context) {
        this(context, null);
    }

    public PaySuccessGroupView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Both shorter constructors end here; the layout is inflated into this view before binding
     * because the binder looks children up by id and fails if they are absent.
     */
    public PaySuccessGroupView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        inflate(context, R.layout.view_pay_success_group, this);
        ButterKnife.bind(this);
    }

    @Override
    public void release() {
        // Cancelling before unbinding stops further ticks from writing into the tip view of a
        // released screen.
        if (null != countDownHelper) {
            countDownHelper.cancel();
        }
        ButterKnife.unbind(this);
    }

    @Override
    public void setData(PaySuccessBean data) {

        // The bean and both time strings are kept in fields because startCountdown and
        // onViewClicked read them later.
        paySuccessBean = data;
        groupEndTime = data.getGroupEndTime();
        serverTime = data.getServerTime();

        // Only cash-on-delivery orders replace the title; otherwise the text from the layout
        // stays.
        if (data.isCashOnDelivery()) {
            tvPaySucceed.setText("订单确认成功");
        }

        // Only an isExcessPayment value of 1 shows the refund hint. A refundMethod of 1 asks the
        // user to complete refund info, and any other value just points to the refund.
        if (data.getIsExcessPayment() == 1) {
            tvExcessPaymentText.setVisibility(VISIBLE);
            String hintStr;
            if (data.getRefundMethod() == 1) {
                hintStr = "订单实际金额已修改，多余的支付金额将退款。请及时完善退款信息>>";
            } else {
                hintStr = "订单实际金额已修改，多余的支付金额将退款。请及时查看>>";
            }
            SpannableString spannableString = new SpannableString(hintStr);
            ForegroundColorSpan span = new ForegroundColorSpan(getResources().getColor(R.color.main_color));
            // Both hint strings start with the same 21-character first sentence ending in 。, so
            // colouring from index 21 covers just the trailing request and the >> arrow.
            spannableString.setSpan(span, 21, hintStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvExcessPaymentText.setText(spannableString);
        }

        int dark = ContextCompat.getColor(context, R.color.dark_text_color);
        // SpanUtils applies setForegroundColor to the last appended piece, so only the value after
        // each label is drawn dark.
        orderIdTv.setText(new SpanUtils().append("订单编号：").append(data.getOrderNo()).setForegroundColor(dark).create());
        paymentTv.setText(new SpanUtils().append("订单金额：").append("¥" + priceFormat.format(NumberUtils.toDouble(data.getPayment()))).setForegroundColor(dark).create());

        // The points and gift lines use GONE when there is nothing to show, so they take no space
        // and the other lines close up.
        if (data.getPointNum() > 0) {
            exchangePoint.setVisibility(VISIBLE);
            exchangePoint.setText(new SpanUtils().append("购物积分：").append(data.getPointNum() + "").setForegroundColor(dark).create());
        } else {
            exchangePoint.setVisibility(GONE);
        }

        if (!StringUtil.isEmpty(data.getExpectGift())) {
            couponsTv.setVisibility(VISIBLE);
            couponsTv.setText(new SpanUtils().append("优惠礼券：").append(data.getExpectGift()).setForegroundColor(dark).create());
        } else {
            couponsTv.setVisibility(GONE);
        }
        // Appending an empty string turns the tip value into a String for setText.
        tvPaySucceedHint.setText(data.getPointNumTips() + "");

        // Status 1 is the open-group case: the invite screen opens at once, the time tip is shown
        // and the countdown starts. Any other status is treated as a completed group.
        if (data.getGroupStatus() == 1) { //未成团
            //立即分享
            shareGroup(data);
            //显示拼团时间提示
            grouponTimeTipTv.setVisibility(VISIBLE);
            StringUtil.setText(groupStatusTipsTv, data.getGroupStatusTips());
            //设置拼团时间倒计时
            startCountdown(grouponTimeTipTv);


        } else {
            //隐藏拼团时间提示
            grouponTimeTipTv.setVisibility(GONE);
            StringUtil.setText(groupStatusTipsTv, "达到参团人数，拼团成功！");
            // A non-empty pickup code changes only the button label; onViewClicked still opens the
            // order detail for any status other than 1.
            if (!StringUtil.isEmpty(data.getStorePickedUpCode())) { //提货码等不为空
                inviteBtn.setText("查看提货信息");
            } else {
                inviteBtn.setText("查看订单");
            }
        }


    }


    /**
     * 进入拼团界面.
     */
    private void shareGroup(PaySuccessBean paySuccessBean) {
        // Title and picture come from the first entry of getGroupItemList, so the bean needs at
        // least one group item. The store id is read from AppConfig.currentUser, which has to be
        // set.
        ProductNavigator.startGroupInvite(context, paySuccessBean.getGroupDetailId(), paySuccessBean.getSurplusNum(), paySuccessBean.getCustomerRoleTypeLabel(), AppConfig.currentUser.getStoreId(), paySuccessBean.getGroupItemList().get(0).getTitle(), paySuccessBean.getGroupItemList().get(0).getPicUrl(), "", "");
    }

    /*
    设置拼团时间倒计时
     */
    private void startCountdown(final TextView countdownTv) {
        // If either time is missing, the tip shows a zero countdown and no helper is created or
        // started.
        if (StringUtil.isEmpty(serverTime) || StringUtil.isEmpty(groupEndTime)) {
            countdownTv.setText("该订单为拼团订单，00:00:00 后未达到参团人数将取消");
            return;
        }
        if (countDownHelper == null) {
            countDownHelper = new CountDownHelper();
        }
        // The helper works out the remaining time from the two strings. The listener is set before
        // start so the first tick already writes into the tip.
        long millis = countDownHelper.getRemainingMillis(serverTime, groupEndTime);
        countDownHelper.setListener(new CountDownHelper.CountDownListener() {
            @Override
            public void onTick(CharSequence text) {
                // Each tick places the helper's formatted remaining time inside the fixed
                // sentence.
                String tipText = "该订单为拼团订单，" + text + " 后未达到参团人数将取消";
                countdownTv.setText(tipText);
            }

            @Override
            public void onExtra(String day, String hour, String min, String second, String millis) {

            }

            @Override
            public void onFinish() {
                // When time runs out, the tip falls back to the same zero text used when the times
                // are missing.
                countdownTv.setText("该订单为拼团订单，00:00:00 后未达到参团人数将取消");
            }
        });
        countDownHelper.start(millis, 1000, 3);
    }


    /**
     * All four ids share this handler, and every branch reads paySuccessBean as stored by setData.
     */
    @OnClick({R.id.btn_invite_pay_succeed, R.id.btn_go_shopping_pay_succeed, R.id.pay_succeed_go_detail_tv,R.id.tv_excessPaymentText})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_excessPaymentText:
                // A refund method of 1 opens the refund info editor, which needs context to be an
                // Activity; other methods open the refund detail for the same money id.
                if (paySuccessBean.getRefundMethod() == 1) {
                    ProductNavigator.startRefundInfoEdit((Activity) context, 4, paySuccessBean.getMoneyId() + "", true, true);
                } else {
                    ProductNavigator.startRefundDetail(context, paySuccessBean.getMoneyId() + "", true);
                }
                break;
            case R.id.btn_invite_pay_succeed:
                // While the group is open, the invite button repeats the invite; otherwise it
                // opens the order detail, matching the label chosen in setData.
                if (paySuccessBean.getGroupStatus() == 1) {
                    shareGroup(paySuccessBean);
                } else {
                    ProductNavigator.startOrderDetail(context, paySuccessBean.getOrderId());
                }
                break;
            case R.id.btn_go_shopping_pay_succeed:
                // MainActivity is started and the ACTION_TO_HOME_FRAGMENT broadcast is sent first;
                // only then is AppManager.finishAllActivities called and this Activity finished.
                context.startActivity(new Intent(context, MainActivity.class));
                context.sendBroadcast(new Intent("ACTION_TO_HOME_FRAGMENT"));
                AppManager.getInstance().finishAllActivities();
                ((Activity) context).finish();

                break;
            // Opens the group detail for the bean's group detail id.
            case R.id.pay_succeed_go_detail_tv:
                //查看拼团详情
                ProductNavigator.startGroupDetail(context, paySuccessBean.getGroupDetailId(), false, true, true);
                break;
        }
    }
}
