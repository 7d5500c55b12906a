/*
 * Declares callbacks that pass around cart data: a whole store cart, a single goods item, or a
 * goods item with a quantity string and its store. Others pass a message, a forward type with an
 * entity id, or cart ids joined with commas.
 */
package app.zalletix.hemao.view.shopcart;

import app.zalletix.hemao.model.javabean.shopcart.ShopCartBean;
import app.zalletix.hemao.model.javabean.shopcart.ShopCartGoodsBean;

/**
 * 购物车视图回调接口
 */
public interface ShopCartCallback {
    void onGoodsUpdated(ShopCartBean cartBean);

    void onCartGoodsChanged(ShopCartBean cartBean, ShopCartGoodsBean goodsBean);

    void onGoodsUpdated2(ShopCartGoodsBean goodsBean);

    void showGoodsItem(ShopCartGoodsBean goodsBean, String num, ShopCartBean cartBean);

    /**
     * The same signature appears in ShopCartView.onMessage, so a class implementing both
     * interfaces satisfies both with a single method.
     */
    void onMessage(String message);

    void showStoreGoods(String forwardType, String entityId);

    /**
     * Asks before deleting the goods of these cart ids (joined with commas).
     */
    void onEmptyCart(String cartItemIds);

    void onCartRemoved(ShopCartBean cartBean);
}
