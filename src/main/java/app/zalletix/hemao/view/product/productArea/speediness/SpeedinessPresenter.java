/*
 * Sends the quick-delivery zone's three requests and forwards each parsed result to the attached
 * view, if there is one. Failures of the delivery-info and goods requests both map the server code
 * to onLoadError's small codes. Goods paging uses the presenter's shared page index: reset asks
 * for the first page, and each success moves the index on by one. resolveCategoryId builds the
 * category filter string that fetchGoods takes.
 */
package app.zalletix.hemao.view.product.productArea.speediness;

import android.content.Context;

import app.zalletix.hemao.api.ApiClient;
import app.zalletix.hemao.core.AppConfig;
import app.zalletix.hemao.model.javabean.productList.SpeedinessBean;

import com.sylarix.androidframe.framework.mvp.base.presenter.BasePresenter;
import com.sylarix.androidframe.utils.json.JsonParser2;
import com.sylarix.module.network.ApiResponse;
import com.sylarix.module.network.BaseApiRequest;

/**
 * The quick-delivery zone: what can be delivered to the customer's place, the zone's goods page by
 * page (sorted 0 default, 1 sales, 2 price; sortAscending 1 upwards) within a category, and the
 * cart's count and amount.
 */
public class SpeedinessPresenter extends BasePresenter<SpeedinessContract.SpeedinessView> {

    /**
     * These are the server codes that errorCode turns into the view's 1 and 2.
     */
    private static final String CODE_NO_STORE = "002";
    private static final String CODE_NOT_OPEN = "003";

    public SpeedinessPresenter(Context context) {
        super(context);
    }

    /**
     * The category filter of one first-level category ("0": all), as the goods request takes it.
     */
    public String resolveCategoryId(String firstLevelId) {
        // A null or empty id means all categories. Example: "12" gives
        // {"CategoryInfo":[{"FirstCategoryId":"12","SecondCategoryId":"0","ThirdCategoryId":"0"}]},
        // and null gives the same string with "0".
        String id = firstLevelId == null || firstLevelId.isEmpty() ? "0" : firstLevelId;
        return "{\"CategoryInfo\":[{\"FirstCategoryId\":\"" + id + "\",\"SecondCategoryId\":\"0\",\"ThirdCategoryId\":\"0\"}]}";
    }

    public void loadDeliveryInfo(double longitude, double latitude) {
        ApiClient.getInstance().getDeliveryAddressByLocation(longitude, latitude, 1, new BaseApiRequest(context, false) {
            @Override
            public void handleSuccess(ApiResponse response) throws Exception {
                if (SpeedinessPresenter.this.getView() != null) {
                    SpeedinessPresenter.this.getView().onLocationLoaded(JsonParser2.getInstance().fromJson(response.getResult(), DeliveryAddressByLocationBean.class));
                }
            }

            @Override
            public void handleFailure(ApiResponse response) {
                if (SpeedinessPresenter.this.getView() != null) {
                    SpeedinessPresenter.this.getView().onLoadError(errorCode(response));
                }
            }

            @Override
            public void onState(int state) {
            }
        });
    }

    public void fetchGoods(final boolean reset, int sortType, int sortAscending, String categoryId, String keyword, String storeId) {
        // Without reset, the call continues from wherever the last success left the index.
        if (reset) {
            setPageIndex(FIRST_PAGE);
        }
        // A null categoryId is sent as an empty string; the keyword and storeId are passed as
        // given.
        ApiClient.getInstance().getQuickDeliveryGoods(String.valueOf(AppConfig.getCustomerId()), storeId, categoryId == null ? "" : categoryId,
                keyword, sortType, sortAscending, getPageIndex(), getPageSize(), new BaseApiRequest(context, false) {
                    @Override
                    public void handleSuccess(ApiResponse response) throws Exception {
                        // The index moves on before the view check, so paging still advances while
                        // no view is attached.
                        setPageIndex(getPageIndex() + 1);
                        if (SpeedinessPresenter.this.getView() != null) {
                            SpeedinessPresenter.this.getView().onSpeedinessLoaded(reset, JsonParser2.getInstance().fromJson(response.getResult(), SpeedinessBean.class));
                        }
                    }

                    @Override
                    public void handleFailure(ApiResponse response) {
                        if (SpeedinessPresenter.this.getView() != null) {
                            SpeedinessPresenter.this.getView().onLoadError(errorCode(response));
                        }
                    }

                    @Override
                    public void onState(int state) {
                    }
                });
    }

    public void refreshDeliveryInfo() {
        ApiClient.getInstance().getStatistics(String.valueOf(AppConfig.getCustomerId()), new BaseApiRequest(context, false) {
            @Override
            public void handleSuccess(ApiResponse response) throws Exception {
                DeliveryStatisticBean statistic = new DeliveryStatisticBean();
                // optInt and optString fall back to 0 and an empty string when a key is missing,
                // so the view always gets a filled bean.
                statistic.setShopCartNum(response.getResultJson().optInt("shopCartNum"));
                statistic.setTotalAmount(response.getResultJson().optString("totalAmount"));
                if (SpeedinessPresenter.this.getView() != null) {
                    SpeedinessPresenter.this.getView().onStatisticLoaded(statistic);
                }
            }

            @Override
            public void onState(int state) {
            }
        });
    }

    private static int errorCode(ApiResponse response) {
        // Example: code "002" gives 1, "003" gives 2, and anything else, null included, gives 0.
        // Calling equals on the constant keeps a null code from throwing.
        return CODE_NO_STORE.equals(response.getCode()) ? 1 : CODE_NOT_OPEN.equals(response.getCode()) ? 2 : 0;
    }
}
