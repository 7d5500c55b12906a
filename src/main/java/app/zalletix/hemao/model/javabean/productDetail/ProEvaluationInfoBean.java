/*
 * Summarises product reviews as a review count plus one reviewer's name and review text. The
 * setters store values without any checks.
 */
package app.zalletix.hemao.model.javabean.productDetail;

import java.io.Serializable;

public class ProEvaluationInfoBean implements Serializable {
    /**
     * As a primitive int the count reads 0 until it is set, so an unset count looks the same as
     * zero reviews.
     */
    private int evaluateNum;
    private String customerName;
    private String content;

    public int getEvaluateNum() {
        return evaluateNum;
    }

    public void setEvaluateNum(int evaluateNum) {
        this.evaluateNum = evaluateNum;
    }

    public String getCustomerName() {
        return customerName;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
