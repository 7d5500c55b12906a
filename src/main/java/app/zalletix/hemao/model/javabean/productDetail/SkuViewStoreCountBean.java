/*
 * Records, for one SKU value view, a view index, the field postion, a stock count and the
 * ProSkuPropsBean.Value that the view stands for.
 */
package app.zalletix.hemao.model.javabean.productDetail;

import java.io.Serializable;

public class SkuViewStoreCountBean implements Serializable {
    private int viewIndex;
    private int postion;
    private int storeCount;
    /**
     * Holds the same Value object that was set, not a copy, so later changes to that value are
     * visible through this bean.
     */
    private ProSkuPropsBean.Value value;

    public int getViewIndex() {
        return viewIndex;
    }

    public void setViewIndex(int viewIndex) {
        this.viewIndex = viewIndex;
    }

    public int getPostion() {
        return postion;
    }

    public void setPostion(int postion) {
        this.postion = postion;
    }

    public int getStoreCount() {
        return storeCount;
    }

    public void setStoreCount(int storeCount) {
        this.storeCount = storeCount;
    }

    public ProSkuPropsBean.Value getValue() {
        return value;
    }

    public void setValue(ProSkuPropsBean.Value value) {
        this.value = value;
    }

}
