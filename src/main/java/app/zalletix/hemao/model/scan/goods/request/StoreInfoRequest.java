/*
 * A ScanRequest that requests store info, passing the current customer id and the customerId
 * argument, both as strings.
 */
package app.zalletix.hemao.model.scan.goods.request;

import app.zalletix.hemao.api.ApiClient;
import app.zalletix.hemao.core.AppConfig;

import com.sylarix.module.network.BaseApiRequest;

public class StoreInfoRequest implements ScanRequest {

    @Override
    public void request(int customerId, int storeId, String barCode, BaseApiRequest baseApiRequest) {
        ApiClient.getInstance().getStoreInfo(AppConfig.getCustomerId() + "", customerId + "", baseApiRequest);
    }
}
