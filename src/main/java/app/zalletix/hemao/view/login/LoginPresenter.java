/*
 * Runs the login screen's network work. Callback-style ApiClient requests are wrapped in RxJava
 * Observables, bound to the activity lifecycle, and their results are passed to
 * LoginContract.View. A successful login saves the returned tokens, clears the ApiClient login
 * flag, and then starts the home-template load and the welcome-ad load. Every lifecycle-bound
 * chain casts context to RxAppCompatActivity, so the presenter must be built with such an
 * activity. onDestroy nulls both models, so the methods that use them must run before it.
 */
package app.zalletix.hemao.view.login;

import android.content.Context;

import app.zalletix.hemao.api.ApiClient;
import app.zalletix.hemao.core.AppConfig;
import app.zalletix.hemao.model.javabean.PhoneAreaCodeTypeBean;
import app.zalletix.hemao.model.javabean.UserBean;
import app.zalletix.hemao.model.javabean.custompage.CustomerLayoutTypeBean;
import app.zalletix.hemao.model.javabean.custompage.TemplateTabListBean;
import app.zalletix.hemao.model.javabean.login.WelcomeAdBean;
import app.zalletix.hemao.model.modelwork.custompage.CustomPageApi;
import app.zalletix.hemao.model.modelwork.login.LoginModel;
import app.zalletix.hemao.utils.TemplateCacheUtil;

import com.google.gson.Gson;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import com.sylarix.androidframe.Component.download.UpdataInfoModel;
import com.sylarix.androidframe.common.text.StringUtil;
import com.sylarix.androidframe.framework.mvp.base.presenter.BasePresenter;
import com.sylarix.androidframe.rxjava.ProgressSubscriber;
import com.sylarix.androidframe.rxjava.RxLifecycleUtils;
import com.sylarix.androidframe.utils.json.JsonParser2;
import com.sylarix.module.network.ApiResponse;
import com.sylarix.module.network.BaseApiRequest;

import org.json.JSONException;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Func1;

public class LoginPresenter extends BasePresenter<LoginContract.View> {

    /**
     * Supplies the update check and the update download as Observables.
     */
    private LoginModel loginModel;
    /**
     * Supplies the customer layout and template tab requests used by loadHomeTemplate.
     */
    private CustomPageApi templateModel;

    public LoginPresenter(Context context) {
        super(context);
        loginModel = new LoginModel();
        templateModel = new CustomPageApi();
    }

    /**
     * 检查应用版本
     */
    public void checkUpdate() {
        loginModel
                .checkUpdate(context, true)
                .compose(RxLifecycleUtils.bindLifecycle((RxAppCompatActivity) context, getView(), false))
                .subscribe(new ProgressSubscriber<UpdataInfoModel>(getView()) {
                    @Override
                    public void onSuccess(UpdataInfoModel model) {
                        // A null model is treated the same as a false update flag, so the view is
                        // told there is nothing to install and no dialog is shown.
                        if (model == null || !model.getUpdateFlag()) {
                            getView().showUpdateState(false);
                        } else {
                            getView().showUpdateDialog(model);
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        // On failure the view gets showUpdateState(true), the opposite flag to the
                        // no-update branch above.
                        getView().showUpdateState(true);
                    }
                });
    }

    /**
     * 加载首页启动广告
     */
    public void loadWelcomeAd() {
        // unsafeCreate turns the ApiClient callback into an Observable. Each request emits exactly
        // one value and then completes, or it emits one error.
        Observable.unsafeCreate(new Observable.OnSubscribe<WelcomeAdBean>() {
            @Override
            public void call(Subscriber<? super WelcomeAdBean> subscriber) {
                ApiClient.getInstance().getWelcomeAd(String.valueOf(AppConfig.getCustomerId()), new BaseApiRequest(context, false, false) {

                    // Request state changes are ignored here, as in the other requests in this
                    // presenter.
                    @Override
                    public void onState(int i) {

                    }

                    @Override
                    public void handleSuccess(ApiResponse response) throws Exception {
                        // The result payload is parsed into WelcomeAdBean before it is emitted, so
                        // the subscriber receives a typed bean.
                        WelcomeAdBean bean = JsonParser2.getInstance().fromJson(response.getResult(), WelcomeAdBean.class);
                        subscriber.onNext(bean);
                        subscriber.onCompleted();
                    }

                    @Override
                    public void handleFailure(ApiResponse response) {
                        // The base failure handling runs first, and then the server message is
                        // passed on as the Observable error.
                        super.handleFailure(response);
                        subscriber.onError(new Throwable(response.getMessage()));
                    }
                });
            }
        })
                .compose(RxLifecycleUtils.bindLifecycle((RxAppCompatActivity) context, getView(), false))
                .subscribe(new ProgressSubscriber<WelcomeAdBean>(getView()) {
                    @Override
                    public void onSuccess(WelcomeAdBean bean) {
                        getView().showWelcomeAd(bean);
                    }

                    // A failed ad load is dropped silently, and the view is not told.
                    @Override
                    public void onFailure(Throwable e) {
                    }
                });

    }

    /**
     * 登录
     */
    public void login() {
        //设置登录状态
        ApiClient.getInstance().setLoginState(true);
        // The login flag is set before the request is made, and only the success handler clears it
        // again.
        Observable.unsafeCreate(new Observable.OnSubscribe<ApiResponse>() {
            @Override
            public void call(Subscriber<? super ApiResponse> subscriber) {

                ApiClient.getInstance().login(new BaseApiRequest(context, false, false) {
                    @Override
                    public void onState(int i) {

                    }

                    @Override
                    public void handleSuccess(ApiResponse response) throws Exception {
                        subscriber.onNext(response);
                        subscriber.onCompleted();
                    }

                    @Override
                    public void handleFailure(ApiResponse response) {
                        super.handleFailure(response);
                        // The error carries the response code rather than the message, so
                        // onFailure can compare it with "009".
                        subscriber.onError(new Throwable(response.getCode()));
                    }
                });
            }
        })
                .compose(RxLifecycleUtils.bindLifecycle((RxAppCompatActivity) context, getView(), false))
                .subscribe(new ProgressSubscriber<ApiResponse>(getView()) {
                    @Override
                    public void onSuccess(ApiResponse result) {
                        // getResultString can throw JSONException. If it does, the user is not
                        // saved, the login flag stays set, and neither follow-up load starts.
                        try {
                            String userToken = result.getResultString("userToken");
                            String userSecret = result.getResultString("userSecret");
                            String refreshToken = result.getResultString("refreshToken");

                            UserBean userBean = new UserBean();
                            userBean.setUserToken(userToken);
                            userBean.setUserSecret(userSecret);
                            userBean.setRefreshToken(refreshToken);
                            // The new tokens are saved first, then the login flag is cleared, and
                            // only after that are the template and welcome-ad requests started.
                            AppConfig.saveUser(userBean);

                            ApiClient.getInstance().setLoginState(false);
                            loadHomeTemplate();

                            loadWelcomeAd();

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        // Logout happens only when a user is already stored and the code is
                        // exactly "009". Every other login failure is ignored here.
                        if (AppConfig.currentUser != null && "009".equals(e.getMessage())) {
                            //重新登录，退出到登录页面
                            AppConfig.logout(context, "");
                        }
                    }
                });
    }

    /**
     * 加载微店首页模版框架
     */
    public void loadHomeTemplate() {
        // Fetches the customer layout first. When its home template id is not empty, flatMap
        // chains the template-tab request for that id, and the tab list is cached as JSON. Errors
        // and completion are ignored, so a failed load leaves the existing cache as it is.
        templateModel.getCustomerLayout(context, AppConfig.getCustomerId(), 0)
                .flatMap(new Func1<CustomerLayoutTypeBean, Observable<TemplateTabListBean>>() {
                    @Override
                    public Observable<TemplateTabListBean> call(CustomerLayoutTypeBean customerLayoutTypeBean) {
                        if (StringUtil.isNotEmpty(customerLayoutTypeBean.getHomeTemplateId())) {
                            return templateModel.getTemplateTabs(context, AppConfig.getCustomerId() + "", customerLayoutTypeBean.getHomeTemplateId(), 0);
                        }
                        return null;
                    }
                })
                .compose(RxLifecycleUtils.bindIoMainThread())
                .subscribe(new Subscriber<TemplateTabListBean>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(TemplateTabListBean templateTabListBean) {
                        // Each emitted tab list is serialized with Gson and overwrites the stored
                        // home template.
                        saveTemplate(templateTabListBean);
                    }

                    private void saveTemplate(TemplateTabListBean templateTabListBean) {
                        Gson gson = new Gson();
                        TemplateCacheUtil.saveHomeTemplate(context, gson.toJson(templateTabListBean));
                    }
                });
    }

    /**
     * 下载更新
     */
    public void installUpdate(UpdataInfoModel model) {
        // Downloads the update described by model and reports the Boolean result through
        // showUpdateState.
        loginModel
                .downloadUpdate((RxAppCompatActivity) context, model)
                .compose(RxLifecycleUtils.bindLifecycle((RxAppCompatActivity) context, getView(), false))
                .subscribe(new ProgressSubscriber<Boolean>(getView()) {

                    @Override
                    public void onSuccess(Boolean success) {
                        getView().showUpdateState(success);
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        // On failure the error text is shown as a toast, and the view then gets
                        // showUpdateState(true).
                        getView().showToast(e.getMessage());
                        getView().showUpdateState(true);
                    }
                });

    }

    /**
     * 加载前置地区码列表
     */
    public void loadPhoneAreaCode(final String areaCode) {
        // Unlike the other requests, this one uses the two-argument BaseApiRequest constructor. It
        // emits the raw response, and parsing happens on the subscriber side.
        Observable.unsafeCreate(new Observable.OnSubscribe<ApiResponse>() {
            @Override
            public void call(Subscriber<? super ApiResponse> subscriber) {
                ApiClient.getInstance().getPhoneAreaCodes(areaCode, new BaseApiRequest(context, true) {
                    @Override
                    public void onState(int i) {
                    }

                    @Override
                    public void handleSuccess(ApiResponse response) throws Exception {
                        subscriber.onNext(response);
                        subscriber.onCompleted();
                    }

                    @Override
                    public void handleFailure(ApiResponse response) {
                        super.handleFailure(response);
                        subscriber.onError(new Throwable(response.getMessage()));
                    }
                });
            }
        })
                .compose(RxLifecycleUtils.bindLifecycle((RxAppCompatActivity) context, getView(), false))
                .subscribe(new ProgressSubscriber<ApiResponse>(getView()) {
                    @Override
                    public void onSuccess(ApiResponse response) {
                        // The result is parsed into PhoneAreaCodeTypeBean and handed to the view
                        // as it is.
                        PhoneAreaCodeTypeBean bean = JsonParser2.getInstance().fromJson(response.getResult(), PhoneAreaCodeTypeBean.class);
                        getView().showPhoneAreaCodes(bean);
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        // Any failure, whether from the request or from its base handling, ends in
                        // onPhoneAreaCodeError.
                        getView().onPhoneAreaCodeError();
                    }
                });
    }

    @Override
    public void onDestroy() {
        // Dropping the models means any presenter method that uses them must not be called after
        // this.
        loginModel = null;
        templateModel = null;
    }
}
