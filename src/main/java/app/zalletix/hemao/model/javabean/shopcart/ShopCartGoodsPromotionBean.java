/*
 * Describes one promotion a cart item can join, by id, type and title, all as Strings with no
 * logic. ShopCartGoodsPromotionRequestBean groups these into a list.
 */
package app.zalletix.hemao.model.javabean.shopcart;

import java.io.Serializable;

public class ShopCartGoodsPromotionBean implements Serializable {
    private String promotionId;
    /**
     * The type is text, so checks against it compare strings.
     */
    private String promotionType;
    private String promotionTitle;

    public String getPromotionId() {
        return promotionId;
    }

    public void setPromotionId(String promotionId) {
        this.promotionId = promotionId;
    }

    public String getPromotionType() {
        return promotionType;
    }

    public void setPromotionType(String promotionType) {
        this.promotionType = promotionType;
    }

    public String getPromotionTitle() {
        return promotionTitle;
    }

    public void setPromotionTitle(String promotionTitle) {
        this.promotionTitle = promotionTitle;
    }
}
