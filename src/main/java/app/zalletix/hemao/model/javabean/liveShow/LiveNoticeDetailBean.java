/*
 * Holds the detail of a live notice: page and video addresses, cover, title, anchor nick and logo,
 * remark, start time, the wxChoice program name, shop code and QR picture fields, and the live id.
 * All thirteen fields are Strings with matching getters and setters and no other behavior.
 */
package app.zalletix.hemao.model.javabean.liveShow;

import java.io.Serializable;

public class LiveNoticeDetailBean implements Serializable {
    /**
     * htmlUrl and videoUrl are independent fields, and either may be null when it was never set.
     */
    private String htmlUrl;
    /**
     * isOpenTips is a String, unlike the boolean LiveBean.openTips; the getIsOpenTips and
     * setIsOpenTips pair makes the bean property name isOpenTips rather than openTips.
     */
    private String isOpenTips;
    private String videoUrl;
    private String livePicUrl;
    private String liveTitle;
    private String anchorNick;
    private String anchorLogoUrl;
    private String remark;
    private String wxChoiceProgramUserName;
    private String wxChoiceShopCodeUrl;
    /**
     * startTime is text, so any countdown or comparison with the current time needs parsing first,
     * with a null check for an unset value.
     */
    private String startTime;
    private String wxChoiceAppQrCodePicUrl;
    /**
     * liveId is a String like LiveBean.liveId, so a notice and a list entry can be matched with
     * equals on this field.
     */
    private String liveId;

    public String getHtmlUrl() {
        return htmlUrl;
    }

    public void setHtmlUrl(String htmlUrl) {
        this.htmlUrl = htmlUrl;
    }

    public String getIsOpenTips() {
        return isOpenTips;
    }

    public void setIsOpenTips(String isOpenTips) {
        this.isOpenTips = isOpenTips;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public String getLivePicUrl() {
        return livePicUrl;
    }

    public void setLivePicUrl(String livePicUrl) {
        this.livePicUrl = livePicUrl;
    }

    public String getLiveTitle() {
        return liveTitle;
    }

    public void setLiveTitle(String liveTitle) {
        this.liveTitle = liveTitle;
    }

    public String getAnchorNick() {
        return anchorNick;
    }

    public void setAnchorNick(String anchorNick) {
        this.anchorNick = anchorNick;
    }

    public String getAnchorLogoUrl() {
        return anchorLogoUrl;
    }

    public void setAnchorLogoUrl(String anchorLogoUrl) {
        this.anchorLogoUrl = anchorLogoUrl;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getWxChoiceProgramUserName() {
        return wxChoiceProgramUserName;
    }

    public void setWxChoiceProgramUserName(String wxChoiceProgramUserName) {
        this.wxChoiceProgramUserName = wxChoiceProgramUserName;
    }

    public String getWxChoiceShopCodeUrl() {
        return wxChoiceShopCodeUrl;
    }

    public void setWxChoiceShopCodeUrl(String wxChoiceShopCodeUrl) {
        this.wxChoiceShopCodeUrl = wxChoiceShopCodeUrl;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getWxChoiceAppQrCodePicUrl() {
        return wxChoiceAppQrCodePicUrl;
    }

    public void setWxChoiceAppQrCodePicUrl(String wxChoiceAppQrCodePicUrl) {
        this.wxChoiceAppQrCodePicUrl = wxChoiceAppQrCodePicUrl;
    }

    public String getLiveId() {
        return liveId;
    }

    public void setLiveId(String liveId) {
        this.liveId = liveId;
    }
}
