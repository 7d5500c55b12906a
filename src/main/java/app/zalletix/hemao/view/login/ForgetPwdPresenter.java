/*
 * Each public method starts one ApiClient request with a ResultRequest, whose onResult picks the
 * view call for that request. ResultRequest checks the view when the reply arrives, so a reply
 * after the screen is detached is dropped rather than reaching a null view. login, register and
 * submitPasswordChange report both outcomes the same way. verifyGuiderCode and queryGuider act
 * only on success and leave refusals to BaseApiRequest.
 */
package app.zalletix.hemao.view.login;

import android.content.Context;

import app.zalletix.hemao.api.ApiClient;

import com.sylarix.androidframe.framework.mvp.base.presenter.BasePresenter;
import com.sylarix.module.network.ApiResponse;
import com.sylarix.module.network.BaseApiRequest;

/**
 * Account requests of the login, registration and password screens. Replies go to the screen
 * as WelcomeView calls: showDataResult for a sent verify code, showErrorResult for a login,
 * registration or password change, showLoading(true) when a reset may go on to its login,
 * hideContent for a valid invite code and showError for a found guider. The server's message of
 * a refused request is shown by BaseApiRequest.
 */
public class ForgetPwdPresenter extends BasePresenter<WelcomeContract.WelcomeView> {

    /**
     * The context given here is the one that every ResultRequest passes to BaseApiRequest.
     */
    public ForgetPwdPresenter(Context context) {
        super(context);
    }

    public void login(String guiderCode, String mobile, int loginType, String password, String clientId,
                      String openId, String countryCode) {
        ApiClient.getInstance().loginByAccount(guiderCode, mobile, loginType, password, clientId, openId, countryCode,
                new ResultRequest() {
                    @Override
                    void onResult(boolean success, ApiResponse response) {
                        // The success flag tells the view whether the login went through; the full
                        // response goes with it either way.
                        view().showErrorResult(success, response);
                    }
                });
    }

    public void register(String guiderCode, String mobile, int type, String password, String businessId,
                         String verifyCode, String countryCode) {
        ApiClient.getInstance().register(guiderCode, mobile, type, password, businessId, verifyCode, countryCode,
                new ResultRequest() {
                    @Override
                    void onResult(boolean success, ApiResponse response) {
                        view().showErrorResult(success, response);
                    }
                });
    }

    /** type 0 for a registration, 1 for a password reset. */
    public void sendVerifyCode(String mobile, int type, String businessId, String countryCode) {
        ApiClient.getInstance().sendVerifyCode(mobile, type, businessId, countryCode, new ResultRequest() {
            @Override
            void onResult(boolean success, ApiResponse response) {
                // Both outcomes reach showDataResult along with the response.
                view().showDataResult(success, response);
            }
        });
    }

    public void resetPassword(String mobile, String password, String businessId, String verifyCode, String countryCode) {
        ApiClient.getInstance().resetPassword(mobile, password, businessId, verifyCode, countryCode, new ResultRequest() {
            @Override
            void onResult(boolean success, ApiResponse response) {
                // Only the success flag is passed; the response is not forwarded.
                view().showLoading(success);
            }
        });
    }

    public void submitPasswordChange(String guiderCode, String mobile, int type, String password, String businessId,
                                     String verifyCode, String countryCode) {
        ApiClient.getInstance().submitPasswordChange(guiderCode, mobile, type, password, businessId, verifyCode,
                countryCode, new ResultRequest() {
                    @Override
                    void onResult(boolean success, ApiResponse response) {
                        view().showErrorResult(success, response);
                    }
                });
    }

    public void verifyGuiderCode(String guiderCode) {
        ApiClient.getInstance().verifyGuiderCode(guiderCode, new ResultRequest() {
            @Override
            void onResult(boolean success, ApiResponse response) {
                // A refused code calls nothing on the view.
                if (success) {
                    view().hideContent();
                }
            }
        });
    }

    public void queryGuider(String guiderId, String guiderCode, String storeId, String mobile) {
        ApiClient.getInstance().queryGuider(guiderId, guiderCode, storeId, mobile, new ResultRequest() {
            @Override
            void onResult(boolean success, ApiResponse response) {
                if (success) {
                    // The whole reply is passed on; a refusal calls nothing on the view.
                    view().showError(response);
                }
            }
        });
    }

    /**
     * Narrows getView to the WelcomeView type; it may return null, which ResultRequest checks.
     */
    private WelcomeContract.WelcomeView view() {
        return getView();
    }

    /** One reply, success or refusal, to a screen that may be gone by then. */
    private abstract class ResultRequest extends BaseApiRequest {

        /**
         * Uses the presenter's context, so every request of this presenter is tied to the same
         * context.
         */
        ResultRequest() {
            super(context, true);
        }

        abstract void onResult(boolean success, ApiResponse response);

        /**
         * State reports are ignored; only the final success or failure is acted on.
         */
        @Override
        public void onState(int state) {
        }

        @Override
        public void handleSuccess(ApiResponse response) {
            // The view is looked up again at reply time rather than captured when the request
            // starts.
            if (view() != null) {
                onResult(true, response);
            }
        }

        @Override
        public void handleFailure(ApiResponse response) {
            // Failures pass the same check, so onResult is called only while a view is attached.
            if (view() != null) {
                onResult(false, response);
            }
        }
    }
}
