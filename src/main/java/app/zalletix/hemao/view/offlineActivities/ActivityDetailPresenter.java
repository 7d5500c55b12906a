/*
 * Loads one offline activity's details and hands them to the detail view. The API callback is
 * wrapped in an Observable, so the request starts only when the stream is subscribed. It then
 * either emits the parsed bean once and completes, or fails with the server message. The stream is
 * tied to the view's lifecycle and consumed by a ProgressSubscriber, which routes success to
 * showActivity and failure to showError.
 */
package app.zalletix.hemao.view.offlineActivities;

import android.content.Context;

import app.zalletix.hemao.api.ApiClient;
import app.zalletix.hemao.model.javabean.offlineActivities.OffLineActivityBean;

import com.sylarix.androidframe.framework.mvp.base.presenter.BasePresenter;
import com.sylarix.androidframe.rxjava.ProgressSubscriber;
import com.sylarix.androidframe.rxjava.RxLifecycleUtils;
import com.sylarix.androidframe.utils.json.JsonParser2;
import com.sylarix.module.network.ApiResponse;
import com.sylarix.module.network.BaseApiRequest;

import rx.Observable;
import rx.Subscriber;

/**
 * 附近线下活动详情
 */
public class ActivityDetailPresenter extends BasePresenter<ActivityDetailContract.ActivityDetailView> {
    public ActivityDetailPresenter(Context context) {
        super(context);
    }

    @Override
    public void onDestroy() {

    }

    /**
     * lng and lat arrive as strings and are parsed with Double.parseDouble when the stream is
     * subscribed, so each must be numeric text; null or non-numeric text throws before the request
     * is sent.
     */
    public void loadActivityDetail(final String activityId, final String lng, final String lat){
        Observable<OffLineActivityBean> observable = Observable.create(new Observable.OnSubscribe<OffLineActivityBean>() {
            @Override
            public void call(Subscriber<? super OffLineActivityBean> subscriber) {
                ApiClient.getInstance().getOffLineActivity(activityId, Double.parseDouble(lng), Double.parseDouble(lat), new BaseApiRequest(context, true, false) {
                    @Override
                    public void handleSuccess(ApiResponse response) throws Exception {
                        OffLineActivityBean offLineListBean = JsonParser2.getInstance().parse(response.getResult(), OffLineActivityBean.class);
                        subscriber.onNext(offLineListBean);
                        subscriber.onCompleted();
                    }

                    @Override
                    public void handleFailure(ApiResponse response) {
                        // The base handler runs first, then the stream errors with only the
                        // response message, which onFailure passes to showError.
                        super.handleFailure(response);
                        subscriber.onError(new Throwable(response.getMessage()));
                    }

                    @Override
                    public void onState(int state) {
                    }
                });
            }
        });
        // getView() must be an RxAppCompatActivity or this cast fails; the binding ends the
        // subscription with that activity's lifecycle, and the same view is the progress target.
        observable.compose(RxLifecycleUtils.bindLifecycle((com.trello.rxlifecycle.components.support.RxAppCompatActivity) getView(), getView()))
                .subscribe(new ProgressSubscriber<OffLineActivityBean>(getView()) {
                    @Override
                    public void onSuccess(OffLineActivityBean o) {
                        getView().showActivity(o);
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        getView().showError(e.getMessage());
                    }
                });
    }
}
