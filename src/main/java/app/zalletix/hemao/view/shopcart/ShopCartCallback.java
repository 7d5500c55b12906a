package app.zalletix.hemao.view.shopcart;

import app.zalletix.hemao.model.javabean.shopcart.ShopCartBean;
import app.zalletix.hemao.model.javabean.shopcart.ShopCartGoodsBean;

/**
 * 购物车视图回调接口
 */
public interface ShopCartCallback {
    /**
     * Implementations receive cart changes from item views and the fragment; each method reports
     * one kind of change.
     */
    void onCartUpdated(ShopCartBean cartBean);

    void onCartGoodsChanged(ShopCartBean cartBean, ShopCartGoodsBean goodsBean);

    void onGoodsUpdated(ShopCartGoodsBean goodsBean);

    /**
     * num is passed as a string, as the cart beans carry it.
     */
    void onGoodsAttributeChanged(ShopCartGoodsBean goodsBean, String num, ShopCartBean cartBean);

    void onMessage(String message);

    void showMessage(String title, String content);

    void onCartRemoved(ShopCartBean cartBean);
}
