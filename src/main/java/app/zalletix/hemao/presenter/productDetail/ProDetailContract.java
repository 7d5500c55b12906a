/*
 * Lists the callbacks ProDetailPresenter drives for a product detail screen: the main detail or
 * its failed reply, and each side section through its own call. The side sections are cash
 * coupons, promotion tags, recommends, lives, package info, evaluation and poster. It also covers
 * the outcome of a collect change and the cart count text.
 */
package app.zalletix.hemao.presenter.productDetail;

import app.zalletix.hemao.model.javabean.coupon.CashCouponListBean;
import app.zalletix.hemao.model.javabean.liveShow.LiveBean;
import app.zalletix.hemao.model.javabean.productDetail.ProDetailBean;
import app.zalletix.hemao.model.javabean.productDetail.ProDetailPackageInfoBean;
import app.zalletix.hemao.model.javabean.productDetail.ProDetailPosterInfoBean;
import app.zalletix.hemao.model.javabean.productDetail.ProDetailRecommendBean;
import app.zalletix.hemao.model.javabean.productDetail.ProEvaluationInfoBean;
import app.zalletix.hemao.model.javabean.productDetail.PromotionTagListBean;

import com.sylarix.androidframe.base2.mvp.core.MvpView;
import com.sylarix.module.network.ApiResponse;

import java.util.List;

/**
 * The product detail screens (normal, gift and bargain products) and what ProDetailPresenter
 * hands them.
 */
public interface ProDetailContract {

    interface ProDetailView extends MvpView {

        void showProDetail(ProDetailBean proDetail);

        /**
         * The failed reply: its code tells an off-shelf product ("002", result still holds it) from
         * a missing one.
         */
        void showProDetailError(ApiResponse response);

        void showCashCoupons(CashCouponListBean cashCoupons);

        void showPromotionTags(PromotionTagListBean promotionTags);

        /**
         * Recommends and lives are lists, matching the keyed list replies that ProDetailService
         * parses. The other sections are single beans.
         */
        void showRecommends(List<ProDetailRecommendBean> recommends);

        void showLives(List<LiveBean> lives);

        void showPackageInfo(ProDetailPackageInfoBean packageInfo);

        void showEvaluation(ProEvaluationInfoBean evaluation);

        /**
         * The collect state was changed on the server.
         */
        void onSubmitCartSuccess();

        /**
         * The number of pieces in the cart.
         */
        void showText(String text);

        void showPosterInfo(ProDetailPosterInfoBean posterInfo);
    }
}
