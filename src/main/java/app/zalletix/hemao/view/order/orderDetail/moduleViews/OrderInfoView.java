/*
 * Fills the order info section of the order detail screen from an OrderBean: order number, source,
 * creation or exchange time, ship time, store and guide, receive time and invoice text. setData
 * stores the bean and writes each row, hiding rows whose data is empty. onViewClicked reads the
 * stored bean to copy the order number to the system clipboard. The host context must be an
 * OrderDetailNewActivity, and release unbinds the views.
 */
package app.zalletix.hemao.view.order.orderDetail.moduleViews;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.hemao.R;
import app.zalletix.hemao.model.javabean.order.OrderBean;
import app.zalletix.hemao.presenter.order.OrderStatusHelper;
import app.zalletix.hemao.view.order.orderDetail.OrderDetailNewActivity;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sylarix.androidframe.common.toast.ToastUtil;
import com.sylarix.androidframe.common.text.StringUtil;
import com.sylarix.module.network.LogUtil;

public class OrderInfoView extends LinearLayout {
    private OrderDetailNewActivity activity;


    @Bind(R.id.num_tv)
    TextView numTv;
    @Bind(R.id.store_tv)
    TextView storeTv;
    @Bind(R.id.from_tv)
    TextView fromTv;
    @Bind(R.id.time_tv)
    TextView timeTv;
    @Bind(R.id.send_time_tv)
    TextView sendTimeTv;

    @Bind(R.id.receive_time_tv)
    TextView receiveTimeTv;
    @Bind(R.id.invoice_info_tv)
    TextView invoiceInfoTv;
    @Bind(R.id.invoice_info_detail_tv)
    TextView invoiceInfoDetailTv;

    private OrderBean orderBean;


    public OrderInfoView(Context context) {
        this(context, null);
    }

    public OrderInfoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public OrderInfoView(Context context, AttributeSet attrs, int defStyles) {
        super(context, attrs, defStyles);
        // The cast fails unless the context is an OrderDetailNewActivity; the activity is later
        // used for the clipboard service and the toast.
        this.activity = (OrderDetailNewActivity) context;
        inflate(context, R.layout.view_order_detail_info, this);
        ButterKnife.bind(this);
    }

    /**
     * After unbinding, every bound field is null, so setData must not be called afterwards.
     */
    public void release() {

        ButterKnife.unbind(this);
    }

    public void setData(OrderBean orderBean) {
        this.orderBean = orderBean;

        //================== 订单号
        String orderNo = StringUtil.nullToEmpty(orderBean.getTaobaoTradeId());
        // A null trade id becomes an empty string, so the label still shows, just without a
        // number.
        numTv.setText("订单编号：" + orderNo);

        //================== 订单来源
        if (2 == orderBean.getOrderPlatformType()) {
            // Only platform type 2 shows the source line.
            fromTv.setVisibility(VISIBLE);
        } else {
            fromTv.setVisibility(GONE);
        }

        //================== 下单时间

        String createDate = StringUtil.nullToEmpty(orderBean.getCreateDate());
        // Integral orders label the creation date as an exchange time instead of an order time.
        if (orderBean.isIntegralOrder()) {
            timeTv.setText("兑换时间：" + createDate);
        } else {
            timeTv.setText("下单时间：" + createDate);
        }

        // 发货时间
        if (!StringUtil.isEmpty(orderBean.getSendTime())
                && "已发货".equals(OrderStatusHelper.getOrderStatusText(orderBean, true))) {
            // The ship time needs both a value and a computed status text of "已发货"; other statuses
            // hide it even when a time exists.
            sendTimeTv.setVisibility(VISIBLE);
            sendTimeTv.setText("发货时间：" + orderBean.getSendTime());
        } else {
            sendTimeTv.setVisibility(GONE);
        }

        //================== 下单门店 **[导购]**
        updateStore(orderBean.getTradeStoreName(), orderBean.getGuiderName());


        //================== 接单时间
        if (!StringUtil.isEmpty(orderBean.getReciveOrderTime())) {
            // The receive time is shown as the raw string, with no label added.
            receiveTimeTv.setVisibility(VISIBLE);
            receiveTimeTv.setText(orderBean.getReciveOrderTime());
        } else {
            receiveTimeTv.setVisibility(GONE);
        }


        //================== 发票信息
        //只要有值，标题都显示
        if (!StringUtil.isEmpty(orderBean.getInvoiceInfo())) {
            // The detail view is hidden in both branches; only the summary line depends on whether
            // invoice info is present.
            invoiceInfoTv.setVisibility(VISIBLE);
            invoiceInfoDetailTv.setVisibility(GONE);
            invoiceInfoTv.setText("发票信息：" + orderBean.getInvoiceInfo());
        } else {
            invoiceInfoTv.setVisibility(GONE);
            invoiceInfoDetailTv.setVisibility(GONE);
        }


    }

    private void updateStore(String storeName, String guiderName) {
        // A non-empty guide name is appended in full-width parentheses, so store "Store1" with
        // guide "Guide1" gives "下单门店：Store1（Guide1）".
        String content = "下单门店：" + storeName;
        if (!StringUtil.isEmpty(guiderName)) {
            content += "（" + guiderName + "）";
        }
        storeTv.setText(content);
    }

    @OnClick({R.id.invoice_info_detail_tv, R.id.copy_orderno_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.invoice_info_detail_tv:
                LogUtil.debug("OrderInfoView", "跳转发票详情");

                break;
            case R.id.copy_orderno_tv:
                //复制订单号
                if (!StringUtil.isEmpty(orderBean.getTaobaoTradeId())) {
                    // Copying happens only when a trade id exists; the id goes on the clipboard
                    // under the clip label "orderNo" and a toast confirms it, while an empty id
                    // does nothing.
                    ClipboardManager cm = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
                    // 将文本内容放到系统剪贴板里。
                    cm.setPrimaryClip(ClipData.newPlainText("orderNo", orderBean.getTaobaoTradeId()));
                    ToastUtil.show(activity, "复制单号成功");
                }
                break;
        }
    }
}
