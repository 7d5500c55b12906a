/*
 * Wraps the refund screen's callback requests as RxJava 1 Observables. Each Observable sends its
 * request only when subscribed. The shared Request adapter turns the callback into one onNext
 * followed by onCompleted on success, or into onError on failure. fetchGoodsSelection builds on
 * fetchOrder, mapping the loaded order into the item info that is shown and the package JSON that
 * is submitted.
 */
package app.zalletix.hemao.view.order.refundAction;

import android.content.Context;

import app.zalletix.hemao.api.ApiClient;
import app.zalletix.hemao.core.AppConfig;
import app.zalletix.hemao.model.javabean.order.OrderBean;
import app.zalletix.hemao.model.javabean.order.RefundGiftListBean;
import app.zalletix.hemao.model.javabean.order.RefundGoodsSelectionBean;
import app.zalletix.hemao.view.order.refundAction.apply.RefundApplyUtils;

import com.sylarix.androidframe.utils.json.JsonParser2;
import com.sylarix.module.network.ApiResponse;
import com.sylarix.module.network.BaseApiRequest;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Func1;

/**
 * The refund screen's requests: the order, the gifts that a refund gives back, and the goods of
 * the order chosen for a return (every goods, all of its number).
 */
public class RefundApiImpl implements RefundContract.RefundApi {

    @Override
    public Observable<OrderBean> fetchOrder(final Context context, final String tid, String goodsId) {
        // Observable.create defers the call: nothing is sent until subscription, and each new
        // subscriber sends its own request.
        return Observable.create(new Observable.OnSubscribe<OrderBean>() {
            @Override
            public void call(final Subscriber<? super OrderBean> subscriber) {
                ApiClient.getInstance().getOrderInfo(String.valueOf(AppConfig.getCustomerId()), tid, new Request<>(context, subscriber, OrderBean.class));
            }
        });
    }

    @Override
    public Observable<RefundGiftListBean> fetchGiftList(final Context context, final String orderItemId, final String goodsId) {
        return Observable.create(new Observable.OnSubscribe<RefundGiftListBean>() {
            @Override
            public void call(final Subscriber<? super RefundGiftListBean> subscriber) {
                // orderItemId and goodsId are sent as given, and the result is parsed into
                // RefundGiftListBean.
                ApiClient.getInstance().getRefundInfoByOrder(orderItemId, goodsId, new Request<>(context, subscriber, RefundGiftListBean.class));
            }
        });
    }

    @Override
    public Observable<RefundGoodsSelectionBean> fetchGoodsSelection(Context context, int refundType, String orderId) {
        // The order is fetched with an empty goods id, and the mapping runs once per emitted
        // order. A failure of the order request passes straight through as the selection's error.
        return fetchOrder(context, orderId, "").map(new Func1<OrderBean, RefundGoodsSelectionBean>() {
            @Override
            public RefundGoodsSelectionBean call(OrderBean order) {
                RefundGoodsSelectionBean selection = new RefundGoodsSelectionBean();
                // buildItemInfo feeds what the screen shows and buildPackageJson feeds what is
                // submitted, both from the same order.
                selection.setInfoJsonItemInfo(RefundApplyUtils.buildItemInfo(0, 1, order));
                selection.setSubmitJsonItemInfo(RefundApplyUtils.buildPackageJson(order));
                return selection;
            }
        });
    }

    /**
     * Emits the result parsed as type, or fails with the server's message.
     */
    private static class Request<T> extends BaseApiRequest {
        private final Subscriber<? super T> subscriber;
        private final Class<T> type;

        Request(Context context, Subscriber<? super T> subscriber, Class<T> type) {
            // One instance is built per request and per subscriber, and the subscriber is held
            // until the response arrives.
            super(context, false, false);
            this.subscriber = subscriber;
            this.type = type;
        }

        @Override
        public void handleSuccess(ApiResponse response) {
            // Exactly one value is emitted, then completion, so map and later operators see a
            // single-item stream.
            subscriber.onNext(JsonParser2.getInstance().fromJson(response.getResult(), type));
            subscriber.onCompleted();
        }

        @Override
        public void handleFailure(ApiResponse response) {
            // The framework's own failure handling runs first. The subscriber then gets an error
            // whose getMessage() is the server's message text.
            super.handleFailure(response);
            subscriber.onError(new Throwable(response.getMessage()));
        }

        @Override
        public void onState(int state) {
        }
    }
}
