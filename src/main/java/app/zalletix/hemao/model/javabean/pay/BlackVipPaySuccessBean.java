/*
 * Holds an order id, a validity date, a tip string and a list of picture-and-title entries as one
 * serializable bean. Accessors store and return references unchanged, and the entries are a nested
 * bean of their own.
 */
package app.zalletix.hemao.model.javabean.pay;

import java.io.Serializable;
import java.util.List;

public class BlackVipPaySuccessBean implements Serializable {
    private String orderId;
    private String validDate;
    private String giftTips;
    private List<BlackVipGiftBean> giftItemList;

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getValidDate() {
        return validDate;
    }

    public void setValidDate(String validDate) {
        this.validDate = validDate;
    }

    public String getGiftTips() {
        return giftTips;
    }

    public void setGiftTips(String giftTips) {
        this.giftTips = giftTips;
    }

    public List<BlackVipGiftBean> getGiftItemList() {
        return giftItemList;
    }

    public void setGiftItemList(List<BlackVipGiftBean> giftItemList) {
        this.giftItemList = giftItemList;
    }

    /**
     * Implements Serializable so that instances in the outer list can be written along with it; a
     * non-serializable element there would make serialization fail with NotSerializableException.
     */
    public static class BlackVipGiftBean implements Serializable {
        private String picUrl;
        private String title;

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
    }
}
