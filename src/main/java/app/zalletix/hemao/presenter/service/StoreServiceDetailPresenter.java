/*
 * Fetches one service's details for a ServiceDetailContract.View2 and shows them.
 * loadServiceDetail wraps the ApiClient callback in an inline Observable, binds it to the activity
 * with bindWithLoading and subscribes with a ProgressSubscriber. It keeps no repository of its
 * own.
 */
package app.zalletix.hemao.presenter.service;

import android.content.Context;

import app.zalletix.hemao.api.ApiClient;
import app.zalletix.hemao.drag.service.ServiceDetailContract;
import app.zalletix.hemao.model.javabean.storeService.MyServiceDetailBean;

import com.sylarix.androidframe.framework.mvp.base.presenter.BasePresenter;
import com.sylarix.androidframe.rxjava.ProgressSubscriber;
import com.sylarix.androidframe.rxjava.RxLifecycleUtils;
import com.sylarix.androidframe.utils.json.JsonParser2;
import com.sylarix.module.network.ApiResponse;
import com.sylarix.module.network.BaseApiRequest;

import rx.Observable;
import rx.Subscriber;

/**
 * 描述：服务详情p类
 */

public class StoreServiceDetailPresenter extends BasePresenter<ServiceDetailContract.View2> {


    public StoreServiceDetailPresenter(Context mContext) {
        super(mContext);
    }

    @Override
    public void onDestroy() {

    }


    /**
     * mContext must be an RxAppCompatActivity for the lifecycle cast below. The request is sent
     * only when subscribe runs.
     */
    public void loadServiceDetail(final String serviceId) {
        Observable.create(new Observable.OnSubscribe<MyServiceDetailBean>() {
            @Override
            public void call(final Subscriber<? super MyServiceDetailBean> subscriber) {
                ApiClient.getInstance().getMyServiceDetail(serviceId, new BaseApiRequest(mContext) {
                    @Override
                    public void handleSuccess(ApiResponse response) throws Exception {
                        // Emits the bean and completes only when the response reports success;
                        // otherwise handleSuccess sends neither a value nor a terminal event.
                        if (response.isSuccess()) {
                            MyServiceDetailBean myServiceDetailBean = JsonParser2.getInstance().parseObject(response.getResult(), MyServiceDetailBean.class);
                            subscriber.onNext(myServiceDetailBean);
                            subscriber.onCompleted();
                        }
                    }

                    @Override
                    public void handleFailure(ApiResponse response) {
                        super.handleFailure(response);
                        // Failures reach the subscriber as a Throwable carrying the response
                        // message; onFailure below adds no handling of its own.
                        subscriber.onError(new Throwable(response.getMessage()));
                    }

                    @Override
                    public void onState(int state) {

                    }
                });
            }
        }).compose(RxLifecycleUtils.bindWithLoading((com.trello.rxlifecycle.components.support.RxAppCompatActivity) mContext, getView(), true))
                .subscribe(new ProgressSubscriber<MyServiceDetailBean>(getView()) {
                    @Override
                    public void onSuccess(MyServiceDetailBean bean) {
                        // The parsed MyServiceDetailBean goes to the view unchanged.
                        getView().showMyServiceDetail(bean);
                    }

                    @Override
                    public void onFailure(Throwable e) {

                    }
                });
    }
}
