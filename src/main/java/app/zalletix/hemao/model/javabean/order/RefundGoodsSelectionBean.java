/*
 * Carries two JSON-text fields as plain Strings with paired accessors; nothing here parses, checks
 * or links them, so each stays null until its setter runs.
 */
package app.zalletix.hemao.model.javabean.order;

import java.io.Serializable;

public class RefundGoodsSelectionBean implements Serializable {
    private String infoJsonItemInfo;
    private String submitJsonItemInfo;

    public String getInfoJsonItemInfo() {
        return infoJsonItemInfo;
    }

    public void setInfoJsonItemInfo(String infoJsonItemInfo) {
        this.infoJsonItemInfo = infoJsonItemInfo;
    }

    public String getSubmitJsonItemInfo() {
        return submitJsonItemInfo;
    }

    public void setSubmitJsonItemInfo(String submitJsonItemInfo) {
        this.submitJsonItemInfo = submitJsonItemInfo;
    }
}
