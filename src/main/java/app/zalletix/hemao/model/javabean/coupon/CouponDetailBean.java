/*
 * Holds every value for one coupon's detail: identity and value, validity times, stores,
 * categories and SKU properties, share and increment counts, deposit and exchange flags, and
 * points. It only stores what its setters receive, and no field is derived from another. Types are
 * mixed: yes/no flags are Strings, couponType and useCouponTerminal are ints, and point amounts
 * are doubles. Code copying from NewCouponBean.CouponItemBean, whose same-named fields are all
 * Strings, must convert them.
 */
package app.zalletix.hemao.model.javabean.coupon;

import app.zalletix.hemao.model.javabean.StoreBean;
import app.zalletix.hemao.model.javabean.productDetail.ProSkuPropsBean;

import java.io.Serializable;
import java.util.List;

public class CouponDetailBean implements Serializable {
    private String couponName;
    private String useCouponTerminalTips;
    /**
     * An int here but a String in NewCouponBean.CouponItemBean, so 2 here corresponds to "2"
     * there; the tips text is a separate field with no link to this number.
     */
    private int useCouponTerminal;
    private String couponId;
    private String couponCode;
    /**
     * A String, so a value such as "10.50" keeps its written form, and arithmetic needs parsing
     * first, unlike the double point fields further down.
     */
    private String couponValue;
    /**
     * startTime and endTime are unparsed strings; nothing here checks that the start comes before
     * the end.
     */
    private String startTime;
    private String endTime;
    private String couponFrom;
    /**
     * Set separately from storeList, so it can differ from storeList.length, for example 12 here
     * with only 3 entries in the array.
     */
    private int totalStoreNum;
    /**
     * An array that the getter returns without copying, so writing storeList[0] through the getter
     * changes this bean; it is null until set.
     */
    private StoreBean[] storeList;
    private String couponMemo;
    /**
     * alreadyIncrementCoupon and totalIncrementCoupon are Strings set independently, so progress
     * such as "3" of "5" must be parsed to compare, and nothing keeps the first at or below the
     * second.
     */
    private String alreadyIncrementCoupon;
    private String totalIncrementCoupon;
    private String shareAddValue;
    private String backPic;
    private String subTitle;
    private String title;
    private List<ApplicableCategory> applicableCategoryList;
    /**
     * isApplicableItem, isCanUseDeposit, isOpenCouponPresent and isOpenOnlineExchange are Strings,
     * not booleans, so each holds whatever text it was given, and null means it was never set.
     */
    private String isApplicableItem;
    private String localItemId;
    private String isCanUseDeposit;
    private String couponLimitTips;
    private String canUseDepositTips;
    private String isOpenCouponPresent;
    private String isOpenOnlineExchange;
    private int couponType;
    private String recordId;
    /**
     * Null until set; the getter hands back the same list, so changes made through it land in this
     * bean.
     */
    private List<ProSkuPropsBean> skuProps;
    /**
     * remainNum and exchageMethod are ints, so a bean that never received them reads 0, which
     * cannot be told apart from a real 0.
     */
    private int remainNum;
    /**
     * exchangePointNum and availablePoint are both doubles, so they can be compared directly, for
     * example 200.0 against 150.5, without parsing, unlike the String amounts.
     */
    private double exchangePointNum;
    private String limitExchangeNumTips;
    private String couponApplyRange;
    private double availablePoint;
    private int exchageMethod;

    public String getCouponName() {
        return couponName;
    }

    public void setCouponName(String couponName) {
        this.couponName = couponName;
    }

    public String getUseCouponTerminalTips() {
        return useCouponTerminalTips;
    }

    public void setUseCouponTerminalTips(String useCouponTerminalTips) {
        this.useCouponTerminalTips = useCouponTerminalTips;
    }

    public int getUseCouponTerminal() {
        return useCouponTerminal;
    }

    public void setUseCouponTerminal(int useCouponTerminal) {
        this.useCouponTerminal = useCouponTerminal;
    }

    public String getCouponId() {
        return couponId;
    }

    public void setCouponId(String couponId) {
        this.couponId = couponId;
    }

    public String getCouponCode() {
        return couponCode;
    }

    public void setCouponCode(String couponCode) {
        this.couponCode = couponCode;
    }

    public String getCouponValue() {
        return couponValue;
    }

    public void setCouponValue(String couponValue) {
        this.couponValue = couponValue;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getCouponFrom() {
        return couponFrom;
    }

    public void setCouponFrom(String couponFrom) {
        this.couponFrom = couponFrom;
    }

    public int getTotalStoreNum() {
        return totalStoreNum;
    }

    public void setTotalStoreNum(int totalStoreNum) {
        this.totalStoreNum = totalStoreNum;
    }

    public StoreBean[] getStoreList() {
        return storeList;
    }

    public void setStoreList(StoreBean[] storeList) {
        this.storeList = storeList;
    }

    public String getCouponMemo() {
        return couponMemo;
    }

    public void setCouponMemo(String couponMemo) {
        this.couponMemo = couponMemo;
    }

    public String getAlreadyIncrementCoupon() {
        return alreadyIncrementCoupon;
    }

    public void setAlreadyIncrementCoupon(String alreadyIncrementCoupon) {
        this.alreadyIncrementCoupon = alreadyIncrementCoupon;
    }

    public String getTotalIncrementCoupon() {
        return totalIncrementCoupon;
    }

    public void setTotalIncrementCoupon(String totalIncrementCoupon) {
        this.totalIncrementCoupon = totalIncrementCoupon;
    }

    public String getShareAddValue() {
        return shareAddValue;
    }

    public void setShareAddValue(String shareAddValue) {
        this.shareAddValue = shareAddValue;
    }

    public String getBackPic() {
        return backPic;
    }

    public void setBackPic(String backPic) {
        this.backPic = backPic;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<ApplicableCategory> getApplicableCategoryList() {
        return applicableCategoryList;
    }

    public void setApplicableCategoryList(List<ApplicableCategory> applicableCategoryList) {
        this.applicableCategoryList = applicableCategoryList;
    }

    public String getIsApplicableItem() {
        return isApplicableItem;
    }

    public void setIsApplicableItem(String isApplicableItem) {
        this.isApplicableItem = isApplicableItem;
    }

    public String getLocalItemId() {
        return localItemId;
    }

    public void setLocalItemId(String localItemId) {
        this.localItemId = localItemId;
    }

    public String getIsCanUseDeposit() {
        return isCanUseDeposit;
    }

    public void setIsCanUseDeposit(String isCanUseDeposit) {
        this.isCanUseDeposit = isCanUseDeposit;
    }

    public String getCouponLimitTips() {
        return couponLimitTips;
    }

    public void setCouponLimitTips(String couponLimitTips) {
        this.couponLimitTips = couponLimitTips;
    }

    public String getCanUseDepositTips() {
        return canUseDepositTips;
    }

    public void setCanUseDepositTips(String canUseDepositTips) {
        this.canUseDepositTips = canUseDepositTips;
    }

    public String getIsOpenCouponPresent() {
        return isOpenCouponPresent;
    }

    public void setIsOpenCouponPresent(String isOpenCouponPresent) {
        this.isOpenCouponPresent = isOpenCouponPresent;
    }

    public String getIsOpenOnlineExchange() {
        return isOpenOnlineExchange;
    }

    public void setIsOpenOnlineExchange(String isOpenOnlineExchange) {
        this.isOpenOnlineExchange = isOpenOnlineExchange;
    }

    public int getCouponType() {
        return couponType;
    }

    public void setCouponType(int couponType) {
        this.couponType = couponType;
    }

    public String getRecordId() {
        return recordId;
    }

    public void setRecordId(String recordId) {
        this.recordId = recordId;
    }

    public List<ProSkuPropsBean> getSkuProps() {
        return skuProps;
    }

    public void setSkuProps(List<ProSkuPropsBean> skuProps) {
        this.skuProps = skuProps;
    }

    public int getRemainNum() {
        return remainNum;
    }

    public void setRemainNum(int remainNum) {
        this.remainNum = remainNum;
    }

    public double getExchangePointNum() {
        return exchangePointNum;
    }

    public void setExchangePointNum(double exchangePointNum) {
        this.exchangePointNum = exchangePointNum;
    }

    public String getLimitExchangeNumTips() {
        return limitExchangeNumTips;
    }

    public void setLimitExchangeNumTips(String limitExchangeNumTips) {
        this.limitExchangeNumTips = limitExchangeNumTips;
    }

    public String getCouponApplyRange() {
        return couponApplyRange;
    }

    public void setCouponApplyRange(String couponApplyRange) {
        this.couponApplyRange = couponApplyRange;
    }

    public double getAvailablePoint() {
        return availablePoint;
    }

    public void setAvailablePoint(double availablePoint) {
        this.availablePoint = availablePoint;
    }

    public int getExchageMethod() {
        return exchageMethod;
    }

    public void setExchageMethod(int exchageMethod) {
        this.exchageMethod = exchageMethod;
    }

    public static class ApplicableCategory implements Serializable {
    }
}
