/*
 * Describes one coupon offer with ints for its type and received state, Strings for its id and
 * texts, and a usable flag; the bean only stores these values.
 */
package app.zalletix.hemao.model.javabean.coupon;

import java.io.Serializable;

public class CashCouponBean implements Serializable {
    private int couponType;
    private String couponValueStr;
    private String couponName;
    private String couponTitle;
    private String couponId;
    /**
     * An int rather than a boolean, so its values are not limited to two; an unset bean reads 0.
     */
    private int isReceived;
    /**
     * Starts true, unlike the other fields, so a bean built with new counts as usable until
     * setUsable(false) runs.
     */
    private boolean usable = true;

    public int getCouponType() {
        return couponType;
    }

    public void setCouponType(int couponType) {
        this.couponType = couponType;
    }

    public String getCouponValueStr() {
        return couponValueStr;
    }

    public void setCouponValueStr(String couponValueStr) {
        this.couponValueStr = couponValueStr;
    }

    public String getCouponName() {
        return couponName;
    }

    public void setCouponName(String couponName) {
        this.couponName = couponName;
    }

    public String getCouponTitle() {
        return couponTitle;
    }

    public void setCouponTitle(String couponTitle) {
        this.couponTitle = couponTitle;
    }

    public String getCouponId() {
        return couponId;
    }

    public void setCouponId(String couponId) {
        this.couponId = couponId;
    }

    public int getIsReceived() {
        return isReceived;
    }

    public void setIsReceived(int isReceived) {
        this.isReceived = isReceived;
    }

    public boolean isUsable() {
        return usable;
    }

    public void setUsable(boolean usable) {
        this.usable = usable;
    }
}
