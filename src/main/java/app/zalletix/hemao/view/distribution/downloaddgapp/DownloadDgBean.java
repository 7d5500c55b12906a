/*
 * Serializable holder for the download-guide page: title, background picture, button colors,
 * download link and the app's logo and name. Every field is a String, and nothing here checks or
 * converts the values.
 */
package app.zalletix.hemao.view.distribution.downloaddgapp;

import java.io.Serializable;

/**
 * 下载导购版APP页面信息；type 为 "1" 时显示APP图标和名称
 */
public class DownloadDgBean implements Serializable {
    /**
     * Kept as text, so the check for "1" has to be a string comparison, not a numeric one.
     */
    private String type;
    private String title;
    private String backgroundPicUrl;
    private String appLogo;
    private String appName;
    /**
     * Both button colors are kept as text exactly as set; nothing here turns them into color
     * values.
     */
    private String buttonTextColor;
    private String buttonBackgroundColor;
    /**
     * Stored as given; no check here that it is a usable link.
     */
    private String downloadUrl;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getBackgroundPicUrl() {
        return backgroundPicUrl;
    }

    public void setBackgroundPicUrl(String backgroundPicUrl) {
        this.backgroundPicUrl = backgroundPicUrl;
    }

    public String getAppLogo() {
        return appLogo;
    }

    public void setAppLogo(String appLogo) {
        this.appLogo = appLogo;
    }

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public String getButtonTextColor() {
        return buttonTextColor;
    }

    public void setButtonTextColor(String buttonTextColor) {
        this.buttonTextColor = buttonTextColor;
    }

    public String getButtonBackgroundColor() {
        return buttonBackgroundColor;
    }

    public void setButtonBackgroundColor(String buttonBackgroundColor) {
        this.buttonBackgroundColor = buttonBackgroundColor;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }
}
