/*
 * Holds one city as an id, a code and a name, plus its list of RegionBean entries; all accessors
 * pass the fields through unchanged. It is a different type from the nested
 * AreaBean.ProvinceBean.CityBean, though both share a simple name.
 */
package app.zalletix.hemao.model.javabean.customer;

import java.io.Serializable;
import java.util.List;

public class CityBean implements Serializable {
    private String cityId;
    private String cityCode;
    private String cityName;
    /**
     * Null until set. Java serialization of a CityBean also requires every RegionBean in this list
     * to be serializable.
     */
    private List<RegionBean> regionList;

    public String getCityId() {
        return cityId;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public String getCityCode() {
        return cityCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public List<RegionBean> getRegionList() {
        return regionList;
    }

    public void setRegionList(List<RegionBean> regionList) {
        this.regionList = regionList;
    }
}
