/*
 * Shows the outcome of a normal purchase. setData fills order number, amount, points, coupon, hint
 * and either delivery tips or a store pick-up code from a PaySuccessBean, and it shows the
 * excess-payment refund notice when flagged. onViewClicked reads the stored bean and order id
 * later to navigate to refund, order or home screens. The constructor binds the views, setData
 * must run before clicks rely on the bean, and release unbinds.
 */
package app.zalletix.hemao.view.pay.paysuccess;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.hemao.R;
import app.zalletix.hemao.util.ActivityHelper;
import app.zalletix.hemao.util.AppManager;
import app.zalletix.hemao.util.ProductNavigator;
import app.zalletix.hemao.model.javabean.pay.PaySuccessBean;
import app.zalletix.hemao.view.MainActivity;
import app.zalletix.hemao.view.shopcart.event.ShopCartEditFlag;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.SpanUtils;
import com.sylarix.androidframe.common.util.NumberUtils;
import com.sylarix.androidframe.common.text.StringUtil;
import com.sylarix.androidframe.utils.ResourceUtil;

import org.greenrobot.eventbus.EventBus;

import java.text.DecimalFormat;

public class PaySuccessCommonView extends LinearLayout implements PaySuccessView {
    @Bind(R.id.tv_excessPaymentText)
    TextView tvExcessPaymentText;
    @Bind(R.id.tv_pay_succeed)
    TextView tvPaySucceed;
    @Bind(R.id.tv_orderid_pay_succeed)
    TextView orderIdTv;
    @Bind(R.id.tv_money_pay_succeed)
    TextView paymentTv;
    @Bind(R.id.tv_points_pay_succeed)
    TextView exchangePoint;
    @Bind(R.id.tv_mind2_pay_succeed)
    TextView tvPaySucceedHint;
    @Bind(R.id.tv_mind_pay_succeed)
    TextView tipsTv;
    @Bind(R.id.pay_succeed_store_code_tv)
    TextView storeCodeTv;

    @Bind(R.id.pay_succeed_store_code_check_tv)
    TextView checkStoreCodeTv;

    @Bind(R.id.tv_coupons_pay_succeed)
    TextView couponsTv;

    /**
     * Always gives two decimals, so a payment of "12.5" displays as "¥12.50".
     */
    private DecimalFormat decimalFormat = new DecimalFormat("0.00");
    /**
     * Kept apart from the bean so that order-detail navigation has an id, which stays "" until
     * setData runs.
     */
    private String orderId = "";

    /**
     * Set by setData. onViewClicked reads it for refund method, money id and split-order state,
     * and only the order button checks it for null.
     */
    private PaySuccessBean paySuccessBean;

    private Context context;
    public PaySuccessCommonView(Context context) {
        this(context,null);
    }

    public PaySuccessCommonView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs,0);
    }

    /**
     * The two shorter constructors chain here. The layout must be inflated into this view before
     * ButterKnife.bind, because bind looks up the child ids inside it.
     */
    public PaySuccessCommonView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.view_pay_success_common, this);
        ButterKnife.bind(this);

    }

    /**
     * Clears the bound view fields, so setData must not be called afterwards.
     */
    @Override
    public void release() {
        ButterKnife.unbind(this);
    }


    /**
     * The header text changes only for cash on delivery. Otherwise it keeps whatever text the
     * layout set.
     */
    @Override
    public void setData(PaySuccessBean bean) {
        paySuccessBean = bean;
        this.orderId = bean.getOrderId();
        if (bean.isCashOnDelivery()) {
            tvPaySucceed.setText("订单确认成功");
        }
        // A flag value of 1 reveals the refund notice. refundMethod 1 asks the user to complete
        // refund details, and any other value asks them to check the refund. The tap target in
        // onViewClicked branches on the same value.
        if (bean.getIsExcessPayment() == 1) {
            tvExcessPaymentText.setVisibility(VISIBLE);
            String mTips;
            if (bean.getRefundMethod() == 1) {
                mTips = "订单实际金额已修改，多余的支付金额将退款。请及时完善退款信息>>";
            } else {
                mTips = "订单实际金额已修改，多余的支付金额将退款。请及时查看>>";
            }
            SpannableString spannableString = new SpannableString(mTips);
            // Both messages share the same first 21 characters, up to and including the full stop.
            // Colouring from index 21 to the end therefore highlights only the trailing prompt and
            // its ">>" in either case.
            spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.main_color)), 21, mTips.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvExcessPaymentText.setText(spannableString);
        }

        int dark_text_color = ContextCompat.getColor(getContext(), R.color.dark_text_color);

        // SpanUtils applies the dark colour to the most recently appended segment, so only the
        // value is dark and the label keeps its default colour.
        orderIdTv.setText(new SpanUtils().append("订单编号：").append(bean.getOrderNo()).setForegroundColor(dark_text_color).create());
        paymentTv.setText(new SpanUtils().append("订单金额：").append("¥" + decimalFormat.format(NumberUtils.toDouble(bean.getPayment()))).setForegroundColor(dark_text_color).create());

        // The points row is shown only for a positive count, so zero or negative hides it.
        if (bean.getPointNum() > 0){
            exchangePoint.setVisibility(VISIBLE);
            exchangePoint.setText(new SpanUtils().append("购物积分：").append(bean.getPointNum() + "").setForegroundColor(dark_text_color).create());
        } else {
            exchangePoint.setVisibility(GONE);
        }
        if (!StringUtil.isEmpty(bean.getExpectGift())) {
            couponsTv.setVisibility(VISIBLE);
            couponsTv.setText(new SpanUtils().append( "优惠礼券：").append( bean.getExpectGift()).setForegroundColor(dark_text_color).create());
        } else {
            couponsTv.setVisibility(GONE);
        }
        // Appending "" turns a null tip into the text "null" instead of passing null to setText.
        tvPaySucceedHint.setText(bean.getPointNumTips() + "");

        // Without a pick-up code, the view shows shipping tips, and split orders (flag 1) get a
        // second line saying the order appears as several orders. With a code, it shows the code
        // in the main colour plus a button to check it, and it hides the tips.
        if (StringUtil.isEmpty(bean.getStorePickedUpCode())){
            tipsTv.setVisibility(VISIBLE);
            storeCodeTv.setVisibility(GONE);
            checkStoreCodeTv.setVisibility(GONE);
            tipsTv.setText(NumberUtils.toInt(bean.getIsSplitOrder())  == 1 ? "商家会尽快安排发货，请耐心等待\n该笔订单为拆分订单，会以多个订单形式展示" : "商家会尽快安排发货，请耐心等待。");
        } else {
            checkStoreCodeTv.setVisibility(VISIBLE);
            storeCodeTv.setVisibility(VISIBLE);
            tipsTv.setVisibility(GONE);
            storeCodeTv.setText(new SpanUtils().append("您的门店自提码为").append(bean.getStorePickedUpCode()).setForegroundColor(ResourceUtil.getColor(R.color.main_color)).create());
        }
    }

    /**
     * One handler serves all four clickable views and picks the action by view id.
     */
    @OnClick({R.id.tv_excessPaymentText, R.id.btn_order_pay_succeed, R.id.btn_shopping_pay_succeed,R.id.pay_succeed_store_code_check_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_excessPaymentText:
                // Mirrors the notice text. Method 1 opens the refund-info editor for the money id
                // with the fixed arguments 4, true and true, and any other value opens the refund
                // detail for that money id.
                if (paySuccessBean.getRefundMethod() == 1) {
                    ProductNavigator.startRefundInfoEdit((Activity) context, 4, paySuccessBean.getMoneyId() + "", true, true);
                } else {
                    ProductNavigator.startRefundDetail(context, paySuccessBean.getMoneyId() + "", true);
                }
                break;
            case R.id.btn_order_pay_succeed:
                if (paySuccessBean == null) {
                    return;
                }
                // split orders open the order list instead of a single order
                if (NumberUtils.toInt(paySuccessBean.getIsSplitOrder()) == 1){
                    ProductNavigator.startOrderList(context, 2);
                } else {
                    ProductNavigator.startOrderDetail(context, orderId);
                }

                break;

            case R.id.btn_shopping_pay_succeed:
                // Returns to home, clears the app's activity stack, and posts
                // ShopCartEditFlag(true) for cart subscribers. It then starts MainActivity and
                // finishes the host activity, which the code casts from context.
                ActivityHelper.returnToHome((Activity) context);
                AppManager.getInstance().clear();
                EventBus.getDefault().post(new ShopCartEditFlag(true));
                context.startActivity(new Intent(context, MainActivity.class));
                ((Activity) context).finish();
                break;

            case R.id.pay_succeed_store_code_check_tv:
                ProductNavigator.startOrderDetail(context,orderId);
                break;

        }
    }
}
