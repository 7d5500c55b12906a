/*
 * Wraps two ApiClient calls in RxJava 1 Observables for the collection screen: one fetches a page
 * of collected services and parses the JSON result, the other cancels one collection. Each request
 * is started inside OnSubscribe.call, so nothing is sent until a subscriber arrives, and every
 * subscription sends its own request. On success each Observable emits one value and completes. On
 * failure it reports the response message through onError.
 */
package app.zalletix.hemao.presenter.customer;

import android.content.Context;

import app.zalletix.hemao.api.ApiClient;
import app.zalletix.hemao.model.javabean.customer.ServiceCollectListBean;

import com.sylarix.androidframe.common.text.StringUtil;
import com.sylarix.androidframe.utils.json.JsonParser2;
import com.sylarix.module.network.ApiResponse;
import com.sylarix.module.network.BaseApiRequest;

import rx.Observable;
import rx.Subscriber;

/**
 * 收藏列表数据处理
 */

public class CollectModelImpl implements CollectContract.CollectModel {

    @Override
    public Observable<ServiceCollectListBean> requestCollectList(final Context context, final String customerId, final String pageIndex, final String pageSize) {
        return Observable.create(new Observable.OnSubscribe<ServiceCollectListBean>() {
            @Override
            public void call(final Subscriber<? super ServiceCollectListBean> subscriber) {
                // pageIndex and pageSize are passed on as strings exactly as the presenter built
                // them; the BaseApiRequest callbacks below are what bridge the network result into
                // the subscriber.
                ApiClient.getInstance().getServiceCollectList(customerId, pageIndex, pageSize,
                        new BaseApiRequest(context, false, false) {
                            @Override
                            public void handleSuccess(ApiResponse response) throws Exception {
                                // If the result is missing or empty, null is emitted so that
                                // onSuccess is still called for that page.
                                if (response != null && !StringUtil.isEmpty(response.getResult())) {
                                    // JsonParser2 turns the result text into the bean. A parse
                                    // exception leaves handleSuccess through its throws clause, so
                                    // onNext and onCompleted are not reached on that path.
                                    ServiceCollectListBean data = JsonParser2.getInstance().fromJson(response.getResult(), ServiceCollectListBean.class);
                                    subscriber.onNext(data);
                                } else {
                                    subscriber.onNext(null);
                                }
                                subscriber.onCompleted();
                            }

                            @Override
                            public void handleFailure(ApiResponse response) {
                                // The base failure handling runs first. The response message then
                                // becomes the Throwable message that the presenter's onFailure
                                // reads with getMessage().
                                super.handleFailure(response);
                                subscriber.onError(new Throwable(response.getMessage()));
                            }

                            // Left empty, so request state changes are not forwarded to the
                            // subscriber.
                            @Override
                            public void onState(int state) {
                            }
                        });
            }
        });
    }

    @Override
    public Observable<String> requestCancelCollect(final Context context, final String customerId, final String collectId, final String catalogId) {
        return Observable.create(new Observable.OnSubscribe<String>() {
            @Override
            public void call(final Subscriber<? super String> subscriber) {
                ApiClient.getInstance().cancelServiceCollect(customerId, collectId, catalogId, new BaseApiRequest(context, false, false) {
                    @Override
                    public void handleSuccess(ApiResponse response) throws Exception {
                        // The raw result string is emitted without parsing; the presenter ignores
                        // this value and only uses the fact that the call succeeded.
                        subscriber.onNext(response.getResult());
                        subscriber.onCompleted();
                    }

                    @Override
                    public void handleFailure(ApiResponse response) {
                        super.handleFailure(response);
                        subscriber.onError(new Throwable(response.getMessage()));
                    }

                    @Override
                    public void onState(int state) {
                    }
                });
            }
        });
    }


}
