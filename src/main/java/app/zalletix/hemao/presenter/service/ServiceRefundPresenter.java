/*
 * Two requests for a service refund. One loads the ServiceRefundInfoBean for a service order and
 * shows it. The other submits the chosen refund method and account details and, on success, tells
 * the view the application was sent. getView() is used without a check, so both replies need an
 * attached view.
 */
package app.zalletix.hemao.presenter.service;

import android.content.Context;

import app.zalletix.hemao.api.ApiClient;
import app.zalletix.hemao.drag.service.RefundContract;
import app.zalletix.hemao.model.javabean.storeService.ServiceRefundInfoBean;

import com.sylarix.androidframe.framework.mvp.base.presenter.BasePresenter;
import com.sylarix.androidframe.utils.json.JsonParser2;
import com.sylarix.module.network.ApiResponse;
import com.sylarix.module.network.BaseApiRequest;

/**
 * 服务退款申请: what a service order's refund would give back (by code and by way), and the
 * application.
 */
public class ServiceRefundPresenter extends BasePresenter<RefundContract.View2> {

    public ServiceRefundPresenter(Context context) {
        super(context);
    }

    /**
     * The reply is parsed into ServiceRefundInfoBean and handed to the view as a whole.
     */
    public void loadRefundInfo(String serviceId) {
        ApiClient.getInstance().getServiceRefundInfo(serviceId, new BaseApiRequest(context, true) {
            @Override
            public void handleSuccess(ApiResponse response) throws Exception {
                getView().showRefundInfo(JsonParser2.getInstance().fromJson(response.getResult(), ServiceRefundInfoBean.class));
            }

            @Override
            public void onState(int state) {
            }
        });
    }

    /**
     * refundMethod "1" (to the account entered) comes with its account; otherwise the money goes
     * back the way the server offers.
     */
    public void submitRefund(String serviceId, String refundMethod, String accountType, String account, String realName, String accountName) {
        // All six values go to the API unchanged and in this order. This method does not check
        // that an account is present for method "1".
        ApiClient.getInstance().submitServiceRefund(serviceId, refundMethod, accountType, account, realName, accountName,
                new BaseApiRequest(context, true, true) {
                    @Override
                    public void handleSuccess(ApiResponse response) throws Exception {
                        // The reply's content is not read; success alone triggers the
                        // confirmation.
                        getView().showRefundSubmitted();
                    }

                    @Override
                    public void onState(int state) {
                    }
                });
    }
}
