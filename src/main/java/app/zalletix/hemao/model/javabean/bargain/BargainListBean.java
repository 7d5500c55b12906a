/*
 * Wraps one list of bargain entries, each a nested BargainListBeanItem, together with a total
 * count; each item holds its ids, picture, title and two prices as Strings.
 */
package app.zalletix.hemao.model.javabean.bargain;

import java.io.Serializable;
import java.util.List;

public class BargainListBean implements Serializable {
    /**
     * The getter returns this same list object, so adding or removing through it changes the bean;
     * it is null until setBargainList runs.
     */
    private List<BargainListBeanItem> bargainList;
    /**
     * A String reported alongside the list, not derived from it, so it can differ from
     * bargainList.size(), for example 20 items held with a total of "57".
     */
    private String total;

    public List<BargainListBeanItem> getBargainList() {
        return bargainList;
    }

    public void setBargainList(List<BargainListBeanItem> bargainList) {
        this.bargainList = bargainList;
    }

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public static class BargainListBeanItem implements Serializable {
        private String localItemId;
        private String bargainId;
        private String picUrl;
        private String title;
        /**
         * bargainPrice and price are separate strings; nothing here checks that one is below the
         * other.
         */
        private String bargainPrice;
        private String price;

        public String getLocalItemId() {
            return localItemId;
        }

        public void setLocalItemId(String localItemId) {
            this.localItemId = localItemId;
        }

        public String getBargainId() {
            return bargainId;
        }

        public void setBargainId(String bargainId) {
            this.bargainId = bargainId;
        }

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

        public String getBargainPrice() {
            return bargainPrice;
        }

        public void setBargainPrice(String bargainPrice) {
            this.bargainPrice = bargainPrice;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }
    }
}
