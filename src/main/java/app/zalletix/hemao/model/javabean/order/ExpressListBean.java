/*
 * One selectable courier entry: a display name and an int id.
 */
package app.zalletix.hemao.model.javabean.order;

import java.io.Serializable;

public class ExpressListBean implements Serializable {
    private String expressName;
    /**
     * Primitive int, so an entry with no id reads 0.
     */
    private int expressId;

    public String getExpressName() {
        return expressName;
    }

    public void setExpressName(String expressName) {
        this.expressName = expressName;
    }

    public int getExpressId() {
        return expressId;
    }

    public void setExpressId(int expressId) {
        this.expressId = expressId;
    }
}
