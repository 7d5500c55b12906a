/*
 * Carries the id of the item whose evaluation was just submitted; it is null until setItemId is
 * called.
 */
package app.zalletix.hemao.model.event;

/**
 * 商品评价提交完成
 */
public class EvaluateEvent {
    private String itemId;

    public String getItemId() {
        return itemId;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }
}
