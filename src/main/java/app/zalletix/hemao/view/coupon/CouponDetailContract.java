/*
 * The two results CouponDetailPresenter hands to the screen: the parsed coupon detail and a gift
 * coupon's share info.
 */
package app.zalletix.hemao.view.coupon;

import app.zalletix.hemao.model.javabean.coupon.CouponDetailBean;
import app.zalletix.hemao.model.javabean.coupon.GiftCouponShareInfoBean;

import com.sylarix.androidframe.base2.mvp.core.MvpView;

/**
 * A coupon's detail screen and what CouponDetailPresenter hands it.
 */
public interface CouponDetailContract {

    interface CouponDetailView extends MvpView {

        void dataLoaded(CouponDetailBean couponDetail);

        void showShareInfo(GiftCouponShareInfoBean shareInfo);
    }
}
