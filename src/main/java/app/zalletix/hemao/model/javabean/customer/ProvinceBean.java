/*
 * Holds one province's id, code and name together with its list of cities, as a plain serializable
 * bean with a getter and setter per field.
 */
package app.zalletix.hemao.model.javabean.customer;

import java.io.Serializable;
import java.util.List;

public class ProvinceBean implements Serializable {
    private String provinceId;
    private String provinceCode;
    private String provinceName;
    /**
     * Serializing a province also writes this list, so the list and each CityBean in it must be
     * serializable at runtime. It stays null until setCityList is called.
     */
    private List<CityBean> cityList;

    public String getProvinceId() {
        return provinceId;
    }

    public void setProvinceId(String provinceId) {
        this.provinceId = provinceId;
    }

    public String getProvinceCode() {
        return provinceCode;
    }

    public void setProvinceCode(String provinceCode) {
        this.provinceCode = provinceCode;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }

    public List<CityBean> getCityList() {
        return cityList;
    }

    /**
     * Stores the caller's list by reference, so later changes to that list show through
     * getCityList.
     */
    public void setCityList(List<CityBean> cityList) {
        this.cityList = cityList;
    }
}
