/*
 * Holds a list of reasons, each with its text, a selected flag and a record id. Both classes
 * implement Serializable, so the whole bean serializes whenever the List implementation behind
 * reasonList does too.
 */
package app.zalletix.hemao.model.javabean;

import java.io.Serializable;
import java.util.List;

public class LoginOffReasonListBean implements Serializable {
    private List<LoginOffReasonBean> reasonList;

    public List<LoginOffReasonBean> getReasonList() {
        return reasonList;
    }

    public void setReasonList(List<LoginOffReasonBean> reasonList) {
        this.reasonList = reasonList;
    }

    /**
     * Static, so each reason serializes without an outer instance.
     */
    public static class LoginOffReasonBean implements Serializable {
        private String reason;
        /**
         * Defaults to false; nothing here limits how many reasons can be selected at once.
         */
        private boolean selected;
        private String reasonRecordId;

        public String getReason() {
            return reason;
        }

        public void setReason(String reason) {
            this.reason = reason;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }

        public String getReasonRecordId() {
            return reasonRecordId;
        }

        public void setReasonRecordId(String reasonRecordId) {
            this.reasonRecordId = reasonRecordId;
        }
    }
}
