/*
 * Carries a picture URL, title and member price for one item in the scan flow. All three are plain
 * strings that stay null until set, and the price is text that must be parsed before it is used as
 * a number.
 */
package app.zalletix.hemao.model.javabean.scan;

import java.io.Serializable;

public class AddShopCartBean implements Serializable {
    private String picUrl;
    private String title;
    private String memberPrice;

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getMemberPrice() {
        return memberPrice;
    }

    public void setMemberPrice(String memberPrice) {
        this.memberPrice = memberPrice;
    }
}
