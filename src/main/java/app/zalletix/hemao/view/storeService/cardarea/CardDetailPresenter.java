/*
 * Serves the card screens with three independent requests: the card detail, a paged list of the
 * services it holds, and the purchase. Each builds a BaseApiRequest for ApiClient, parses the
 * result with JsonParser2 and hands the bean to the view. Only the service list uses the inherited
 * page index: a refresh resets it and each success advances it. Load failures go to showError with
 * the server's message, while a failed purchase gets only the base request's handling.
 */
package app.zalletix.hemao.view.storeService.cardarea;

import android.content.Context;

import app.zalletix.hemao.api.ApiClient;
import app.zalletix.hemao.model.javabean.storeService.CardContentListBean;
import app.zalletix.hemao.model.javabean.storeService.CardDetailBean;
import app.zalletix.hemao.model.javabean.storeService.ServiceOrderBean;

import com.sylarix.androidframe.framework.mvp.base.presenter.BasePresenter;
import com.sylarix.androidframe.utils.json.JsonParser2;
import com.sylarix.module.network.ApiResponse;
import com.sylarix.module.network.BaseApiRequest;

/**
 * Loads a store card, the services it holds (10 a page, as the list counts) and buys it.
 */
public class CardDetailPresenter extends BasePresenter<CardDetailContract.CardDetailView> {

    public CardDetailPresenter(Context context) {
        super(context);
        // Set before any request reads getPageSize, so every service page asks for ten rows.
        setPageSize(10);
    }

    public void loadCardDetail(String cardId) {
        ApiClient.getInstance().getCardDetail(cardId, new BaseApiRequest(context, true) {
            @Override
            public void handleSuccess(ApiResponse response) throws Exception {
                getView().showCardDetail(JsonParser2.getInstance().fromJson(response.getResult(), CardDetailBean.class));
            }

            @Override
            public void handleFailure(ApiResponse response) {
                super.handleFailure(response);
                // After the base handling, the response's message goes to the view to show.
                getView().showError(response.getMessage());
            }

            @Override
            public void onState(int state) {
            }
        });
    }

    /**
     * With refresh true, the first page is requested; with false, the page after the last one
     * loaded. cardId is passed through unchanged.
     */
    public void loadCardContentList(final boolean refresh, String cardId) {
        if (refresh) {
            resetPageIndex();
        }
        ApiClient.getInstance().getCardContentList(cardId, getPageIndex(), getPageSize(), new BaseApiRequest(context, true) {
            @Override
            public void handleSuccess(ApiResponse response) throws Exception {
                // Advanced only on success, so a failed page is requested again on the next call.
                increasePageIndex();
                // The refresh flag is passed as isLoadMore, matching the contract's meaning of
                // true as the first page.
                getView().showCardContentList(refresh, JsonParser2.getInstance().fromJson(response.getResult(), CardContentListBean.class));
            }

            @Override
            public void handleFailure(ApiResponse response) {
                super.handleFailure(response);
                getView().showError(response.getMessage());
            }

            @Override
            public void onState(int state) {
            }
        });
    }

    public void buyCard(String cardId) {
        ApiClient.getInstance().submitCardOrder(cardId, new BaseApiRequest(context, true, true) {
            @Override
            public void handleSuccess(ApiResponse response) throws Exception {
                // The order comes from the parsed result, while payMode is read from the response
                // separately by key. The view is cast to CardBuyView, so a plain CardDetailView
                // here would throw ClassCastException.
                ServiceOrderBean order = JsonParser2.getInstance().fromJson(response.getResult(), ServiceOrderBean.class);
                ((CardDetailContract.CardBuyView) getView()).showCardOrder(order, response.getResultString("payMode"));
            }

            @Override
            public void onState(int state) {
            }
        });
    }
}
