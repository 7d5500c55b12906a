/*
 * Describes one processing option offered with a product: its fee, item name, id and remark. All
 * four are strings stored exactly as set.
 */
package app.zalletix.hemao.model.javabean.productDetail;

import java.io.Serializable;

public class ProProcessingBean implements Serializable {
    /**
     * The fee is text, not a number, so adding it to a product price needs a parse step first.
     */
    private String processingFee;
    private String processingItemName;
    private String processingId;
    private String remark;

    public String getProcessingFee() {
        return processingFee;
    }

    public void setProcessingFee(String processingFee) {
        this.processingFee = processingFee;
    }

    public String getProcessingItemName() {
        return processingItemName;
    }

    public void setProcessingItemName(String processingItemName) {
        this.processingItemName = processingItemName;
    }

    public String getProcessingId() {
        return processingId;
    }

    public void setProcessingId(String processingId) {
        this.processingId = processingId;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
