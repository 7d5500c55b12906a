/*
 * submitCode runs requestLogin unchanged, so registration reads guider codes exactly as login
 * does.
 */
package app.zalletix.hemao.model.work.request;

/**
 * The scanned guider code reader under the name that the registration screen uses.
 */
public class CodeLoginRequest extends app.zalletix.hemao.model.logic.login.CodeLoginRequest {

    public void submitCode(String code, ResultCallback callback) {
        requestLogin(code, callback);
    }
}
