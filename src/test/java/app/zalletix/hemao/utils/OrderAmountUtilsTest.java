/*
 * Checks OrderAmountUtils.sumOrderAmount on plain JUnit: for each goods line, the price less its
 * coupon share is rounded to cents and then multiplied by a count chosen by the second argument;
 * null or empty orders give zero.
 */
package app.zalletix.hemao.utils;

import static org.junit.Assert.assertEquals;

import app.zalletix.hemao.model.javabean.order.OrderBean;
import app.zalletix.hemao.model.javabean.order.OrderGoodsBean;

import org.junit.Test;

public class OrderAmountUtilsTest {

    private static OrderGoodsBean goods(double price, double couponShare, double selected, int returned) {
        OrderGoodsBean bean = new OrderGoodsBean();
        bean.setProductPrice(price);
        bean.setAvgCouponDiscountFee(couponShare);
        bean.setSeletedNum(selected);
        bean.setReturnNum(returned);
        return bean;
    }

    @Test
    public void theUnitPriceAfterTheCouponShareIsRoundedThenCounted() {
        OrderBean order = new OrderBean();
        // Mode 0: 10.005 - 0.002 = 10.003, rounded to 10.00, times 3 = 30, plus (5.5 - 0.5) × 2 =
        // 10, gives 40. Mode 2 counts the returned quantities: 10.00 × 1 + 5.00 × 2 = 20. Mode 1
        // gives 0 for this order.
        order.setItemList(new OrderGoodsBean[]{goods(10.005, 0.002, 3, 1), goods(5.5, 0.5, 2, 2)});
        assertEquals(40.0, OrderAmountUtils.sumOrderAmount(order, 0), 1e-9);
        assertEquals(20.0, OrderAmountUtils.sumOrderAmount(order, 2), 1e-9);
        assertEquals(0.0, OrderAmountUtils.sumOrderAmount(order, 1), 1e-9);
        assertEquals(0.0, OrderAmountUtils.sumOrderAmount(null, 0), 1e-9);
        // An order with no items sums to zero rather than failing.
        assertEquals(0.0, OrderAmountUtils.sumOrderAmount(new OrderBean(), 0), 1e-9);
    }
}
