/*
 * Each method sends one server request and reports back to the attached PwdChangeView:
 * requestVerifyCode comes first, then changePassword with the code the customer received. Every
 * callback checks isViewAttached, because a reply can arrive after the screen has gone.
 */
package app.zalletix.hemao.view.customer;

import android.content.Context;

import app.zalletix.hemao.api.ApiClient;
import app.zalletix.hemao.core.AppConfig;

import com.sylarix.androidframe.base2.mvp.core.presenter.BaseMvpPresenter;
import com.sylarix.module.network.ApiResponse;
import com.sylarix.module.network.BaseApiRequest;

/**
 * Changes the login password: a verify code is sent to the customer's mobile, then the new
 * password (already hashed) is set with it.
 */
public class ModifyPwdPresenter extends BaseMvpPresenter<CountdownUtil.PwdChangeView> {

    public ModifyPwdPresenter(Context context) {
        super(context);
    }

    /**
     * source is the code's purpose as the server takes it (1: change the password).
     */
    public void requestVerifyCode(String mobile, int source, String packageId) {
        ApiClient.getInstance().sendVerifyCode(mobile, source, AppConfig.getBusinessId(), packageId, new BaseApiRequest(context, true, false) {
            @Override
            public void handleSuccess(ApiResponse response) throws Exception {
                // The reply's result string is handed to the view as the verify code.
                if (isViewAttached()) getView().onVerifyCodeSent(response.getResult());
            }

            @Override
            public void handleFailure(ApiResponse response) {
                // After the base failure handling, the view is told the countdown is over, so the
                // send button comes back at once instead of waiting for the countdown to end.
                super.handleFailure(response);
                if (isViewAttached()) getView().onCountdownFinished();
            }

            @Override
            public void onState(int state) {
            }
        });
    }

    public void changePassword(String mobile, String password, String verifyCode, String packageId) {
        ApiClient.getInstance().setLoginPassword(mobile, password, AppConfig.getBusinessId(), verifyCode, packageId, new BaseApiRequest(context, true, true) {
            @Override
            public void handleSuccess(ApiResponse response) throws Exception {
                if (isViewAttached()) getView().onPasswordChanged();
            }

            @Override
            public void handleFailure(ApiResponse response) {
                // The base handling runs first; the view then learns that the change failed.
                super.handleFailure(response);
                if (isViewAttached()) getView().onPasswordChangeFailed();
            }

            @Override
            public void onState(int state) {
            }
        });
    }
}
