/*
 * Handles the result of sharing a bargain. A finished share, event 0, reports the share to the
 * server, then shows a toast and posts a RefreshEvent on success. Event 8 asks the bargain detail
 * screen to handle its share.
 */
package app.zalletix.hemao.sdk.share;

import android.app.Activity;

import app.zalletix.hemao.api.ApiClient;
import app.zalletix.hemao.model.event.RefreshEvent;
import app.zalletix.hemao.view.bargain.BargainDetailActivity;

import com.sylarix.androidframe.common.toast.ToastUtil;
import com.sylarix.module.network.ApiResponse;
import com.sylarix.module.network.BaseApiRequest;

import welrevio.umengcenter.share.Platform;
import welrevio.umengcenter.share.ShareCallback;

import org.greenrobot.eventbus.EventBus;

public class BargainShareListener implements ShareCallback {
    private Activity activity;
    private String bargainId;
    private boolean enabled;

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    /**
     * Must be set before a share reports event 0, because shareBargain sends this id.
     */
    public void setBargainId(String bargainId) {
        this.bargainId = bargainId;
    }

    public BargainShareListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(int shareEvent, Platform platform) {
        // Event 0 calls the server; event 8 calls onShareSuccess on the screen; all other events
        // are ignored.
        if (shareEvent == 0) {
            ApiClient.getInstance().shareBargain(bargainId, new BaseApiRequest(activity, false, false) {
                @Override
                public void onState(int stateCode) {

                }

                @Override
                public void handleSuccess(ApiResponse apiResponse) throws Exception {
                    ToastUtil.show(getContext(), "分享成功");
                    EventBus.getDefault().post(new RefreshEvent().setRefresh(true));
                }

                @Override
                public void handleFailure(ApiResponse apiResponse) {
                    // Runs the base failure handling first, then shows the same toast text as on
                    // success.
                    super.handleFailure(apiResponse);
                    ToastUtil.show(getContext(), "分享成功");
                }
            });
        } else if (shareEvent == 8) {
            ((BargainDetailActivity)activity).onShareSuccess();
        }
    }
}
