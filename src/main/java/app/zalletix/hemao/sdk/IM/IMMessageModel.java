/*
 * Wraps a goods message so chat events and the session carry one type.
 */
package app.zalletix.hemao.sdk.IM;

import com.sylarix.rongcloud.message.CustomizeGoodsMsg;

/** The product card to send when a chat is opened from a product screen. */
public class IMMessageModel {
    /**
     * Fixed at construction; the wrapper never replaces the message.
     */
    private final CustomizeGoodsMsg message;

    public IMMessageModel(CustomizeGoodsMsg message) {
        this.message = message;
    }

    public CustomizeGoodsMsg getMessage() {
        return message;
    }
}
