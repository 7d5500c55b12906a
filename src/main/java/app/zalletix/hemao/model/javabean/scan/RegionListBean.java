/*
 * Wraps the list of RegionItem entries. The getter returns the stored list itself, which stays
 * null until set.
 */
package app.zalletix.hemao.model.javabean.scan;

import java.io.Serializable;
import java.util.List;

public class RegionListBean implements Serializable {
    private List<RegionItem> regionList;

    public List<RegionItem> getRegionList() {
        return regionList;
    }

    public void setRegionList(List<RegionItem> regionList) {
        this.regionList = regionList;
    }
}
