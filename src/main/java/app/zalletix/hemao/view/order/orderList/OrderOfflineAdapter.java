/*
 * Shows offline orders as three row kinds, a head, a centre goods row and a foot, each with its
 * own layout. The kind comes from each OrderOffLineBean, which BaseMultiItemQuickAdapter uses to
 * pick one of the layouts registered in the constructor. Binding is handed to the MultiItemBinder
 * methods of OrderOfflineViewHolder.
 */
package app.zalletix.hemao.view.order.orderList;

import app.zalletix.hemao.R;
import app.zalletix.hemao.model.javabean.order.OrderOffLineBean;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;

import java.util.List;

public class OrderOfflineAdapter extends BaseMultiItemQuickAdapter<OrderOffLineBean, OrderOfflineViewHolder> {

    public OrderOfflineAdapter(List<OrderOffLineBean> data) {
        super(data);
        addItemType(1, R.layout.item_order_offline_head);
        addItemType(2, R.layout.item_order_offline_center);
        addItemType(3, R.layout.item_order_offline_foot);
    }

    @Override
    protected void convert(OrderOfflineViewHolder helper, OrderOffLineBean item) {
        bindItem(helper, item);
    }

    protected void bindItem(OrderOfflineViewHolder holder, OrderOffLineBean orderOffLineBean) {
        // Any view type other than 1, 2 or 3 leaves the row unbound.
        switch (holder.getItemViewType()) {
            case 1:
                holder.bindHeader(orderOffLineBean);
                break;
            case 2:
                holder.bindGoods(orderOffLineBean);
                break;
            case 3:
                holder.bindFooter(orderOffLineBean);
                break;
            default:
                break;
        }
    }
}
