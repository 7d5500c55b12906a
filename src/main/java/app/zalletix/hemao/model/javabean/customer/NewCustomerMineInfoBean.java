/*
 * Holds many values about one customer: store and service ids, membership and SVIP texts, a wallet
 * balance, card, coupon and point counts, order counters, guider, business and sharing details,
 * and the realName, sex and birthday profile. Extending LitePal's DataSupport lets an instance be
 * saved to and read back from a local SQLite table whose columns LitePal derives from these
 * fields, so adding, renaming or retyping a field changes the stored schema. Accessors return
 * fields unchanged except IsOpenService, which parses its text on each call. On/off values use
 * three encodings, boolean, int and String, and each must be tested by its own type.
 */
package app.zalletix.hemao.model.javabean.customer;

import com.sylarix.androidframe.common.util.NumberUtils;

import org.litepal.crud.DataSupport;

import java.io.Serializable;

/**
 * Java serialization and LitePal persistence are separate paths. Serializable writes the fields to
 * an object stream, while DataSupport stores them as a table row.
 */
public class NewCustomerMineInfoBean extends DataSupport implements Serializable {
    /**
     * Kept apart from storeIdStr below, and the two setters are independent, so updating one
     * leaves the other as it was.
     */
    private String storeId;
    private String serviceNum;
    /**
     * Primitive booleans such as this one and isSVIP start false, so a bean whose source never set
     * them reads as switched off.
     */
    private boolean openBusinessActivity;
    private String backgroundPicUrl;
    private boolean isSVIP;
    private String svipOrderId;
    private String svipGiftTips;
    private String svipLabel;
    private String svipPrivilegeBgPic;
    private String svipName;
    private String currentVIPLevelRemark;
    private String svipPrivilegeLabel;
    /**
     * Primitive int, 0 until set. currentVIPLevelRemark above is separate text and is not derived
     * from this number.
     */
    private int currentVIPLevel;
    private boolean isOpenSVIPSend;
    private String sendCouponAmountTips;
    /**
     * Held as text, like sendCouponAmountTips. No arithmetic is done here, so any numeric use
     * needs parsing by the caller.
     */
    private String sendCouponAmount;
    private String invateFriendDownloadTitle;
    private String invateWechatFriendTitle;
    /**
     * A String switch, but unlike isOpenService it has no parsing getter; getIsShowCustomerArchive
     * returns the raw text.
     */
    private String isShowCustomerArchive;
    private String archiveName;
    private String archiveIconUrl;
    private String archiveTip;
    private String nickName;
    private String logo;
    /**
     * Int count that starts at 0. Nothing here keeps it non-negative or in step with any message
     * list.
     */
    private int unReadSystemMsg;
    /**
     * Int switch, while openBusinessActivity is a boolean and isOpenService is text, so each one
     * is checked in its own way.
     */
    private int isOpenWallet;
    /**
     * Held as a double, unlike the String balance in MyWalletBean. Binary doubles hold 12.5
     * exactly but not 0.1; adding 0.1 and 0.2 prints as 0.30000000000000004, so format with fixed
     * decimals before showing it.
     */
    private double accountAmount;
    private int isHasBuyCard;
    /**
     * cardNum, couponNum and pointNum are counts stored as text. Comparing them as numbers needs
     * parsing first, because as strings "10" sorts before "9".
     */
    private String cardNum;
    private String couponNum;
    private String pointNum;
    /**
     * A tips text and its value. Both are returned as set, with no link enforced between them.
     */
    private String downLoadPointNumTips;
    private String downLoadPointNum;
    /**
     * Boolean switch with renewSVIPPicUrl beside it; the picture link is kept even while the
     * switch is false.
     */
    private boolean isShowRenewSVIP;
    private String renewSVIPPicUrl;
    /**
     * priceLabel, reduceMoneyLabel and reductMoney are texts held unchanged; reductMoney is not
     * parsed or checked against any price here.
     */
    private String priceLabel;
    private String reduceMoneyLabel;
    private String reductMoney;
    /**
     * These five order counters are primitive ints that start at 0 and are set one by one; no
     * total is computed from them here.
     */
    private int waitBuyerPayNum;
    private int waitSellerSendGoodsNum;
    private int waitBuyerConfirmGoodsNum;
    private int unEvaluationItemNum;
    private int returnGoodsNum;
    /**
     * Another int switch. entryTips beside it is stored whether or not this value is set.
     */
    private int isShowGuideEntry;
    private String entryTips;
    /**
     * Int switch, 0 on a new bean, tested numerically like isOpenWallet.
     */
    private int isOpenSendPoint;
    private String guiderLogo;
    private String guiderNick;
    private String guiderBack;
    private String businessId;
    private String businessName;
    private String businessLogo;
    /**
     * Text form of a guider id, set separately from the int guiderId further down. Setting one
     * never updates the other, so the two can disagree.
     */
    private String guiderIdStr;
    private String storeIdStr;
    private String posterPicUrl;
    /**
     * These five fields, a picture link, a share picture, a title, a code link and a user name,
     * are all stored and returned unchanged.
     */
    private String wxMiniAppQrCodePicUrl;
    private String wxMiniAppSharePicUrl;
    private String wxMiniAppShareTitle;
    private String wxMiniAppCodeUrl;
    private String wxMiniProgramUserName;
    /**
     * Int id that is 0 on a new bean, so a real id of 0 cannot be told apart from one that was
     * never set.
     */
    private int guiderId;
    /**
     * Raw text that, within this class, is read only by IsOpenService, which turns it into a
     * boolean.
     */
    private String isOpenService;

    public String getStoreId() {
        return storeId;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public String getServiceNum() {
        return serviceNum;
    }

    public void setServiceNum(String serviceNum) {
        this.serviceNum = serviceNum;
    }

    public boolean isOpenBusinessActivity() {
        return openBusinessActivity;
    }

    public void setOpenBusinessActivity(boolean openBusinessActivity) {
        this.openBusinessActivity = openBusinessActivity;
    }

    public String getBackgroundPicUrl() {
        return backgroundPicUrl;
    }

    public void setBackgroundPicUrl(String backgroundPicUrl) {
        this.backgroundPicUrl = backgroundPicUrl;
    }

    public boolean getIsSVIP() {
        return isSVIP;
    }

    public void setIsSVIP(boolean isSVIP) {
        this.isSVIP = isSVIP;
    }

    public String getSvipOrderId() {
        return svipOrderId;
    }

    public void setSvipOrderId(String svipOrderId) {
        this.svipOrderId = svipOrderId;
    }

    public String getSvipGiftTips() {
        return svipGiftTips;
    }

    public void setSvipGiftTips(String svipGiftTips) {
        this.svipGiftTips = svipGiftTips;
    }

    public String getSvipLabel() {
        return svipLabel;
    }

    public void setSvipLabel(String svipLabel) {
        this.svipLabel = svipLabel;
    }

    public String getSvipPrivilegeBgPic() {
        return svipPrivilegeBgPic;
    }

    public void setSvipPrivilegeBgPic(String svipPrivilegeBgPic) {
        this.svipPrivilegeBgPic = svipPrivilegeBgPic;
    }

    public String getSvipName() {
        return svipName;
    }

    public void setSvipName(String svipName) {
        this.svipName = svipName;
    }

    public String getCurrentVIPLevelRemark() {
        return currentVIPLevelRemark;
    }

    public void setCurrentVIPLevelRemark(String currentVIPLevelRemark) {
        this.currentVIPLevelRemark = currentVIPLevelRemark;
    }

    public String getSvipPrivilegeLabel() {
        return svipPrivilegeLabel;
    }

    public void setSvipPrivilegeLabel(String svipPrivilegeLabel) {
        this.svipPrivilegeLabel = svipPrivilegeLabel;
    }

    public int getCurrentVIPLevel() {
        return currentVIPLevel;
    }

    public void setCurrentVIPLevel(int currentVIPLevel) {
        this.currentVIPLevel = currentVIPLevel;
    }

    public boolean getIsOpenSVIPSend() {
        return isOpenSVIPSend;
    }

    public void setIsOpenSVIPSend(boolean isOpenSVIPSend) {
        this.isOpenSVIPSend = isOpenSVIPSend;
    }

    public String getSendCouponAmountTips() {
        return sendCouponAmountTips;
    }

    public void setSendCouponAmountTips(String sendCouponAmountTips) {
        this.sendCouponAmountTips = sendCouponAmountTips;
    }

    public String getSendCouponAmount() {
        return sendCouponAmount;
    }

    public void setSendCouponAmount(String sendCouponAmount) {
        this.sendCouponAmount = sendCouponAmount;
    }

    public String getInvateFriendDownloadTitle() {
        return invateFriendDownloadTitle;
    }

    public void setInvateFriendDownloadTitle(String invateFriendDownloadTitle) {
        this.invateFriendDownloadTitle = invateFriendDownloadTitle;
    }

    public String getInvateWechatFriendTitle() {
        return invateWechatFriendTitle;
    }

    public void setInvateWechatFriendTitle(String invateWechatFriendTitle) {
        this.invateWechatFriendTitle = invateWechatFriendTitle;
    }

    public String getIsShowCustomerArchive() {
        return isShowCustomerArchive;
    }

    public void setIsShowCustomerArchive(String isShowCustomerArchive) {
        this.isShowCustomerArchive = isShowCustomerArchive;
    }

    public String getArchiveName() {
        return archiveName;
    }

    public void setArchiveName(String archiveName) {
        this.archiveName = archiveName;
    }

    public String getArchiveIconUrl() {
        return archiveIconUrl;
    }

    public void setArchiveIconUrl(String archiveIconUrl) {
        this.archiveIconUrl = archiveIconUrl;
    }

    public String getArchiveTip() {
        return archiveTip;
    }

    public void setArchiveTip(String archiveTip) {
        this.archiveTip = archiveTip;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public int getUnReadSystemMsg() {
        return unReadSystemMsg;
    }

    public void setUnReadSystemMsg(int unReadSystemMsg) {
        this.unReadSystemMsg = unReadSystemMsg;
    }

    public int getIsOpenWallet() {
        return isOpenWallet;
    }

    public void setIsOpenWallet(int isOpenWallet) {
        this.isOpenWallet = isOpenWallet;
    }

    public double getAccountAmount() {
        return accountAmount;
    }

    public void setAccountAmount(double accountAmount) {
        this.accountAmount = accountAmount;
    }

    public int getIsHasBuyCard() {
        return isHasBuyCard;
    }

    public void setIsHasBuyCard(int isHasBuyCard) {
        this.isHasBuyCard = isHasBuyCard;
    }

    public String getCardNum() {
        return cardNum;
    }

    public void setCardNum(String cardNum) {
        this.cardNum = cardNum;
    }

    public String getCouponNum() {
        return couponNum;
    }

    public void setCouponNum(String couponNum) {
        this.couponNum = couponNum;
    }

    public String getPointNum() {
        return pointNum;
    }

    public void setPointNum(String pointNum) {
        this.pointNum = pointNum;
    }

    public String getDownLoadPointNumTips() {
        return downLoadPointNumTips;
    }

    public void setDownLoadPointNumTips(String downLoadPointNumTips) {
        this.downLoadPointNumTips = downLoadPointNumTips;
    }

    public String getDownLoadPointNum() {
        return downLoadPointNum;
    }

    public void setDownLoadPointNum(String downLoadPointNum) {
        this.downLoadPointNum = downLoadPointNum;
    }

    public boolean getIsShowRenewSVIP() {
        return isShowRenewSVIP;
    }

    public void setIsShowRenewSVIP(boolean isShowRenewSVIP) {
        this.isShowRenewSVIP = isShowRenewSVIP;
    }

    public String getRenewSVIPPicUrl() {
        return renewSVIPPicUrl;
    }

    public void setRenewSVIPPicUrl(String renewSVIPPicUrl) {
        this.renewSVIPPicUrl = renewSVIPPicUrl;
    }

    public String getPriceLabel() {
        return priceLabel;
    }

    public void setPriceLabel(String priceLabel) {
        this.priceLabel = priceLabel;
    }

    public String getReduceMoneyLabel() {
        return reduceMoneyLabel;
    }

    public void setReduceMoneyLabel(String reduceMoneyLabel) {
        this.reduceMoneyLabel = reduceMoneyLabel;
    }

    public String getReductMoney() {
        return reductMoney;
    }

    public void setReductMoney(String reductMoney) {
        this.reductMoney = reductMoney;
    }

    public int getWaitBuyerPayNum() {
        return waitBuyerPayNum;
    }

    public void setWaitBuyerPayNum(int waitBuyerPayNum) {
        this.waitBuyerPayNum = waitBuyerPayNum;
    }

    public int getWaitSellerSendGoodsNum() {
        return waitSellerSendGoodsNum;
    }

    public void setWaitSellerSendGoodsNum(int waitSellerSendGoodsNum) {
        this.waitSellerSendGoodsNum = waitSellerSendGoodsNum;
    }

    public int getWaitBuyerConfirmGoodsNum() {
        return waitBuyerConfirmGoodsNum;
    }

    public void setWaitBuyerConfirmGoodsNum(int waitBuyerConfirmGoodsNum) {
        this.waitBuyerConfirmGoodsNum = waitBuyerConfirmGoodsNum;
    }

    public int getUnEvaluationItemNum() {
        return unEvaluationItemNum;
    }

    public void setUnEvaluationItemNum(int unEvaluationItemNum) {
        this.unEvaluationItemNum = unEvaluationItemNum;
    }

    public int getReturnGoodsNum() {
        return returnGoodsNum;
    }

    public void setReturnGoodsNum(int returnGoodsNum) {
        this.returnGoodsNum = returnGoodsNum;
    }

    public int getIsShowGuideEntry() {
        return isShowGuideEntry;
    }

    public void setIsShowGuideEntry(int isShowGuideEntry) {
        this.isShowGuideEntry = isShowGuideEntry;
    }

    public String getEntryTips() {
        return entryTips;
    }

    public void setEntryTips(String entryTips) {
        this.entryTips = entryTips;
    }

    public int getIsOpenSendPoint() {
        return isOpenSendPoint;
    }

    public void setIsOpenSendPoint(int isOpenSendPoint) {
        this.isOpenSendPoint = isOpenSendPoint;
    }

    public String getGuiderLogo() {
        return guiderLogo;
    }

    public void setGuiderLogo(String guiderLogo) {
        this.guiderLogo = guiderLogo;
    }

    public String getGuiderNick() {
        return guiderNick;
    }

    public void setGuiderNick(String guiderNick) {
        this.guiderNick = guiderNick;
    }

    public String getGuiderBack() {
        return guiderBack;
    }

    public void setGuiderBack(String guiderBack) {
        this.guiderBack = guiderBack;
    }

    public String getBusinessId() {
        return businessId;
    }

    public void setBusinessId(String businessId) {
        this.businessId = businessId;
    }

    public String getBusinessName() {
        return businessName;
    }

    public void setBusinessName(String businessName) {
        this.businessName = businessName;
    }

    public String getBusinessLogo() {
        return businessLogo;
    }

    public void setBusinessLogo(String businessLogo) {
        this.businessLogo = businessLogo;
    }

    public String getGuiderIdStr() {
        return guiderIdStr;
    }

    public void setGuiderIdStr(String guiderIdStr) {
        this.guiderIdStr = guiderIdStr;
    }

    public String getStoreIdStr() {
        return storeIdStr;
    }

    public void setStoreIdStr(String storeIdStr) {
        this.storeIdStr = storeIdStr;
    }

    public String getPosterPicUrl() {
        return posterPicUrl;
    }

    public void setPosterPicUrl(String posterPicUrl) {
        this.posterPicUrl = posterPicUrl;
    }

    public String getWxMiniAppQrCodePicUrl() {
        return wxMiniAppQrCodePicUrl;
    }

    public void setWxMiniAppQrCodePicUrl(String wxMiniAppQrCodePicUrl) {
        this.wxMiniAppQrCodePicUrl = wxMiniAppQrCodePicUrl;
    }

    public String getWxMiniAppSharePicUrl() {
        return wxMiniAppSharePicUrl;
    }

    public void setWxMiniAppSharePicUrl(String wxMiniAppSharePicUrl) {
        this.wxMiniAppSharePicUrl = wxMiniAppSharePicUrl;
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

    public int getGuiderId() {
        return guiderId;
    }

    public void setGuiderId(int guiderId) {
        this.guiderId = guiderId;
    }

    // 是否开通了门店服务
    public boolean IsOpenService() {
        // Parses the stored text on each call and compares the result with 1. "1" gives true; "0"
        // or "2" give false. Null or non-numeric text gives true only if NumberUtils.toInt maps it
        // to 1.
        return NumberUtils.toInt(isOpenService) == 1;
    }

    /**
     * Stores the text as given, without validation, so a bad value shows up only when
     * IsOpenService parses it.
     */
    public void setIsOpenService(String isOpenService) {
        this.isOpenService = isOpenService;
    }

    // The profile that the my info screen shows and edits

    private String realName;
    /**
     * sex and birthday are free text, with no format or allowed values enforced, and LitePal
     * stores them in the same table row as the fields above.
     */
    private String sex;
    private String birthday;

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }
}
