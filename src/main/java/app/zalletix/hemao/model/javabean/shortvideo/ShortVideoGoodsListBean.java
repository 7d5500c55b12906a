/*
 * Wraps a list of ShortVideoGoodBean products in an itemList field, with no count or paging field.
 * The list is null until set.
 */
package app.zalletix.hemao.model.javabean.shortvideo;

import java.io.Serializable;
import java.util.List;

public class ShortVideoGoodsListBean implements Serializable {
    private List<ShortVideoGoodBean> itemList;

    public List<ShortVideoGoodBean> getItemList() {
        return itemList;
    }

    public void setItemList(List<ShortVideoGoodBean> itemList) {
        this.itemList = itemList;
    }
}
