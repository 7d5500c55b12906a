/*
 * Lists the cities covered by a next-day service, each with its province, its codes and the
 * regions inside it. The root holds CityAddress entries. Each entry pairs the province and city
 * names with their codes and nests a list of RegionDate values, each a region name with its code.
 * Because names and codes are kept side by side, a caller can match on either one.
 */
package app.zalletix.hemao.model.javabean.productList;

import java.io.Serializable;
import java.util.List;

public class NextDayServiceAddressBean implements Serializable {
    /**
     * Null until set; the getter returns this exact list rather than a copy.
     */
    private List<CityAddress> cityList;

    public List<CityAddress> getCityList() {
        return cityList;
    }

    public void setCityList(List<CityAddress> cityList) {
        this.cityList = cityList;
    }

    public static class CityAddress implements Serializable {
        private String provinceName;
        private String cityName;
        private String provinceCode;
        private String cityCode;
        /**
         * Regions belonging to this city. Each RegionDate carries only a name and a code, with no
         * link back to its city.
         */
        private List<RegionDate> regionList;

        public String getProvinceName() {
            return provinceName;
        }

        public void setProvinceName(String provinceName) {
            this.provinceName = provinceName;
        }

        public String getCityName() {
            return cityName;
        }

        public void setCityName(String cityName) {
            this.cityName = cityName;
        }

        public String getProvinceCode() {
            return provinceCode;
        }

        public void setProvinceCode(String provinceCode) {
            this.provinceCode = provinceCode;
        }

        public String getCityCode() {
            return cityCode;
        }

        public void setCityCode(String cityCode) {
            this.cityCode = cityCode;
        }

        public List<RegionDate> getRegionList() {
            return regionList;
        }

        public void setRegionList(List<RegionDate> regionList) {
            this.regionList = regionList;
        }

        /**
         * Serializable like its enclosing types. CityAddress needs this so that its regionList can
         * be serialized with it.
         */
        public static class RegionDate implements Serializable {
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
    }
}
