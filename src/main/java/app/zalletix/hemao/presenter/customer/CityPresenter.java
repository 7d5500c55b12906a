/*
 * Loads either the customer's area list or the full one. Both calls share AreaRequest, which
 * parses the result into one AreaBean and hands it to the attached view. The presenter keeps no
 * state between loads.
 */
package app.zalletix.hemao.presenter.customer;

import android.content.Context;

import app.zalletix.hemao.api.ApiClient;
import app.zalletix.hemao.model.javabean.customer.AreaBean;

import com.sylarix.androidframe.framework.mvp.base.presenter.BasePresenter;
import com.sylarix.androidframe.utils.json.JsonParser2;
import com.sylarix.module.network.ApiResponse;
import com.sylarix.module.network.BaseApiRequest;

/**
 * 选择城市：有门店的城市（扫码购切换城市）或全部城市
 */
public class CityPresenter extends BasePresenter<CityContract.CityView> {

    public CityPresenter(Context context) {
        super(context);
    }

    public void loadCustomerAreaList(int customerId) {
        ApiClient.getInstance().getCustomerAreaList(customerId, new AreaRequest());
    }

    public void loadAreaList() {
        ApiClient.getInstance().getAreaList(new AreaRequest());
    }

    /**
     * A non-static inner class, so it can reach the presenter's context and view; a fresh instance
     * is made for each request.
     */
    private class AreaRequest extends BaseApiRequest {
        AreaRequest() {
            super(context, true, true);
        }

        @Override
        public void handleSuccess(ApiResponse response) throws Exception {
            // The reply is dropped when no view is attached.
            if (getView() != null) {
                getView().showAreaList(JsonParser2.getInstance().fromJson(response.getResult(), AreaBean.class));
            }
        }

        @Override
        public void onState(int state) {
        }
    }
}
