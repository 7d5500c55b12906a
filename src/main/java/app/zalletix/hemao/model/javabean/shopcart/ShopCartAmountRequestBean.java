/*
 * Carries the money summary for a cart section: total, item total, saved and tax amounts, all held
 * as Strings, plus a list of ShopCartAmountActivityBean lines and a tip text for buying several
 * items. ShopCartBean holds one of these in its amountBean field, so the summary travels with the
 * section it describes.
 */
package app.zalletix.hemao.model.javabean.shopcart;

import java.io.Serializable;
import java.util.List;

public class ShopCartAmountRequestBean implements Serializable {
    /**
     * Amounts stay as text, so any arithmetic on them needs parsing first, and no field here is
     * checked against the others.
     */
    private String totalAmount;
    /**
     * Null until the setter is called, so callers that iterate it should check first.
     */
    private List<ShopCartAmountActivityBean> cartActivityItemList;
    private String saveAmount;
    private String itemTotalAmount;
    private String taxAmount;
    private String buyMultiItemTips;

    public String getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(String totalAmount) {
        this.totalAmount = totalAmount;
    }

    public List<ShopCartAmountActivityBean> getCartActivityItemList() {
        return cartActivityItemList;
    }

    public void setCartActivityItemList(List<ShopCartAmountActivityBean> cartActivityItemList) {
        this.cartActivityItemList = cartActivityItemList;
    }

    public String getSaveAmount() {
        return saveAmount;
    }

    public void setSaveAmount(String saveAmount) {
        this.saveAmount = saveAmount;
    }

    public String getItemTotalAmount() {
        return itemTotalAmount;
    }

    public void setItemTotalAmount(String itemTotalAmount) {
        this.itemTotalAmount = itemTotalAmount;
    }

    public String getTaxAmount() {
        return taxAmount;
    }

    public void setTaxAmount(String taxAmount) {
        this.taxAmount = taxAmount;
    }

    public String getBuyMultiItemTips() {
        return buyMultiItemTips;
    }

    public void setBuyMultiItemTips(String buyMultiItemTips) {
        this.buyMultiItemTips = buyMultiItemTips;
    }
}
