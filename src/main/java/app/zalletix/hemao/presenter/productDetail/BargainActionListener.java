package app.zalletix.hemao.presenter.productDetail;

import android.content.ContentValues;

import com.sylarix.module.network.ApiResponse;

/**
 * Results of the cart and order requests made from a product: ProDetailCartPresenter,
 * CartPresenter and BargainOrderPresenter report through it.
 */
public interface BargainActionListener {

    /**
     * An order check passed; orderParams is the query for the order confirmation screen.
     */
    void onOrderParamsReady(boolean showInviteCode, String inviteCode, String orderParams);

    /**
     * A request failed; state 0 means the server answered with a message to show.
     */
    void onOrderFailed(int state, ApiResponse response, String orderParams);

    /**
     * The result code of a group or cart submit, with its values (orderParams, proType...).
     */
    void onCartResult(int result, ContentValues values);

    /**
     * The cart now holds count pieces of the item (the server's own count).
     */
    void onCartNumUpdated(String processingId, int count, int stockType);

    /**
     * The item was added (a positive count) or taken out of the cart (a negative count).
     */
    void onAddCartSuccess(int count);
}
