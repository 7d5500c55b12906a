/*
 * Describes one product inside a group-buy activity: picture, title, price, store and item ids, an
 * item status code and a video icon URL. GroupOnBean and GroupOnDetailBean both hold lists of it,
 * so it has to be Serializable for them to serialize.
 */
package app.zalletix.hemao.model.javabean.group;

import java.io.Serializable;

public class GroupOnGoodBean implements Serializable {
    private String picUrl;
    private String title;
    /**
     * A double price, so its precision is that of binary floating point; it is stored and returned
     * without rounding.
     */
    private double price;
    private String storeId;
    private String localItemId;
    /**
     * An int status code read by other code; it is 0 until set.
     */
    private int itemStatus;
    private String videoIconUrl;

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public String getStoreId() {
        return storeId;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public String getLocalItemId() {
        return localItemId;
    }

    public void setLocalItemId(String localItemId) {
        this.localItemId = localItemId;
    }

    public int getItemStatus() {
        return itemStatus;
    }

    public void setItemStatus(int itemStatus) {
        this.itemStatus = itemStatus;
    }

    public String getVideoIconUrl() {
        return videoIconUrl;
    }

    public void setVideoIconUrl(String videoIconUrl) {
        this.videoIconUrl = videoIconUrl;
    }
}
