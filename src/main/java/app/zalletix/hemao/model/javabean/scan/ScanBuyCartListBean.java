/*
 * Holds one cart entry's type code and cart id. itemType is an int that reads zero when never set,
 * and itemCartId is a free string.
 */
package app.zalletix.hemao.model.javabean.scan;

import java.io.Serializable;

public class ScanBuyCartListBean implements Serializable {
    private int itemType;
    private String itemCartId;

    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public String getItemCartId() {
        return itemCartId;
    }

    public void setItemCartId(String itemCartId) {
        this.itemCartId = itemCartId;
    }
}
