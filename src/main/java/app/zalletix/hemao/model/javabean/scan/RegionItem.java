/*
 * Pairs a region name with a region code, both strings with no validation. It is the element type
 * of RegionListBean's list.
 */
package app.zalletix.hemao.model.javabean.scan;

import java.io.Serializable;

public class RegionItem implements Serializable {
    private String regionName;
    private String regionCode;

    public String getRegionName() {
        return regionName;
    }

    public void setRegionName(String regionName) {
        this.regionName = regionName;
    }

    public String getRegionCode() {
        return regionCode;
    }

    public void setRegionCode(String regionCode) {
        this.regionCode = regionCode;
    }
}
