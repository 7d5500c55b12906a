/*
 * Declares the contract for a service detail screen. Requester loads the detail through a
 * BaseApiRequest callback, optionally with a customer address id. Callback reports success with
 * the same identifiers, and View2 shows the detail, errors, empty and loading states.
 */
package app.zalletix.hemao.drag.service;

import app.zalletix.hemao.model.javabean.storeService.ServiceDetailBean;

import com.sylarix.androidframe.framework.mvp.base.BaseView;
import com.sylarix.module.network.ApiResponse;
import com.sylarix.module.network.BaseApiRequest;

public class ServiceContract {


    public interface View2 extends BaseView {
        void showServiceDetail(ServiceDetailBean data);
        void showError(ApiResponse apiResponse);
        void showEmptyState();
        void showLoading();
        void hideLoading();
    }

    public interface Requester {
        void requestService(String storeId, String userId, String orderCode, BaseApiRequest apiRequest);
        void requestServiceWithExtra(String storeId, String userId, String orderCode, String customerAddressId, BaseApiRequest apiRequest);
    }

    public interface Callback {
        void onSuccess(String storeId, String userId, String orderCode);
        /**
         * Its fourth argument is named platform, while the matching Requester method passes a
         * customer address id in that position.
         */
        void onSuccessWithId(String storeId, String userId, String orderCode, String platform);
    }
}
