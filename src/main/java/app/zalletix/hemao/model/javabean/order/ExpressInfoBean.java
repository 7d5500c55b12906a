/*
 * Pairs a courier name with a tracking number, both strings, with plain accessors.
 */
package app.zalletix.hemao.model.javabean.order;

import java.io.Serializable;

public class ExpressInfoBean implements Serializable {
    private String expressName;
    private String expressNo;

    public String getExpressName() {
        return expressName;
    }

    public void setExpressName(String expressName) {
        this.expressName = expressName;
    }

    public String getExpressNo() {
        return expressNo;
    }

    public void setExpressNo(String expressNo) {
        this.expressNo = expressNo;
    }
}
