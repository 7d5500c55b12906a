/*
 * Asks the server, with the logged-in customer's id and a bargain activity id, whether a bargain
 * is already under way. It routes the answer to the listener: onRequestBargain for none, and
 * onKeepBargain with the bargain detail id otherwise. The listener is read when the answer
 * arrives, so it can be set or replaced after checkBargain is called.
 */
package app.zalletix.hemao.view.homepage.customadapter.bargain;

import android.content.Context;

import app.zalletix.hemao.api.ApiClient;
import app.zalletix.hemao.core.AppConfig;

import com.sylarix.androidframe.common.text.StringUtil;
import com.sylarix.module.network.ApiResponse;
import com.sylarix.module.network.BaseApiRequest;

/**
 * Checks whether the customer already bargains for an activity ("0" or nothing means not).
 */
public class BargainDialogPresenter {
    private final Context context;
    private BargainDialogListener listener;

    public BargainDialogPresenter(Context context) {
        this.context = context;
    }

    public void setListener(BargainDialogListener listener) {
        this.listener = listener;
    }

    public void checkBargain(String bargainId) {
        // The customer id is read from AppConfig at call time and sent as text.
        ApiClient.getInstance().checkBargain(String.valueOf(AppConfig.getCustomerId()), bargainId, new BaseApiRequest(context, true, true) {
            @Override
            public void handleSuccess(ApiResponse response) throws Exception {
                String bargainDetailId = response.getResultString("bargainDetailId");
                // With no listener the answer is dropped.
                if (listener == null) {
                    return;
                }
                // Example: an empty id or "0" leads to onRequestBargain, while "125" leads to
                // onKeepBargain("125").
                if (StringUtil.isEmpty(bargainDetailId) || "0".equals(bargainDetailId)) {
                    listener.onRequestBargain();
                } else {
                    listener.onKeepBargain(bargainDetailId);
                }
            }

            @Override
            public void onState(int state) {
            }
        });
    }
}
