/*
 * Mutable bean for one location fix: coordinates, the place names from country down to district,
 * the area code, the address and the point of interest name. Fields start at zero or null, are
 * filled by the setters and are returned by the getters exactly as stored. Two fields are read
 * through two getters each.
 */
package welrevio.amapcenter;

/**
 * One location fix as LocationHelper reports it. The city is also read as the extra text, and the
 * AMap city code is the city's phone area code.
 */
public class LocationInfo {
    /**
     * Both coordinates stay 0.0 until set, which a reader cannot tell apart from a real fix at
     * 0,0.
     */
    private double latitude;
    private double longitude;
    private String country;
    private String province;
    private String city;
    private String cityCode;
    private String district;
    private String adCode;
    private String address;
    private String poiName;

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

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    /**
     * getCityName and getExtraText both read the one city field, so a single setCity call changes
     * what both return.
     */
    public String getCityName() {
        return city;
    }

    public String getExtraText() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getCityCode() {
        return cityCode;
    }

    /**
     * Returns the same value as getCityCode. setCityCode fills both, for example "0571" from
     * setCityCode comes back from either getter.
     */
    public String getCityPhoneCode() {
        return cityCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public String getDistrict() {
        return district;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public String getAdCode() {
        return adCode;
    }

    public void setAdCode(String adCode) {
        this.adCode = adCode;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getPoiName() {
        return poiName;
    }

    public void setPoiName(String poiName) {
        this.poiName = poiName;
    }
}
