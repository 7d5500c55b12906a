/*
 * Wraps each booking request of the ApiClient in a cold Observable built by one shared helper.
 * Nothing is sent until something subscribes, and each subscription sends the request again. Each
 * public method supplies only the reply class, whether failures carry the whole reply, and a Call
 * that forwards its own arguments to the matching ApiClient method. On success the helper parses
 * the result into that class, emits it once and completes. On failure it ends the stream with a
 * Throwable carrying either the server message or the reply data as text.
 */
package app.zalletix.hemao.view.storeService.subscribe;

import android.content.Context;

import app.zalletix.hemao.api.ApiClient;
import app.zalletix.hemao.model.javabean.storeService.ReservationDateListBean;
import app.zalletix.hemao.model.javabean.storeService.ReservationTimeListBean;
import app.zalletix.hemao.model.javabean.storeService.ServiceOrderCheckBean;
import app.zalletix.hemao.model.javabean.storeService.ServicePersonLisBean;
import app.zalletix.hemao.model.javabean.storeService.ServiceSkuInfoBean;

import com.sylarix.androidframe.utils.json.JsonParser2;
import com.sylarix.module.network.ApiCallback;
import com.sylarix.module.network.ApiResponse;
import com.sylarix.module.network.BaseApiRequest;

import rx.Observable;
import rx.Subscriber;

/**
 * The booking screen's requests, each an Observable that sends when subscribed and emits the
 * parsed reply once. The arguments come in the order the screen passes them (the service first).
 */
public class ServiceSubscribeModelImpl implements ServiceSubscribeContract.ServiceSubscribeModel {

    /**
     * Keeps the helper unaware of which endpoint it calls: each implementation hands the helper's
     * callback to exactly one ApiClient method.
     */
    private interface Call {
        void send(ApiCallback callback);
    }

    /**
     * A failure ends the stream with the server's message; with wholeReply, with the whole reply
     * as JSON text, for the order check's codes.
     */
    private static <T> Observable<T> request(final Context context, final Class<T> type, final boolean wholeReply, final Call call) {
        return Observable.create(new Observable.OnSubscribe<T>() {
            @Override
            public void call(final Subscriber<? super T> subscriber) {
                // A new callback is made for every subscription, so each subscriber receives only
                // the reply to its own request.
                call.send(new BaseApiRequest(context, false, false) {
                    @Override
                    public void handleSuccess(ApiResponse response) throws Exception {
                        // onNext comes before onCompleted, so the single parsed value is delivered
                        // before the stream ends.
                        subscriber.onNext(JsonParser2.getInstance().fromJson(response.getResult(), type));
                        subscriber.onCompleted();
                    }

                    @Override
                    public void handleFailure(ApiResponse response) {
                        // Only checkOrder passes wholeReply as true. So only its errors carry the
                        // reply data as text, and a subscriber must read the message as that text,
                        // not as a readable message.
                        subscriber.onError(new Throwable(wholeReply ? response.getData().toString() : response.getMessage()));
                    }

                    // Left empty, so these requests report no loading state.
                    @Override
                    public void onState(int state) {
                    }
                });
            }
        });
    }

    @Override
    public Observable<ServiceSkuInfoBean> getSkuInfo(Context context, final String serviceId) {
        return request(context, ServiceSkuInfoBean.class, false, new Call() {
            @Override
            public void send(ApiCallback callback) {
                ApiClient.getInstance().getServiceSkuInfo(serviceId, callback);
            }
        });
    }

    @Override
    public Observable<ReservationDateListBean> getReservationDates(Context context, final String serviceId) {
        return request(context, ReservationDateListBean.class, false, new Call() {
            @Override
            public void send(ApiCallback callback) {
                ApiClient.getInstance().getReservationDates(serviceId, callback);
            }
        });
    }

    /**
     * The argument order differs here: date comes before skuId and itemNum, while
     * getServicePersons and checkOrder take skuId and itemNum before date.
     */
    @Override
    public Observable<ReservationTimeListBean> getReservationTimes(Context context, final String serviceId, final String date, final String skuId,
                                                                   final String itemNum) {
        return request(context, ReservationTimeListBean.class, false, new Call() {
            @Override
            public void send(ApiCallback callback) {
                ApiClient.getInstance().getReservationTimes(serviceId, date, skuId, itemNum, callback);
            }
        });
    }

    @Override
    public Observable<ServicePersonLisBean> getServicePersons(Context context, final String serviceId, final String skuId, final String itemNum,
                                                              final String date, final String time) {
        return request(context, ServicePersonLisBean.class, false, new Call() {
            @Override
            public void send(ApiCallback callback) {
                ApiClient.getInstance().getServicePersons(serviceId, skuId, itemNum, date, time, callback);
            }
        });
    }

    @Override
    public Observable<ServiceOrderCheckBean> checkOrder(Context context, final String serviceId, final String skuId, final String itemNum,
                                                        final String date, final String time, final String servicePersonNos) {
        // true means a failed check ends the stream with the reply data rather than the plain
        // server message.
        return request(context, ServiceOrderCheckBean.class, true, new Call() {
            @Override
            public void send(ApiCallback callback) {
                ApiClient.getInstance().checkServiceOrder(serviceId, skuId, itemNum, date, time, servicePersonNos, callback);
            }
        });
    }
}
