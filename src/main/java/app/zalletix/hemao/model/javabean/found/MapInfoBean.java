/*
 * Carries a map selection: the located point and an editing point, address texts, city, province
 * and region codes, nearby quick-delivery shops, and delivery areas as lists of points. Delivery
 * areas come in two shapes: latLngs is one flat list of points, while aPointLatLngs is a list of
 * rings, each an APointLatLng with its own points. The overload setLatLngs(DeliveryTypeBean) is
 * the one method that builds data, turning each city delivery area into a ring and replacing
 * aPointLatLngs. Every other member simply stores or returns a field.
 */
package app.zalletix.hemao.model.javabean.found;

import app.zalletix.hemao.model.javabean.productDetail.DeliveryTypeBean;
import app.zalletix.hemao.model.javabean.productList.SpeedinessBean;
import app.zalletix.hemao.model.javabean.shopcart.CityDeliveryBean;
import app.zalletix.hemao.model.javabean.shopcart.DeliveryAreaLocation;
import app.zalletix.hemao.model.javabean.shopcart.QuicklyDeliveryShopBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class MapInfoBean implements Serializable {
    /**
     * latitude and longitude are separate from editingLatitude and editingLongitude. No method
     * here copies one pair into the other, and all four default to 0.0.
     */
    private double latitude;
    private double longitude;
    private List<QuicklyDeliveryShopBean> quicklyDeliveryShopBeans;
    private String locationDetailAddress;
    private String locationAddress;
    /**
     * A flat list of points, not split into rings. setLatLngs(List) replaces it, and the other two
     * setLatLngs overloads leave it unchanged.
     */
    private List<APointLatLng.LatLngBean> latLngs;
    private String currentCity;
    // 选中的位置是否在当前定位的城市
    private boolean inCurrentCity;
    private String cityCode;
    private String province;
    private String provinceCode;
    private String selectedRegionName;
    private String regionCode;
    /**
     * Written by both setSpeedinessBean and setLatLngs(SpeedinessBean), so whichever runs last
     * wins.
     */
    private SpeedinessBean speedinessBean;
    private String substituteStoreId;
    private String selectedCity;
    private double editingLatitude;
    private double editingLongitude;
    /**
     * Holds rings built by setLatLngs(DeliveryTypeBean) or set directly through setaPointLatLngs;
     * it stays null until one of them runs.
     */
    private List<APointLatLng> aPointLatLngs;

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public List<QuicklyDeliveryShopBean> getQuicklyDeliveryShopBeans() {
        return quicklyDeliveryShopBeans;
    }

    public void setQuicklyDeliveryShopBeans(List<QuicklyDeliveryShopBean> quicklyDeliveryShopBeans) {
        this.quicklyDeliveryShopBeans = quicklyDeliveryShopBeans;
    }

    public String getLocationDetailAddress() {
        return locationDetailAddress;
    }

    public void setLocationDetailAddress(String locationDetailAddress) {
        this.locationDetailAddress = locationDetailAddress;
    }

    public String getLocationAddress() {
        return locationAddress;
    }

    public void setLocationAddress(String locationAddress) {
        this.locationAddress = locationAddress;
    }

    public List<APointLatLng.LatLngBean> getLatLngs() {
        return latLngs;
    }

    public void setLatLngs(List<APointLatLng.LatLngBean> latLngs) {
        this.latLngs = latLngs;
    }

    /**
     * The quick-delivery region: the map reads its delivery areas from the page's address.
     */
    public void setLatLngs(SpeedinessBean speedinessBean) {
        // Only this field changes; latLngs and aPointLatLngs keep their values.
        this.speedinessBean = speedinessBean;
    }

    /**
     * A delivery type's region: each of its city delivery areas becomes one ring of points.
     */
    public void setLatLngs(DeliveryTypeBean deliveryType) {
        // Starts empty and is always assigned below, so a null deliveryType or a null city
        // delivery list clears any earlier rings rather than keeping them.
        List<APointLatLng> rings = new ArrayList<>();
        // Checks the type and its list but not each area's location list, so an area whose
        // getDeliveryAreaLocationList() returns null makes the inner loop throw
        // NullPointerException.
        if (deliveryType != null && deliveryType.getCityDeliveryList() != null) {
            for (CityDeliveryBean area : deliveryType.getCityDeliveryList()) {
                List<APointLatLng.LatLngBean> points = new ArrayList<>();
                // Keeps the locations in order, and that order becomes the ring's point order. For
                // example, areas with 3 and 4 locations give two rings of 3 and 4 points, in list
                // order.
                for (DeliveryAreaLocation location : area.getDeliveryAreaLocationList()) {
                    // Copies each coordinate into a new LatLngBean, so later changes to these
                    // points do not touch the source locations.
                    APointLatLng.LatLngBean point = new APointLatLng.LatLngBean();
                    point.setLatitude(location.getLatitude());
                    point.setLongitude(location.getLongitude());
                    points.add(point);
                }
                // An area with no locations still yields a ring with an empty point list, so the
                // ring count always equals the number of areas.
                APointLatLng ring = new APointLatLng();
                ring.setLatLngs(points);
                rings.add(ring);
            }
        }
        // Replaces the field with a new list and leaves the old list object unchanged.
        this.aPointLatLngs = rings;
    }

    /**
     * isCurrentCity and setCurrentCity(boolean) access inCurrentCity, while getCurrentCity and
     * setCurrentCity(String) access currentCity. The argument type decides which field a
     * setCurrentCity call writes.
     */
    public boolean isCurrentCity() {
        return inCurrentCity;
    }

    public void setCurrentCity(boolean inCurrentCity) {
        this.inCurrentCity = inCurrentCity;
    }

    public String getCityCode() {
        return cityCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getProvinceCode() {
        return provinceCode;
    }

    public void setProvinceCode(String provinceCode) {
        this.provinceCode = provinceCode;
    }

    public String getSelectedRegionName() {
        return selectedRegionName;
    }

    public void setSelectedRegionName(String selectedRegionName) {
        this.selectedRegionName = selectedRegionName;
    }

    public String getRegionCode() {
        return regionCode;
    }

    public void setRegionCode(String regionCode) {
        this.regionCode = regionCode;
    }

    public SpeedinessBean getSpeedinessBean() {
        return speedinessBean;
    }

    public void setSpeedinessBean(SpeedinessBean speedinessBean) {
        this.speedinessBean = speedinessBean;
    }

    public String getSubstituteStoreId() {
        return substituteStoreId;
    }

    public void setSubstituteStoreId(String substituteStoreId) {
        this.substituteStoreId = substituteStoreId;
    }

    public String getSelectedCity() {
        return selectedCity;
    }

    public void setSelectedCity(String selectedCity) {
        this.selectedCity = selectedCity;
    }

    public double getEditingLatitude() {
        return editingLatitude;
    }

    public void setEditingLatitude(double editingLatitude) {
        this.editingLatitude = editingLatitude;
    }

    public double getEditingLongitude() {
        return editingLongitude;
    }

    public void setEditingLongitude(double editingLongitude) {
        this.editingLongitude = editingLongitude;
    }

    /**
     * Returns the ring list. It is empty after setLatLngs(DeliveryTypeBean) finds no areas, and
     * null if no setter has run.
     */
    public List<APointLatLng> getaPointLatLngs() {
        return aPointLatLngs;
    }

    public void setaPointLatLngs(List<APointLatLng> aPointLatLngs) {
        this.aPointLatLngs = aPointLatLngs;
    }

    public String getCurrentCity() {
        return currentCity;
    }

    public void setCurrentCity(String currentCity) {
        this.currentCity = currentCity;
    }

    /**
     * One delivery area as a ring, holding its points in order.
     */
    public static class APointLatLng implements Serializable {
        private List<APointLatLng.LatLngBean> latLngs;

        public List<LatLngBean> getLatLngs() {
            return latLngs;
        }

        public void setLatLngs(List<LatLngBean> latLngs) {
            this.latLngs = latLngs;
        }

        public static class LatLngBean implements Serializable {
            /**
             * Coordinates are strings here, unlike the outer bean's double latitude and longitude,
             * so comparing or plotting them needs parsing first.
             */
            private String latitude;
            private String longitude;

            public String getLatitude() {
                return latitude;
            }

            public void setLatitude(String latitude) {
                this.latitude = latitude;
            }

            public String getLongitude() {
                return longitude;
            }

            public void setLongitude(String longitude) {
                this.longitude = longitude;
            }
        }
    }
}
