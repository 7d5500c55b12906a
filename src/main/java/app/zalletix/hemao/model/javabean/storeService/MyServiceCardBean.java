package app.zalletix.hemao.model.javabean.storeService;

import java.io.Serializable;

public class MyServiceCardBean implements Serializable {
    private String customerCardList;
    private String total;

    public String getCustomerCardList() {
        return customerCardList;
    }

    public void setCustomerCardList(String customerCardList) {
        this.customerCardList = customerCardList;
    }

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public static class customerCardListBean implements Serializable {
        private String title;
        private String picUrl;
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
