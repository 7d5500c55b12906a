/*
 * Fetches payment parameters for a household from the server and passes them to
 * ThirdPartyPayLauncher. startPay records the pay type and sends the request. The BaseApiRequest
 * built in the constructor parses a successful result into a ThirdPartyPayBean, starts the payment
 * with launch mode 3, and on result code 0 opens the next screen with the order number and closes
 * the activity. A failed request shows the server message as a toast.
 */
package app.zalletix.hemao.sdk.pay;

import android.app.Activity;

import app.zalletix.hemao.api.ApiClient;
import app.zalletix.hemao.util.ProductNavigator;
import app.zalletix.hemao.model.javabean.pay.ThirdPartyPayBean;

import com.sylarix.androidframe.common.toast.ToastUtil;
import com.sylarix.androidframe.utils.json.JsonParser2;
import com.sylarix.module.network.ApiResponse;
import com.sylarix.module.network.BaseApiRequest;

public class PaymentFlow {
    private Activity activity;
    /**
     * Read only when the response arrives, so it holds the type given to the most recent startPay
     * call. The default is 1.
     */
    public int payType = 1;
    private BaseApiRequest requestCallback;

    public PaymentFlow(Activity activity) {
        // The anonymous callbacks read PaymentFlow.this.activity only when they run. That happens
        // after a request started by startPay completes, which is after the assignment at the end
        // of the constructor.
        requestCallback = new BaseApiRequest(activity, false) {
            @Override
            public void handleSuccess(ApiResponse response) {
                final ThirdPartyPayBean bean = JsonParser2.getInstance().fromJson(response.getResult(), ThirdPartyPayBean.class);
                PayCallback callback = new PayCallback() {
                    @Override
                    public void onPayResult(int resultCode) {
                        // Only code 0 is acted on; any other result code leaves the activity open
                        // with no message.
                        switch (resultCode) {
                            case 0:

                                ProductNavigator.liveId(PaymentFlow.this.activity, bean.getOrderNo());
                                PaymentFlow.this.activity.finish();
                                break;
                        }
                    }
                };

                ThirdPartyPayLauncher pay = new ThirdPartyPayLauncher(PaymentFlow.this.activity, callback);
                // Mode 3 is not 1, so the launcher includes the order id when it builds the trade
                // number.
                pay.startPay(bean, payType, 3);
            }

            @Override
            public void handleFailure(ApiResponse response) {
                ToastUtil.showMessage(PaymentFlow.this.activity, response.getMessage());
            }

            @Override
            public void onState(int state) {

            }
        };
        this.activity = activity;
    }

    public void startPay(String householdId, int payType) {
        this.payType = payType;
        requestCallback.setShowDialog(false);
        // 缴费
        ApiClient.getInstance().getPayInfo(householdId, payType, requestCallback);
    }
}
