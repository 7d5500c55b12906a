/*
 * Holds one activity line of a cart amount summary as four plain strings: a type id, a title, a
 * subtitle and a tip text. It has no logic. ShopCartAmountRequestBean keeps a list of these, and
 * the class is Serializable so it travels with that summary.
 */
package app.zalletix.hemao.model.javabean.shopcart;

import java.io.Serializable;

public class ShopCartAmountActivityBean implements Serializable {
    /**
     * Kept as a String, not a number, so any check against a type id compares text.
     */
    private String cartActivityItemTypeId;
    private String cartActivityItemTitle;
    private String cartActivityItemSubTitle;
    private String cartActivityItemTips;

    public String getCartActivityItemTypeId() {
        return cartActivityItemTypeId;
    }

    public void setCartActivityItemTypeId(String cartActivityItemTypeId) {
        this.cartActivityItemTypeId = cartActivityItemTypeId;
    }

    public String getCartActivityItemTitle() {
        return cartActivityItemTitle;
    }

    public void setCartActivityItemTitle(String cartActivityItemTitle) {
        this.cartActivityItemTitle = cartActivityItemTitle;
    }

    public String getCartActivityItemSubTitle() {
        return cartActivityItemSubTitle;
    }

    public void setCartActivityItemSubTitle(String cartActivityItemSubTitle) {
        this.cartActivityItemSubTitle = cartActivityItemSubTitle;
    }

    public String getCartActivityItemTips() {
        return cartActivityItemTips;
    }

    public void setCartActivityItemTips(String cartActivityItemTips) {
        this.cartActivityItemTips = cartActivityItemTips;
    }
}
