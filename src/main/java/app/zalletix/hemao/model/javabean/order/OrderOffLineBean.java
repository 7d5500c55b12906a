/*
 * Represents a store order as a row for a multi-type list. It implements MultiItemEntity, whose
 * getItemType returns the multiItemType field. OrderOffLineListBean.expandMore sets that field to
 * 1, 2 or 3 when it splits orders into rows. The item array and the rest of the fields are plain
 * serializable data, which BeanCopy relies on when it clones this bean.
 */
package app.zalletix.hemao.model.javabean.order;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;

public class OrderOffLineBean implements MultiItemEntity, Serializable {
    private String storeName;
    private String timeShort;
    private OrderOffLineGoodsBean[] itemList;
    private String consumpMoneyText;
    private String tmallShopName;
    /**
     * Defaults to 0 until expandMore assigns a row type, so a bean that was never expanded reports
     * item type 0.
     */
    private int multiItemType;

    public String getStoreName() {
        return storeName;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public String getTimeShort() {
        return timeShort;
    }

    public void setTimeShort(String timeShort) {
        this.timeShort = timeShort;
    }

    public OrderOffLineGoodsBean[] getItemList() {
        return itemList;
    }

    public void setItemList(OrderOffLineGoodsBean[] itemList) {
        this.itemList = itemList;
    }

    public String getConsumpMoneyText() {
        return consumpMoneyText;
    }

    public void setConsumpMoneyText(String consumpMoneyText) {
        this.consumpMoneyText = consumpMoneyText;
    }

    public String getTmallShopName() {
        return tmallShopName;
    }

    public void setTmallShopName(String tmallShopName) {
        this.tmallShopName = tmallShopName;
    }

    public void setMultiItemType(int multiItemType) {
        this.multiItemType = multiItemType;
    }

    /**
     * The list adapter reads the row type through this method; there is no separate getter for
     * multiItemType.
     */
    @Override
    public int getItemType() {
        return multiItemType;
    }
}
