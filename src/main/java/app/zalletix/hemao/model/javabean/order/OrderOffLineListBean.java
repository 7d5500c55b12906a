/*
 * Holds one page of store orders plus a total count. expandMore splits each order into a header
 * row, one row per goods item and a footer row, and marks each row with its type for a multi-type
 * list adapter. Goods rows and footers are BeanCopy clones of their order.
 */
package app.zalletix.hemao.model.javabean.order;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class OrderOffLineListBean implements Serializable {
    private List<OrderOffLineBean> storeOrderList;
    private int total;

    public List<OrderOffLineBean> getStoreOrderList() {
        return storeOrderList;
    }

    public void setStoreOrderList(List<OrderOffLineBean> storeOrderList) {
        this.storeOrderList = storeOrderList;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    /**
     * 把每个门店订单拆成列表行：头部（类型 1）、每件商品一行（类型 2，只带这件商品）、底部（类型 3）
     */
    public List<OrderOffLineBean> expandMore() {
        List<OrderOffLineBean> rows = new ArrayList<>();
        if (storeOrderList == null) {
            return rows;
        }
        for (OrderOffLineBean order : storeOrderList) {
            // The header is the original order object, so its type is changed in place. Copies
            // made after this line start from type 1 and are then overwritten.
            order.setMultiItemType(1);
            rows.add(order);
            OrderOffLineGoodsBean[] goods = order.getItemList();
            int count = goods == null ? 0 : goods.length;
            for (int i = 0; i < count; i++) {
                // Example: an order with 3 goods gives 5 rows, header, three goods rows and
                // footer. An order with no goods, or a null array, gives only 2 rows. Unlike the
                // online order list, no last-item flag is set.
                OrderOffLineBean row = BeanCopy.copyOf(order);
                row.setMultiItemType(2);
                // The single-element array holds the goods object from the original order, so the
                // header and this row share that instance.
                row.setItemList(new OrderOffLineGoodsBean[]{goods[i]});
                rows.add(row);
            }
            OrderOffLineBean footer = BeanCopy.copyOf(order);
            footer.setMultiItemType(3);
            rows.add(footer);
        }
        return rows;
    }
}
