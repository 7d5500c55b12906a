/*
 * Turns three callback-based ApiClient requests into RxJava Observables so presenters can compose
 * lifecycle and progress handling onto them. Each Observable comes from Observable.create, so
 * nothing is sent until subscription and every subscription sends a fresh request. A successful
 * response reaches the subscriber through onNext followed by onCompleted, and so does a failed
 * one. Callers must therefore check the ApiResponse itself to tell the two apart.
 */
package app.zalletix.hemao.view.discountpackage;

import android.content.Context;

import app.zalletix.hemao.api.ApiClient;

import com.sylarix.androidframe.framework.mvp.base.MvpModel;
import com.sylarix.module.network.BaseApiRequest;
import com.sylarix.module.network.ApiResponse;

import rx.Observable;
import rx.Subscriber;

public class DiscountPackageDataSource implements MvpModel {

    /**
     * Used only to build each BaseApiRequest.
     */
    private Context context;

    /**
     * Presenters pass their own context here when they are constructed.
     */
    public DiscountPackageDataSource(Context context) {
        this.context = context;
    }

    @Override
    public void release() {

    }

    /**
     * Calls ApiClient.getDiscountPackageTitle with the package id. DiscountTitlePresenter parses
     * the result into a DiscountPackageTitleBean.
     */
    public Observable<ApiResponse> loadPackageDetail(final String packageId) {
        return Observable.create(new Observable.OnSubscribe<ApiResponse>() {

            @Override
            public void call(final Subscriber<? super ApiResponse> subscriber) {
                ApiClient.getInstance().getDiscountPackageTitle(packageId, new BaseApiRequest(context, true, false) {
                    @Override
                    public void handleSuccess(ApiResponse response) throws Exception {
                        subscriber.onNext(response);
                        subscriber.onCompleted();
                    }

                    @Override
                    public void handleFailure(ApiResponse response) {
                        subscriber.onNext(response);
                        subscriber.onCompleted();
                    }

                    @Override
                    public void onState(int tag) {

                    }
                });
            }
        });
    }


    /**
     * Calls ApiClient.getDiscountPackage with the package id, the chosen package count and the SKU
     * JSON, all as strings. DiscountPackagePresenter parses a successful result into a
     * DiscountPackageBean.
     */
    public Observable<ApiResponse> submitPackage(final String packageId, final String stockCount, final String skuJson) {
        return Observable.create(new Observable.OnSubscribe<ApiResponse>() {

            @Override
            public void call(final Subscriber<? super ApiResponse> subscriber) {
                ApiClient.getInstance().getDiscountPackage(packageId, stockCount, skuJson, new BaseApiRequest(context, true, false) {

                    @Override
                    public void handleSuccess(ApiResponse response) throws Exception {
                        subscriber.onNext(response);
                        subscriber.onCompleted();
                    }

                    @Override
                    public void handleFailure(ApiResponse response) {
                        subscriber.onNext(response);
                        subscriber.onCompleted();
                    }

                    @Override
                    public void onState(int tag) {

                    }
                });
            }
        });

    }


    /**
     * Calls ApiClient.submitDiscountPackage with the package, title and item ids.
     * DiscountTitlePresenter forwards the response unparsed to onBuyResult.
     */
    public Observable<ApiResponse> loadPackageSkuList(final String packageId, final String titleId, final String itemId) {
        return Observable.create(new Observable.OnSubscribe<ApiResponse>() {

            @Override
            public void call(final Subscriber<? super ApiResponse> subscriber) {

                ApiClient.getInstance().submitDiscountPackage(packageId, titleId, itemId, new BaseApiRequest(context, true, false) {
                    @Override
                    public void handleSuccess(ApiResponse response) throws Exception {
                        subscriber.onNext(response);
                        subscriber.onCompleted();
                    }

                    @Override
                    public void handleFailure(ApiResponse response) {
                        subscriber.onNext(response);
                        subscriber.onCompleted();
                        subscriber.onError(new Throwable(response.getMsg()));
                    }

                    @Override
                    public void onState(int tag) {

                    }
                });
            }

        });

    }
}
