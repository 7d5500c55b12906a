/*
 * Carries the cart count and total amount that SpeedinessPresenter.refreshDeliveryInfo reads from
 * the statistics response. A missing count becomes 0 and a missing amount becomes an empty string.
 */
package app.zalletix.hemao.view.product.productArea.speediness;

import java.io.Serializable;

/**
 * The quick-delivery cart's count of pieces and its total amount.
 */
public class DeliveryStatisticBean implements Serializable {

    private int shopCartNum;
    private String totalAmount;

    public int getShopCartNum() {
        return shopCartNum;
    }

    public void setShopCartNum(int shopCartNum) {
        this.shopCartNum = shopCartNum;
    }

    public String getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(String totalAmount) {
        this.totalAmount = totalAmount;
    }
}
