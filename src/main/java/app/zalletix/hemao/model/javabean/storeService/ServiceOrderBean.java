/*
 * Carries only an order id string, read and written through a plain getter and setter.
 */
package app.zalletix.hemao.model.javabean.storeService;

import java.io.Serializable;

public class ServiceOrderBean implements Serializable {
    private String orderId;

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }
}
