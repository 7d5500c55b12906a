/*
 * Holds a cart count and a total amount, both as strings. Each must be parsed, for example "3" to
 * 3, before any arithmetic or comparison.
 */
package app.zalletix.hemao.model.javabean.scan;

import java.io.Serializable;

public class StatisticsBean implements Serializable {
    private String shopCartNum;
    private String totalAmount;

    public String getShopCartNum() {
        return shopCartNum;
    }

    public void setShopCartNum(String shopCartNum) {
        this.shopCartNum = shopCartNum;
    }

    public String getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(String totalAmount) {
        this.totalAmount = totalAmount;
    }
}
