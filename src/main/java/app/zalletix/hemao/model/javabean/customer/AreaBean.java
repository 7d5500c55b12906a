/*
 * Describes a two-level area tree: a list of provinces, each with a name, a check flag and a list
 * of cities that carry a name and a phone area code. Every accessor stores or returns its field as
 * it is. Nothing here fills the lists or keeps the tree consistent, so each list is null until it
 * is set.
 */
package app.zalletix.hemao.model.javabean.customer;

import java.io.Serializable;
import java.util.List;

public class AreaBean implements Serializable {
    private List<ProvinceBean> areaList;

    public List<ProvinceBean> getAreaList() {
        return areaList;
    }

    public void setAreaList(List<ProvinceBean> areaList) {
        this.areaList = areaList;
    }

    public static class ProvinceBean implements Serializable {
        private String provinceName;
        /**
         * Primitive boolean, false on a new ProvinceBean; within this class only setCheck writes
         * it, and it does not depend on the area data.
         */
        private boolean check;
        private List<CityBean> cityList;

        public String getProvinceName() {
            return provinceName;
        }

        public void setProvinceName(String provinceName) {
            this.provinceName = provinceName;
        }

        public boolean getCheck() {
            return check;
        }

        public void setCheck(boolean check) {
            this.check = check;
        }

        public List<CityBean> getCityList() {
            return cityList;
        }

        public void setCityList(List<CityBean> cityList) {
            this.cityList = cityList;
        }

        /**
         * Inside ProvinceBean, this nested CityBean shadows the top-level CityBean of the same
         * package, so cityList holds these name-and-area-code entries, not the other type.
         */
        public static class CityBean implements Serializable {
            private String cityName;
            private String phoneAreaCode;

            public String getCityName() {
                return cityName;
            }

            public void setCityName(String cityName) {
                this.cityName = cityName;
            }

            public String getPhoneAreaCode() {
                return phoneAreaCode;
            }

            public void setPhoneAreaCode(String phoneAreaCode) {
                this.phoneAreaCode = phoneAreaCode;
            }
        }
    }
}
