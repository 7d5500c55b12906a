/*
 * Loads one page of service cards of a given type per call. It uses the page index and size kept
 * by BasePresenter. A refresh resets the index first, and each page that reaches the view advances
 * it, so the next load-more requests the following page. The request is wrapped in an Observable
 * bound to the activity lifecycle. A failure goes straight to showEmpty and emits nothing.
 */
package app.zalletix.hemao.view.storeService.mycard;

import android.content.Context;

import app.zalletix.hemao.api.ApiClient;
import app.zalletix.hemao.model.javabean.storeService.MyServiceCardBean;

import com.sylarix.androidframe.framework.mvp.base.presenter.BasePresenter;
import com.sylarix.androidframe.rxjava.RxLifecycleUtils;
import com.sylarix.androidframe.utils.json.JsonParser2;
import com.sylarix.module.network.ApiResponse;
import com.sylarix.module.network.BaseApiRequest;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Action1;

public class MyServiceCardPresenter extends BasePresenter<MyServiceCardContract.MyServiceCardView> {
    public MyServiceCardPresenter(Context context) {
        super(context);
    }

    @Override
    public void release() {

    }

    public void loadCards(final boolean isRefresh, final String type) {
        if (isRefresh) {
            resetPageIndex();
        }
        Observable.create(new Observable.OnSubscribe<MyServiceCardBean>() {
            @Override
            public void call(final Subscriber<? super MyServiceCardBean> subscriber) {
                // The page index and size are read when the Observable is subscribed, which is
                // after any reset above.
                ApiClient.getInstance().getMyServiceCardList(String.valueOf(getPageIndex()), String.valueOf(getPageSize()), type, new BaseApiRequest(mContext) {
                    @Override
                    public void handleSuccess(ApiResponse response) throws Exception {
                        MyServiceCardBean myServiceCardBean = JsonParser2.getInstance().fromJson(response.getResult(), MyServiceCardBean.class);
                        subscriber.onNext(myServiceCardBean);
                        subscriber.onCompleted();
                    }

                    @Override
                    public void handleFailure(ApiResponse response) {
                        super.handleFailure(response);
                        // On failure neither onNext nor onError is called, so the subscriber
                        // receives nothing and the page index does not advance.
                        getView().showEmpty();
                    }

                    @Override
                    public void onState(int state) {

                    }
                });
            }
        })
                .compose(RxLifecycleUtils.bindActivityLifecycle((com.trello.rxlifecycle.components.support.RxAppCompatActivity) mContext))
                .subscribe(new Action1<MyServiceCardBean>() {
                    @Override
                    public void call(MyServiceCardBean data) {
                        getView().showCards(isRefresh, data);
                        // The index advances for every delivered page, including an empty one, and
                        // only after the view has shown it.
                        increasePageIndex();
                    }
                });
    }

}
