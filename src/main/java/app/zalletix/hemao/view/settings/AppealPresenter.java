/*
 * Sends an appeal to the server and reports the outcome to the attached AppealContract.View2.
 * submitAppeal wraps the callback-style ApiClient request in an Observable and binds it to the
 * hosting activity's lifecycle. A ProgressSubscriber then turns success into onAppealSubmitted,
 * and turns failure into a toast followed by onAppealFailed. The constructor's context is later
 * cast to RxAppCompatActivity, so the presenter must be created with such an activity.
 */
package app.zalletix.hemao.view.settings;

import android.content.Context;

import app.zalletix.hemao.api.ApiClient;
import app.zalletix.hemao.core.AppConfig;

import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import com.sylarix.androidframe.base2.mvp.core.presenter.BaseMvpPresenter;
import com.sylarix.androidframe.rxjava.ProgressSubscriber;
import com.sylarix.androidframe.rxjava.RxLifecycleUtils;
import com.sylarix.module.network.ApiResponse;
import com.sylarix.module.network.BaseApiRequest;

import rx.Observable;
import rx.Subscriber;

/**
 *申请申述
 */
public class AppealPresenter extends BaseMvpPresenter<AppealContract.View2> {
    public AppealPresenter(Context context) {
        super(context);
    }

    @Override
    public void onDetach() {

    }

    /**
     * 提交申述请求
     * @param businessCode 业务编码
     * @param businessCenterUserId
     * @param customerRemark
     * @param imgUrl1
     * @param imgUrl2
     * @param imgUrl3
     */
    public void submitAppeal(final int businessCode, final String businessCenterUserId, final String customerRemark, final String imgUrl1, final String imgUrl2, final String imgUrl3) {
        Observable.create(new Observable.OnSubscribe<ApiResponse>() {
            @Override
            public void call(final Subscriber<? super ApiResponse> subscriber) {
                // AppConfig.currentUser must be set, because its mobile is read when the
                // Observable is subscribed; the fourth argument is always a fixed literal.
                ApiClient.getInstance().submitAppeal(businessCode, businessCenterUserId
                        , AppConfig.currentUser.getMobile(), "", customerRemark, imgUrl1, imgUrl2, imgUrl3
                        , new BaseApiRequest(context) {
                            @Override
                            public void handleSuccess(ApiResponse response) throws Exception {
                                // Success emits the whole response and completes, so onSuccess
                                // below runs once per request.
                                subscriber.onNext(response);
                                subscriber.onCompleted();
                            }

                            @Override
                            public void handleFailure(ApiResponse response) {
                                super.handleFailure(response);
                                // The base failure handling runs first, and then the server
                                // message becomes the Throwable's message, which onFailure shows
                                // as a toast.
                                subscriber.onError(new Throwable(response.getMessage()));
                            }

                            @Override
                            public void onState(int state) {

                            }
                        });
            }
        }).compose(RxLifecycleUtils.bindLifecycle((RxAppCompatActivity) context))
                .subscribe(new ProgressSubscriber<ApiResponse>(getView()) {
                    @Override
                    public void onSuccess(ApiResponse apiResponse) {
                        getView().onAppealSubmitted();
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        getView().showToast(e.getMessage());
                        getView().onAppealFailed();
                    }
                });
    }
}
