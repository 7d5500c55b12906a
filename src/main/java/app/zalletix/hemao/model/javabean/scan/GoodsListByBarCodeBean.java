/*
 * Wraps a list of GoodsItem entries. The list is null if never set and is returned without
 * copying.
 */
package app.zalletix.hemao.model.javabean.scan;

import java.io.Serializable;
import java.util.List;

public class GoodsListByBarCodeBean implements Serializable {
    private List<GoodsItem> itemList;

    public List<GoodsItem> getItemList() {
        return itemList;
    }

    public void setItemList(List<GoodsItem> itemList) {
        this.itemList = itemList;
    }
}
