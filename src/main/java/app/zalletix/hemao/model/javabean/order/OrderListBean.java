/*
 * Holds one page of orders plus a total count. expandMore flattens each order into a header row,
 * one row per goods item and a footer row, so a multi-type list adapter can show the orders.
 * BeanCopy clones an order for every row after the header. OrderBean must therefore be fully
 * Serializable, or expansion fails with IllegalStateException.
 */
package app.zalletix.hemao.model.javabean.order;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class OrderListBean implements Serializable {
    private List<OrderBean> orderList;
    private int total;

    public List<OrderBean> getOrderList() {
        return orderList;
    }

    public void setOrderList(List<OrderBean> orderList) {
        this.orderList = orderList;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    /**
     * 把每个订单拆成列表行：头部（类型 1）、每件商品一行（类型 2，只带这件商品）、底部（类型 3）
     */
    public List<OrderBean> expandMore() {
        List<OrderBean> rows = new ArrayList<>();
        if (orderList == null) {
            return rows;
        }
        for (OrderBean order : orderList) {
            // The header row is the original order object, so its type is changed in place. Copies
            // made below start from type 1 and each overwrites it.
            order.setMultiItemType(1);
            rows.add(order);
            OrderGoodsBean[] goods = order.getItemList();
            int count = goods == null ? 0 : goods.length;
            for (int i = 0; i < count; i++) {
                // Example: an order with 2 goods yields 4 rows, header, goods 0, goods 1 and
                // footer. An order with no goods, or a null item list, yields only the header and
                // the footer.
                OrderBean row = BeanCopy.copyOf(order);
                row.setMultiItemType(2);
                // The single-element array holds the goods object from the original order, not the
                // copied one. The header and this row therefore share that item instance.
                row.setItemList(new OrderGoodsBean[]{goods[i]});
                // For 3 goods, only i = 2 gets true. The flag is set only on goods rows.
                row.setLastGoodsInList(i == count - 1);
                rows.add(row);
            }
            // The footer copy keeps the full item list of the order.
            OrderBean footer = BeanCopy.copyOf(order);
            footer.setMultiItemType(3);
            rows.add(footer);
        }
        return rows;
    }
}
