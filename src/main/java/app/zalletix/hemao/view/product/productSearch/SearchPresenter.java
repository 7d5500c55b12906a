/*
 * loadHotWords parses hotWordList from the result into strings for the view. requestSearch sends
 * the keyword, sort type and price order with the base presenter's page index and size. It resets
 * to the first page when firstPage is set and advances after each success. The raw response goes
 * to the view, which parses goods and cards itself. Both callbacks skip a detached view.
 */
package app.zalletix.hemao.view.product.productSearch;

import android.content.Context;

import app.zalletix.hemao.api.ApiClient;
import app.zalletix.hemao.core.AppConfig;

import com.sylarix.androidframe.framework.mvp.base.presenter.BasePresenter;
import com.sylarix.androidframe.utils.json.JsonParser2;
import com.sylarix.module.network.ApiResponse;
import com.sylarix.module.network.BaseApiRequest;

/**
 * Searches the store's goods by keyword, page by page, sorted as the screen asks (0 default, 1
 * price, 2 sales, 3 popularity; priceOrder 1 ascending), and loads the hot words.
 */
public class SearchPresenter extends BasePresenter<SearchContract.SearchView> {

    public SearchPresenter(Context context) {
        super(context);
    }

    public void loadHotWords() {
        ApiClient.getInstance().getHotSearchWords(AppConfig.currentUser.getStoreId(), new BaseApiRequest(context, false) {
            @Override
            public void handleSuccess(ApiResponse response) throws Exception {
                if (SearchPresenter.this.getView() != null) {
                    SearchPresenter.this.getView().showHotWords(JsonParser2.getInstance().parseList(response.getResultJson().optString("hotWordList"), String.class));
                }
            }

            @Override
            public void onState(int state) {
            }
        });
    }

    public void requestSearch(final boolean firstPage, String keyword, int priceOrder, int sortType) {
        if (firstPage) {
            // A new keyword or sort must pass firstPage as true, or the request continues from the
            // old index.
            setPageIndex(FIRST_PAGE);
        }
        ApiClient.getInstance().searchGoods(String.valueOf(AppConfig.getCustomerId()), AppConfig.currentUser.getStoreId(), keyword,
                sortType, priceOrder, getPageIndex(), getPageSize(), new BaseApiRequest(context, false) {
                    @Override
                    public void handleSuccess(ApiResponse response) throws Exception {
                        // The index moves before the view is told, so getPageNo inside
                        // onGoodsLoaded already names the next page.
                        setPageIndex(getPageIndex() + 1);
                        if (SearchPresenter.this.getView() != null) {
                            SearchPresenter.this.getView().onGoodsLoaded(firstPage, response);
                        }
                    }

                    @Override
                    public void onState(int state) {
                        // Every state change, whatever its value, is reported as onLoadError.
                        if (SearchPresenter.this.getView() != null) {
                            SearchPresenter.this.getView().onLoadError();
                        }
                    }
                });
    }

    /**
     * The page that the next request asks for.
     */
    public int getPageNo() {
        return getPageIndex();
    }
}
