/*
 * Loads the stores where a points item can be used and hands them to the view. loadApplyStore
 * wraps the callback-style API call in an rx Observable: a successful response is parsed into one
 * IntegralApplyStoreBean, emitted and completed, and a failed one becomes onError carrying the
 * server message. The stream is bound to the activity lifecycle and consumed by a
 * ProgressSubscriber, which routes the bean to showStore, or the error to showError followed by
 * onLoadFailed.
 */
package app.zalletix.hemao.view.found;

import android.content.Context;

import app.zalletix.hemao.api.ApiClient;
import app.zalletix.hemao.core.AppConfig;
import app.zalletix.hemao.model.javabean.found.IntegralApplyStoreBean;

import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import com.sylarix.androidframe.framework.mvp.base.presenter.BasePresenter;
import com.sylarix.androidframe.rxjava.ProgressSubscriber;
import com.sylarix.androidframe.rxjava.RxLifecycleUtils;
import com.sylarix.androidframe.utils.json.JsonParser2;
import com.sylarix.module.network.ApiResponse;
import com.sylarix.module.network.BaseApiRequest;

import rx.Observable;
import rx.Subscriber;

public class IntegralApplyStorePresenter extends BasePresenter<IntegralApplyStoreContract.IntegralApplyStoreView> {

    public IntegralApplyStorePresenter(Context context) {
        super(context);
    }

    public void loadApplyStore(String goodsId, Double latitude, Double longitude){
        // The context given to the constructor must be an RxAppCompatActivity: the lifecycle
        // binding below casts it, and any other Context throws ClassCastException.
        Observable.unsafeCreate(new Observable.OnSubscribe<IntegralApplyStoreBean>() {
            @Override
            public void call(Subscriber<? super IntegralApplyStoreBean> subscriber) {
                fetchStores(subscriber);
            }

            public void fetchStores(final Subscriber<? super IntegralApplyStoreBean> subscriber){
                // Sends goodsId and the coordinates as given, together with the current user's
                // business id and the customer id converted to text.
                ApiClient.getService().fetchApplyStores(goodsId, AppConfig.currentUser.getBusinessId(), latitude, longitude, AppConfig.getCustomerId() + "",
                        new BaseApiRequest(context) {
                    @Override
                    public void handleSuccess(ApiResponse response) throws Exception {
                        IntegralApplyStoreBean data = JsonParser2.getInstance().parse(response.getResult(), IntegralApplyStoreBean.class);
                        // onNext is followed directly by onCompleted, so the subscriber receives
                        // exactly one bean per successful call.
                        subscriber.onNext(data);
                        subscriber.onCompleted();
                    }

                    @Override
                    public void handleFailure(ApiResponse response) {
                        super.handleFailure(response);
                        // Only the response message survives into the Throwable; the subscriber
                        // below passes it to showError.
                        subscriber.onError(new Throwable(response.getMessage()));
                    }

                    @Override
                    public void onState(int state) {

                    }
                });
            }
        }).compose(RxLifecycleUtils.bindActivityLifecycle((RxAppCompatActivity) context))
                .subscribe(new ProgressSubscriber<IntegralApplyStoreBean>(getView()) {
                    @Override
                    public void onSuccess(IntegralApplyStoreBean integralApplyStoreBean) {
                        getView().showStore(integralApplyStoreBean);
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        getView().showError(e.getMessage());
                        // showError runs before onLoadFailed, so the message reaches the view
                        // before its failure handling starts.
                        getView().onLoadFailed();
                    }
                });
    }

    @Override
    public void onDestroy() {

    }
}
