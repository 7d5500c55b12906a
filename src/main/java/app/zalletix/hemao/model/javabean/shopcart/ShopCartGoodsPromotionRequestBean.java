/*
 * Wraps a list of ShopCartGoodsPromotionBean entries in one promotionList field. The list is null
 * until set, so readers should guard against that.
 */
package app.zalletix.hemao.model.javabean.shopcart;

import java.io.Serializable;
import java.util.List;

public class ShopCartGoodsPromotionRequestBean implements Serializable {
    private List<ShopCartGoodsPromotionBean> promotionList;

    public List<ShopCartGoodsPromotionBean> getPromotionList() {
        return promotionList;
    }

    public void setPromotionList(List<ShopCartGoodsPromotionBean> promotionList) {
        this.promotionList = promotionList;
    }
}
