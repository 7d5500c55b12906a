/*
 * Pairs an int reason id with a text remark for a refund cause, with plain accessors.
 */
package app.zalletix.hemao.model.javabean.order;

import java.io.Serializable;

public class RefundCauseBean implements Serializable {
    private int reasonId;
    private String reasonRemark;

    public int getReasonId() {
        return reasonId;
    }

    public void setReasonId(int reasonId) {
        this.reasonId = reasonId;
    }

    public String getReasonRemark() {
        return reasonRemark;
    }

    public void setReasonRemark(String reasonRemark) {
        this.reasonRemark = reasonRemark;
    }
}
