/*
 * Shows the success screen after buying the shop-opening package. setData fills the texts from the
 * distributor title and sizes the background image. Tapping either link navigates and then closes
 * the hosting Activity. Construction inflates and binds; release unbinds, after which the fields
 * are null.
 */
package app.zalletix.hemao.view.pay.paysuccess;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.hemao.R;
import app.zalletix.hemao.util.ProductNavigator;
import app.zalletix.hemao.model.javabean.pay.PaySuccessBean;
import app.zalletix.hemao.utils.DistributionUtils;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.SpanUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.sylarix.androidframe.common.text.StringUtil;

/**
 * 文件描述：分销支付成功提示
 */
public class PaySuccessOpenShopView extends LinearLayout implements PaySuccessView {
    @Bind(R.id.congratulations_tv)
    TextView congratulationsTv;
    @Bind(R.id.bg_iv)
    ImageView bgIv;
    @Bind(R.id.go_homepage_tv)
    TextView goHomepageTv;
    @Bind(R.id.order_notice_tv)
    TextView orderNoticeTv;


    /**
     * Used for the distributor title, colours and navigation, and cast to Activity in
     * onViewClicked.
     */
    private Context context;

    public PaySuccessOpenShopView(Context context) {
        this(context, null);
    }

    public PaySuccessOpenShopView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Inflation comes before binding because the binder finds the children by id.
     */
    public PaySuccessOpenShopView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        inflate(context, R.layout.view_pay_success_open_shop, this);
        ButterKnife.bind(this);
    }


    @Override
    public void release() {
        ButterKnife.unbind(this);
    }

    @Override
    public void setData(PaySuccessBean data) {
        // The passed bean is not read; every text comes from the distributor title. When that
        // title is empty it falls back to 导购, giving 进入导购专区 on the homepage link.
        String shopName = DistributionUtils.getDistributorTitle(context);
        if (StringUtil.isEmpty(shopName)) {
            shopName = "导购";
        }
        congratulationsTv.setText("恭喜你成功开通" + shopName);
        goHomepageTv.setText("进入" + shopName + "专区");
        // SpanUtils styles the last appended piece, so only 我的订单 gets the gold colour and
        // underline.
        orderNoticeTv.setText(new SpanUtils()
                .append("您可以在").append("我的订单")
                .setForegroundColor(ContextCompat.getColor(context, R.color.color_distribution_gold)).setUnderline()
                .append("中查看购买的开店礼包信息")
                .create());

        //设置背景图尺寸
        int bgH = (int) (ScreenUtils.getScreenWidth() * 1.105F);
        // Height is derived from ScreenUtils.getScreenWidth(), scaled by 1.105. The image is placed below
        // R.id.success_tv, so the parent must be a RelativeLayout containing that id.
        RelativeLayout.LayoutParams bgLp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, bgH);
        bgLp.addRule(RelativeLayout.BELOW, R.id.success_tv);
        // The new params replace those from the layout file. On a 1080-pixel-wide screen the image
        // becomes full width and 1193 pixels high, because 1080 × 1.105 = 1193.4 and the int cast
        // truncates.
        bgIv.setLayoutParams(bgLp);

    }

    @OnClick({R.id.go_homepage_tv, R.id.order_notice_tv})
    public void onViewClicked(View view) {

        // Whichever id arrives, finish runs after the switch, so context must be an Activity and
        // the screen closes after navigating.
        switch (view.getId()) {
            case R.id.go_homepage_tv:
                ProductNavigator.startDistributionHome(context);
                break;

            case R.id.order_notice_tv:
                ProductNavigator.startMyOrders((Activity) context, 0);
                break;
        }
        ((Activity) context).finish();

    }

}
