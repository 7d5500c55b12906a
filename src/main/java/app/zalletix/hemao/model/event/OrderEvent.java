/*
 * Wraps the order being paid, fixed at construction; PayOrderEvent reuses this holder under its
 * own type.
 */
package app.zalletix.hemao.model.event;

import app.zalletix.hemao.model.javabean.order.OrderBean;

/**
 * 正在支付的订单
 */
public class OrderEvent {
    private OrderBean order;

    public OrderEvent(OrderBean order) {
        this.order = order;
    }

    public OrderBean getOrder() {
        return order;
    }
}
