/*
 * Drives payment of an order. pay normalizes the pay type, then either starts the third-party
 * payment from a response it was given or asks ApiClient for payment data, with the paying flag
 * blocking overlapping requests. The payCallback request clears that flag on every outcome, shows
 * a toast for failures by code, and passes successful responses to startThirdPartyPay. That method
 * parses a ThirdPartyPayBean, builds a minimal OrderBean if none was given, and posts a
 * PayOrderEvent. It then launches ThirdPartyPayLauncher, and the launcher's result is sent to
 * PayResultHelper according to payWay.
 */
package app.zalletix.hemao.sdk.pay;

import android.app.Activity;

import org.greenrobot.eventbus.EventBus;

import app.zalletix.hemao.api.ApiClient;
import app.zalletix.hemao.model.event.PayOrderEvent;
import app.zalletix.hemao.model.javabean.order.OrderBean;
import app.zalletix.hemao.model.javabean.pay.ThirdPartyPayBean;
import app.zalletix.hemao.util.ActivityHelper;

import com.sylarix.androidframe.common.toast.ToastUtil;
import com.sylarix.androidframe.utils.json.JsonHelper;
import com.sylarix.module.network.ApiResponse;
import com.sylarix.module.network.BaseApiRequest;
import com.sylarix.module.network.LogUtil;

/**
 * 订单支付操作类
 */
public class OrderPayAction {
    private static final String TAG = "OrderPayAction";
    private Activity activity;
    private OrderBean order = null;
    private String orderNo;
    private String orderId;
    /**
     * The pay type that pay stores after mapping 5 to 1 and 6 to 2; this is the value startPay
     * receives.
     */
    private int payType = 1;
    /**
     * Only payWay 0 opens the success page in onState and handles the order on a cancelled or
     * failed payment.
     */
    private int payWay = 0;
    /**
     * Set while a payment request is in flight; cleared by each payCallback handler.
     */
    private boolean paying;

    public OrderPayAction(Activity activity) {
        this.activity = activity;
    }

    public OrderPayAction(Activity activity, OrderBean order) {
        this.activity = activity;
        this.order = order;
    }

    /**
     * Order payment. Depending on the settings of a variety of payment channels, selective payment.
     * 订单的支付，根据多种支付渠道的设置，选择性支付
     *
     * @param payType       支付类型
     * @param orderNo       订单号
     * @param response      不为空时直接用该结果发起支付，不再请求接口
     */
    public void pay(int payStatus, int payType, String orderNo, int p, String returnUrl, String orderTempLate, ApiResponse response) {
        // The raw type is stored first, so values other than 1, 2, 5 and 6 pass through unchanged.
        // requestPayment still gets the raw parameter: with type 5, the server gets 5 and the
        // launcher gets 1.
        this.payType = payType;
        this.payWay = p;
        this.orderNo = orderNo;
        //支付类型转换问题
        switch (payType) {
            case 1:
            case 5:
                this.payType = 1;
                break;
            case 2:
            case 6:
                this.payType = 2;
                break;
        }

        // A response supplied by the caller skips both the request and the paying guard.
        if (response != null) {
            startThirdPartyPay(response);
        } else {
            payCallback.setShowDialog(false);
            // A second call while a request is in flight is ignored.
            if (paying) {
                return;
            }
            paying = true;
            ApiClient.getInstance().requestPayment(orderNo, payStatus, payType, orderTempLate, returnUrl, payCallback);
        }
    }


    /**
     * The handlers read the activity field when they run, after the constructor has set it.
     */
    private BaseApiRequest payCallback = new BaseApiRequest(activity, false) {
        @Override
        public void handleSuccess(ApiResponse response) {
            paying = false;
            startThirdPartyPay(response);
        }

        @Override
        public void handleFailure(ApiResponse response) {
            paying = false;
            String code = response.getCode();
            // Codes 004 and 005 show the same expiry message; 0016 and unknown codes show the
            // server's message.
            if ("003".equals(code)) {
                ToastUtil.showMessage(activity, "亲，订单中商品数量超过限购数，请重新下单。");
            } else if ("004".equals(code)) {
                ToastUtil.showMessage(activity, "支付期限过了，下次要早点哦！");
            } else if ("005".equals(code)) {
                ToastUtil.showMessage(activity, "支付期限过了，下次要早点哦！");
            } else if ("0016".equals(code)) {
                ToastUtil.showMessage(activity, response.getMessage());
            } else {
                ToastUtil.showMessage(activity, response.getMessage());
            }
        }

        @Override
        public void onState(int state) {
            // onState also clears paying, then opens the success page only when payWay is 0.
            paying = false;
            openPaySuccessPage(payWay);
        }
    };

    private void openPaySuccessPage(int p) {
        if (p == 0) {
            ActivityHelper.openPaySuccessPage(activity);
        }
    }

    private void startThirdPartyPay(ApiResponse response) {
        // A missing or unparsable result shows a toast and stops before any event is posted.
        ThirdPartyPayBean bean = JsonHelper.getInstance().fromJson(response.getResult(), ThirdPartyPayBean.class);
        if (bean == null) {
            ToastUtil.showToast(activity, "支付数据为空");
            return;
        }
        // The server's order number and id replace the local ones, and the success handling later
        // uses these.
        orderNo = bean.getOrderNo();
        orderId = bean.getOrderId();
        // An order given to the constructor is kept as is; the bean's ids fill only a newly
        // created one.
        if (this.order == null) {
            this.order = new OrderBean();
            this.order.setTid(orderId);
            this.order.setTaobaoTradeId(orderNo);
        }
        // The event is posted before the payment starts, so subscribers see the order whatever the
        // payment outcome.
        EventBus.getDefault().post(new PayOrderEvent(this.order));
        new ThirdPartyPayLauncher(activity, new PayCallback() {
            @Override
            public void onPayResult(int state) {
                LogUtil.debug(TAG, "callback:" + state);
                // -1 and -2 both count as not paid and are handled only when payWay is 0. Only 0
                // counts as success, and any other code is ignored.
                if (state == -2 || state == -1) {//支付取消或失败
                    if (payWay == 0) {
                        PayResultHelper.handleOrderResult(activity, order);
                    }
                } else {
                    if (state == 0) {//支付成功
                        PayResultHelper.handlePayResult(activity, payWay, orderNo, orderId);
                    }
                }

            }
        }).startPay(bean, payType, 0);
    }
}
