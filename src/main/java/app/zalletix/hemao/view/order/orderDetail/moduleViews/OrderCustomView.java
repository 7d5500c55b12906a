/*
 * Inflates the customs block of the order detail and fills it in setData with the labelled real
 * name and the cross-border tips. An empty real name hides the whole block, which keeps it out of
 * orders without one.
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
 * The customs clearance details of a cross-border order: the buyer's real name and the tips;
 * hidden for other orders.
 */
public class OrderCustomView extends LinearLayout {

    private TextView realNameTv;
    private TextView tipsTv;

    public OrderCustomView(Context context) {
        this(context, null);
    }

    public OrderCustomView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public OrderCustomView(Context context, AttributeSet attrs, int defStyles) {
        super(context, attrs, defStyles);
        inflate(context, R.layout.view_order_detail_custom, this);
        realNameTv = findViewById(R.id.custom_real_name_tv);
        tipsTv = findViewById(R.id.custom_tips_tv);
    }

    public void setData(OrderBean orderBean) {
        // orderBean must not be null. An empty or null real name hides the block and leaves the
        // previous text in its views.
        if (StringUtil.isEmpty(orderBean.getRealName())) {
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);
        realNameTv.setText("实名认证：" + orderBean.getRealName());
        tipsTv.setText(StringUtil.nullToEmpty(orderBean.getCrossBorderTips()));
    }

    /**
     * Empty: nothing to free.
     */
    public void release() {
    }
}
