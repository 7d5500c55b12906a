/*
 * Holds header values for the home page: a guider logo and nick plus a store id, name and
 * distance, all Strings with plain getters and setters.
 */
package app.zalletix.hemao.model.javabean.homepage;

import java.io.Serializable;

public class HomeHeadBean implements Serializable {
    private String guiderLogo;
    private String guiderNick;
    private String storeIdStr;
    private String storeName;
    /**
     * distance is a String, not a number, so ordering stores by it needs a numeric parse that also
     * handles null and non-numeric text.
     */
    private String distance;

    public String getGuiderLogo() {
        return guiderLogo;
    }

    public void setGuiderLogo(String guiderLogo) {
        this.guiderLogo = guiderLogo;
    }

    public String getGuiderNick() {
        return guiderNick;
    }

    public void setGuiderNick(String guiderNick) {
        this.guiderNick = guiderNick;
    }

    public String getStoreIdStr() {
        return storeIdStr;
    }

    public void setStoreIdStr(String storeIdStr) {
        this.storeIdStr = storeIdStr;
    }

    public String getStoreName() {
        return storeName;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }
}
