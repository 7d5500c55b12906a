/*
 * Pages through pick-up stores for a StoreListView, ten at a time. Both public entry points go
 * through load, which resets the page to 1 on refresh, requests the current page and advances the
 * page only on success. Each result goes to onStoreListLoaded with the server's total, and
 * onLoadFinished is also called from onState, so the view can stop its loading indicator.
 */
package app.zalletix.hemao.view.bargain.product;

import android.content.Context;

import app.zalletix.hemao.api.ApiClient;
import app.zalletix.hemao.core.AppConfig;
import app.zalletix.hemao.model.javabean.StoreBean;

import com.sylarix.androidframe.common.util.NumberUtils;
import com.sylarix.androidframe.utils.json.JsonParser2;
import com.sylarix.module.network.ApiResponse;
import com.sylarix.module.network.BaseApiRequest;

import java.util.List;

/**
 * Pages through the stores where a bargain product can be picked up, nearest first, ten a page.
 */
public class StoreListPresenter {

    private static final int PAGE_SIZE = 10;

    private Context context;
    private BarginStoreContract.StoreListView view;
    /**
     * Starts at 1 and is shared by both entry points, so switching between them without a refresh
     * continues the other one's paging.
     */
    private int pageIndex = 1;

    public StoreListPresenter(Context context, BarginStoreContract.StoreListView view) {
        this.context = context;
        this.view = view;
    }

    /**
     * The stores of a region (regionId, cityId, streetId), their names holding keyword.
     */
    public void loadStoreList(boolean refresh, String regionId, String cityId, String streetId, String keyword, String sortType) {
        // Only regionId and keyword are sent, the region id as the district code; latitude and
        // longitude go as 0.
        load(refresh, regionId, keyword, 0, 0);
    }

    /**
     * The stores near the given place; itemIds names the product(s) to pick up.
     */
    public void requestStoreList(boolean refresh, String longitude, String latitude, String cityName, String keyword, String itemIds) {
        // No district is sent; the coordinates are parsed from their strings, and latitude comes
        // before longitude in load's parameters.
        load(refresh, "", keyword, NumberUtils.toDouble(latitude), NumberUtils.toDouble(longitude));
    }

    private void load(final boolean refresh, String districtCode, String keyword, double latitude, double longitude) {
        if (refresh) {
            // Only a refresh goes back to page 1; other calls ask for the page after the last one
            // loaded.
            pageIndex = 1;
        }
        ApiClient.getInstance().fetchNewSubbranches(String.valueOf(AppConfig.getCustomerId()), districtCode, String.valueOf(pageIndex),
                String.valueOf(PAGE_SIZE), latitude, longitude, keyword == null ? "" : keyword, new BaseApiRequest(context, false) {
                    @Override
                    public void handleSuccess(ApiResponse response) throws Exception {
                        List<StoreBean> stores = JsonParser2.getInstance().parseList(response.getResultJson().optString("list"), StoreBean.class);
                        // Moves to the next page only after a successful response, so a failed
                        // page is asked for again by the next call.
                        pageIndex++;
                        view.onStoreListLoaded(refresh, stores, response.getTotal());
                        view.onLoadFinished();
                    }

                    @Override
                    public void onState(int state) {
                        // Also called here, so the view hears that loading has ended even when
                        // handleSuccess does not run.
                        view.onLoadFinished();
                    }
                });
    }
}
