/*
 * Drives the card area screen through RouteStepAdapter.View. It fetches the card series once, then
 * pages either one series' cards or the custom area, each through ApiClient with a BaseApiRequest
 * callback. Both paged loads share the single page index inherited from BasePresenter: a refresh
 * resets it and every successful page advances it by one. Switching between a series list and the
 * custom area therefore needs a refresh, or the new list starts at the old index. Parsed beans go
 * straight to the view, while the custom area's raw response is left for the view to parse.
 */
package app.zalletix.hemao.view.storeService.cardarea;

import android.content.Context;

import app.zalletix.hemao.api.ApiClient;
import app.zalletix.hemao.model.javabean.storeService.CardAreaDefaultListBean;
import app.zalletix.hemao.model.javabean.storeService.CardSeriesListBean;

import com.sylarix.androidframe.framework.mvp.base.presenter.BasePresenter;
import com.sylarix.androidframe.utils.json.JsonParser2;
import com.sylarix.module.network.ApiResponse;
import com.sylarix.module.network.BaseApiRequest;

/**
 * Loads the card area: its series, the cards of one series page by page (10 a page, as the
 * screens count), and the pages of the custom area.
 */
public class CardAreaPresenter extends BasePresenter<RouteStepAdapter.View> {

    /**
     * The page size that both paged requests read back through getPageSize().
     */
    private static final int PAGE_SIZE = 10;

    public CardAreaPresenter(Context context) {
        super(context);
        // Set in the constructor so it is in place before any request asks for it.
        setPageSize(PAGE_SIZE);
    }

    public void loadCardSeries() {
        // No handleFailure override here, so a failed series request gets only the base request's
        // handling and the view is not told.
        ApiClient.getInstance().getCardSeries(new BaseApiRequest(context, true) {
            @Override
            public void handleSuccess(ApiResponse response) throws Exception {
                getView().showCardSeries(JsonParser2.getInstance().fromJson(response.getResult(), CardSeriesListBean.class));
            }

            @Override
            public void onState(int state) {
            }
        });
    }

    /**
     * With refresh true, the page index goes back to the start and the view replaces its list;
     * with false, the next page is requested. categoryId is passed through to pick the series.
     */
    public void loadCardList(final boolean refresh, String categoryId) {
        if (refresh) {
            // The reset comes before getPageIndex is read below, so a refresh always asks for the
            // first page.
            resetPageIndex();
        }
        ApiClient.getInstance().getCardAreaList(categoryId, getPageIndex(), getPageSize(), new BaseApiRequest(context, true) {
            @Override
            public void handleSuccess(ApiResponse response) throws Exception {
                // The index advances only on success, so after a failed page the next load-more
                // asks for the same page again.
                increasePageIndex();
                getView().showCardList(refresh, JsonParser2.getInstance().fromJson(response.getResult(), CardAreaDefaultListBean.class));
            }

            @Override
            public void handleFailure(ApiResponse response) {
                // The base failure handling runs first, then onLoadFailed tells the view.
                super.handleFailure(response);
                getView().onLoadFailed();
            }

            @Override
            public void onState(int state) {
            }
        });
    }

    /**
     * Pages the custom area with the same shared index as loadCardList. The response is not parsed
     * here but handed whole to parseResponse.
     */
    public void loadCustomData(final boolean refresh) {
        if (refresh) {
            resetPageIndex();
        }
        ApiClient.getInstance().getCardAreaCustomData(getPageIndex(), getPageSize(), new BaseApiRequest(context, true) {
            @Override
            public void handleSuccess(ApiResponse response) throws Exception {
                // Advances before the view parses, so even a page the view cannot read counts as
                // loaded.
                increasePageIndex();
                getView().parseResponse(refresh, response);
            }

            @Override
            public void handleFailure(ApiResponse response) {
                super.handleFailure(response);
                getView().onLoadFailed();
            }

            @Override
            public void onState(int state) {
            }
        });
    }
}
