package app.zalletix.hemao.sdk.udesk;

import app.zalletix.hemao.model.javabean.productDetail.ProDetailBean;

/**
 * Customer service chat, as the product detail screen names it: opens through LdyUdeskHelper.
 */
public final class UdeskManager {
    private static final UdeskManager instance = new UdeskManager();

    private UdeskManager() {
    }

    public static UdeskManager getInstance() {
        return instance;
    }

    public void openChat(ProDetailBean item, String storeId, LdyUdeskProDetatl detailType) {
        LdyUdeskHelper.getInstance().startChat(item, storeId, detailType);
    }

    public int getUnreadCount() {
        return LdyUdeskHelper.getInstance().getUnreadCount();
    }
}
