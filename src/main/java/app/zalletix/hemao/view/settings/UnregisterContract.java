package app.zalletix.hemao.view.settings;

import com.sylarix.androidframe.base2.mvp.core.MvpView;

/**
 * 注销账户
 */
public interface UnregisterContract {

    interface View2 extends MvpView {
        // The account change screen submits no reasons and cancels nothing: it needn't answer these.
        default void onReasonSubmitted(String msg) {
        }

        default void onReasonSubmitFailed(String msg) {
        }

        default void onUnregisterSucceeded() {
        }

        default void onUnregisterFailed(String msg) {
        }

        /**
         * 修改登录账号：验证码已发送到 phone
         */
        void onVerifyCodeSuccess(String phone);

        void onVerifyCodeFail(String error);

        void onModifySuccess();

        void onModifyFail(String error);
    }

}
