/*
 * Receives what IntegralExchangeDetailPresenter produces for one item: the parsed coupon detail,
 * the go-ahead from a successful check, and the parsed exchange result.
 */
package app.zalletix.hemao.presenter.integral.contract;

import app.zalletix.hemao.model.javabean.coupon.CouponDetailBean;
import app.zalletix.hemao.model.javabean.integral.IntegralExchangeResultBean;

import com.sylarix.androidframe.base2.mvp.core.MvpView;

/**
 * The detail of an item of the points mall and what IntegralExchangeDetailPresenter hands it.
 */
public interface IntegralExchangeDetailView extends MvpView {

    void showCouponDetail(CouponDetailBean detail);

    /**
     * The user may exchange the item: choose how (delivery or pick-up) and confirm.
     */
    void onExchangeClicked();

    void showExchangeResult(IntegralExchangeResultBean result);
}
