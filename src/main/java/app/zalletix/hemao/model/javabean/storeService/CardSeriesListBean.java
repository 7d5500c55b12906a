/*
 * Lists card series under a title, each SeriesBean pairing a category id with a series name, plus
 * an isCustom flag stored as an int.
 */
package app.zalletix.hemao.model.javabean.storeService;

import java.io.Serializable;
import java.util.List;

public class CardSeriesListBean implements Serializable {
    private String title;
    /**
     * Int flag with no boolean helper; it is 0 when the value is never set.
     */
    private int isCustom;
    private List<SeriesBean> cardSeriesList;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getIsCustom() {
        return isCustom;
    }

    public void setIsCustom(int isCustom) {
        this.isCustom = isCustom;
    }

    public List<SeriesBean> getCardSeriesList() {
        return cardSeriesList;
    }

    public void setCardSeriesList(List<SeriesBean> cardSeriesList) {
        this.cardSeriesList = cardSeriesList;
    }

    /**
     * Static nested, so it can be built without an outer instance, and Serializable on its own,
     * matching the outer class.
     */
    public static class SeriesBean implements Serializable {
        private String categoryId;
        private String seriesName;

        public String getCategoryId() {
            return categoryId;
        }

        public void setCategoryId(String categoryId) {
            this.categoryId = categoryId;
        }

        public String getSeriesName() {
            return seriesName;
        }

        public void setSeriesName(String seriesName) {
            this.seriesName = seriesName;
        }
    }
}
