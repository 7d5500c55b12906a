/*
 * Describes one entry of a live list: cover and anchor pictures, titles, status, start time, share
 * texts, several wxChoice link and picture fields, ids, and the showHead, showFoot and openTips
 * booleans. It implements MultiItemEntity from the BaseRecyclerViewAdapterHelper library, whose
 * multi-type adapters call getItemType to pick a row layout. Here that choice depends only on
 * liveStatus. Every other member just reads or writes one field.
 */
package app.zalletix.hemao.model.javabean.liveShow;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;

public class LiveBean implements Serializable, MultiItemEntity {
    private String livePicUrl;
    private String anchorLogoUrl;
    /**
     * num is an int, 0 when absent; this class gives it no further meaning.
     */
    private int num;
    private String liveTitle;
    private String anchorNick;
    /**
     * showHead and showFoot are primitive booleans, so a fresh instance has both false until a
     * setter runs.
     */
    private boolean showHead;
    private boolean showFoot;
    private String liveId;
    /**
     * liveStatus is a String and the only input to getItemType, so changing its type or the values
     * it carries changes which layout every row gets.
     */
    private String liveStatus;
    /**
     * openTips is a boolean here, while LiveNoticeDetailBean keeps isOpenTips as a String, so
     * moving the value between them needs an explicit conversion.
     */
    private boolean openTips;
    private String startTime;
    /**
     * isSupportVod is a String, not a boolean, so test it with equals against the expected text;
     * Boolean.parseBoolean treats anything but "true" as false.
     */
    private String isSupportVod;
    private String wxChoiceProgramUserName;
    private String wxChoiceShopCodeUrl;
    private String shareTitle;
    private String shareSummary;
    private String shareContent;
    private String wxChoiceAppQrCodePicUrl;
    private String wxChoiceShopPosterUrl;
    private String warningMessage;
    /**
     * groupId is a String while guiderId below is an int, so a missing guiderId reads as 0 rather
     * than null.
     */
    private String groupId;
    private int guiderId;
    private String liveCoverOriginalPic;
    private String liveHour;

    public String getLivePicUrl() {
        return livePicUrl;
    }

    public void setLivePicUrl(String livePicUrl) {
        this.livePicUrl = livePicUrl;
    }

    public String getAnchorLogoUrl() {
        return anchorLogoUrl;
    }

    public void setAnchorLogoUrl(String anchorLogoUrl) {
        this.anchorLogoUrl = anchorLogoUrl;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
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

    public boolean isShowHead() {
        return showHead;
    }

    public void setShowHead(boolean showHead) {
        this.showHead = showHead;
    }

    public boolean isShowFoot() {
        return showFoot;
    }

    public void setShowFoot(boolean showFoot) {
        this.showFoot = showFoot;
    }

    public String getLiveId() {
        return liveId;
    }

    public void setLiveId(String liveId) {
        this.liveId = liveId;
    }

    public String getLiveStatus() {
        return liveStatus;
    }

    public void setLiveStatus(String liveStatus) {
        this.liveStatus = liveStatus;
    }

    public boolean isOpenTips() {
        return openTips;
    }

    public void setOpenTips(boolean openTips) {
        this.openTips = openTips;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getIsSupportVod() {
        return isSupportVod;
    }

    public void setIsSupportVod(String isSupportVod) {
        this.isSupportVod = isSupportVod;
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

    public String getShareTitle() {
        return shareTitle;
    }

    public void setShareTitle(String shareTitle) {
        this.shareTitle = shareTitle;
    }

    public String getShareSummary() {
        return shareSummary;
    }

    public void setShareSummary(String shareSummary) {
        this.shareSummary = shareSummary;
    }

    public String getShareContent() {
        return shareContent;
    }

    public void setShareContent(String shareContent) {
        this.shareContent = shareContent;
    }

    public String getWxChoiceAppQrCodePicUrl() {
        return wxChoiceAppQrCodePicUrl;
    }

    public void setWxChoiceAppQrCodePicUrl(String wxChoiceAppQrCodePicUrl) {
        this.wxChoiceAppQrCodePicUrl = wxChoiceAppQrCodePicUrl;
    }

    public String getWxChoiceShopPosterUrl() {
        return wxChoiceShopPosterUrl;
    }

    public void setWxChoiceShopPosterUrl(String wxChoiceShopPosterUrl) {
        this.wxChoiceShopPosterUrl = wxChoiceShopPosterUrl;
    }

    public String getWarningMessage() {
        return warningMessage;
    }

    public void setWarningMessage(String warningMessage) {
        this.warningMessage = warningMessage;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public int getGuiderId() {
        return guiderId;
    }

    public void setGuiderId(int guiderId) {
        this.guiderId = guiderId;
    }

    public String getLiveCoverOriginalPic() {
        return liveCoverOriginalPic;
    }

    public void setLiveCoverOriginalPic(String liveCoverOriginalPic) {
        this.liveCoverOriginalPic = liveCoverOriginalPic;
    }

    public String getLiveHour() {
        return liveHour;
    }

    public void setLiveHour(String liveHour) {
        this.liveHour = liveHour;
    }

    /** In the live list: 1 a live room on air, 2 a replay (status 4). */
    @Override
    public int getItemType() {
        // equals is called on the constant, so a null liveStatus returns 1 instead of throwing.
        // For example, "4" gives 2, while "1", "04" and null all give 1. Only these two values
        // come back, so the adapter needs layouts for types 1 and 2.
        return "4".equals(liveStatus) ? 2 : 1;
    }
}
