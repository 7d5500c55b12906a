/*
 * Adds no state to OrderEvent; only its type tells it apart.
 */
package app.zalletix.hemao.model.event;

import app.zalletix.hemao.model.javabean.order.OrderBean;

/**
 * 开始第三方支付的订单，交给等待支付结果的页面
 */
public class PayOrderEvent extends OrderEvent {
    public PayOrderEvent(OrderBean order) {
        super(order);
    }
}
