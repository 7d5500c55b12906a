/*
 * Declares the contract for a store service order screen, built on callbacks instead of
 * Observables. Model methods take a BaseApiRequest that receives the response. The three request
 * methods widen step by step: the second adds a customer address id, and the third adds name,
 * user, phone, platform and list fields. Callback repeats those same parameter lists without the
 * request object. View2 offers separate error entry points for general, submit, action and failure
 * responses, plus empty and loading states.
 */
package app.zalletix.hemao.drag.service;

import app.zalletix.hemao.model.javabean.storeService.ServiceOrderBean;
import app.zalletix.hemao.model.javabean.storeService.ServiceOrderCheckBean;
import app.zalletix.hemao.model.javabean.storeService.ServicePersonLisBean;

import com.sylarix.androidframe.framework.mvp.base.BaseView;
import com.sylarix.module.network.ApiResponse;
import com.sylarix.module.network.BaseApiRequest;

public class OrderServiceContract {
    public interface View2 extends BaseView {
        void showServiceOrder(ServiceOrderBean data);
        void showOrderCheck(ServiceOrderCheckBean data);
        void showPersonList(ServicePersonLisBean list);
        /**
         * Four distinct error methods all take the raw ApiResponse, letting the view react
         * differently to each stage that failed.
         */
        void showError(ApiResponse apiResponse);
        void showSubmitError(ApiResponse apiResponse);
        void showActionError(ApiResponse apiResponse);
        void showFailure(ApiResponse apiResponse);
        void showEmptyState();
        void showLoading();
        void hideLoading();
    }

    public interface Model {
        /**
         * The BaseApiRequest passed in is where the result arrives; nothing is returned.
         */
        void requestOrderAction(String storeId, String customerId, String serviceType, String orderId, String extra, BaseApiRequest apiRequest);
        void requestOrderActionWithId(String storeId, String customerId, String serviceType, String orderId, String extra, String customerAddressId, BaseApiRequest apiRequest);
        void requestOrderActionFull(String storeId, String name, String userId, String phone, String platform, String customerId, String type, String orderId, String extra,
                                    String customerAddressId, String list, BaseApiRequest apiRequest);
    }

    /**
     * Each method matches one Model method's arguments minus the request object.
     */
    public interface Callback {
        void onActionSuccess(String storeId, String customerId, String serviceType, String orderId, String extra);
        void onActionSuccessWithId(String storeId, String customerId, String serviceType, String orderId, String extra, String customerAddressId);
        void onActionFinished(String storeId, String name, String userId, String phone, String platform, String customerId, String type, String orderId, String extra,
                              String customerAddressId, String list);
    }
}
