/*
 * Wraps a list of time slots. Each ModifyTimeBean keeps display text, a hidden value and a tip
 * about the expected receive time, all as strings. Nothing here parses, orders or validates the
 * slots, so the list stays in whatever order it was set.
 */
package app.zalletix.hemao.model.javabean.order;

import java.io.Serializable;
import java.util.List;

public class ModifyTimeListBean implements Serializable {
    private List<ModifyTimeBean> timeList;

    public List<ModifyTimeBean> getTimeList() {
        return timeList;
    }

    public void setTimeList(List<ModifyTimeBean> timeList) {
        this.timeList = timeList;
    }

    /**
     * Static nested class, so a slot can be created and serialized without an enclosing list bean.
     */
    public static class ModifyTimeBean implements Serializable {
        private String showInfoTime;
        private String hideTime;
        /**
         * The field name is used exactly as spelled; it has its own accessor pair, separate from
         * the other time fields.
         */
        private String expectReciveOrderTimeTips;
        private String showTime;

        public String getShowInfoTime() {
            return showInfoTime;
        }

        public void setShowInfoTime(String showInfoTime) {
            this.showInfoTime = showInfoTime;
        }

        public String getHideTime() {
            return hideTime;
        }

        public void setHideTime(String hideTime) {
            this.hideTime = hideTime;
        }

        public String getExpectReciveOrderTimeTips() {
            return expectReciveOrderTimeTips;
        }

        public void setExpectReciveOrderTimeTips(String expectReciveOrderTimeTips) {
            this.expectReciveOrderTimeTips = expectReciveOrderTimeTips;
        }

        public String getShowTime() {
            return showTime;
        }

        public void setShowTime(String showTime) {
            this.showTime = showTime;
        }
    }
}
