/*
 * Carries the coupon kind picked in the coupon type tabs, posted on the default EventBus whenever
 * a type tab is selected.
 */
package app.zalletix.hemao.view.coupon;

/**
 * The kind of coupon that the coupon lists now show (0 all, 1 cash, 3 discount, 4 gift, 5
 * welfare).
 */
public class CouponTypeEvent {

    private int couponType;

    public CouponTypeEvent(int couponType) {
        this.couponType = couponType;
    }

    public int getCouponType() {
        return couponType;
    }
}
