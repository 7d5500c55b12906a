/*
 * Wraps a list of date choices. Each ModifyDateBean pairs the text to display with a separate
 * hidden value that is kept alongside it.
 */
package app.zalletix.hemao.model.javabean.order;

import java.io.Serializable;
import java.util.List;

public class ModifyDateListBean implements Serializable {
    private List<ModifyDateBean> dateList;

    public List<ModifyDateBean> getDateList() {
        return dateList;
    }

    public void setDateList(List<ModifyDateBean> dateList) {
        this.dateList = dateList;
    }

    public static class ModifyDateBean implements Serializable {
        private String showDate;
        /**
         * Stored independently of showDate, so the bean never checks that the two values match.
         */
        private String hideDate;

        public String getShowDate() {
            return showDate;
        }

        public void setShowDate(String showDate) {
            this.showDate = showDate;
        }

        public String getHideDate() {
            return hideDate;
        }

        public void setHideDate(String hideDate) {
            this.hideDate = hideDate;
        }
    }
}
