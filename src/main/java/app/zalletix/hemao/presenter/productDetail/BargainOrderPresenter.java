/*
 * Sends the two bargain requests through callbacks built by request. On success the raw result
 * text is forwarded as orderParams, with showInviteCode true and a null invite code. On failure
 * the listener gets state 0, the whole response and empty order params. The listener may be set or
 * replaced at any time, and replies that arrive while it is null are dropped.
 */
package app.zalletix.hemao.presenter.productDetail;

import android.content.Context;
import android.view.View;

import app.zalletix.hemao.api.ApiClient;

import com.sylarix.module.network.ApiCallback;
import com.sylarix.module.network.ApiResponse;
import com.sylarix.module.network.BaseApiRequest;

import java.util.Map;

/**
 * The actions of a bargain product: start bargaining it (the reply names the new bargain detail),
 * or exchange it at its bargain price (the reply is the order to pay). The reply goes to
 * onOrderParamsReady, a refusal (code "009": a bargain of it is going on) to onOrderFailed.
 */
public class BargainOrderPresenter {

    private Context context;
    private BargainActionListener actionListener;

    public BargainOrderPresenter(Context context) {
        this.context = context;
    }

    public void setBargainActionListener(BargainActionListener actionListener) {
        this.actionListener = actionListener;
    }

    /**
     * params: CustomerId, ItemId, ItemCount, SkuId, BargainId, AddressId.
     */
    public void startBargain(View view, Map<String, String> params) {
        // The map is sent unchanged; nothing here checks for the listed keys.
        ApiClient.getInstance().startBargain(params, request(view));
    }

    /**
     * params: CustomerId, ItemId, ItemCount, SkuId, BargainId.
     */
    public void submitExchangeOrder(View view, Map<String, String> params) {
        ApiClient.getInstance().submitBargainExchange(params, request(view));
    }

    /**
     * A new callback is built for each call and passed the view through withView. Both actions
     * report the same way, so the callback alone does not say which request answered.
     */
    private ApiCallback request(View view) {
        return new BaseApiRequest(context, false, false) {
            @Override
            public void handleSuccess(ApiResponse response) throws Exception {
                if (actionListener != null) {
                    actionListener.onOrderParamsReady(true, null, response.getResult());
                }
            }

            @Override
            public void handleFailure(ApiResponse response) {
                // The base failure handling is not called here before the listener is told.
                if (actionListener != null) {
                    actionListener.onOrderFailed(0, response, "");
                }
            }

            @Override
            public void onState(int state) {
            }
        }.withView(view);
    }
}
