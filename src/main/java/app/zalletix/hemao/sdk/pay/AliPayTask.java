/*
 * Runs an Alipay payment by calling PayTask.payV2 on a new thread and posting the result map to a
 * handler. The handler shows a toast and maps resultStatus to a callback code: 0 for 9000, -2 for
 * 6001, and -1 for everything else, including 8000 and results that cannot be read. The activity
 * given to the constructor serves as both the PayTask host and the toast context. openAliPayWeb
 * instead opens AliPayActivity with a built URL.
 */
package app.zalletix.hemao.sdk.pay;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import app.zalletix.hemao.model.javabean.pay.ThirdPartyPayBean;
import app.zalletix.hemao.view.AliPayActivity;

import com.alipay.sdk.app.PayTask;
import com.sylarix.androidframe.common.handler.WeakHandler;
import com.sylarix.androidframe.common.text.url.UrlUtils;
import com.sylarix.androidframe.common.toast.ToastUtil;

import java.util.Map;

public class AliPayTask {
    /**
     * The message type used by the pay thread for its result and the only type the handler acts
     * on.
     */
    private static final int MSG_PAY_RESULT = 1;

    private Context context;
    private PayCallback callback;
    private PayInfo payInfo;

    /**
     * Receives the result posted from the pay thread, so the toasts and the PayCallback run on the
     * handler's thread rather than on the pay thread.
     */
    private WeakHandler mHandler = new WeakHandler(new Handler.Callback() {
        @SuppressWarnings("unchecked")
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_PAY_RESULT: {
                    // Stays -1 unless a status below changes it, so a pending or unknown status
                    // reaches the callback as a failure.
                    int callbackPayResult = -1;
                    if (msg.obj instanceof Map<?, ?>) {
                        Map<String, String> result = (Map<String, String>) msg.obj;
                        String resultStatus = result.get("resultStatus");
                        // 判断resultStatus 为9000则代表支付成功
                        if (TextUtils.equals(resultStatus, "9000")) {
                            ToastUtil.showMessage(context, "支付成功");

                            callbackPayResult = 0;
                        } else if (TextUtils.equals(resultStatus, "8000")) {
                            // "Result being confirmed" leaves the code at -1, so callers handle it
                            // the same as a failure.
                            ToastUtil.showMessage(context, "支付结果确认中");
                        } else if (TextUtils.equals(resultStatus, "6001")) {
                            ToastUtil.showMessage(context, "您取消了支付");

                            callbackPayResult = -2;
                        } else {
                            ToastUtil.showMessage(context, "支付失败");
                        }
                    } else {
                        ToastUtil.showMessage(context, "支付结果解析失败");
                    }

                    if (callback != null)
                        callback.onPayResult(callbackPayResult);

                    break;
                }

                default:
                    break;
            }
            // Returning false marks the message as not consumed by this callback.
            return false;
        }
    });

    /**
     * Construction
     *
     * @param activity - payment activity
     * @param payInfo  - payment data
     * @param callback - callback
     */
    public AliPayTask(Activity activity, PayInfo payInfo, PayCallback callback) {
        // The context must really be an Activity, because run casts it back for PayTask.
        this.context = activity;
        this.payInfo = payInfo;
        this.callback = callback;
    }

    /**
     * 发起支付
     */
    public void pay() {
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                if (context != null) {
                    PayTask alipay = new PayTask((Activity) context);
                    // payV2 blocks until the user finishes, which is why it runs on its own
                    // thread; the true flag asks the SDK to show its loading indicator, and
                    // payInfo must already be set.
                    Map<String, String> result = alipay.payV2(payInfo.getOrderInfo(), true);

                    Message msg = new Message();
                    msg.what = MSG_PAY_RESULT;
                    msg.obj = result;
                    mHandler.sendMessage(msg);
                }
            }
        };

        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }



    /**
     * 支付宝付款链接地址跳转到webView
     */
    public void openAliPayWeb(String mainUrl, ThirdPartyPayBean thirdPartyPayBean) {
        String url = UrlUtils.buildUrl(mainUrl, thirdPartyPayBean.getAliPayUrl(), 1);
        Intent intent = new Intent(context, AliPayActivity.class);
        // The URL travels in the "WEB_URL" extra of the intent.
        intent.putExtra("WEB_URL", url);
        context.startActivity(intent);
    }

    public static class PayInfo {
        private String orderInfo;

        public String getOrderInfo() {
            return orderInfo;
        }

        public void setOrderInfo(String orderInfo) {
            this.orderInfo = orderInfo;
        }
    }
}
