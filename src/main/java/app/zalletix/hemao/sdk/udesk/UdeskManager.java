/*
 * Singleton front to customer service for product screens. Every call forwards to LdyUdeskHelper's
 * instance.
 */
package app.zalletix.hemao.sdk.udesk;

import app.zalletix.hemao.model.javabean.productDetail.ProDetailBean;

/**
 * The product screens' entry to customer service chat: the chat about a product and the count of
 * unread service messages, kept by LdyUdeskHelper.
 */
public class UdeskManager {

    /**
     * Created eagerly when the class loads, so getInstance never returns null.
     */
    private static final UdeskManager INSTANCE = new UdeskManager();

    public static UdeskManager getInstance() {
        return INSTANCE;
    }

    /**
     * Passes the product, store id and product type on unchanged.
     */
    public void openChat(ProDetailBean item, String storeId, LdyUdeskProDetatl productType) {
        LdyUdeskHelper.getInstance().startChat(item, storeId, productType);
    }

    /**
     * Whatever count LdyUdeskHelper holds at call time; nothing is cached here.
     */
    public int getUnreadCount() {
        return LdyUdeskHelper.getInstance().getUnreadCount();
    }
}
