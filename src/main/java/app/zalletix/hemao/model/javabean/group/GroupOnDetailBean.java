/*
 * Holds the full state of one group-buy detail for display and sharing: status titles, goods,
 * price, member lists, bottom subtitles, button text, share and mini-program data, ids and times.
 * Nearly every accessor stores or returns its field unchanged. The exception is getGroupStatus,
 * which turns the stored text into an int through NumberUtils on each call. Lists are kept by
 * reference and are null until set, and the int fields read 0 until set. The nested
 * ButtonSubTitleBean pairs each bottom subtitle's text with a type code.
 */
package app.zalletix.hemao.model.javabean.group;

import com.sylarix.androidframe.common.util.NumberUtils;

import java.io.Serializable;
import java.util.ArrayList;

public class GroupOnDetailBean implements Serializable {
    private String statusTitle;
    private ArrayList<GroupOnGoodBean> itemList;
    private String customerNumLabel;
    /**
     * Kept as text here, unlike the double groupPrice in GroupOnBean.
     */
    private String groupPrice;
    /**
     * groupActivityStatus, customerRoleType, buttonTextType and groupType are bare int codes.
     * Their meanings live in the code that reads them, and an unset value is 0.
     */
    private int groupActivityStatus;
    /**
     * Stored as a String but read back as an int: setGroupStatus takes text and getGroupStatus
     * converts it, so the two accessors have different types. groupDetailStatus stays text in both
     * directions.
     */
    private String groupStatus;
    private int customerRoleType;
    /**
     * A count kept as text and returned as given, with no numeric conversion here.
     */
    private String surplusNum;
    private String statusSubTitle;
    private String buttonText;
    private ArrayList<ButtonSubTitleBean> bottomSubTitleList;
    /**
     * Two separate member lists of the same CustomerModel type. Nothing here keeps them in step or
     * checks that one contains the other.
     */
    private ArrayList<CustomerModel> groupCustomerList;
    private ArrayList<CustomerModel> rollCustomerList;
    private String groupDetailId;
    private String shareTitle;
    private String shareSummary;
    private String shareImageUrl;
    private String wxMiniProgramCodeUrl;
    private String wxMiniProgramUserName;
    private String groupActivityId;
    /**
     * A second detail id alongside groupDetailId; the two are stored independently and never
     * compared here.
     */
    private String headGroupDetailId;
    private int buttonTextType;
    private int groupType;
    private String orderId;
    /**
     * endTime and serverTime are both raw text and nothing here parses them, so a caller comparing
     * them must parse both first.
     */
    private String endTime;
    private String serverTime;
    private String groupDetailPosterUrl;
    private String groupId;
    private String groupDetailStatus;

    public String getStatusTitle() {
        return statusTitle;
    }

    public void setStatusTitle(String statusTitle) {
        this.statusTitle = statusTitle;
    }

    public ArrayList<GroupOnGoodBean> getItemList() {
        return itemList;
    }

    public void setItemList(ArrayList<GroupOnGoodBean> itemList) {
        this.itemList = itemList;
    }

    public String getCustomerNumLabel() {
        return customerNumLabel;
    }

    public void setCustomerNumLabel(String customerNumLabel) {
        this.customerNumLabel = customerNumLabel;
    }

    public String getGroupPrice() {
        return groupPrice;
    }

    public void setGroupPrice(String groupPrice) {
        this.groupPrice = groupPrice;
    }

    public int getGroupActivityStatus() {
        return groupActivityStatus;
    }

    public void setGroupActivityStatus(int groupActivityStatus) {
        this.groupActivityStatus = groupActivityStatus;
    }

    /**
     * Parses groupStatus on every call without caching. What a null or non-numeric string becomes
     * is decided by NumberUtils.toInt.
     */
    public int getGroupStatus() {
        return NumberUtils.toInt(groupStatus);
    }

    public void setGroupStatus(String groupStatus) {
        this.groupStatus = groupStatus;
    }

    public int getCustomerRoleType() {
        return customerRoleType;
    }

    public void setCustomerRoleType(int customerRoleType) {
        this.customerRoleType = customerRoleType;
    }

    public String getSurplusNum() {
        return surplusNum;
    }

    public void setSurplusNum(String surplusNum) {
        this.surplusNum = surplusNum;
    }

    public String getStatusSubTitle() {
        return statusSubTitle;
    }

    public void setStatusSubTitle(String statusSubTitle) {
        this.statusSubTitle = statusSubTitle;
    }

    public String getButtonText() {
        return buttonText;
    }

    public void setButtonText(String buttonText) {
        this.buttonText = buttonText;
    }

    /**
     * Returns the same list instance that was set, so changes made through it show up in this
     * bean.
     */
    public ArrayList<ButtonSubTitleBean> getBottomSubTitleList() {
        return bottomSubTitleList;
    }

    public void setBottomSubTitleList(ArrayList<ButtonSubTitleBean> bottomSubTitleList) {
        this.bottomSubTitleList = bottomSubTitleList;
    }

    public ArrayList<CustomerModel> getGroupCustomerList() {
        return groupCustomerList;
    }

    public void setGroupCustomerList(ArrayList<CustomerModel> groupCustomerList) {
        this.groupCustomerList = groupCustomerList;
    }

    public ArrayList<CustomerModel> getRollCustomerList() {
        return rollCustomerList;
    }

    public void setRollCustomerList(ArrayList<CustomerModel> rollCustomerList) {
        this.rollCustomerList = rollCustomerList;
    }

    public String getGroupDetailId() {
        return groupDetailId;
    }

    public void setGroupDetailId(String groupDetailId) {
        this.groupDetailId = groupDetailId;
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

    public String getShareImageUrl() {
        return shareImageUrl;
    }

    public void setShareImageUrl(String shareImageUrl) {
        this.shareImageUrl = shareImageUrl;
    }

    public String getWxMiniProgramCodeUrl() {
        return wxMiniProgramCodeUrl;
    }

    public void setWxMiniProgramCodeUrl(String wxMiniProgramCodeUrl) {
        this.wxMiniProgramCodeUrl = wxMiniProgramCodeUrl;
    }

    public String getWxMiniProgramUserName() {
        return wxMiniProgramUserName;
    }

    public void setWxMiniProgramUserName(String wxMiniProgramUserName) {
        this.wxMiniProgramUserName = wxMiniProgramUserName;
    }

    public String getGroupActivityId() {
        return groupActivityId;
    }

    public void setGroupActivityId(String groupActivityId) {
        this.groupActivityId = groupActivityId;
    }

    public String getHeadGroupDetailId() {
        return headGroupDetailId;
    }

    public void setHeadGroupDetailId(String headGroupDetailId) {
        this.headGroupDetailId = headGroupDetailId;
    }

    public int getButtonTextType() {
        return buttonTextType;
    }

    public void setButtonTextType(int buttonTextType) {
        this.buttonTextType = buttonTextType;
    }

    public int getGroupType() {
        return groupType;
    }

    public void setGroupType(int groupType) {
        this.groupType = groupType;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getServerTime() {
        return serverTime;
    }

    public void setServerTime(String serverTime) {
        this.serverTime = serverTime;
    }

    public String getGroupDetailPosterUrl() {
        return groupDetailPosterUrl;
    }

    public void setGroupDetailPosterUrl(String groupDetailPosterUrl) {
        this.groupDetailPosterUrl = groupDetailPosterUrl;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public String getGroupDetailStatus() {
        return groupDetailStatus;
    }

    public void setGroupDetailStatus(String groupDetailStatus) {
        this.groupDetailStatus = groupDetailStatus;
    }

    /**
     * Static nested, so it can be built without a GroupOnDetailBean. It is Serializable itself
     * because the elements of bottomSubTitleList must be serializable for the outer bean to
     * serialize.
     */
    public static class ButtonSubTitleBean implements Serializable {
        /**
         * An int type code paired with the subtitle text; it is 0 until set.
         */
        private int bottomSubTitleType;
        private String bottomSubTitle;

        public int getBottomSubTitleType() {
            return bottomSubTitleType;
        }

        public void setBottomSubTitleType(int bottomSubTitleType) {
            this.bottomSubTitleType = bottomSubTitleType;
        }

        public String getBottomSubTitle() {
            return bottomSubTitle;
        }

        public void setBottomSubTitle(String bottomSubTitle) {
            this.bottomSubTitle = bottomSubTitle;
        }
    }
}
