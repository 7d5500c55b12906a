/*
 * Hands its answer to ResultCallback synchronously, exactly once per requestLogin call, and keeps
 * no state between calls.
 */
package app.zalletix.hemao.model.logic.login;

import android.net.Uri;

/**
 * Reads a scanned guider code: a guider's invitation link (a url with a guiderCode parameter)
 * gives type 2, the code to bind at once; any other text is the code itself, type 1, to be
 * filled in.
 */
public class CodeLoginRequest {

    public interface ResultCallback {
        void onResult(int loginType, String guiderCode);
    }

    public void requestLogin(String code, ResultCallback callback) {
        // A null code is read as empty text, so it gives type 1 with an empty code.
        String text = code == null ? "" : code.trim();
        // Only text that contains "://" is parsed; such text whose query holds guiderCode=7 gives
        // type 2 with "7", while one without that parameter falls back to type 1 with the whole
        // trimmed text.
        String linked = text.contains("://") ? Uri.parse(text).getQueryParameter("guiderCode") : null;
        if (linked != null) {
            callback.onResult(2, linked);
        } else {
            callback.onResult(1, text);
        }
    }
}
