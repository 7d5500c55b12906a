package app.zalletix.hemao.model.javabean.storeService;

import java.io.Serializable;

public class SearchCardBean implements Serializable {

    public static class cardListBean implements Serializable {
        private String cardId;

        public String getCardId() {
            return cardId;
        }

        public void setCardId(String cardId) {
            this.cardId = cardId;
        }
    }
}
