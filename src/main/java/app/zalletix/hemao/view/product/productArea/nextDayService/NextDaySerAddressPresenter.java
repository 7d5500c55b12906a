/*
 * Submits the chosen next-day address to the server and reports the outcome to a
 * NextDayServiceContract.View2. submitAddress optionally shows a loading indicator, sends the
 * customer id, stored coordinates, store id and the address fields, and in each of its two shown
 * outcome callbacks hides the loading indicator before updating the view. fetchRegions requests
 * the regions for a city code.
 */
package app.zalletix.hemao.view.product.productArea.nextDayService;

import android.content.Context;

import app.zalletix.hemao.api.ApiClient;
import app.zalletix.hemao.core.AppConfig;
import app.zalletix.hemao.utils.AppConfig2;
import app.zalletix.hemao.model.javabean.productList.NextDayServiceBean;

import com.sylarix.androidframe.framework.mvp.base.presenter.BasePresenter;
import com.sylarix.androidframe.utils.json.JsonParser2;
import com.sylarix.module.network.ApiResponse;
import com.sylarix.module.network.BaseApiRequest;

public class NextDaySerAddressPresenter extends BasePresenter<NextDayServiceContract.View2> {

    /**
     * Kept so each request callback can be built with the same context.
     */
    private Context context;

    public NextDaySerAddressPresenter(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public void onDestroy() {

    }

    /**
     * loading controls whether the spinner is shown.
     */
    public void submitAddress(
            final boolean loading,
            String nexDayProvinceName,
            String nexDayCityName,
            String nexDayRegionName,
            String nextDayDetailedAddress,
            String nextDayLocationAddress
    ) {
        if (loading)
            showLoading();

        // Numeric values are turned into strings by concatenating with an empty string, e.g. a
        // customer id of 42 is sent as "42"; every argument is a positional string, so their order
        // must match the client method.
        ApiClient.getInstance().submitNextDayAddress(
                "" + AppConfig.getCustomerId(),
                "" + AppConfig2.getLongitude(),
                "" + AppConfig2.getLatitude(),
                nexDayProvinceName,
                nexDayCityName,
                AppConfig.currentUser.getStoreId(),
                nexDayRegionName,
                nextDayDetailedAddress,
                nextDayLocationAddress,
                new BaseApiRequest(context, false, false) {

                    @Override
                    public void handleSuccess(ApiResponse response) throws Exception {
                        // Runs even when loading was false, so it must tolerate no indicator being
                        // shown.
                        NextDaySerAddressPresenter.this.hideLoading();
                        // The result payload is parsed into a NextDayServiceBean and handed to the
                        // view with the supported flag set to true.
                        NextDayServiceBean nextDayServiceBean = JsonParser2.getInstance().fromJson(
                                response.getResult(),
                                NextDayServiceBean.class);
                        getView().showServiceState(true, nextDayServiceBean);
                    }

                    @Override
                    public void handleFailure(ApiResponse response) {
                        // The base failure handling runs first, then the indicator is hidden
                        // before the view is told the outcome.
                        super.handleFailure(response);
                        NextDaySerAddressPresenter.this.hideLoading();
                        // "001" and "002": the area is outside the service; any other failure is
                        // an error.
                        if ("001".equals(response.getCode()) || "002".equals(response.getCode())) {
                            getView().showServiceState(false, null);
                        } else
                            getView().showError(response);
                    }

                    @Override
                    public void onState(int state) {

                    }
                });

    }


    public void fetchRegions(String cityCode) {
        ApiClient.getInstance().getRegionsByCity(cityCode, new BaseApiRequest(context, false, false) {

            @Override
            public void handleSuccess(ApiResponse response) throws Exception {
                getView().showError(response);

            }

            @Override
            public void onState(int state) {

            }
        });
    }
}
