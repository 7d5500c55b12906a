/*
 * Carries the text to show as the location hint; the text is null until setLocationText is called.
 */
package app.zalletix.hemao.model.event;

/**
 * 定位提示文字
 */
public class LocationEvent {
    private String locationText;

    public String getLocationText() {
        return locationText;
    }

    public void setLocationText(String locationText) {
        this.locationText = locationText;
    }
}
