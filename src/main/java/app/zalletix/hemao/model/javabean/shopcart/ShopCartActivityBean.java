/*
 * Groups cart goods under one activity: a list of ShopCartGoodsBean entries, an activity type id,
 * and a title, subtitle and tips text for that activity. Every field is a plain string or list set
 * from outside. Nothing computes the texts from the goods or checks that the list is non-empty.
 */
package app.zalletix.hemao.model.javabean.shopcart;

import java.io.Serializable;
import java.util.List;

public class ShopCartActivityBean implements Serializable {
    /**
     * The getter returns this same list object, so removing goods through it changes the activity
     * group without updating any other field.
     */
    private List<ShopCartGoodsBean> cartItemList;
    private String cartActivityItemTypeId;
    private String amountActivityItemTitle;
    private String amountActivityItemSubTitle;
    private String amountActivityItemTips;

    public List<ShopCartGoodsBean> getCartItemList() {
        return cartItemList;
    }

    public void setCartItemList(List<ShopCartGoodsBean> cartItemList) {
        this.cartItemList = cartItemList;
    }

    public String getCartActivityItemTypeId() {
        return cartActivityItemTypeId;
    }

    public void setCartActivityItemTypeId(String cartActivityItemTypeId) {
        this.cartActivityItemTypeId = cartActivityItemTypeId;
    }

    public String getAmountActivityItemTitle() {
        return amountActivityItemTitle;
    }

    public void setAmountActivityItemTitle(String amountActivityItemTitle) {
        this.amountActivityItemTitle = amountActivityItemTitle;
    }

    public String getAmountActivityItemSubTitle() {
        return amountActivityItemSubTitle;
    }

    public void setAmountActivityItemSubTitle(String amountActivityItemSubTitle) {
        this.amountActivityItemSubTitle = amountActivityItemSubTitle;
    }

    public String getAmountActivityItemTips() {
        return amountActivityItemTips;
    }

    public void setAmountActivityItemTips(String amountActivityItemTips) {
        this.amountActivityItemTips = amountActivityItemTips;
    }
}
