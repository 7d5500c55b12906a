/*
 * Asks the server for the detail id that matches an activity, a customer and an activity type, and
 * passes that id to the sign-up view. The request is wrapped in an Observable that emits the
 * single id string and completes, or errors with the server message. Subscription is bound to the
 * view's lifecycle, and a ProgressSubscriber sends the id to showSignUpResult or the message to
 * showError.
 */
package app.zalletix.hemao.view.offlineActivities;

import android.content.Context;

import app.zalletix.hemao.api.ApiClient;
import com.sylarix.androidframe.framework.mvp.base.presenter.BasePresenter;
import com.sylarix.androidframe.rxjava.ProgressSubscriber;
import com.sylarix.androidframe.rxjava.RxLifecycleUtils;
import com.sylarix.module.network.ApiResponse;
import com.sylarix.module.network.BaseApiRequest;

import rx.Observable;
import rx.Subscriber;

public class ActivityIdPresenter extends BasePresenter<ActivitySignUpContract.ActivitySignUpView> {
    public ActivityIdPresenter(Context context) {
        super(context);
    }

    @Override
    public void onDestroy() {

    }

    /**
     * 获取活动详情id
     * @param activityId 活动id
     * @param customerId 会员id
     * @param type 活动类型
     */
    public void fetchActivityDetailId(final String activityId, final String customerId, final String type) {
        Observable<String> observable = Observable.create(new Observable.OnSubscribe<String>() {
            @Override
            public void call(Subscriber<? super String> subscriber) {
                ApiClient.getInstance().getActivityDetailId(activityId, customerId, type, new BaseApiRequest(context, true, false) {
                    @Override
                    public void handleSuccess(ApiResponse response) throws Exception {
                        // Only the activityDetailId field of the result is read; the rest of the
                        // response is ignored.
                        String activityDetailId = response.getResultString("activityDetailId");
                        subscriber.onNext(activityDetailId);
                        subscriber.onCompleted();
                    }

                    @Override
                    public void handleFailure(ApiResponse response) {
                        super.handleFailure(response);
                        // The base failure handling runs before the stream errors, so showError
                        // receives response.getMessage() as its text.
                        subscriber.onError(new Throwable(response.getMessage()));
                    }

                    @Override
                    public void onState(int state) {

                    }
                });
            }
        });

        // The view must be an RxAppCompatActivity for this cast; the same view also receives the
        // progress display.
        observable.compose(RxLifecycleUtils.bindLifecycle((com.trello.rxlifecycle.components.support.RxAppCompatActivity) getView(), getView()))
                .subscribe(new ProgressSubscriber<String>(getView()) {
                    @Override
                    public void onSuccess(String s) {
                        getView().showSignUpResult(s);
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        getView().showError(e.getMessage());
                    }
                });
    }
}
