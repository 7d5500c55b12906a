/*
 * Holds only the view callbacks for the password change; ModifyPwdPresenter calls them from the
 * server's replies.
 */
package app.zalletix.hemao.view.customer;

/**
 * The password change screens' steps: the verify code sent (its button counts down, then comes
 * back) and the password changed or not.
 */
public class CountdownUtil {

    public interface PwdChangeView {
        void onVerifyCodeSent(String verifyCode);

        void onCountdownFinished();

        void onPasswordChanged();

        void onPasswordChangeFailed();
    }
}
