/*
 * A ScanRequest that lists the products of the given store for the current customer, ignoring
 * customerId and code.
 */
package app.zalletix.hemao.model.scan.goods.request;

import app.zalletix.hemao.api.ApiClient;
import app.zalletix.hemao.core.AppConfig;

import com.sylarix.module.network.BaseApiRequest;

public class StoreProductRequest implements ScanRequest {

    @Override
    public void request(int customerId, int storeId, String barCode, BaseApiRequest baseApiRequest) {
        ApiClient.getInstance().getStoreProducts(AppConfig.getCustomerId() + "", storeId + "", baseApiRequest);
    }
}
