/*
 * Builds orders that carry one goods line of quantity 2 and checks the helper's answers for each
 * status code; getOrderStatusText gets false as its second argument in every case.
 */
package app.zalletix.hemao.presenter.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import app.zalletix.hemao.model.javabean.order.OrderBean;
import app.zalletix.hemao.model.javabean.order.OrderGoodsBean;

import org.junit.Test;

/**
 * The order states that the list, the detail and their buttons show, as the server's codes give
 * them: which text, whether receipt can be confirmed, whether a refund can be asked for.
 */
public class OrderStatusHelperTest {

    /**
     * A quantity of 2 lets the receipt test return all the goods by setting returnNum to 2.
     */
    private static OrderBean order(String status, String sendTime) {
        OrderBean order = new OrderBean();
        order.setOrderStatus(status);
        order.setSendTime(sendTime);
        OrderGoodsBean goods = new OrderGoodsBean();
        goods.setNum(2);
        order.setItemList(new OrderGoodsBean[]{goods});
        return order;
    }

    @Test
    public void statusTextFollowsTheCodeThenTheShippingTime() {
        // The codes map to these texts: 1 awaiting payment, 2 cancelled, 3 awaiting shipment, 5
        // shipped, 6 completed.
        assertEquals("待付款", OrderStatusHelper.getOrderStatusText(order("1", ""), false));
        assertEquals("已取消", OrderStatusHelper.getOrderStatusText(order("2", "2026-12-10 10:00:00"), false));
        assertEquals("待发货", OrderStatusHelper.getOrderStatusText(order("3", ""), false));
        assertEquals("已发货", OrderStatusHelper.getOrderStatusText(order("5", "2026-12-10 10:00:00"), false));
        assertEquals("已完成", OrderStatusHelper.getOrderStatusText(order("6", "2026-12-10 10:00:00"), false));
        OrderBean scanned = order("3", "");
        scanned.setIsScanPurchaseOrder(1);
        // A scanned purchase in status 3 shows an awaiting-verification text instead of awaiting
        // shipment.
        assertEquals("待核销", OrderStatusHelper.getOrderStatusText(scanned, false));
        OrderBean delivered = order("5", "2026-12-10 10:00:00");
        delivered.setDadaDeliveryStatusTipsForCustomer("骑手配送中");
        // A delivery tip for the customer, when set, replaces the status text outright.
        assertEquals("骑手配送中", OrderStatusHelper.getOrderStatusText(delivered, false));
    }

    @Test
    public void receiptIsConfirmedOnlyForShippedGoodsNotAllReturned() {
        OrderBean shipped = order("5", "2026-12-10 10:00:00");
        // Status 5 alone is not enough; the order's confirm-receipt flag must also be 1.
        assertFalse(OrderStatusHelper.canConfirmReceipt(shipped));
        shipped.setIsConfirmGoodsReceipt("1");
        assertTrue(OrderStatusHelper.canConfirmReceipt(shipped));
        shipped.getItemList()[0].setReturnNum(2);
        // Returning 2 of the 2 goods blocks confirmation again, since nothing is left to receive.
        assertFalse(OrderStatusHelper.canConfirmReceipt(shipped));
        OrderBean waiting = order("3", "");
        waiting.setIsConfirmGoodsReceipt("1");
        // The flag does not help an order still at status 3.
        assertFalse(OrderStatusHelper.canConfirmReceipt(waiting));
    }

    @Test
    public void aRefundNeedsAPaidOrderOrAMoneyRecord() {
        assertFalse(OrderStatusHelper.isRefundable(order("1", "")));
        assertFalse(OrderStatusHelper.isRefundable(order("3", "")));
        OrderBean refunding = order("3", "");
        refunding.setMoneyId("20011");
        // Status 3 becomes refundable once a money id is set. Status 4 is refundable as it is,
        // while statuses 1 and 6 are not in these cases.
        assertTrue(OrderStatusHelper.isRefundable(refunding));
        assertTrue(OrderStatusHelper.isRefundable(order("4", "")));
        assertFalse(OrderStatusHelper.isRefundable(order("6", "")));
    }
}
