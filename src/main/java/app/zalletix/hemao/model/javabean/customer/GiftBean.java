/*
 * Stores two text values, packageName and picUrl, and passes them through unchanged. Because it is
 * Serializable and has only String fields, it can be written whole to an object stream.
 */
package app.zalletix.hemao.model.javabean.customer;

import java.io.Serializable;

/**
 * A gift package of a member level: its name and picture.
 */
public class GiftBean implements Serializable {

    private String packageName;
    private String picUrl;

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }
}
