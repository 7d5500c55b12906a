/*
 * Turns product details into the message model that a chat opened from a product screen sends.
 */
package app.zalletix.hemao.sdk.IM;

import app.zalletix.hemao.model.javabean.productDetail.ProDetailBean;

import com.sylarix.rongcloud.message.CustomizeGoodsMsg;

/** Builds the product card of a product. */
public class IMMessageFactory {
    /**
     * Only the title is copied; every other field of the goods message keeps its default. product
     * must not be null.
     */
    public static IMMessageModel createProductMessage(ProDetailBean product) {
        CustomizeGoodsMsg message = new CustomizeGoodsMsg();
        message.setTitle(product.getTitle());
        return new IMMessageModel(message);
    }
}
