/*
 * Wraps two ApiClient requests for the SKU dialogs and hands their replies to one SkuInfoCallback.
 * The SKU request parses its reply into ProSkuInfoBean and then signals the end of the request.
 * The province request passes the reply's province list on as raw text. The callback must be
 * attached before a reply arrives, or the result is dropped. Several public methods are aliases
 * that all reach loadSkuInfo or requestProvinces.
 */
package app.zalletix.hemao.presenter.productDetail;

import android.content.Context;

import app.zalletix.hemao.api.ApiClient;
import app.zalletix.hemao.model.javabean.productDetail.ProSkuInfoBean;

import com.sylarix.androidframe.utils.json.JsonParser2;
import com.sylarix.module.network.ApiResponse;
import com.sylarix.module.network.BaseApiRequest;

import java.util.Map;

/**
 * Loads an item's SKU info (specs, stock, prices, limits) for the SKU dialogs, and the province
 * list of their address picker. Results go to the SkuInfoCallback.
 */
public class SkuPresenter {

    /**
     * Passed to every BaseApiRequest this presenter creates.
     */
    private Context context;
    /**
     * May be null; every delivery checks it first, so replies that arrive before attaching, or
     * with no callback, are discarded.
     */
    private SkuInfoCallback callback;

    public SkuPresenter(Context context) {
        this.context = context;
    }

    /**
     * attachView, setCallback and setSkuInfoCallback all write the same field, so the last call
     * wins.
     */
    public void attachView(SkuInfoCallback callback) {
        this.callback = callback;
    }

    public void setCallback(SkuInfoCallback callback) {
        this.callback = callback;
    }

    public void setSkuInfoCallback(SkuInfoCallback callback) {
        this.callback = callback;
    }

    /**
     * params: CustomerId, ItemId, StockType, RegionCode, and as the screen needs them PackageId,
     * PickStoreId, GroupActivityId, BargainId...
     */
    public void loadSkuInfo(Map<String, ?> params) {
        // The params map is handed to the API as it is; this class neither checks nor adds keys.
        ApiClient.getInstance().getProSkuInfo(params, new BaseApiRequest(context, true) {
            @Override
            public void handleSuccess(ApiResponse response) throws Exception {
                // Parsed before the null check, so a malformed result throws even when no callback
                // listens.
                ProSkuInfoBean info = JsonParser2.getInstance().fromJson(response.getResult(), ProSkuInfoBean.class);
                if (callback != null) {
                    callback.onSkuInfoLoaded(info);
                    // Signalled only after the SKU info, so the screen can end its loading state
                    // knowing the data is in place.
                    callback.onRequestFinished();
                }
            }

            // Also reports the end of the request for whatever state the request reports.
            @Override
            public void onState(int state) {
                if (callback != null) {
                    callback.onRequestFinished();
                }
            }
        });
    }

    /**
     * This alias and the ones below only forward to loadSkuInfo with the same params. None of them
     * submits anything, despite names such as submit.
     */
    public void getSkuInfo(Map<String, ?> params) {
        loadSkuInfo(params);
    }

    public void requestSkuInfo(Map<String, ?> params) {
        loadSkuInfo(params);
    }

    public void querySkuInfo(Map<String, ?> params) {
        loadSkuInfo(params);
    }

    public void loadSku(Map<String, ?> params) {
        loadSkuInfo(params);
    }

    public void loadSkuList(Map<String, ?> params) {
        loadSkuInfo(params);
    }

    public void loadSkuStock(Map<String, ?> params) {
        loadSkuInfo(params);
    }

    public void submit(Map<String, ?> params) {
        loadSkuInfo(params);
    }

    /**
     * The provinces with their cities and regions, handed on as the JSON array of the reply.
     */
    public void requestProvinces() {
        // Unlike the SKU request, this one is built with false as its second flag and reports no
        // onRequestFinished.
        ApiClient.getInstance().getProvinceList(new BaseApiRequest(context, false) {
            @Override
            public void handleSuccess(ApiResponse response) throws Exception {
                if (callback != null) {
                    // Only the provinceList field of the reply's JSON is passed on, as a string
                    // for the picker to parse.
                    callback.onProvincesLoaded(response.getResultJson().optString("provinceList"));
                }
            }

            @Override
            public void onState(int state) {
            }
        });
    }

    /**
     * Starts only the province load; SKU info still needs an explicit loadSkuInfo call.
     */
    public void start() {
        requestProvinces();
    }
}
