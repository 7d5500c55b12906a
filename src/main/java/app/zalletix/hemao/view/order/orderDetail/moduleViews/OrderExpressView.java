/*
 * Inflates the order detail's delivery block and fills it from OrderBean. A store-pickup order
 * shows the store's name, phone and address; any other order shows the receiver's name, mobile and
 * address. The same two text views carry either set, and the label tells them apart. The
 * mixed-payment failure notice is controlled only by its own two setters, apart from setData.
 */
package app.zalletix.hemao.view.order.orderDetail.moduleViews;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.hemao.R;
import app.zalletix.hemao.model.javabean.order.OrderBean;

import com.sylarix.androidframe.common.text.StringUtil;

/**
 * Where the order goes: the receiver and address, or the pickup store of a store-pickup order;
 * below it, the notice of a mixed payment that failed.
 */
public class OrderExpressView extends LinearLayout {

    private TextView receiverTv;
    private TextView addressTv;
    private TextView mixPayFailedTv;

    public OrderExpressView(Context context) {
        this(context, null);
    }

    public OrderExpressView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public OrderExpressView(Context context, AttributeSet attrs, int defStyles) {
        super(context, attrs, defStyles);
        inflate(context, R.layout.view_order_detail_express, this);
        receiverTv = findViewById(R.id.express_receiver_tv);
        addressTv = findViewById(R.id.express_address_tv);
        mixPayFailedTv = findViewById(R.id.express_mix_pay_failed_tv);
    }

    public void setData(OrderBean orderBean) {
        // Store pickup takes precedence even when receiver data is present.
        if (orderBean.isStorePicked()) {
            receiverTv.setText("自提门店：" + StringUtil.nullToEmpty(orderBean.getStoreName())
                    + "  " + StringUtil.nullToEmpty(orderBean.getStoreTelephone()));
            addressTv.setText("自提地址：" + StringUtil.nullToEmpty(orderBean.getStoreAddress()));
        } else {
            receiverTv.setText("收货人：" + StringUtil.nullToEmpty(orderBean.getReceiverName())
                    + "  " + StringUtil.nullToEmpty(orderBean.getReceiverMobile()));
            addressTv.setText("收货地址：" + StringUtil.nullToEmpty(orderBean.getReceiverAddress()));
        }
        // The block hides only for a non-pickup order with neither a receiver name nor an address;
        // a mobile number alone does not keep it visible. The failure notice is inside this block,
        // so hiding the block hides the notice too.
        boolean empty = StringUtil.isEmpty(orderBean.getReceiverName()) && StringUtil.isEmpty(orderBean.getReceiverAddress())
                && !orderBean.isStorePicked();
        setVisibility(empty ? GONE : VISIBLE);
    }

    public void setMixPayFailedVisible(boolean visible) {
        mixPayFailedTv.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setMixPayFailedText(String text) {
        mixPayFailedTv.setText(text);
    }

    public void release() {
    }
}
