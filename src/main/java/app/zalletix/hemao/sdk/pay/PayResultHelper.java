/*
 * Turns a third-party payment outcome into navigation. It opens the pay-result screen for an
 * order, closes order and pay pages through ActivityHelper, and finishes the calling activity half
 * a second later with a slide-out animation. handlePayResult and handleOrderResult start the next
 * screen first and only then schedule finishWithDelay, so the new page is already launched when
 * the caller closes.
 */
package app.zalletix.hemao.sdk.pay;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;

import app.zalletix.hemao.R;
import app.zalletix.hemao.util.ActivityHelper;
import app.zalletix.hemao.util.AppManager;
import app.zalletix.hemao.util.ProductNavigator;
import app.zalletix.hemao.model.javabean.order.OrderBean;

public class PayResultHelper {
    /**
     * @desc 处理第三方支付结果
     */
    public static void handlePayResult(Activity activity, int resultCode, String orderNo, String errorMsg) {
        // Result code 0 shows the result page with status 0, resets AppManager and closes order
        // pages. Code 1 only shows the page with status 1. Any other code opens nothing, but the
        // page closing below still runs.
        switch (resultCode) {
            case 0:
                ProductNavigator.startPayResult((Context) activity, orderNo, 0);
                AppManager.getInstance().reset();
                ActivityHelper.finishOrderPages(activity);
                break;
            case 1:
                ProductNavigator.startPayResult((Context) activity, orderNo, 1);
                break;
        }

        // These closing calls and the delayed finish run for every result code, including codes
        // the switch does not match.
        ActivityHelper.finishPage(activity, 0);
        ActivityHelper.finishPage(activity, 1);
        ActivityHelper.finishPage(activity, 2);
        ActivityHelper.finishPageStack(activity, 2);
        ActivityHelper.finishPages(activity);
        ActivityHelper.finishPayPages(activity);
        finishWithDelay(activity);
    }

    /**
     * @desc 跳转订单页面并关闭当前界面
     */
    public static void handleOrderResult(Activity activity, OrderBean orderBean) {
        // A null order is ignored: no screen opens and the activity stays open.
        if (orderBean != null) {
            ProductNavigator.startOrder((Context) activity, orderBean);
            finishWithDelay(activity);
        }
    }

    /**
     * @desc 跳转支付结果页
     */
    public static void openPayResult(Activity activity, OrderBean orderBean) {
        // orderBean must be non-null; its getTaobaoTradeId value is passed as the order number
        // with status 0.
        ProductNavigator.startPayResult((Context) activity, orderBean.getTaobaoTradeId(), 0);
    }

    /**
     * @desc 延时销毁当前Activity
     */
    private static void finishWithDelay(final Activity activity) {

        // 延时0.5秒销毁
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Runs on a Handler bound to the Looper of the thread that called finishWithDelay,
                // 500 ms after posting. Calling overridePendingTransition right after finish
                // applies the push-right animation to this closing.
                activity.finish();
                activity.overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
            }
        }, 500L);
    }
}
