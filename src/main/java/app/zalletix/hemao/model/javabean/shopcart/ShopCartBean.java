/*
 * Represents one cart section: a trade type and its title, tax tips, a selection flag, a list of
 * activity items and the section's amount summary. getItemType returns the trade type unchanged,
 * so the adapter's layout choice rests directly on that number. The section inherits the
 * two-column span from ShopCartBaseBean.
 */
package app.zalletix.hemao.model.javabean.shopcart;

import java.util.List;

/**
 * 购物车里的一个店铺（交易类型 0-3 正常，更大的是失效商品）
 */
public class ShopCartBean extends ShopCartBaseBean {
    /**
     * Doubles as the row's item type, so changing it changes which layout the row gets.
     */
    private int cartItemTradeType;
    private List<ShopCartActivityBean> cartActivityItemList;
    /**
     * Stored flag only; nothing here recomputes it from the goods, so code that changes a
     * selection must update it too.
     */
    private boolean allSelected;
    private ShopCartAmountRequestBean amountBean;
    private String cartItemTradeTypeTitle;
    private String taxTips;

    public int getCartItemTradeType() {
        return cartItemTradeType;
    }

    public void setCartItemTradeType(int cartItemTradeType) {
        this.cartItemTradeType = cartItemTradeType;
    }

    public List<ShopCartActivityBean> getCartActivityItemList() {
        return cartActivityItemList;
    }

    public void setCartActivityItemList(List<ShopCartActivityBean> cartActivityItemList) {
        this.cartActivityItemList = cartActivityItemList;
    }

    public boolean isAllSelected() {
        return allSelected;
    }

    public void setAllSelected(boolean allSelected) {
        this.allSelected = allSelected;
    }

    public ShopCartAmountRequestBean getAmountBean() {
        return amountBean;
    }

    public void setAmountBean(ShopCartAmountRequestBean amountBean) {
        this.amountBean = amountBean;
    }

    public String getCartItemTradeTypeTitle() {
        return cartItemTradeTypeTitle;
    }

    public void setCartItemTradeTypeTitle(String cartItemTradeTypeTitle) {
        this.cartItemTradeTypeTitle = cartItemTradeTypeTitle;
    }

    public String getTaxTips() {
        return taxTips;
    }

    public void setTaxTips(String taxTips) {
        this.taxTips = taxTips;
    }

    @Override
    public int getItemType() {
        return cartItemTradeType;
    }
}
