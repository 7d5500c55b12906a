/*
 * Wraps the callback-based delivery-info API call in an RxJava 1 Observable for the presenter.
 * Each subscription issues a fresh getDeliveryInfo request through ApiClient. The BaseApiRequest
 * callback then emits either one parsed DeliveryInfoBean followed by completion, or an error
 * carrying the API message.
 */
package app.zalletix.hemao.view.order.orderDetail;

import android.content.Context;

import app.zalletix.hemao.api.ApiClient;
import app.zalletix.hemao.model.javabean.order.DeliveryInfoBean;

import com.sylarix.androidframe.common.text.StringUtil;
import com.sylarix.androidframe.utils.json.JsonParser2;
import com.sylarix.module.network.ApiResponse;
import com.sylarix.module.network.BaseApiRequest;

import rx.Observable;
import rx.Subscriber;

public class DeliveryInfoModelImpl implements OrderDetailContract.DeliveryInfoModel {
    @Override
    public Observable<DeliveryInfoBean> requestDeliveryInfo(final Context context, final String orderId) {
        return Observable.create(new Observable.OnSubscribe() {
            @Override
            public void call(Object o) {
                // The raw OnSubscribe receives an untyped object, which is cast to a Subscriber
                // and routed to the typed helper below.
                subscribe((Subscriber) o);
            }

            public void subscribe(final Subscriber<? super DeliveryInfoBean> subscriber) {
                ApiClient.getInstance().getDeliveryInfo(orderId, new BaseApiRequest(context, false, false) {

                    @Override
                    public void onState(int state) {

                    }

                    @Override
                    public void handleFailure(ApiResponse apiResponse) {
                        super.handleFailure(apiResponse);
                        // The base failure handling runs first. The failure then reaches the
                        // subscriber as a Throwable whose message is the API response message.
                        subscriber.onError(new Throwable(apiResponse.getMessage()));
                    }

                    @Override
                    public void handleSuccess(ApiResponse apiResponse) throws Exception {
                        DeliveryInfoBean data = null;
                        // A missing response or an empty result still counts as success: the
                        // subscriber gets onNext(null) and then onCompleted, so downstream code
                        // must accept a null bean.
                        if (apiResponse != null && !StringUtil.isEmpty(apiResponse.getResult())) {
                            data = JsonParser2.getInstance().fromJson(apiResponse.getResult(), DeliveryInfoBean.class);
                        }
                        subscriber.onNext(data);
                        subscriber.onCompleted();
                    }
                });
            }
        });
    }
}
