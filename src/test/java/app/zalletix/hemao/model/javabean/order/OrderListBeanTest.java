/*
 * Checks how expandMore flattens parsed orders into list rows, one order at a time: a header of
 * type 1, one type 2 row per goods, then a footer of type 3.
 */
package app.zalletix.hemao.model.javabean.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.sylarix.androidframe.utils.json.JsonParser2;

import java.util.List;

import org.junit.Test;

public class OrderListBeanTest {

    @Test
    public void eachOrderBecomesAHeaderOneRowPerGoodsAndAFooter() {
        OrderListBean bean = JsonParser2.getInstance().fromJson("{\"total\":2,\"orderList\":["
                + "{\"tid\":\"A1\",\"itemList\":[{\"title\":\"tea\"},{\"title\":\"cup\"}]},"
                + "{\"tid\":\"B2\",\"itemList\":[]}]}", OrderListBean.class);

        List<OrderBean> rows = bean.expandMore();

        int[] types = new int[rows.size()];
        for (int i = 0; i < types.length; i++) types[i] = rows.get(i).getItemType();
        assertEquals("[1, 2, 2, 3, 1, 3]", java.util.Arrays.toString(types));
        // The header row is the source order object itself, not a copy.
        assertSame(bean.getOrderList().get(0), rows.get(0));
        assertEquals("tea", rows.get(1).getItemList()[0].getTitle());
        // Each goods row carries a one-item list holding only its own goods, and only the last of
        // an order's goods rows is flagged as last.
        assertEquals(1, rows.get(2).getItemList().length);
        assertEquals("cup", rows.get(2).getItemList()[0].getTitle());
        assertFalse(rows.get(1).isLastGoodsInList());
        assertTrue(rows.get(2).isLastGoodsInList());
        // the footer keeps the whole order; the source order keeps its goods
        assertEquals("A1", rows.get(3).getTid());
        assertEquals(2, rows.get(3).getItemList().length);
        assertEquals(2, bean.getOrderList().get(0).getItemList().length);
        // An order with no goods still gets a header and a footer, rows 4 and 5.
        assertEquals("B2", rows.get(5).getTid());
    }
}
