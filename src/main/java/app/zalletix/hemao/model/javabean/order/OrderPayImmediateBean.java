/*
 * Holds gift items and a gift tip for an immediate payment, using OrderGoodsBean for each gift.
 */
package app.zalletix.hemao.model.javabean.order;

import java.io.Serializable;
import java.util.ArrayList;

public class OrderPayImmediateBean implements Serializable {
    /**
     * Declared as ArrayList rather than List, so setters and callers must supply that exact type.
     */
    private ArrayList<OrderGoodsBean> giftItemList;
    private String giftTips;

    public ArrayList<OrderGoodsBean> getGiftItemList() {
        return giftItemList;
    }

    public void setGiftItemList(ArrayList<OrderGoodsBean> giftItemList) {
        this.giftItemList = giftItemList;
    }

    public String getGiftTips() {
        return giftTips;
    }

    public void setGiftTips(String giftTips) {
        this.giftTips = giftTips;
    }
}
