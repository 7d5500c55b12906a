/*
 * Lets the user pick a third-party payment channel in the pay dialog. showChannels builds the
 * channel list from enable flags and sets which rows show, based on the PayView controller's
 * paying state and balances. Item clicks, updatePayState and the select icon then switch between a
 * collapsed and an expanded list. The controller from setListener is read by all of these paths,
 * so it must be set first. A selected pay method of 0 is treated as no channel chosen.
 */
package app.zalletix.hemao.view.pay.common.moduleViews;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.hemao.R;
import app.zalletix.hemao.model.javabean.pay.BusinessPayMethodBean;
import app.zalletix.hemao.model.javabean.pay.ThirdPartyChannelBean;
import app.zalletix.hemao.model.javabean.pay.WaitPayInfoBean;
import app.zalletix.hemao.view.pay.ThirdPartyChannelAdapter;
import app.zalletix.hemao.view.pay.common.PayView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.sylarix.androidframe.common.util.CollectionUtils;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * 第三方平台支付
 */

public class PayThirdpartyView extends LinearLayout {
    @Bind(R.id.thirdparty_pay_select_iv)
    ImageView mThirdpartyPaySelectIv;
    @Bind(R.id.thirdparty_pay_title_tv)
    TextView mThirdpartyPayTitleTv;
    @Bind(R.id.thirdparty_pay_amount_tv)
    TextView mThirdpartyPayAmountTv;
    @Bind(R.id.thirdparty_pay_rl)
    RelativeLayout mThirdpartyPayRl;
    @Bind(R.id.thirdparty_rv)
    RecyclerView mThirdpartyRv;
    /**
     * Holds the channel rows and the selected pay method that getOtherPayType and setOtherPayType
     * read and write.
     */
    private ThirdPartyChannelAdapter channelAdapter;
    private DecimalFormat amountFormat = new DecimalFormat("0.00");
    //记录其他方式展开或收起
    private boolean expanded;
    private Context context;
    private PayView payController;

    public PayThirdpartyView(Context context) {
        this(context, null);
    }

    public PayThirdpartyView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PayThirdpartyView(Context mContext, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(mContext, attrs, defStyleAttr);
        this.context = mContext;
        inflate(mContext, R.layout.view_pay_thirdparty, this);
        ButterKnife.bind(this);
        mThirdpartyRv.setLayoutManager(new LinearLayoutManager(context));
        channelAdapter = new ThirdPartyChannelAdapter(null);
        mThirdpartyRv.setAdapter(channelAdapter);
        channelAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Selection is stored by pay method code, while setPayStatus below receives the
                // row position.
                ThirdPartyChannelBean item = channelAdapter.getItem(position);
                channelAdapter.selectPayMethod(item.getPayMethod());

                // The amount is revealed here, showing the full payment, only when neither the
                // select icon nor the amount text is on screen.
                if (mThirdpartyPaySelectIv.isShown() || mThirdpartyPayAmountTv.isShown()) {

                } else {
                    mThirdpartyPayAmountTv.setVisibility(VISIBLE);
                    mThirdpartyPayAmountTv.setText("¥" + amountFormat.format(payController.getWaitPayInfo().getPayment()));
                }
                payController.setPayStatus(position);
            }
        });
    }

    public void unbindViews() {
        ButterKnife.unbind(this);
    }

    public void setListener(PayView payController) {
        this.payController=payController;
    }

    /**
     * With the select icon on screen, expanding swaps the icon and shows the amount and list,
     * while collapsing hides both. Without the icon, collapsing with isOIP hides the amount and
     * clears the selection to 0. Any other case shows the full payment when expanding or the extra
     * amount when collapsing, and picks the first channel if none is chosen.
     */
    public void updatePayState(boolean isExpand, boolean isOIP) {
        expanded = isExpand;
        if (mThirdpartyPaySelectIv.isShown()) {
            mThirdpartyPaySelectIv.setImageResource(isExpand ? R.drawable.ic_pay_other_up : R.drawable.ic_pay_other_unfold);
            mThirdpartyPayAmountTv.setVisibility(isExpand ? VISIBLE : GONE);
            mThirdpartyRv.setVisibility(isExpand ? VISIBLE : GONE);
        } else {
            if (isOIP && !isExpand) {
                mThirdpartyPayAmountTv.setVisibility(GONE);
                channelAdapter.selectPayMethod(0);
            } else {
                mThirdpartyPayAmountTv.setVisibility(VISIBLE);
                mThirdpartyPayAmountTv.setText("¥" + (isExpand ? amountFormat.format(payController.getWaitPayInfo()
                        .getPayment()) : amountFormat.format(payController.getWaitPayInfo().getExtraAmount())));
                if (!CollectionUtils.isEmpty(channelAdapter.getData())) {
                    // Only an empty selection (0) is replaced, so a channel the user already
                    // picked survives the toggle.
                    if (channelAdapter.getSelectedPayMethod() == 0) {//默认选中第一
                        channelAdapter.selectPayMethod(channelAdapter.getItem(0).getPayMethod());
                    }
                }
            }
        }
    }

    public void setOtherPayType(int channelPayType) {
        if (channelAdapter != null) {
            channelAdapter.selectPayMethod(channelPayType);
        }
    }

    /**
     * Returns 0 when no adapter exists, the same value as no selection.
     */
    public int getOtherPayType() {
        return channelAdapter == null ? 0 : channelAdapter.getSelectedPayMethod();
    }

    public boolean isListShown() {
        return mThirdpartyRv.isShown();
    }

    /**
     * 第三方支付方式
     */
    public void showChannels(BusinessPayMethodBean bean, WaitPayInfoBean payInfo) {
        // When not paying, the full payment is shown with the list open and no toggle icon.
        if (!payController.isPaying()) {
            mThirdpartyPaySelectIv.setVisibility(GONE);
            mThirdpartyPayTitleTv.setText("使用第三方平台支付");
            mThirdpartyPayAmountTv.setText("¥" + amountFormat.format(payInfo.getPayment()));
            mThirdpartyPayAmountTv.setVisibility(VISIBLE);
            mThirdpartyRv.setVisibility(VISIBLE);
        } else {
            // When paying with a balance that is nonzero but below the payment, the extra amount
            // is shown with the list open. With a zero balance below the payment, neither branch
            // runs and the rows keep their earlier state.
            if (payInfo.getPayment() > payInfo.getAccountAmount() && payInfo.getAccountAmount() != 0) {
                mThirdpartyPaySelectIv.setVisibility(GONE);
                mThirdpartyPayTitleTv.setText("还需支付");
                mThirdpartyPayAmountTv.setText("¥" + amountFormat.format(payInfo.getExtraAmount()));
                mThirdpartyPayAmountTv.setVisibility(VISIBLE);
                mThirdpartyRv.setVisibility(VISIBLE);
            } else if (payInfo.getPayment() <= payInfo.getAccountAmount()) {
                // The balance covers the payment, e.g. a payment of 30 against a balance of 50, so
                // the icon appears and the list starts collapsed.
                mThirdpartyPaySelectIv.setVisibility(VISIBLE);
                mThirdpartyPayTitleTv.setText("使用第三方平台支付");
                mThirdpartyPayAmountTv.setText("¥" + amountFormat.format(payInfo.getPayment()));
                mThirdpartyPayAmountTv.setVisibility(GONE);
                mThirdpartyRv.setVisibility(GONE);
            }
        }
        // Channels are added in a fixed order with codes 1 to 5, each only when its enable flag is
        // set.
        List<ThirdPartyChannelBean> thirdPartyChannels = new ArrayList<>();
        if (bean.isEnableWechatpay()) {
            thirdPartyChannels.add(new ThirdPartyChannelBean(R.drawable.ic_pay_wechat, 1, "微信支付"));
        }
        if (bean.isEnableAlipay()) {
            thirdPartyChannels.add(new ThirdPartyChannelBean(R.drawable.ic_pay_alipay, 2, "支付宝支付"));
        }
        if (bean.isEnableLakalaPay()) {
            thirdPartyChannels.add(new ThirdPartyChannelBean(R.drawable.ic_pay_lakala, 3, "拉卡拉支付"));
        }
        if (bean.isEnableOnlineBankPay()) {
            thirdPartyChannels.add(new ThirdPartyChannelBean(R.drawable.ic_pay_onlinebank, 4, "银行卡支付"));
        }
        if (bean.isEnableUnionPay()) {
            thirdPartyChannels.add(new ThirdPartyChannelBean(R.drawable.ic_unionpay, 5, "银联支付"));
        }
        // The first enabled channel becomes the default selection; with none enabled, no selection
        // is set here.
        if (!CollectionUtils.isEmpty(thirdPartyChannels)) {
            channelAdapter.setSelectedPayMethod(thirdPartyChannels.get(0).getPayMethod());
        }
        channelAdapter.setNewData(thirdPartyChannels);
    }

    @OnClick({R.id.thirdparty_pay_select_iv, R.id.thirdparty_pay_title_tv})
    public void onViewClicked(View view) {
        // Both ids take the same path, and the toggle works only while the select icon is on
        // screen.
        switch (view.getId()) {
            case R.id.thirdparty_pay_select_iv:
            case R.id.thirdparty_pay_title_tv:
                if (mThirdpartyPaySelectIv.isShown()) {
                    // Passes isOIP as false, so collapsing from here never clears the selection.
                    updatePayState(!expanded, false);
                    // Reads expanded after updatePayState has flipped it, so the pay button is
                    // enabled exactly when the list is expanded.
                    payController.setButtonEnabled(expanded);
                }
                break;
            default:
                break;
        }
    }
}
