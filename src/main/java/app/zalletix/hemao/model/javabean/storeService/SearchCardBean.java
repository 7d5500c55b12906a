/*
 * Carries card search results: the outer class holds nothing, and each nested cardListBean keeps a
 * card's id, name, picture url and price as plain strings.
 */
package app.zalletix.hemao.model.javabean.storeService;

import java.io.Serializable;

public class SearchCardBean implements Serializable {

    /**
     * Static, so it is built and deserialized without an outer instance; price is kept as text and
     * never parsed here.
     */
    public static class cardListBean implements Serializable {
        private String cardId;
        private String cardName;
        private String cardPicUrl;
        private String price;

        public String getCardId() {
            return cardId;
        }

        public void setCardId(String cardId) {
            this.cardId = cardId;
        }

        public String getCardName() {
            return cardName;
        }

        public void setCardName(String cardName) {
            this.cardName = cardName;
        }

        public String getCardPicUrl() {
            return cardPicUrl;
        }

        public void setCardPicUrl(String cardPicUrl) {
            this.cardPicUrl = cardPicUrl;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }
    }
}
