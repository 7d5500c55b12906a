/*
 * Nests ProvinceEntity inside CityListBean and CityEntity inside ProvinceEntity; the outer two
 * declare no fields, so the only data is each CityEntity's code and name Strings, filled through
 * the no-argument constructor and setters.
 */
package app.zalletix.hemao.model.javabean.address;

import java.io.Serializable;

public class CityListBean implements Serializable {

    public static class ProvinceEntity implements Serializable {

        public static class CityEntity implements Serializable {
            private String cityCode;
            private String cityName;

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
        }
    }
}
