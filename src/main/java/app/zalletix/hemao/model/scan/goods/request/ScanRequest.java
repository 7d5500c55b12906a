/*
 * One request call per scan target; each implementation uses only the arguments it needs.
 */
package app.zalletix.hemao.model.scan.goods.request;

import com.sylarix.module.network.BaseApiRequest;

public interface ScanRequest {

    void request(int customerId, int storeId, String code, BaseApiRequest baseApiRequest);

}
