/*
 * Asks the server, for the current customer and a group activity id, whether a bargain is under
 * way, and reports the answer to the listener set with setCallback: onProceed for none, or
 * onBargainExists with its id otherwise.
 */
package app.zalletix.hemao.view.homepage.customadapter.action;

import android.content.Context;

import app.zalletix.hemao.api.ApiClient;
import app.zalletix.hemao.core.AppConfig;

import com.sylarix.androidframe.common.text.StringUtil;
import com.sylarix.module.network.ApiResponse;
import com.sylarix.module.network.BaseApiRequest;

/**
 * Before a group card's order: checks whether the customer has a bargain of the activity under
 * way, which is kept instead of ordering again.
 */
public class BargainActionHelper {
    private final Context context;
    private BargainActionListener callback;

    public BargainActionHelper(Context context) {
        this.context = context;
    }

    public void setCallback(BargainActionListener callback) {
        this.callback = callback;
    }

    public void checkGroupStatus(String groupActivityId) {
        ApiClient.getInstance().checkBargain(String.valueOf(AppConfig.getCustomerId()), groupActivityId, new BaseApiRequest(context, true, true) {
            @Override
            public void handleSuccess(ApiResponse response) throws Exception {
                String bargainDetailId = response.getResultString("bargainDetailId");
                // The callback is read when the reply arrives, not when the call is made; with
                // none set, the reply is dropped.
                if (callback == null) {
                    return;
                }
                // An empty id and "0" both mean no bargain.
                if (StringUtil.isEmpty(bargainDetailId) || "0".equals(bargainDetailId)) {
                    callback.onProceed();
                } else {
                    callback.onBargainExists(bargainDetailId);
                }
            }

            @Override
            public void onState(int state) {
            }
        });
    }
}
