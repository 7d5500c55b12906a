/*
 * Lists the cart entries to submit, each wrapped in an ItemCartId object that holds one itemCartId
 * String, rather than as a bare list of Strings.
 */
package app.zalletix.hemao.model.javabean.shopcart;

import java.io.Serializable;
import java.util.List;

public class ShopCartSubmitBean implements Serializable {
    private List<ItemCartId> itemCartIds;

    public List<ItemCartId> getItemCartIds() {
        return itemCartIds;
    }

    public void setItemCartIds(List<ItemCartId> itemCartIds) {
        this.itemCartIds = itemCartIds;
    }

    /**
     * Gives each id its own named field, matching the name returned by
     * ShopCartGoodsBean.getItemCartId.
     */
    public static class ItemCartId implements Serializable {
        private String itemCartId;

        public String getItemCartId() {
            return itemCartId;
        }

        public void setItemCartId(String itemCartId) {
            this.itemCartId = itemCartId;
        }
    }
}
