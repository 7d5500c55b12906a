/*
 * Holds one item-wikipedia entry for serialization. The outer class has no fields and only wraps
 * the static nested ItemWikipediaModel, whose accessors store and return its four strings
 * unchanged.
 */
package app.zalletix.hemao.model.javabean.found;

import java.io.Serializable;

public class NewSubbranchInfoBean implements Serializable {

    /**
     * Static nested, so instances can be created without any outer NewSubbranchInfoBean. It
     * implements Serializable itself because the outer type's marker interface does not extend to
     * nested classes.
     */
    public static class ItemWikipediaModel implements Serializable {
        private String itemWikipediaTitle;
        /**
         * Start and end times are kept as raw text; nothing here parses them or checks that the
         * start comes before the end.
         */
        private String startTime;
        private String endTime;
        private String itemWikipediaUrl;

        public String getItemWikipediaTitle() {
            return itemWikipediaTitle;
        }

        public void setItemWikipediaTitle(String itemWikipediaTitle) {
            this.itemWikipediaTitle = itemWikipediaTitle;
        }

        public String getStartTime() {
            return startTime;
        }

        public void setStartTime(String startTime) {
            this.startTime = startTime;
        }

        public String getEndTime() {
            return endTime;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        public String getItemWikipediaUrl() {
            return itemWikipediaUrl;
        }

        public void setItemWikipediaUrl(String itemWikipediaUrl) {
            this.itemWikipediaUrl = itemWikipediaUrl;
        }
    }
}
