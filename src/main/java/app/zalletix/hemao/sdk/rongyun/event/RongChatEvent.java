/*
 * Event to open the guider chat, carrying the optional product message, whether the chat was
 * opened from a product, and a bargain id.
 */
package app.zalletix.hemao.sdk.rongyun.event;

import app.zalletix.hemao.sdk.IM.IMMessageModel;

/** Asks to open the guider chat, with the product message to send from a product screen. */
public class RongChatEvent {
    /**
     * null unless the sender sets one.
     */
    private IMMessageModel messageModel;
    /**
     * false unless set.
     */
    private boolean fromProduct;
    /**
     * Passed through as given; this event neither reads nor checks it, and it may be null.
     */
    private String bargainId;

    public IMMessageModel getMessageModel() {
        return messageModel;
    }

    public void setMessageModel(IMMessageModel messageModel) {
        this.messageModel = messageModel;
    }

    public boolean isFromProduct() {
        return fromProduct;
    }

    public void setFromProduct(boolean fromProduct) {
        this.fromProduct = fromProduct;
    }

    public String getBargainId() {
        return bargainId;
    }

    public void setBargainId(String bargainId) {
        this.bargainId = bargainId;
    }
}
