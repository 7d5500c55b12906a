/*
 * Immutable event carrying the chosen delivery address, its city's phone code and its coordinates,
 * all set once in the constructor.
 */
package app.zalletix.hemao.model.event;

/**
 * 收货地址切换
 */
public class AddressChangeEvent {
    private String address;
    private String cityPhoneCode;
    /**
     * Coordinates are kept as strings in whatever form the sender passed; nothing here parses
     * them.
     */
    private String longitude;
    private String latitude;

    public AddressChangeEvent(String address, String cityPhoneCode, String longitude, String latitude) {
        this.address = address;
        this.cityPhoneCode = cityPhoneCode;
        this.longitude = longitude;
        this.latitude = latitude;
    }

    public String getAddress() {
        return address;
    }

    public String getCityPhoneCode() {
        return cityPhoneCode;
    }

    public String getLongitude() {
        return longitude;
    }

    public String getLatitude() {
        return latitude;
    }
}
