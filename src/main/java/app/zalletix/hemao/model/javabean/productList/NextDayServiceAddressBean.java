package app.zalletix.hemao.model.javabean.productList;

import java.io.Serializable;

public class NextDayServiceAddressBean implements Serializable {
    private String cityList;

    public String getCityList() {
        return cityList;
    }

    public void setCityList(String cityList) {
        this.cityList = cityList;
    }

    public static class CityAddress implements Serializable {
        private String provinceName;
        private String cityName;
        private String provinceCode;
        private String cityCode;
        private String regionList;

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

        public String getRegionList() {
            return regionList;
        }

        public void setRegionList(String regionList) {
            this.regionList = regionList;
        }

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
