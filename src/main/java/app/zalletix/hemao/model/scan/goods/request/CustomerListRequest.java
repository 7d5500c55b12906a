/*
 * A ScanRequest that ignores its arguments and fetches the customer list for the signed-in user's
 * customer id.
 */
package app.zalletix.hemao.model.scan.goods.request;

import app.zalletix.hemao.api.ApiClient;
import app.zalletix.hemao.core.AppConfig;

import com.sylarix.module.network.BaseApiRequest;

public class CustomerListRequest implements ScanRequest {

    @Override
    public void request(int customerId, int storeId, String barCode, BaseApiRequest baseApiRequest) {
        ApiClient.getInstance().getCustomerList(AppConfig.currentUser.getCustomerId() + "", baseApiRequest);
    }
}
