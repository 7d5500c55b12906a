/*
 * Passes area, upload and save requests to ApiClient and parses nothing; each reply goes straight
 * to the caller's ApiCallback.
 */
package app.zalletix.hemao.presenter.customer;

import app.zalletix.hemao.api.ApiClient;
import app.zalletix.hemao.model.javabean.customer.AddressBean;

import com.sylarix.module.network.ApiCallback;

/**
 * The address calls: the area list, an uploaded picture, a saved address.
 */
public class AddressModel {

    public void requestAreas(ApiCallback callback) {
        ApiClient.getInstance().getProvinceList(callback);
    }

    public void uploadPicture(String path, ApiCallback callback) {
        ApiClient.getInstance().uploadImage(path, callback);
    }

    public void save(int customerId, AddressBean address, String addressType, ApiCallback callback) {
        // The 0 and 1 are the same for every save and never come from the caller.
        ApiClient.getInstance().saveDeliveryAddress(customerId, address, addressType, 0, 1, callback);
    }
}
