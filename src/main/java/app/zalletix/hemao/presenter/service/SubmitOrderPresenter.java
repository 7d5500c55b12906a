/*
 * Requests for booking a service. loadServicePersons lists the staff available for a chosen sku,
 * quantity, date and time. checkServiceOrder validates that slot with the chosen staff and returns
 * an order preview. submitServiceOrder places the booking, and refusals are routed to the separate
 * view methods named in the class comment. The slot values are passed as strings and never parsed
 * here, so their format is whatever the API expects.
 */
package app.zalletix.hemao.presenter.service;

import android.content.Context;

import app.zalletix.hemao.api.ApiClient;
import app.zalletix.hemao.drag.service.OrderServiceContract;
import app.zalletix.hemao.model.javabean.storeService.ServiceOrderBean;
import app.zalletix.hemao.model.javabean.storeService.ServiceOrderCheckBean;
import app.zalletix.hemao.model.javabean.storeService.ServicePersonLisBean;

import com.sylarix.androidframe.framework.mvp.base.presenter.BasePresenter;
import com.sylarix.androidframe.utils.json.JsonParser2;
import com.sylarix.module.network.ApiResponse;
import com.sylarix.module.network.BaseApiRequest;

/**
 * 预约提交订单: submits the booking and, when the server turns it down, tells the screen which
 * dialog to show (a warning: back home; "002" the staff is taken: choose again; "003" the time is
 * taken: choose another; "005" an order of this booking waits: look at it).
 */
public class SubmitOrderPresenter extends BasePresenter<OrderServiceContract.View2> {

    public SubmitOrderPresenter(Context context) {
        super(context);
    }

    /**
     * personNoJson carries the chosen staff as JSON text, in the same form checkServiceOrder
     * takes. Success shows the parsed ServiceOrderBean.
     */
    public void submitServiceOrder(String customerId, String serviceId, String skuId, String itemNum, String date, String time, String mobile,
                                   String remark, String storeId, String personNoJson, String name) {
        ApiClient.getInstance().submitServiceOrder(customerId, serviceId, skuId, itemNum, date, time, mobile, remark, storeId, personNoJson, name,
                new BaseApiRequest(context, false, true) {
                    @Override
                    public void handleSuccess(ApiResponse response) throws Exception {
                        getView().showServiceOrder(JsonParser2.getInstance().fromJson(response.getResult(), ServiceOrderBean.class));
                    }

                    @Override
                    public void handleFailure(ApiResponse response) {
                        // The warning check comes first, so a warning response goes to showError
                        // even if its code is "002", "003" or "005". Codes outside this list fall
                        // through to the base handling.
                        if (response.isWarning()) {
                            getView().showError(response);
                        } else if ("002".equals(response.getCode())) {
                            getView().showSubmitError(response);
                        } else if ("003".equals(response.getCode())) {
                            getView().showActionError(response);
                        } else if ("005".equals(response.getCode())) {
                            getView().showFailure(response);
                        } else {
                            // Unlisted failures keep the default behaviour of BaseApiRequest.
                            super.handleFailure(response);
                        }
                    }

                    @Override
                    public void onState(int state) {
                    }
                });
    }

    /**
     * Takes the same slot values as the order, without staff or contact fields, and shows the
     * parsed ServicePersonLisBean.
     */
    public void loadServicePersons(String serviceId, String skuId, String itemNum, String date, String time) {
        ApiClient.getInstance().getServicePersons(serviceId, skuId, itemNum, date, time, new BaseApiRequest(context, true, true) {
            @Override
            public void handleSuccess(ApiResponse response) throws Exception {
                getView().showPersonList(JsonParser2.getInstance().fromJson(response.getResult(), ServicePersonLisBean.class));
            }

            @Override
            public void onState(int state) {
            }
        });
    }

    /**
     * Checks the slot together with the chosen staff before submitting, and shows the parsed
     * ServiceOrderCheckBean.
     */
    public void checkServiceOrder(String serviceId, String skuId, String itemNum, String date, String time, String personNoJson) {
        ApiClient.getInstance().checkServiceOrder(serviceId, skuId, itemNum, date, time, personNoJson, new BaseApiRequest(context, true, true) {
            @Override
            public void handleSuccess(ApiResponse response) throws Exception {
                getView().showOrderCheck(JsonParser2.getInstance().fromJson(response.getResult(), ServiceOrderCheckBean.class));
            }

            @Override
            public void onState(int state) {
            }
        });
    }
}
