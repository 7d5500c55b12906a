/*
 * Holds ten String values for a shared gift coupon: titles, picture addresses, a mini-program user
 * name, a shop name and the customer's name and logo. All have plain accessors and no defaults, so
 * each is null until set. Nothing here checks that an address field holds a well-formed address.
 */
package app.zalletix.hemao.model.javabean.coupon;

import java.io.Serializable;

public class GiftCouponShareInfoBean implements Serializable {
    private String picUrl;
    /**
     * wxMiniAppShareTitle, posterShareTitle and title are three independent texts; no getter falls
     * back from one to another when a value is null.
     */
    private String wxMiniAppShareTitle;
    /**
     * wxMiniAppCodeUrl and wxMiniAppQrCodePicUrl are separate fields, so setting one leaves the
     * other unchanged; callers read whichever they need.
     */
    private String wxMiniAppCodeUrl;
    private String wxMiniProgramUserName;
    private String wxMiniAppQrCodePicUrl;
    private String tmallShopName;
    private String customerName;
    private String customerLogo;
    private String title;
    private String posterShareTitle;

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public String getWxMiniAppShareTitle() {
        return wxMiniAppShareTitle;
    }

    public void setWxMiniAppShareTitle(String wxMiniAppShareTitle) {
        this.wxMiniAppShareTitle = wxMiniAppShareTitle;
    }

    public String getWxMiniAppCodeUrl() {
        return wxMiniAppCodeUrl;
    }

    public void setWxMiniAppCodeUrl(String wxMiniAppCodeUrl) {
        this.wxMiniAppCodeUrl = wxMiniAppCodeUrl;
    }

    public String getWxMiniProgramUserName() {
        return wxMiniProgramUserName;
    }

    public void setWxMiniProgramUserName(String wxMiniProgramUserName) {
        this.wxMiniProgramUserName = wxMiniProgramUserName;
    }

    public String getWxMiniAppQrCodePicUrl() {
        return wxMiniAppQrCodePicUrl;
    }

    public void setWxMiniAppQrCodePicUrl(String wxMiniAppQrCodePicUrl) {
        this.wxMiniAppQrCodePicUrl = wxMiniAppQrCodePicUrl;
    }

    public String getTmallShopName() {
        return tmallShopName;
    }

    public void setTmallShopName(String tmallShopName) {
        this.tmallShopName = tmallShopName;
    }

    public String getCustomerName() {
        return customerName;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public String getCustomerLogo() {
        return customerLogo;
    }

    public void setCustomerLogo(String customerLogo) {
        this.customerLogo = customerLogo;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPosterShareTitle() {
        return posterShareTitle;
    }

    public void setPosterShareTitle(String posterShareTitle) {
        this.posterShareTitle = posterShareTitle;
    }
}
