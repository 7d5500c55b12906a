/*
 * Adapts two ApiClient service-order calls into RxJava Observables for ServiceOrderPresenter. Each
 * Observable sends its request on subscription. On success it emits one value and completes; on
 * failure it signals onError with the response message. The detail call parses its result into a
 * ServiceOrderDetailBean, while the status call emits the raw result string.
 */
package app.zalletix.hemao.presenter.service;

import android.content.Context;

import app.zalletix.hemao.api.ApiClient;
import app.zalletix.hemao.model.javabean.storeService.ServiceOrderDetailBean;

import com.sylarix.androidframe.utils.json.JsonParser2;
import com.sylarix.module.network.ApiResponse;
import com.sylarix.module.network.BaseApiRequest;

import rx.Observable;
import rx.Subscriber;

public class ServiceOrderRepository implements ServiceOrderContract.ServiceOrderDataSource {
    @Override
    public Observable<ServiceOrderDetailBean> fetchServiceOrderDetail(final Context context, final String applyType, final String serviceId) {
        return Observable.create(new Observable.OnSubscribe<ServiceOrderDetailBean>() {
            @Override
            public void call(final Subscriber<? super ServiceOrderDetailBean> subscriber) {
                // applyType and serviceId are passed straight to the client, and the result is
                // parsed as one detail bean.
                ApiClient.getInstance().getServiceOrderDetail(applyType, serviceId, new BaseApiRequest(context,true,false) {
                    @Override
                    public void handleSuccess(final ApiResponse response) throws Exception {
                        ServiceOrderDetailBean bean = JsonParser2.getInstance().parseObject(response.getResult(), ServiceOrderDetailBean.class);
                        subscriber.onNext(bean);
                        subscriber.onCompleted();
                    }

                    @Override
                    public void onState(int state) {

                    }

                    @Override
                    public void handleFailure(ApiResponse response) {
                        super.handleFailure(response);
                        // onError is the only failure signal subscribers receive, because onState
                        // emits nothing.
                        subscriber.onError(new Throwable(response.getMessage()));
                    }
                });
            }
        });
    }

    @Override
    public Observable<String> fetchOrderStatus(final Context context, final String orderCode, final String createOrderTime) {
        return Observable.create(new Observable.OnSubscribe<String>() {
            @Override
            public void call(final Subscriber<? super String> subscriber) {
                ApiClient.getInstance().getServiceOrderStatus(orderCode, createOrderTime, new BaseApiRequest(context,true,false) {
                    @Override
                    public void handleSuccess(ApiResponse response) throws Exception {
                        // The raw result is emitted as the single value; ServiceOrderPresenter
                        // uses it only as the trigger for the detail fetch.
                        subscriber.onNext(response.getResult());
                        subscriber.onCompleted();
                    }

                    @Override
                    public void onState(int state) {

                    }

                    @Override
                    public void handleFailure(ApiResponse response) {
                        super.handleFailure(response);
                        subscriber.onError(new Throwable(response.getMessage()));
                    }
                });
            }
        });
    }

    /**
     * release has no work, since this repository has no fields.
     */
    @Override
    public void release() {

    }
}
