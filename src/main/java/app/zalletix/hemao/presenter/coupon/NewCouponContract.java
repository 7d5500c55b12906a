/*
 * Declares the callbacks that NewCouponPresenter calls after a request succeeds; a failed request
 * reaches the view through none of them.
 */
package app.zalletix.hemao.presenter.coupon;

import app.zalletix.hemao.model.javabean.coupon.GiftCouponShareInfoBean;
import app.zalletix.hemao.model.javabean.coupon.NewCouponBean;

import com.sylarix.androidframe.base2.mvp.core.MvpView;

/**
 * The user's coupon list and what NewCouponPresenter hands it.
 */
public interface NewCouponContract {

    interface CouponView extends MvpView {

        /**
         * refresh is true when the presenter reset its page index to the first page before this
         * load.
         */
        void onCouponsLoaded(boolean refresh, NewCouponBean coupons);

        void onGiftCouponShareInfo(GiftCouponShareInfoBean shareInfo);

        void onExchangeSuccess();
    }
}
