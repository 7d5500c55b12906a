/*
 * Collects the values for one share poster: a show type, picture, title, several prices, a target
 * URL for a QR code, a promotion type, selling-point icons and text, and tags. All values are set
 * and read through plain accessors with no checks, so unset Strings are null and the two int codes
 * are zero.
 */
package app.zalletix.hemao.model.javabean.share;

import java.io.Serializable;

public class SharePosterBean implements Serializable {
    /**
     * showType and proPromotionType are bare int codes with no constants defined here, and zero is
     * also what an unset field reads as.
     */
    private int showType;
    private String picUrl;
    private String title;
    /**
     * curPrice, linedPrice and marketPrice are three independent strings. Nothing orders or
     * compares them, so each must be parsed before arithmetic.
     */
    private String curPrice;
    private String linedPrice;
    /**
     * qrTargetUrl is stored as given with no URL check, so an empty or malformed value passes
     * through unchanged.
     */
    private String qrTargetUrl;
    private int proPromotionType;
    /**
     * The top icon, content and bottom icon are separate fields; any one may be null while the
     * others are set.
     */
    private String salePointTopIcon;
    private String salePointContent;
    private String memberPriceLabel;
    private String salePointBottomIcon;
    private String proTag;
    private String marketPrice;

    public int getShowType() {
        return showType;
    }

    public void setShowType(int showType) {
        this.showType = showType;
    }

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

    public String getCurPrice() {
        return curPrice;
    }

    public void setCurPrice(String curPrice) {
        this.curPrice = curPrice;
    }

    public String getLinedPrice() {
        return linedPrice;
    }

    public void setLinedPrice(String linedPrice) {
        this.linedPrice = linedPrice;
    }

    public String getQrTargetUrl() {
        return qrTargetUrl;
    }

    public void setQrTargetUrl(String qrTargetUrl) {
        this.qrTargetUrl = qrTargetUrl;
    }

    public int getProPromotionType() {
        return proPromotionType;
    }

    public void setProPromotionType(int proPromotionType) {
        this.proPromotionType = proPromotionType;
    }

    public String getSalePointTopIcon() {
        return salePointTopIcon;
    }

    public void setSalePointTopIcon(String salePointTopIcon) {
        this.salePointTopIcon = salePointTopIcon;
    }

    public String getSalePointContent() {
        return salePointContent;
    }

    public void setSalePointContent(String salePointContent) {
        this.salePointContent = salePointContent;
    }

    public String getMemberPriceLabel() {
        return memberPriceLabel;
    }

    public void setMemberPriceLabel(String memberPriceLabel) {
        this.memberPriceLabel = memberPriceLabel;
    }

    public String getSalePointBottomIcon() {
        return salePointBottomIcon;
    }

    public void setSalePointBottomIcon(String salePointBottomIcon) {
        this.salePointBottomIcon = salePointBottomIcon;
    }

    public String getProTag() {
        return proTag;
    }

    public void setProTag(String proTag) {
        this.proTag = proTag;
    }

    public String getMarketPrice() {
        return marketPrice;
    }

    public void setMarketPrice(String marketPrice) {
        this.marketPrice = marketPrice;
    }
}
