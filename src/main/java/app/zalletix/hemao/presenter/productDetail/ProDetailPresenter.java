/*
 * Loads each section of a product detail page through ProDetailService and hands the result to the
 * attached view. Every call follows the same pattern. The service's observable is bound to the
 * hosting activity's lifecycle, subscribed with a ProgressSubscriber on the view, and its success
 * value passed to one show method. Failures differ by call. The detail load turns the error
 * message into an ApiResponse for the error view. Coupons, recommendations, lives and evaluation
 * report null. Promotion tags, package info, cart submission, text and poster info ignore the
 * error.
 */
package app.zalletix.hemao.presenter.productDetail;

import android.content.Context;

import app.zalletix.hemao.model.javabean.coupon.CashCouponListBean;
import app.zalletix.hemao.model.javabean.liveShow.LiveBean;
import app.zalletix.hemao.model.javabean.productDetail.ProDetailBean;
import app.zalletix.hemao.model.javabean.productDetail.ProDetailPackageInfoBean;
import app.zalletix.hemao.model.javabean.productDetail.ProDetailPosterInfoBean;
import app.zalletix.hemao.model.javabean.productDetail.ProDetailRecommendBean;
import app.zalletix.hemao.model.javabean.productDetail.ProEvaluationInfoBean;
import app.zalletix.hemao.model.javabean.productDetail.PromotionTagListBean;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import com.sylarix.androidframe.base2.mvp.presenter.impl.RouteStepAdapter;
import com.sylarix.androidframe.rxjava.ProgressSubscriber;
import com.sylarix.androidframe.rxjava.RxLifecycleUtils;
import com.sylarix.module.network.ApiResponse;

public class ProDetailPresenter extends RouteStepAdapter<ProDetailContract.ProDetailView> {

    /**
     * Created once in the constructor with the same context, and shared by every load call.
     */
    private ProDetailService service;
    private Context context;

    /**
     * The context is kept because every request casts it to RxAppCompatActivity for lifecycle binding, so it must
     * be an instance of that type or each load call throws ClassCastException.
     */
    public ProDetailPresenter(Context context) {
        super(context);
        this.context = context;
        this.service = new ProDetailService(context);
    }

    public void loadProDetail(String itemId, double studioLatitude, double studioLongitude, String storeId,
                              String cityId, String cityName, String proxyStoreId, String liveId) {
        // bindToLifecycle ends the stream at the matching activity lifecycle event, so results
        // that arrive later are not delivered to the view.
        service.getProDetail(itemId, studioLatitude, studioLongitude, storeId,
                cityId, cityName, proxyStoreId, liveId)
                .compose(RxLifecycleUtils.bindToLifecycle((RxAppCompatActivity) context))
                .subscribe(new ProgressSubscriber<ProDetailBean>(getView()) {
                    @Override
                    public void onSuccess(ProDetailBean proDetail) {
                        // The whole detail bean goes to the view in one call. The other sections
                        // are loaded by their own methods, one request each.
                        getView().showProDetail(proDetail);
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        // The failure message is expected to be the JSON body of the API response.
                        // If it is not valid JSON, the error is printed and the view receives
                        // an empty response, whose blank code shows the general error.
                        ApiResponse response = new ApiResponse(new JSONObject());
                        try {
                            // String.valueOf turns a null message into the text null. That is not
                            // valid JSON, so this case also ends with the empty response.
                            response = new ApiResponse(new JSONObject(String.valueOf(e.getMessage())));
                        } catch (JSONException e1) {
                            e1.printStackTrace();
                        }
                        getView().showProDetailError(response);
                    }
                });
    }

    public void loadCashCoupons(String itemId) {
        service.getCashCoupons(itemId)
                .compose(RxLifecycleUtils.bindToLifecycle((RxAppCompatActivity) context))
                .subscribe(new ProgressSubscriber<CashCouponListBean>(getView()) {
                    @Override
                    public void onSuccess(CashCouponListBean cashCouponListBean) {
                        getView().showCashCoupons(cashCouponListBean);
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        // A failed load reaches the view as null, so showCashCoupons must accept
                        // null; the cast fixes the parameter type of that null argument.
                        getView().showCashCoupons((CashCouponListBean) null);
                    }
                });
    }

    public void loadPromotionTags(String itemId) {
        service.getPromotionTags(itemId)
                .compose(RxLifecycleUtils.bindToLifecycle((RxAppCompatActivity) context))
                .subscribe(new ProgressSubscriber<PromotionTagListBean>(getView()) {
                    @Override
                    public void onSuccess(PromotionTagListBean tagListBean) {
                        getView().showPromotionTags(tagListBean);
                    }

                    @Override
                    public void onFailure(Throwable e) {

                    }
                });
    }

    public void loadRecommends(String itemId) {
        service.getRecommends(itemId)
                .compose(RxLifecycleUtils.bindToLifecycle((RxAppCompatActivity) context))
                .subscribe(new ProgressSubscriber<List<ProDetailRecommendBean>>(getView()) {
                    @Override
                    public void onSuccess(List<ProDetailRecommendBean> proDetailRecommendBeans) {
                        getView().showRecommends(proDetailRecommendBeans);
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        getView().showRecommends((List<ProDetailRecommendBean>) null);
                    }
                });
    }

    public void loadLives(String itemId) {
        service.getLives(itemId)
                .compose(RxLifecycleUtils.bindToLifecycle((RxAppCompatActivity) context))
                .subscribe(new ProgressSubscriber<List<LiveBean>>(getView()) {
                    @Override
                    public void onSuccess(List<LiveBean> liveBeans) {
                        getView().showLives(liveBeans);
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        // As with coupons and recommendations, a failure reaches the view as null.
                        getView().showLives(null);
                    }
                });
    }

    public void loadPackageInfo(String itemId) {
        service.getPackageInfo(itemId)
                .compose(RxLifecycleUtils.bindToLifecycle((RxAppCompatActivity) context))
                .subscribe(new ProgressSubscriber<ProDetailPackageInfoBean>(getView()) {
                    @Override
                    public void onSuccess(ProDetailPackageInfoBean proDetailPackageInfoBean) {
                        getView().showPackageInfo(proDetailPackageInfoBean);
                    }

                    @Override
                    public void onFailure(Throwable e) {

                    }
                });
    }

    public void loadEvaluation(String itemId) {
        service.getEvaluation(itemId)
                .compose(RxLifecycleUtils.bindToLifecycle((RxAppCompatActivity) context))
                .subscribe(new ProgressSubscriber<ProEvaluationInfoBean>(getView()) {
                    @Override
                    public void onSuccess(ProEvaluationInfoBean infoBean) {
                        getView().showEvaluation(infoBean);
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        getView().showEvaluation((ProEvaluationInfoBean) null);
                    }
                });
    }

    public void submitCart(int type, String skuId, int num) {
        // type, skuId and num go to the service unchanged. On success the returned string is
        // ignored and only onSubmitCartSuccess is called, while a failure produces no view call.
        service.submitCart(type, skuId, num)
                .compose(RxLifecycleUtils.bindToLifecycle((RxAppCompatActivity) context))
                .subscribe(new ProgressSubscriber<String>(getView()) {
                    @Override
                    public void onSuccess(String s) {
                        getView().onSubmitCartSuccess();
                    }

                    @Override
                    public void onFailure(Throwable e) {

                    }
                });
    }

    public void fetchText() {
        service.getText()
                .compose(RxLifecycleUtils.bindToLifecycle((RxAppCompatActivity) context))
                .subscribe(new ProgressSubscriber<String>(getView()) {
                    @Override
                    public void onSuccess(String s) {
                        // The service's string is shown as received.
                        getView().showText(s);
                    }

                    @Override
                    public void onFailure(Throwable e) {

                    }
                });
    }

    public void loadPosterInfo(String itemId) {
        service.getPosterInfo(itemId)
                .compose(RxLifecycleUtils.bindToLifecycle((RxAppCompatActivity) context))
                .subscribe(new ProgressSubscriber<ProDetailPosterInfoBean>(getView()) {
                    @Override
                    public void onSuccess(ProDetailPosterInfoBean proDetailPosterInfoBean) {
                        // Poster data is passed straight to the view; like package info, a failure
                        // leaves the view untouched.
                        getView().showPosterInfo(proDetailPosterInfoBean);
                    }

                    @Override
                    public void onFailure(Throwable e) {

                    }
                });
    }

    /**
     * Nothing is released here; each subscription above is already bound to the activity
     * lifecycle.
     */
    @Override
    public void onDetach() {

    }
}
