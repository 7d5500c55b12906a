/*
 * Pairs one SKU's item details with its property-group mapping, and adds the SKU's own id and a
 * selection flag.
 */
package app.zalletix.hemao.model.javabean.productDetail;

import java.io.Serializable;

public class ProSkuIdInfoBean implements Serializable {
    private ProSkuItemInfoBean proSkuItemInfo;
    private ProPpathIdMapBean proPpathIdMap;
    /**
     * This id is stored apart from the skuId held in proSkuItemInfo and the one in proPpathIdMap.
     * No code here keeps the three equal, so whoever builds the bean must set them consistently.
     */
    private String skuId;
    private boolean selected;

    public ProSkuItemInfoBean getProSkuItemInfo() {
        return proSkuItemInfo;
    }

    public void setProSkuItemInfo(ProSkuItemInfoBean proSkuItemInfo) {
        this.proSkuItemInfo = proSkuItemInfo;
    }

    public ProPpathIdMapBean getProPpathIdMap() {
        return proPpathIdMap;
    }

    public void setProPpathIdMap(ProPpathIdMapBean proPpathIdMap) {
        this.proPpathIdMap = proPpathIdMap;
    }

    public String getSkuId() {
        return skuId;
    }

    public void setSkuId(String skuId) {
        this.skuId = skuId;
    }

    public boolean getSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
