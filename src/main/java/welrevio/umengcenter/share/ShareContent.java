/*
 * Mutable bag of share data that the share handlers read. Many setters are aliases that write one
 * shared field, so the last call wins. description, webUrl, imageUrl, image and miniProgramInfo
 * each have several setters. setExtraInfo and setPosterConfig append to one list instead of
 * replacing a value.
 */
package welrevio.umengcenter.share;

import android.graphics.Bitmap;

import java.util.ArrayList;
import java.util.List;

import welrevio.umengcenter.share.handler.MiniProgramInfo;

/**
 * What a share carries: title, text, picture and link, plus the mini program card, the extras of
 * the QR code and poster engines and the fields a poster shows. Callers name the text content,
 * summary or description, the link url, link url or target url and the picture url pic url.
 */
public class ShareContent {
    private String title;
    private String description;
    private String webUrl;
    private String imageUrl;
    private Bitmap image;
    /**
     * These three ints have getters only here, so they read 0 unless code with access to the
     * fields sets them.
     */
    private int defaultImage;
    private int imageWidth;
    private int imageHeight;
    private String extra;
    private String qrCodeUrl;
    private String qrCodeLogoUrl;
    private boolean showQrCodeLogo;
    /**
     * skipQrCodeDialog, swapTitleAndDescription and showQrCodeLogo start false.
     */
    private boolean skipQrCodeDialog;
    private boolean swapTitleAndDescription;
    /**
     * copyLinkEnabled starts true, so the copy-link option stays on unless
     * setCopyLinkEnabled(false) is called.
     */
    private boolean copyLinkEnabled = true;
    /**
     * Starts at 0 until setShareSource is called.
     */
    private int shareSource;
    private String logoUrl;
    private MiniProgramInfo miniProgramInfo;
    /**
     * Created once and never reassigned. getExtraInfoList hands out this list itself, so a caller
     * that adds to or clears it changes this content.
     */
    private final List<Object> extraInfoList = new ArrayList<>();
    private String posterUrl;
    private String posterImageUrl;
    private String posterTitle;
    private String posterShareTitle;
    private String subTitle;
    private String shopName;
    private String customerName;
    private String customerLogo;
    private String nickName;
    private String avatarUrl;
    private String miniProgramTitle;
    private String miniProgramDescription;
    private String miniProgramPicUrl;
    private String miniProgramCodeUrl;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    /**
     * Reads the same field as getDescription.
     */
    public String getContent() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * setContent, setText and setSummary all overwrite description. For example, setSummary("a")
     * then setText("b") leaves both getContent and getDescription returning "b".
     */
    public void setContent(String content) {
        this.description = content;
    }

    public void setText(String text) {
        this.description = text;
    }

    public void setSummary(String summary) {
        this.description = summary;
    }

    public String getWebUrl() {
        return webUrl;
    }

    /**
     * getUrl and getLinkUrl return the same webUrl as getWebUrl.
     */
    public String getUrl() {
        return webUrl;
    }

    public String getLinkUrl() {
        return webUrl;
    }

    public void setWebUrl(String webUrl) {
        this.webUrl = webUrl;
    }

    /**
     * setUrl, setLinkUrl and setTargetUrl overwrite webUrl just as setWebUrl does, so only the
     * last one called is kept.
     */
    public void setUrl(String url) {
        this.webUrl = url;
    }

    public void setLinkUrl(String linkUrl) {
        this.webUrl = linkUrl;
    }

    public void setTargetUrl(String targetUrl) {
        this.webUrl = targetUrl;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    /**
     * setPicUrl and setThumbUrl write the same imageUrl as setImageUrl. setThumbUrl after
     * setPicUrl replaces the picture link.
     */
    public void setPicUrl(String picUrl) {
        this.imageUrl = picUrl;
    }

    public void setThumbUrl(String thumbUrl) {
        this.imageUrl = thumbUrl;
    }

    public Bitmap getImage() {
        return image;
    }

    public void setImage(Bitmap image) {
        this.image = image;
    }

    /**
     * Writes the same field as setImage; the Bitmap reference is stored as given.
     */
    public void setBitmap(Bitmap bitmap) {
        this.image = bitmap;
    }

    public int getDefaultImage() {
        return defaultImage;
    }

    public int getImageWidth() {
        return imageWidth;
    }

    public int getImageHeight() {
        return imageHeight;
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public String getQrCodeUrl() {
        return qrCodeUrl;
    }

    public void setQrCodeUrl(String qrCodeUrl) {
        this.qrCodeUrl = qrCodeUrl;
    }

    public String getQrCodeLogoUrl() {
        return qrCodeLogoUrl;
    }

    public boolean isShowQrCodeLogo() {
        return showQrCodeLogo;
    }

    public boolean isSkipQrCodeDialog() {
        return skipQrCodeDialog;
    }

    public boolean isSwapTitleAndDescription() {
        return swapTitleAndDescription;
    }

    public boolean isCopyLinkEnabled() {
        return copyLinkEnabled;
    }

    public void setCopyLinkEnabled(boolean copyLinkEnabled) {
        this.copyLinkEnabled = copyLinkEnabled;
    }

    public int getShareSource() {
        return shareSource;
    }

    public void setShareSource(int shareSource) {
        this.shareSource = shareSource;
    }

    public String getLogoUrl() {
        return logoUrl;
    }

    /** The logo is also the one shown on the QR code, when there is one. */
    public void setLogoUrl(String logoUrl) {
        this.logoUrl = logoUrl;
        // The QR logo has no setter of its own, so every setLogoUrl call replaces it too.
        // showQrCodeLogo still starts false.
        this.qrCodeLogoUrl = logoUrl;
    }

    public MiniProgramInfo getMiniProgramInfo() {
        return miniProgramInfo;
    }

    /**
     * getMiniProgram and getWxMiniApp both return the same miniProgramInfo.
     */
    public MiniProgramInfo getMiniProgram() {
        return miniProgramInfo;
    }

    public MiniProgramInfo getWxMiniApp() {
        return miniProgramInfo;
    }

    public void setMiniProgramInfo(MiniProgramInfo miniProgramInfo) {
        this.miniProgramInfo = miniProgramInfo;
    }

    /**
     * All three setters share miniProgramInfo, and passing null to any of them clears it.
     */
    public void setMiniProgram(MiniProgramInfo miniProgramInfo) {
        this.miniProgramInfo = miniProgramInfo;
    }

    public void setWxMiniApp(MiniProgramInfo miniProgramInfo) {
        this.miniProgramInfo = miniProgramInfo;
    }

    public List<Object> getExtraInfoList() {
        return extraInfoList;
    }

    /**
     * Appends rather than replaces. Calling it twice leaves two entries, and a null argument is
     * added as an entry too.
     */
    public void setExtraInfo(Object extraInfo) {
        extraInfoList.add(extraInfo);
    }

    /**
     * A poster config goes into the same list as the extras, in call order, so readers tell the
     * entries apart by their type.
     */
    public void setPosterConfig(Object posterConfig) {
        extraInfoList.add(posterConfig);
    }

    public String getPosterUrl() {
        return posterUrl;
    }

    public void setPosterUrl(String posterUrl) {
        this.posterUrl = posterUrl;
    }

    public String getPosterImageUrl() {
        return posterImageUrl;
    }

    public void setPosterImageUrl(String posterImageUrl) {
        this.posterImageUrl = posterImageUrl;
    }

    public String getPosterTitle() {
        return posterTitle;
    }

    public void setPosterTitle(String posterTitle) {
        this.posterTitle = posterTitle;
    }

    public String getPosterShareTitle() {
        return posterShareTitle;
    }

    public void setPosterShareTitle(String posterShareTitle) {
        this.posterShareTitle = posterShareTitle;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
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

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    /**
     * The four mini program strings are stored apart from miniProgramInfo; setting them does not
     * change that object.
     */
    public void setMiniProgramTitle(String miniProgramTitle) {
        this.miniProgramTitle = miniProgramTitle;
    }

    public void setMiniProgramDescription(String miniProgramDescription) {
        this.miniProgramDescription = miniProgramDescription;
    }

    public void setMiniProgramPicUrl(String miniProgramPicUrl) {
        this.miniProgramPicUrl = miniProgramPicUrl;
    }

    public void setMiniProgramCodeUrl(String miniProgramCodeUrl) {
        this.miniProgramCodeUrl = miniProgramCodeUrl;
    }
}
