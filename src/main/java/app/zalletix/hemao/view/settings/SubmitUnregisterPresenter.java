/*
 * Runs the three server calls behind the unregister screen (a login-off check, loading the reason
 * list and submitting the chosen reason) and forwards each result to
 * SubmitUnregisterContract.View2. Each method wraps an ApiClient callback in
 * Observable.unsafeCreate and binds it to the hosting activity and view through RxLifecycleUtils.
 * It then subscribes a ProgressSubscriber whose onSuccess calls the view. Every method casts the
 * constructor's context to RxAppCompatActivity, so the presenter must be built with such an
 * activity.
 */
package app.zalletix.hemao.view.settings;

import android.content.Context;

import app.zalletix.hemao.api.ApiClient;
import app.zalletix.hemao.model.javabean.LoginOffReasonListBean;

import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import com.sylarix.androidframe.base2.mvp.core.presenter.BaseMvpPresenter;
import com.sylarix.androidframe.rxjava.ProgressSubscriber;
import com.sylarix.androidframe.rxjava.RxLifecycleUtils;
import com.sylarix.androidframe.utils.json.JsonParser2;
import com.sylarix.module.network.ApiResponse;
import com.sylarix.module.network.BaseApiRequest;

import rx.Observable;
import rx.Subscriber;

/**
 * 提交注销信息
 */
public class SubmitUnregisterPresenter extends BaseMvpPresenter<SubmitUnregisterContract.View2> {


    public SubmitUnregisterPresenter(Context context) {
        super(context);
    }

    /**
     * 检查是否可以注销
     */
    public void verifyAccount() {
        // Emits the raw result string; its content is ignored, and only its arrival leads to
        // onCheckPassed.
        Observable.unsafeCreate(new Observable.OnSubscribe<String>() {
            @Override
            public void call(final Subscriber<? super String> subscriber) {
                ApiClient.getInstance().checkLoginOff(new BaseApiRequest(context) {
                    @Override
                    public void handleSuccess(ApiResponse response) {
                        subscriber.onNext(response.getResult());
                        subscriber.onCompleted();
                    }

                    @Override
                    public void onState(int state) {
                        // Any state callback ends the stream with an empty Throwable, so the view
                        // receives onFailed rather than a message.
                        subscriber.onError(new Throwable());
                    }
                });

            }
        }).compose(RxLifecycleUtils.bindLifecycleWithView((RxAppCompatActivity) context, getView(), false))
                .subscribe(new ProgressSubscriber<String>(getView()) {
                    @Override
                    public void onSuccess(String s) {
                        getView().onCheckPassed();
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        getView().onFailed();
                    }
                });


    }

    /**
     * 加载原因列表
     */
    public void loadReasons() {
        Observable.unsafeCreate(new Observable.OnSubscribe<LoginOffReasonListBean>() {
            @Override
            public void call(final Subscriber<? super LoginOffReasonListBean> subscriber) {
                ApiClient.getInstance().getLoginOffReasonList(new BaseApiRequest(context, true, true) {
                    @Override
                    public void handleSuccess(ApiResponse response) throws Exception {
                        // Parses the result JSON into the bean that showReasons hands to the
                        // adapter.
                        LoginOffReasonListBean bean = JsonParser2.getInstance().fromJson(response.getResult(), LoginOffReasonListBean.class);
                        subscriber.onNext(bean);
                        subscriber.onCompleted();
                    }

                    @Override
                    public void onState(int state) {
                        // A state callback completes the stream without a value, so onSuccess is
                        // skipped and the list already shown stays unchanged.
                        subscriber.onCompleted();
                    }
                });
            }
        }).compose(RxLifecycleUtils.bindLifecycleWithView((RxAppCompatActivity) context, getView(), false))
                .subscribe(new ProgressSubscriber<LoginOffReasonListBean>(getView()) {
                    @Override
                    public void onSuccess(LoginOffReasonListBean bean) {
                        getView().showReasons(bean);
                    }

                    @Override
                    public void onFailure(Throwable e) {

                    }
                });
    }


    /**
     * 提交注销
     */
    public void unregister(final String recordId, final String reason) {
        Observable.unsafeCreate(new Observable.OnSubscribe<String>() {
            @Override
            public void call(final Subscriber<? super String> subscriber) {
                // recordId and reason are sent exactly as the activity passes them, which is its
                // current selection and text at the moment of the click.
                ApiClient.getInstance().submitLoginOff(recordId, reason, new BaseApiRequest(context, true, true) {
                    @Override
                    public void handleSuccess(ApiResponse response) {
                        subscriber.onNext(response.getResult());
                        subscriber.onCompleted();

                    }

                    @Override
                    public void onState(int state) {
                        // Completing without a value means onUnregisterSuccess, and with it the
                        // logout, is reached only through handleSuccess.
                        subscriber.onCompleted();
                    }
                });
            }
        }).compose(RxLifecycleUtils.bindLifecycleWithView((RxAppCompatActivity) context, getView(), false))
                .subscribe(new ProgressSubscriber<String>(getView()) {
                    @Override
                    public void onSuccess(String s) {
                        getView().onUnregisterSuccess();
                    }

                    @Override
                    public void onFailure(Throwable e) {

                    }
                });
    }

    @Override
    public void onDetach() {

    }

}
