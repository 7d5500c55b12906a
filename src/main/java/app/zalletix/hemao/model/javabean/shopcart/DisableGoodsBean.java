package app.zalletix.hemao.model.javabean.shopcart;

import java.io.Serializable;

public class DisableGoodsBean implements Serializable {
    private String cartItemList;

    public String getCartItemList() {
        return cartItemList;
    }

    public void setCartItemList(String cartItemList) {
        this.cartItemList = cartItemList;
    }
}
