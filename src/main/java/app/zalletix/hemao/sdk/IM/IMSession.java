/*
 * Holds chat state in static fields, shared by every screen in the process and kept until
 * overwritten.
 */
package app.zalletix.hemao.sdk.IM;

/**
 * The chat session's memory: the product last looked at, to send in the chat, and whether the
 * chat was opened from a product screen.
 */
public class IMSession {
    /**
     * Overwritten by each saveLastVisitedGoods call; null until the first.
     */
    private static IMMessageModel lastVisitedGoods;
    /**
     * false until a screen sets it. It is never reset automatically, so callers must clear it
     * themselves.
     */
    private static boolean fromProduct;

    public static void saveLastVisitedGoods(IMMessageModel goods) {
        lastVisitedGoods = goods;
    }

    public static void setFromProduct(boolean fromProduct) {
        IMSession.fromProduct = fromProduct;
    }

    public static boolean isFromProduct() {
        return fromProduct;
    }
}
