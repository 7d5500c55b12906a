package app.zalletix.hemao.model.javabean.productDetail;

import java.io.Serializable;

public class ProPpathIdMapBean implements Serializable {
    private String skuId;
    private String skuPropsGroup;

    public String getSkuId() {
        return skuId;
    }

    public void setSkuId(String skuId) {
        this.skuId = skuId;
    }

    public String getSkuPropsGroup() {
        return skuPropsGroup;
    }

    public void setSkuPropsGroup(String skuPropsGroup) {
        this.skuPropsGroup = skuPropsGroup;
    }
}
