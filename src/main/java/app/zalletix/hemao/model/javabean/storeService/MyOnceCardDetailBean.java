/*
 * Describes one owned card: card number, name, picture, validity tip and the services it can be
 * used for. Its nested CardCanUseServiceBean is the shared service row type, also used by
 * CardDetailBean and CardContentListBean, so a change to its fields reaches all three.
 */
package app.zalletix.hemao.model.javabean.storeService;

import java.io.Serializable;
import java.util.List;

public class MyOnceCardDetailBean implements Serializable {
    /**
     * The card number is text, so leading zeros survive, as they would not in a numeric field.
     */
    private String cardNo;
    private String cardName;
    private String picUrl;
    private String validityTips;
    private List<CardCanUseServiceBean> cardCanUseServiceList;

    /**
     * Each service row keeps a name, an id, a count of uses and a tip text, all as Strings.
     */
    public static class CardCanUseServiceBean implements Serializable {
        private String serviceName;
        /**
         * The use count is text, so a decrement or a zero check needs parsing; as strings, "10"
         * sorts before "9".
         */
        private String times;
        private String outSaleTips;
        private String serviceId;

        public String getServiceName() {
            return serviceName;
        }

        public void setServiceName(String serviceName) {
            this.serviceName = serviceName;
        }

        public String getTimes() {
            return times;
        }

        public void setTimes(String times) {
            this.times = times;
        }

        public String getOutSaleTips() {
            return outSaleTips;
        }

        public void setOutSaleTips(String outSaleTips) {
            this.outSaleTips = outSaleTips;
        }

        public String getServiceId() {
            return serviceId;
        }

        public void setServiceId(String serviceId) {
            this.serviceId = serviceId;
        }
    }

    public String getCardNo() {
        return cardNo;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }
    public String getCardName() {
        return cardName;
    }

    public void setCardName(String cardName) {
        this.cardName = cardName;
    }
    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }
    public String getValidityTips() {
        return validityTips;
    }

    public void setValidityTips(String validityTips) {
        this.validityTips = validityTips;
    }
    public List<CardCanUseServiceBean> getCardCanUseServiceList() {
        return cardCanUseServiceList;
    }

    public void setCardCanUseServiceList(List<CardCanUseServiceBean> cardCanUseServiceList) {
        this.cardCanUseServiceList = cardCanUseServiceList;
    }
}
