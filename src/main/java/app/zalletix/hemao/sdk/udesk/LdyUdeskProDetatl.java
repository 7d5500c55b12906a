package app.zalletix.hemao.sdk.udesk;

/**   商品详情渠道
 */
public enum LdyUdeskProDetatl {
    /**
     * Picks which H5 detail URL format buildProductUrl uses for the chat product card.
     */
    PRO_DETAIL_NORMAL,   //普通商品URL
    PRO_DETAIL_BARGIN,   //砍价商品URL
    PRO_DETAIL_GIFT      //赠品URL
}
