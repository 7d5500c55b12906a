/*
 * Holds one region's id, code and name as a serializable bean. Each accessor reads or writes one
 * field, and all three stay null until set.
 */
package app.zalletix.hemao.model.javabean.customer;

import java.io.Serializable;

public class RegionBean implements Serializable {
    private String regionId;
    private String regionCode;
    private String regionName;

    public String getRegionId() {
        return regionId;
    }

    public void setRegionId(String regionId) {
        this.regionId = regionId;
    }

    public String getRegionCode() {
        return regionCode;
    }

    public void setRegionCode(String regionCode) {
        this.regionCode = regionCode;
    }

    public String getRegionName() {
        return regionName;
    }

    public void setRegionName(String regionName) {
        this.regionName = regionName;
    }
}
