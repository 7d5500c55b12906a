/*
 * Loads a card's applicable stores page by page and passes each result to the StoreView. The
 * paging state is the inherited page counter: a refresh resets it, and each successful response
 * advances it, so repeated non-refresh calls move forward through the pages.
 */
package app.zalletix.hemao.view.storeService.mycard.myoncecard;

import android.content.Context;

import app.zalletix.hemao.api.ApiClient;
import app.zalletix.hemao.model.javabean.storeService.CardApplyStoreBean;

import com.sylarix.androidframe.framework.mvp.base.presenter.BasePresenter;
import com.sylarix.androidframe.utils.json.JsonParser2;
import com.sylarix.module.network.ApiResponse;
import com.sylarix.module.network.BaseApiRequest;

/**
 * @desception 卡适用门店列表
 */
public class CardApplyStorePresenter extends BasePresenter<CardApplyStoreContract.StoreView> {
    public CardApplyStorePresenter(Context context) {
        super(context);
    }

    @Override
    public void onDetach() {

    }

    /**
     * ApiClient takes latitude and longitude before cityId, which differs from this method's
     * parameter order; the page index and page size are sent as strings.
     */
    public void loadStores(final boolean refresh, String cardNo, String cityId, Double latitude, Double longitude) {
        if (refresh) {
            resetPageIndex();
        }

        ApiClient.getInstance().getCardApplyStores(  cardNo, latitude, longitude, cityId,
                getPageIndex() + "", getPageSize() + "",
                new BaseApiRequest(fragment, true) {
                    @Override
                    public void handleSuccess(ApiResponse response) throws Exception {
                        // The index advances only on success, so after a failure the next load
                        // requests the same page again.
                        increasePageIndex();
                        CardApplyStoreBean searchStoreInfo = JsonParser2.getInstance().fromJson(response.getResult(), CardApplyStoreBean.class);
                        getView().onStoresLoaded(refresh, searchStoreInfo);
                    }

                    @Override
                    public void handleFailure(ApiResponse response) {
                        super.handleFailure(response);
                        getView().onStoresError(refresh);
                    }

                    @Override
                    public void onState(int state) {

                    }
                });
    }
}
