/*
 * Event carrying the product message and whether the chat was opened from a product screen.
 */
package app.zalletix.hemao.sdk.rongyun.event;

import app.zalletix.hemao.sdk.IM.IMMessageModel;

/** Asks to open the guider chat with a product message, as the product detail screen names it. */
public class ChatProductEvent {
    /**
     * May be null when no product message is set.
     */
    private IMMessageModel message;
    /**
     * false unless set, so a chat not opened from a product is the default.
     */
    private boolean fromProduct;

    public IMMessageModel getMessage() {
        return message;
    }

    public void setMessage(IMMessageModel message) {
        this.message = message;
    }

    public boolean isFromProduct() {
        return fromProduct;
    }

    public void setFromProduct(boolean fromProduct) {
        this.fromProduct = fromProduct;
    }
}
