/*
 * Wraps the custom-page and store-switching calls on ApiClient. The two layout calls return cold
 * Observables: each subscription starts a new request through BeanRequest. BeanRequest parses the
 * result into the bean class, emits it once and completes, or calls onError on a server or
 * transport failure. The store calls skip Rx and pass the caller's ApiCallback straight through.
 * No scheduler is applied here, so subscribers are called back on whatever thread ApiClient uses.
 */
package app.zalletix.hemao.model.impl.custompage;

import android.content.Context;

import app.zalletix.hemao.api.ApiClient;
import app.zalletix.hemao.core.AppConfig;
import app.zalletix.hemao.model.javabean.custompage.CustomerLayoutTypeBean;
import app.zalletix.hemao.model.javabean.custompage.TemplateTabListBean;
import app.zalletix.hemao.view.homepage.custompage.ShopLayoutCache;

import com.sylarix.androidframe.utils.json.JsonParser2;
import com.sylarix.module.network.ApiCallback;
import com.sylarix.module.network.ApiResponse;
import com.sylarix.module.network.BaseApiRequest;

import rx.Observable;
import rx.Subscriber;

/**
 * The custom page calls as Observables: each emits the parsed bean once, or fails with the
 * server's message (or the transport's failure).
 */
public class CustomPageApi {

    /**
     * Sends the int storeId as a string, and caches the parsed layout before any subscriber sees
     * it.
     */
    public Observable<CustomerLayoutTypeBean> requestLayoutType(final Context context, final int storeId, int pageType) {
        return Observable.create(new Observable.OnSubscribe<CustomerLayoutTypeBean>() {
            @Override
            public void call(Subscriber<? super CustomerLayoutTypeBean> subscriber) {
                // onParsed runs before onNext, so ShopLayoutCache already holds the layout by the
                // time a subscriber reacts.
                ApiClient.getInstance().getCustomLayoutType(String.valueOf(storeId), new BeanRequest<CustomerLayoutTypeBean>(context, subscriber, CustomerLayoutTypeBean.class) {
                    @Override
                    protected void onParsed(CustomerLayoutTypeBean bean) {
                        // The category tab's template and the found tab's page are kept for the
                        // tabs made later.
                        ShopLayoutCache.save(context, bean);
                    }
                });
            }
        });
    }

    /**
     * Forwards the store, the template and the page type; nothing is cached, because the plain
     * BeanRequest's onParsed hook is empty.
     */
    public Observable<TemplateTabListBean> requestTemplateTabs(final Context context, final String storeId, final String templateId, final int pageType) {
        return Observable.create(new Observable.OnSubscribe<TemplateTabListBean>() {
            @Override
            public void call(Subscriber<? super TemplateTabListBean> subscriber) {
                ApiClient.getInstance().getTemplateTabList(storeId, templateId, pageType, new BeanRequest<>(context, subscriber, TemplateTabListBean.class));
            }
        });
    }

    /** The chosen store and its guider (storeId, storeName, guiderId, guiderNick). */
    public void requestStoreInfo(String storeId, ApiCallback callback) {
        // The customer id comes from AppConfig, not from the caller, and is sent as a string.
        ApiClient.getInstance().getSwitchStoreInfo(String.valueOf(AppConfig.getCustomerId()), storeId, callback);
    }

    public void requestStoreList(String customerId, String cityAreaCode, String areaType, ApiCallback callback) {
        ApiClient.getInstance().getSwitchStoreList(customerId, cityAreaCode, areaType, callback);
    }

    /**
     * The store that serves a located address (SwitchAddressBean); the home page passes the
     * position's longitude and latitude after the current store.
     */
    public void requestSwitchAddress(String currentStoreId, String longitude, String latitude, String provinceName, String provinceCode,
                                     String cityName, String cityCode, String areaName, String areaCode, String streetName, ApiCallback callback) {
        ApiClient.getInstance().switchAddress(currentStoreId, longitude, latitude, provinceName, provinceCode, cityName, cityCode,
                areaName, areaCode, streetName, callback);
    }

    /**
     * Adapts the callback-style BaseApiRequest to a single Subscriber: a successful response is
     * parsed and emitted, while a failed response or a failed state ends the stream with an error.
     */
    private static class BeanRequest<T> extends BaseApiRequest {
        private final Subscriber<? super T> subscriber;
        /**
         * Class token that tells JsonParser2 which bean to build, because T is erased at runtime.
         */
        private final Class<T> type;

        BeanRequest(Context context, Subscriber<? super T> subscriber, Class<T> type) {
            super(context, false, false);
            this.subscriber = subscriber;
            this.type = type;
        }

        /**
         * Hook that runs on the parsed bean before it is emitted; subclasses override it for side
         * effects such as caching.
         */
        protected void onParsed(T bean) {
        }

        @Override
        public void handleSuccess(ApiResponse response) throws Exception {
            // If parsing throws, neither onNext nor onCompleted is reached, and the exception
            // leaves handleSuccess as its throws clause allows.
            T bean = JsonParser2.getInstance().fromJson(response.getResult(), type);
            onParsed(bean);
            subscriber.onNext(bean);
            // onCompleted follows the single onNext, so each subscription yields at most one bean.
            subscriber.onCompleted();
        }

        @Override
        public void handleFailure(ApiResponse response) {
            // Wraps the server's message in a plain Throwable, so subscribers get the text but no
            // error code.
            subscriber.onError(new Throwable(response.getMessage()));
        }

        @Override
        public void onState(int state) {
            // Other states are ignored here; on STATE_FAILED, the error's message is just the
            // state number as text.
            if (state == STATE_FAILED) {
                subscriber.onError(new Throwable(String.valueOf(state)));
            }
        }
    }
}
