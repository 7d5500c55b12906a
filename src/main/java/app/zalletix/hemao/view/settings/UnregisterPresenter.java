/*
 * Issues four account requests (submitting a reason, unregistering, sending a verification code
 * and changing the login number) and reports each outcome to UnregisterContract.View2. Unlike the
 * Rx-based presenters, each method hands a BaseApiRequest callback straight to ApiClient and calls
 * the view from handleSuccess or handleFailure, with no lifecycle binding. The customer and
 * business ids come from AppConfig rather than from parameters. modifyAccount submits two codes,
 * oldVerifyCode and verifyCode, together with the new mobile.
 */
package app.zalletix.hemao.view.settings;

import android.content.Context;

import app.zalletix.hemao.api.ApiClient;
import app.zalletix.hemao.core.AppConfig;

import com.sylarix.androidframe.base2.mvp.core.presenter.BaseMvpPresenter;
import com.sylarix.androidframe.utils.storage.StorageUtils;
import com.sylarix.module.network.ApiResponse;
import com.sylarix.module.network.BaseApiRequest;

/**
 * 注销账户
 */
public class UnregisterPresenter extends BaseMvpPresenter<UnregisterContract.View2> {


    public UnregisterPresenter(Context context) {
        super(context);
    }


    /**
     * 提交注销原因
     */
    public void submitReason(int reasonType, String mobile, String security) {
        ApiClient.getInstance().submitLoginOffReason(AppConfig.getCustomerId(), reasonType, mobile, security
                , new BaseApiRequest(context) {
                    @Override
                    public void onState(int state) {

                    }

                    @Override
                    public void handleSuccess(ApiResponse response) throws Exception {
                        // The view gets a fixed literal here, not any text from the response.
                        getView().onReasonSubmitted("");
                    }

                    @Override
                    public void handleFailure(ApiResponse response) {
                        // The base failure handling runs before the server message is passed to
                        // the view.
                        super.handleFailure(response);
                        getView().onReasonSubmitFailed(response.getMessage());
                    }
                });
    }


    /**
     * 提交注销账户请求
     */
    public void unregisterAccount(String mobile, String securityCode, String reason, String remark) {
        // The customer id is turned into a String by concatenation here, while the other requests
        // pass it as returned.
        ApiClient.getInstance().loginOff(AppConfig.getCustomerId()+"", mobile, securityCode, reason, remark
                , new BaseApiRequest(context, false, false) {
                    @Override
                    public void onState(int state) {

                    }

                    @Override
                    public void handleSuccess(ApiResponse response) throws Exception {
                        // The stored value is overwritten and the session logged out before the
                        // view is told, so onUnregisterSucceeded runs with the user already logged
                        // out.
                        StorageUtils.save("");
                        AppConfig.logout(UnregisterPresenter.this.context, "");
                        getView().onUnregisterSucceeded();
                    }

                    @Override
                    public void handleFailure(ApiResponse response) {
                        super.handleFailure(response);
                        getView().onUnregisterFailed(response.getMessage());
                    }
                });
    }

    /**
     * 发送验证码：pageType 1 发给原手机号，2 发给新手机号
     */
    public void sendVerifyCode(int pageType, final String mobile, String countryCode) {
        ApiClient.getInstance().sendVerifyCode(mobile, pageType, AppConfig.getBusinessId(), countryCode
                , new BaseApiRequest(context, false, false) {
                    @Override
                    public void onState(int state) {

                    }

                    @Override
                    public void handleSuccess(ApiResponse response) throws Exception {
                        // Echoes the mobile the code was sent to, not data from the response,
                        // which is why mobile is declared final.
                        getView().onVerifyCodeSuccess(mobile);
                    }

                    @Override
                    public void handleFailure(ApiResponse response) {
                        super.handleFailure(response);
                        getView().onVerifyCodeFail(response.getMessage());
                    }
                });
    }

    /**
     * 修改登录账号：原手机号的验证码和新手机号的验证码一起提交
     */
    public void modifyAccount(String mobile, String oldVerifyCode, String verifyCode, String countryCode) {
        // Both codes travel in one request; the view learns only success, or failure along with
        // the server message.
        ApiClient.getInstance().modifyAccount(AppConfig.getCustomerId(), mobile, oldVerifyCode, verifyCode, countryCode
                , new BaseApiRequest(context, false, true) {
                    @Override
                    public void onState(int state) {

                    }

                    @Override
                    public void handleSuccess(ApiResponse response) throws Exception {
                        getView().onModifySuccess();
                    }

                    @Override
                    public void handleFailure(ApiResponse response) {
                        super.handleFailure(response);
                        getView().onModifyFail(response.getMessage());
                    }
                });
    }

    @Override
    public void onDetach() {

    }

}
