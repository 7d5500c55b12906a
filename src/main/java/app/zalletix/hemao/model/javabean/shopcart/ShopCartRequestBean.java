/*
 * Wraps the cart as a list of ShopCartBean sections together with a cross-border flag stored as an
 * int.
 */
package app.zalletix.hemao.model.javabean.shopcart;

import java.io.Serializable;
import java.util.List;

public class ShopCartRequestBean implements Serializable {
    private List<ShopCartBean> shoppingCartList;
    /**
     * Kept as an int here, while ShopCartTempBean holds crossBorderBusiness as a boolean, so
     * moving the value between them needs an explicit conversion.
     */
    private int isCrossBorderBusiness;

    public List<ShopCartBean> getShoppingCartList() {
        return shoppingCartList;
    }

    public void setShoppingCartList(List<ShopCartBean> shoppingCartList) {
        this.shoppingCartList = shoppingCartList;
    }

    public int getIsCrossBorderBusiness() {
        return isCrossBorderBusiness;
    }

    public void setIsCrossBorderBusiness(int isCrossBorderBusiness) {
        this.isCrossBorderBusiness = isCrossBorderBusiness;
    }
}
