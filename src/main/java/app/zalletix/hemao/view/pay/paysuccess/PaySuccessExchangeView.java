/*
 * Shows the result of a gift-coupon or points exchange order. setData records the order id and the
 * exchange kind and picks the tip text. onViewClicked later uses those two values to open the
 * order detail or continue browsing: home for coupon exchanges, the points store otherwise. The
 * constructor inflates and binds the layout, and release unbinds it.
 */
package app.zalletix.hemao.view.pay.paysuccess;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.hemao.R;
import app.zalletix.hemao.util.ProductNavigator;
import app.zalletix.hemao.model.javabean.pay.PaySuccessBean;
import app.zalletix.hemao.view.MainActivity;
import app.zalletix.hemao.view.integral.IntegralParadiseActivity;
import app.zalletix.hemao.view.shopcart.event.ShopCartEditFlag;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import org.greenrobot.eventbus.EventBus;

public class PaySuccessExchangeView extends LinearLayout implements PaySuccessView {
    @Bind(R.id.tips_tv)
    TextView mTipsTv;
    private String orderId = "";
    /**
     * Stays false until setData runs, so an earlier tap on the browse button takes the
     * points-store path.
     */
    private boolean giftCouponExchange;

    private Context context;
    public PaySuccessExchangeView(Context context) {
        this(context,null);
    }

    public PaySuccessExchangeView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs,0);
    }

    /**
     * Inflation must come before ButterKnife.bind so that tips_tv exists when the binder looks it
     * up.
     */
    public PaySuccessExchangeView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.view_pay_success_exchange, this);
        ButterKnife.bind(this);
    }

    @Override
    public void release() {
        ButterKnife.unbind(this);
    }

    /**
     * Both texts point the user to the order list. They differ only in naming gift-coupon goods or
     * points goods.
     */
    @Override
    public void setData(PaySuccessBean bean) {
        this.orderId = bean.getOrderId();
        giftCouponExchange = bean.isGiftCouponExchangeOrder();
        if (bean.isGiftCouponExchangeOrder()) {
            mTipsTv.setText("您可以在我的订单中查看礼券商品订单详情");
        } else {
            mTipsTv.setText("您可以在我的订单中查看积分商品订单详情");
        }
    }
    @OnClick({R.id.btn_ShowOtherProduct,R.id.btn_OrderDetail})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_ShowOtherProduct:
                // 礼券兑换回到首页，积分兑换跳到积分乐园
                if (giftCouponExchange) {
                    context.startActivity(new Intent(context, MainActivity.class));
                    EventBus.getDefault().post(new ShopCartEditFlag());
                    ((Activity)context).finish();
                } else {
                    // FLAG_ACTIVITY_NEW_TASK is added before the points store starts, and then the
                    // host activity is finished. The coupon branch uses a plain intent and also
                    // posts a no-argument ShopCartEditFlag.
                    Intent intent = new Intent();
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.setClass(context, IntegralParadiseActivity.class);
                    context.startActivity(intent);
                    ((Activity)context).finish();
                }
                break;
            case R.id.btn_OrderDetail:
                // Uses the id stored by setData, which is "" if setData has not run.
                ProductNavigator.startOrderDetail(context,orderId);
                break;
        }
    }

}
