/*
 * Lists the customer's refund orders: initView builds the list and asks OrderPresenter for the
 * order list once, and the presenter answers through showOrderList, which keeps only orders that
 * have a money id. Each row shows the trade id, the refund status text from OrderStatusHelper and
 * the payment. A tap starts RefundGoodsOrderDetailsActivity, keyed by either the goods id or the
 * money id. The adapter field is shared by the row binding, the click listener and showOrderList,
 * so initView must run before any answer is shown.
 */
package app.zalletix.hemao.view.order.refundOrder;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import app.zalletix.hemao.R;
import app.zalletix.hemao.base.BaseActivity2;
import app.zalletix.hemao.core.AppConfig;
import app.zalletix.hemao.model.javabean.order.OrderBean;
import app.zalletix.hemao.model.javabean.order.OrderListBean;
import app.zalletix.hemao.model.javabean.order.OrderOffLineListBean;
import app.zalletix.hemao.model.javabean.order.OrderPayImmediateBean;
import app.zalletix.hemao.presenter.order.OrderContract;
import app.zalletix.hemao.presenter.order.OrderPresenter;
import app.zalletix.hemao.presenter.order.OrderStatusHelper;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sylarix.androidframe.common.text.StringUtil;
import com.sylarix.module.network.ApiResponse;

import java.util.ArrayList;

/**
 * The customer's refunds and returns: the orders that have a refund, each with its refund state;
 * a tap opens the refund's detail.
 */
public class RefundListActivity extends BaseActivity2<OrderPresenter> implements OrderContract.OrderView {

    /**
     * Holds only the filtered refund orders; the click listener reads the tapped order back from
     * it by position.
     */
    private BaseQuickAdapter<OrderBean, BaseViewHolder> adapter;

    @NonNull
    @Override
    public OrderPresenter createPresenter() {
        return new OrderPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_refund_list;
    }

    @Override
    protected void initView() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        getToolbarHelper().setupToolbar(toolbar, true);
        setToolbarTitle(toolbar, "退款/售后");
        RecyclerView recyclerView = findViewById(R.id.refund_rv);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new BaseQuickAdapter<OrderBean, BaseViewHolder>(R.layout.item_refund_order, new ArrayList<OrderBean>()) {
            @Override
            protected void convert(BaseViewHolder helper, OrderBean item) {
                // nullToEmpty keeps each label when a field is null, so a missing trade id shows
                // as the label alone.
                helper.setText(R.id.refund_order_no_tv, "订单编号：" + StringUtil.nullToEmpty(item.getTaobaoTradeId()))
                        .setText(R.id.refund_order_status_tv, OrderStatusHelper.getRefundResultText(item.getRefundStatus()))
                        .setText(R.id.refund_order_money_tv, "退款金额：¥" + StringUtil.nullToEmpty(item.getPayment()));
            }
        };
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter a, View view, int position) {
                // a goods return (its goods id) opens as a return, else the money refund
                OrderBean order = adapter.getItem(position);
                Intent intent = new Intent(RefundListActivity.this, RefundGoodsOrderDetailsActivity.class);
                // The goods id decides the extra: "12" reads as 12, which is above zero, so
                // "return_goods_id" is sent; a goods id that does not read above zero sends
                // "money_id" instead. Only one of the two extras is ever put.
                if (OrderStatusHelper.parseIntSafe(order.getGoodsId()) > 0) {
                    intent.putExtra("return_goods_id", order.getGoodsId());
                } else {
                    intent.putExtra("money_id", order.getMoneyId());
                }
                startActivity(intent);
            }
        });
        recyclerView.setAdapter(adapter);
        getPresenter().loadOrderList(true, AppConfig.getCustomerId(), 0, "0");
    }

    @Override
    public void showOrderList(boolean isAppend, OrderListBean orderListBean) {
        // isAppend is not read, so every answer replaces the whole list; a null bean or a null
        // order list gives an empty list that clears the rows.
        ArrayList<OrderBean> refunds = new ArrayList<>();
        if (orderListBean != null && orderListBean.getOrderList() != null) {
            for (OrderBean order : orderListBean.getOrderList()) {
                // An order counts as a refund only when its money id is not empty; the other
                // orders are dropped.
                if (!StringUtil.isEmpty(order.getMoneyId())) {
                    refunds.add(order);
                }
            }
        }
        adapter.setNewData(refunds);
    }

    /**
     * Required by OrderContract.OrderView; this screen shows only the order list, so these results
     * are ignored.
     */
    @Override
    public void showPayImmediate(OrderPayImmediateBean orderPayImmediate) {
    }

    @Override
    public void showRefundProgress(ApiResponse apiResponse) {
    }

    @Override
    public void showOfflineOrders(boolean isAppend, OrderOffLineListBean offLineListBean) {
    }
}
