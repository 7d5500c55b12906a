/*
 * A ScanRequest that fetches customer info for the scanned code, requested as the signed-in user's
 * customer id.
 */
package app.zalletix.hemao.model.scan.goods.request;

import app.zalletix.hemao.api.ApiClient;
import app.zalletix.hemao.core.AppConfig;

import com.sylarix.module.network.BaseApiRequest;

public class CustomerRequest implements ScanRequest {

    @Override
    public void request(int customerId, int storeId, String barCode, BaseApiRequest baseApiRequest) {
        ApiClient.getInstance().getCustomerInfo(AppConfig.currentUser.getCustomerId() + "", baseApiRequest, barCode);
    }
}
