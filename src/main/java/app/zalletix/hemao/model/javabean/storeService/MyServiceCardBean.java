/*
 * Pages through a customer's cards as a list of customerCardListBean entries, with a total kept as
 * a String. Each entry carries a title, a picture, a status and a card number.
 */
package app.zalletix.hemao.model.javabean.storeService;

import java.io.Serializable;
import java.util.List;

public class MyServiceCardBean implements Serializable {
    private List<customerCardListBean> customerCardList;
    private String total;

    public List<customerCardListBean> getCustomerCardList() {
        return customerCardList;
    }

    public void setCustomerCardList(List<customerCardListBean> customerCardList) {
        this.customerCardList = customerCardList;
    }

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    /**
     * The lower-case class name is used as is. The class is static and Serializable, so entries
     * serialize without the outer list.
     */
    public static class customerCardListBean implements Serializable {
        private String title;
        private String picUrl;
        /**
         * Status is free text; this class attaches no meaning to its values.
         */
        private String status;
        private String cardNo;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getPicUrl() {
            return picUrl;
        }

        public void setPicUrl(String picUrl) {
            this.picUrl = picUrl;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getCardNo() {
            return cardNo;
        }

        public void setCardNo(String cardNo) {
            this.cardNo = cardNo;
        }
    }
}
