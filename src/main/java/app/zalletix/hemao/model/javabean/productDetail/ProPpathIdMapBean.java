/*
 * Maps a SKU id to its property-group string, and offers a static test of whether a group contains
 * one exact property pair.
 */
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

    /**
     * Whether a SKU group such as "1:10;2:20" holds the pair ("1:10") whole, so "1:1" does not
     * match it.
     */
    public static boolean groupHolds(String skuPropsGroup, String pair) {
        // Wrapping both sides in semicolons lets the first and last pairs match as well, so
        // ";1:10;2:20;" contains ";2:20;" but not ";1:1;".
        return (";" + skuPropsGroup + ";").contains(";" + pair + ";");
    }
}
