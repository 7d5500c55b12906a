/*
 * Splits coupons into two lists of the same CashCouponBean type. Which list holds an entry is
 * decided by the caller, and nothing here keeps that choice in step with the entry's own usable
 * flag, which defaults to true.
 */
package app.zalletix.hemao.model.javabean.coupon;

import java.io.Serializable;
import java.util.List;

public class CashCouponListBean implements Serializable {
    private List<CashCouponBean> availableCouponList;
    private List<CashCouponBean> inAvailableCouponList;

    public List<CashCouponBean> getAvailableCouponList() {
        return availableCouponList;
    }

    public void setAvailableCouponList(List<CashCouponBean> availableCouponList) {
        this.availableCouponList = availableCouponList;
    }

    public List<CashCouponBean> getInAvailableCouponList() {
        return inAvailableCouponList;
    }

    public void setInAvailableCouponList(List<CashCouponBean> inAvailableCouponList) {
        this.inAvailableCouponList = inAvailableCouponList;
    }
}
