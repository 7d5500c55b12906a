/*
 * Shows order bills as a list of three row kinds, a head, goods and a foot, each inflated from its
 * own layout and filled by the matching OrderBillViewHolder setter. The row kind comes from the
 * OrderBean itself, which BaseMultiItemQuickAdapter reads to choose among the layouts registered
 * in the constructor.
 */
package app.zalletix.hemao.view.order.orderList;

import app.zalletix.hemao.R;
import app.zalletix.hemao.model.javabean.order.OrderBean;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;

import java.util.List;

public class OrderBillAdapter extends BaseMultiItemQuickAdapter<OrderBean, OrderBillViewHolder> {

    public OrderBillAdapter(List<OrderBean> data) {
        super(data);
        addItemType(1, R.layout.item_order_bill_head);
        addItemType(2, R.layout.item_order_goods);
        addItemType(3, R.layout.item_order_bill_foot);
    }

    @Override
    protected void convert(OrderBillViewHolder helper, OrderBean item) {
        bindItem(helper, item);
    }

    protected void bindItem(OrderBillViewHolder holder, OrderBean orderBean) {
        // A view type other than 1, 2 or 3 binds nothing, so the row keeps whatever its layout
        // shows.
        switch (holder.getItemViewType()) {
            case 1:
                holder.setOrderHeader(orderBean);
                break;
            case 2:
                holder.setOrderGoods(orderBean);
                break;
            case 3:
                holder.setOrderFooter(orderBean);
                break;
            default:
                break;
        }
    }
}
