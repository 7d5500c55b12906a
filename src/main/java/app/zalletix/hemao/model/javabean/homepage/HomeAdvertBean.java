/*
 * Carries one advert: picture address, link id and value, an ad type and a record id, all held as
 * Strings behind getters and setters.
 */
package app.zalletix.hemao.model.javabean.homepage;

import java.io.Serializable;

public class HomeAdvertBean implements Serializable {
    private String advertisementPicUrl;
    private String linkId;
    /**
     * Unlike the int advertisementType in BannerAdBean and the module beans, this one is a String,
     * so compare it with equals rather than ==, and expect null when unset.
     */
    private String advertisementType;
    private String linkValue;
    private String recordId;

    public String getAdvertisementPicUrl() {
        return advertisementPicUrl;
    }

    public void setAdvertisementPicUrl(String advertisementPicUrl) {
        this.advertisementPicUrl = advertisementPicUrl;
    }

    public String getLinkId() {
        return linkId;
    }

    public void setLinkId(String linkId) {
        this.linkId = linkId;
    }

    public String getAdvertisementType() {
        return advertisementType;
    }

    public void setAdvertisementType(String advertisementType) {
        this.advertisementType = advertisementType;
    }

    public String getLinkValue() {
        return linkValue;
    }

    public void setLinkValue(String linkValue) {
        this.linkValue = linkValue;
    }

    public String getRecordId() {
        return recordId;
    }

    public void setRecordId(String recordId) {
        this.recordId = recordId;
    }
}
