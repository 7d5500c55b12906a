/*
 * Holds how a refund is paid back: the account type, the refund amount and an extra amount, a flag
 * saying whether the refund can go back, points with their tip, and any returned gifts and
 * coupons. The account type is stored as a string but is read as an int through NumberUtils.toInt,
 * so reads and writes use different types. The amounts are doubles and the lists stay null until
 * set.
 */
package app.zalletix.hemao.model.javabean.order;

import app.zalletix.hemao.model.javabean.coupon.CashCouponBean;

import com.sylarix.androidframe.common.util.NumberUtils;

import java.io.Serializable;
import java.util.List;

public class RefundAccountBean implements Serializable {
    /**
     * Stored as text because the setter takes a String, while the getter converts it on every
     * read.
     */
    private String accountType;
    /**
     * Primitive doubles, so a missing amount reads 0.0, and the two amounts are never summed here.
     */
    private double accountAmount;
    private double extraAmount;
    private boolean enableReturnBack;
    /**
     * Points are kept as a string, unlike the double amounts.
     */
    private String pointNum;
    private String returnIntegralTips;
    private List<OrderGoodsBean> returnGiftItemList;
    private List<CashCouponBean> returnCouponList;

    /**
     * Returns the converted value on every call, so reading this field never changes the stored
     * text.
     */
    public int getAccountType() {
        return NumberUtils.toInt(accountType);
    }

    public void setAccountType(String accountType) {
        this.accountType = accountType;
    }

    public double getAccountAmount() {
        return accountAmount;
    }

    public void setAccountAmount(double accountAmount) {
        this.accountAmount = accountAmount;
    }

    public double getExtraAmount() {
        return extraAmount;
    }

    public void setExtraAmount(double extraAmount) {
        this.extraAmount = extraAmount;
    }

    public boolean isEnableReturnBack() {
        return enableReturnBack;
    }

    public void setEnableReturnBack(boolean enableReturnBack) {
        this.enableReturnBack = enableReturnBack;
    }

    public String getPointNum() {
        return pointNum;
    }

    public void setPointNum(String pointNum) {
        this.pointNum = pointNum;
    }

    public String getReturnIntegralTips() {
        return returnIntegralTips;
    }

    public void setReturnIntegralTips(String returnIntegralTips) {
        this.returnIntegralTips = returnIntegralTips;
    }

    public List<OrderGoodsBean> getReturnGiftItemList() {
        return returnGiftItemList;
    }

    public void setReturnGiftItemList(List<OrderGoodsBean> returnGiftItemList) {
        this.returnGiftItemList = returnGiftItemList;
    }

    public List<CashCouponBean> getReturnCouponList() {
        return returnCouponList;
    }

    public void setReturnCouponList(List<CashCouponBean> returnCouponList) {
        this.returnCouponList = returnCouponList;
    }
}
