/*
 * Describes a single banner ad entry: image address, an int ad type, title and content text, and
 * link and ad identifiers. All of them are plain properties, read and written only through getters
 * and setters.
 */
package app.zalletix.hemao.model.javabean.homepage;

import java.io.Serializable;

public class BannerAdBean implements Serializable {
    private String bannerUrl;
    /**
     * An int, so an unset value reads as 0 rather than null; HomeAdvertBean keeps its ad type as a
     * String instead.
     */
    private int advertisementType;
    private String title;
    private String content;
    private String linkValue;
    private String linkId;
    private String advertisementId;
    /**
     * Kept as a String, not a number, so any arithmetic on the width needs parsing first, and an
     * absent value is null.
     */
    private String advertisementWidth;

    public String getBannerUrl() {
        return bannerUrl;
    }

    public void setBannerUrl(String bannerUrl) {
        this.bannerUrl = bannerUrl;
    }

    public int getAdvertisementType() {
        return advertisementType;
    }

    public void setAdvertisementType(int advertisementType) {
        this.advertisementType = advertisementType;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getLinkValue() {
        return linkValue;
    }

    public void setLinkValue(String linkValue) {
        this.linkValue = linkValue;
    }

    public String getLinkId() {
        return linkId;
    }

    public void setLinkId(String linkId) {
        this.linkId = linkId;
    }

    public String getAdvertisementId() {
        return advertisementId;
    }

    public void setAdvertisementId(String advertisementId) {
        this.advertisementId = advertisementId;
    }

    public String getAdvertisementWidth() {
        return advertisementWidth;
    }

    public void setAdvertisementWidth(String advertisementWidth) {
        this.advertisementWidth = advertisementWidth;
    }
}
