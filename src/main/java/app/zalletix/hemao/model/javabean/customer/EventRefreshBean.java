/*
 * Carries three independent refresh requests, for the dynamic, brand and goods collections. Each
 * is a primitive boolean that starts false, so a new instance asks for nothing until a setter sets
 * a flag to true.
 */
package app.zalletix.hemao.model.javabean.customer;

import java.io.Serializable;

public class EventRefreshBean implements Serializable {
    private boolean refreshDynamicCollection;
    private boolean refreshBrandCollection;
    private boolean refreshGoodsCollection;

    public boolean isRefreshDynamicCollection() {
        return refreshDynamicCollection;
    }

    public void setRefreshDynamicCollection(boolean refreshDynamicCollection) {
        this.refreshDynamicCollection = refreshDynamicCollection;
    }

    public boolean isRefreshBrandCollection() {
        return refreshBrandCollection;
    }

    public void setRefreshBrandCollection(boolean refreshBrandCollection) {
        this.refreshBrandCollection = refreshBrandCollection;
    }

    /**
     * Unlike the other two flags, this getter uses the get prefix, so code that calls
     * isRefreshGoodsCollection will not find it.
     */
    public boolean getRefreshGoodsCollection() {
        return refreshGoodsCollection;
    }

    public void setRefreshGoodsCollection(boolean refreshGoodsCollection) {
        this.refreshGoodsCollection = refreshGoodsCollection;
    }
}
