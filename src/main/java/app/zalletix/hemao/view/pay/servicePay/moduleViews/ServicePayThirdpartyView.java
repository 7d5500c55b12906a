/*
 * Lists the service order's supported third-party channels through ThirdPartyChannelAdapter, which
 * holds the chosen pay method, and shows the amount those channels must pay. setData picks the
 * first channel; a tap picks the tapped channel and asks the ServicePayView listener to turn the
 * balance off. The page toggles the choice with updateSelection and reads it back through
 * getOtherPayType, where 0 stands for no channel.
 */
package app.zalletix.hemao.view.pay.servicePay.moduleViews;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.hemao.R;
import app.zalletix.hemao.model.javabean.pay.ThirdPartyChannelBean;
import app.zalletix.hemao.model.javabean.storeService.WaitPayServiceOrderInfoBean;
import app.zalletix.hemao.view.pay.ThirdPartyChannelAdapter;
import app.zalletix.hemao.view.pay.servicePay.ServicePayView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.sylarix.androidframe.common.util.CollectionUtils;

import java.text.DecimalFormat;
import java.util.ArrayList;

/**
 * Paying a service order through a third party: the channels that the order supports, the first
 * chosen; choosing one turns the balance payment off.
 */
public class ServicePayThirdpartyView extends LinearLayout {

    private TextView titleTv;
    private TextView amountTv;
    private RecyclerView channelRv;
    private ThirdPartyChannelAdapter channelAdapter;
    private ServicePayView listener;
    private DecimalFormat amountFormat = new DecimalFormat("0.00");

    public ServicePayThirdpartyView(Context context) {
        this(context, null);
    }

    public ServicePayThirdpartyView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ServicePayThirdpartyView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.view_pay_thirdparty, this);
        titleTv = findViewById(R.id.thirdparty_pay_title_tv);
        amountTv = findViewById(R.id.thirdparty_pay_amount_tv);
        channelRv = findViewById(R.id.thirdparty_rv);
        channelRv.setLayoutManager(new LinearLayoutManager(context));
        // Starts with no data; setData supplies the channels.
        channelAdapter = new ThirdPartyChannelAdapter(null);
        channelRv.setAdapter(channelAdapter);
        channelAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                channelAdapter.selectPayMethod(channelAdapter.getItem(position).getPayMethod());
                if (listener != null) {
                    // Without a listener the channel still changes; only the balance update is
                    // skipped.
                    listener.setBalanceEnabled(false);
                }
            }
        });
    }

    public void setListener(ServicePayView listener) {
        this.listener = listener;
    }

    public void setData(WaitPayServiceOrderInfoBean orderInfo) {
        titleTv.setText("使用第三方平台支付");
        // A positive extra amount wins over the payment: an extra of 20.5 with a payment of 100
        // shows ¥20.50, and an extra of 0 shows ¥100.00.
        amountTv.setText("¥" + amountFormat.format(orderInfo.getExtraAmount() > 0 ? orderInfo.getExtraAmount() : orderInfo.getPayment()));
        // A null channel list becomes empty, so setNewData clears the rows and the earlier
        // selection is left as it was.
        ArrayList<ThirdPartyChannelBean> channels = orderInfo.getSupportPayMethodList() == null
                ? new ArrayList<ThirdPartyChannelBean>() : orderInfo.getSupportPayMethodList();
        if (!CollectionUtils.isEmpty(channels)) {
            // The selection is set before setNewData, so the rows are bound with the first channel
            // already chosen.
            channelAdapter.setSelectedPayMethod(channels.get(0).getPayMethod());
        }
        channelAdapter.setNewData(channels);
    }

    /**
     * Chosen again (true), the first channel is picked; false clears the choice.
     */
    public void updateSelection(boolean selected) {
        if (!selected) {
            // 0 is the no-channel value that getOtherPayType then returns.
            channelAdapter.selectPayMethod(0);
        } else if (channelAdapter.getSelectedPayMethod() == 0 && !CollectionUtils.isEmpty(channelAdapter.getData())) {
            channelAdapter.selectPayMethod(channelAdapter.getItem(0).getPayMethod());
        }
    }

    public int getOtherPayType() {
        return channelAdapter.getSelectedPayMethod();
    }

    public void release() {
    }
}
