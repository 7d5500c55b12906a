/*
 * Carries a single flag, fixed at construction, telling whether the coupon list should reload.
 */
package app.zalletix.hemao.model.event;

/**
 * 优惠券列表需要刷新
 */
public class CouponRefreshEvent {
    private boolean refresh;

    public CouponRefreshEvent(boolean refresh) {
        this.refresh = refresh;
    }

    public boolean isRefresh() {
        return refresh;
    }
}
