/*
 * Carries a total and an ArrayList of RecommBean entries. total is a string set independently, so
 * it need not match the list's size.
 */
package app.zalletix.hemao.model.javabean.shopcart;

import java.io.Serializable;
import java.util.ArrayList;

public class RecommRequestBean implements Serializable {
    private String total;
    private ArrayList<RecommBean> itemList;

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public ArrayList<RecommBean> getItemList() {
        return itemList;
    }

    public void setItemList(ArrayList<RecommBean> itemList) {
        this.itemList = itemList;
    }
}
