/*
 * Wraps a list of ShopCartGoodsBean entries. The list is returned as stored, without copying, and
 * is null until set.
 */
package app.zalletix.hemao.model.javabean.shopcart;

import java.io.Serializable;
import java.util.List;

public class DisableGoodsBean implements Serializable {
    private List<ShopCartGoodsBean> cartItemList;

    public List<ShopCartGoodsBean> getCartItemList() {
        return cartItemList;
    }

    public void setCartItemList(List<ShopCartGoodsBean> cartItemList) {
        this.cartItemList = cartItemList;
    }
}
