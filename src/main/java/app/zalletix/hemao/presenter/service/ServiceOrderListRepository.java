/*
 * Adapts the ApiClient's callback-based order-list requests into RxJava Observables. Each method
 * wraps one request in Observable.create, so every subscription sends a new request. A success is
 * parsed into a ServiceOrderListBean and emitted, followed by completion. A failure becomes
 * onError carrying the response message. fetchOrderList passes its arguments one by one, while
 * fetchOrderListByMap first puts them into a key-value map.
 */
package app.zalletix.hemao.presenter.service;

import android.content.Context;

import app.zalletix.hemao.api.ApiClient;
import app.zalletix.hemao.model.javabean.storeService.ServiceOrderListBean;

import com.sylarix.androidframe.utils.json.JsonParser2;
import com.sylarix.module.network.ApiResponse;
import com.sylarix.module.network.BaseApiRequest;

import java.util.HashMap;

import rx.Observable;
import rx.Subscriber;

public class ServiceOrderListRepository implements ServiceOrderListContract.ServiceOrderListDataSource {


    @Override
    public Observable<ServiceOrderListBean> fetchOrderList(final Context context, final String customerId, final String index, final String size, final String status) {
        // Nothing is sent until subscription, because the request starts inside call.
        return Observable.create(new Observable.OnSubscribe<ServiceOrderListBean>() {
            @Override
            public void call(final Subscriber<? super ServiceOrderListBean> subscriber) {
                // handleSuccess emits exactly one bean and then completes, so each subscription
                // yields one page.
                ApiClient.getInstance().getServiceOrderList(customerId, index, size, status, new BaseApiRequest(context,true,false) {
                    @Override
                    public void handleSuccess(ApiResponse response) throws Exception {
                        ServiceOrderListBean bean = JsonParser2.getInstance().parseObject(response.getResult(), ServiceOrderListBean.class);
                        subscriber.onNext(bean);
                        subscriber.onCompleted();
                    }

                    @Override
                    public void handleFailure(ApiResponse response) {
                        // Base failure handling runs first. The failure is then forwarded as a
                        // Throwable built from the response message, which the presenter shows as
                        // a toast.
                        super.handleFailure(response);
                        subscriber.onError(new Throwable(response.getMessage()));
                    }

                    // State changes emit nothing; the stream ends only through handleSuccess or
                    // handleFailure.
                    @Override
                    public void onState(int state) {

                    }
                });
            }
        });
    }

    @Override
    public Observable<ServiceOrderListBean> fetchOrderListByMap(final Context context, final String customerId, final String index, final String size, final String status) {
        return Observable.create(new Observable.OnSubscribe<ServiceOrderListBean>() {
            @Override
            public void call(final Subscriber<? super ServiceOrderListBean> subscriber) {
                // The keys match the server field names.
                HashMap<String, String> params = new HashMap<>();
                // All four values are stored as given, including null, which HashMap accepts.
                params.put("CustomerId", customerId);
                params.put("PageIndex", index);
                params.put("PageSize", size);
                params.put("Status", status);
                // Parsing and error handling are the same as in fetchOrderList.
                ApiClient.getInstance().getServiceOrderListByMap(params, new BaseApiRequest(context,true,false) {
                    @Override
                    public void handleSuccess(ApiResponse response) throws Exception {
                        ServiceOrderListBean bean = JsonParser2.getInstance().parseObject(response.getResult(), ServiceOrderListBean.class);
                        subscriber.onNext(bean);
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
