/*
 * Builds a trade number from shop, order, customer and phone data, then picks and starts a WeChat
 * or Alipay payment. The route depends on the pay type and the bean's isOpenAllInPay flag. WeChat
 * types go to a mini program or a direct WeChat pay request; Alipay types go to a web page or the
 * Alipay task. The same trade number is the key for decoding the bean's encoded fields, and the
 * PayCallback from the constructor is passed to whichever helper runs.
 */
package app.zalletix.hemao.sdk.pay;

import android.app.Activity;
import android.util.Log;

import app.zalletix.hemao.core.AppConfig;
import app.zalletix.hemao.model.javabean.pay.ThirdPartyPayBean;

import com.sylarix.androidframe.common.preference.PreferenceUtil;
import com.sylarix.androidframe.common.text.StringUtil;
import com.sylarix.androidframe.common.text.crypto.CipherUtil;
import com.sylarix.androidframe.common.toast.ToastUtil;

/**
 * 微信、支付宝支付
 */
public class ThirdPartyPayLauncher {
    /**
     * Type codes read by startPay. Code 5 is handled like WeChat and 6 like Alipay, while UNKNOWN
     * and UNION match no branch.
     */
    public static final int PAY_TYPE_UNKNOWN = 0x00;
    public static final int PAY_TYPE_WECHAT = 0x01;
    public static final int PAY_TYPE_ALIPAY = 0x02;
    public static final int PAY_TYPE_UNION = 0x03;

    private static final String TAG = "f";

    private Activity activity;
    private PayCallback callback;

    public ThirdPartyPayLauncher(Activity activity, PayCallback callback) {
        this.activity = activity;
        this.callback = callback;
    }

    /**
     * A buyLiveType of 1 leaves the order id out of the trade number; any other value includes it.
     */
    public void startPay(ThirdPartyPayBean payBean, int payType, int buyLiveType) {
        // A null bean shows a toast and starts nothing, so the callback is never invoked.
        if (payBean == null) {
            ToastUtil.showToast(activity, "支付参数为空");
            return;
        }
        // The parts are appended with no separator, so the result depends on exact order: shop id,
        // optional order id, customer id, then the last four phone digits. Example: shop "S1",
        // order "O2", customer "C3" and mobile "13800001234" give "S1O2C3" plus "1234", which is
        // "S1O2C31234".
        StringBuilder stringBuilder = new StringBuilder();

        // 商铺ID
        stringBuilder.append(payBean.getTmallShopId());

        if (buyLiveType != 1) {
            // 订单号
            stringBuilder.append(payBean.getOrderId());
        }

        // 会员ID
        stringBuilder.append(AppConfig.getCustomerId());



        // 手机号后四位
        String mobile = AppConfig.currentUser.getMobile();
        // When StringUtil reports the mobile empty, only an error is logged and no suffix is
        // added, so the key changes. A non-empty number shorter than four characters makes
        // substring throw StringIndexOutOfBoundsException.
        if (!StringUtil.isEmpty(mobile))
            stringBuilder.append(mobile.substring(mobile.length() - 4, mobile.length()));
        else
            Log.e(TAG, "手机号为空");

        String tradeNo = stringBuilder.toString();



        // EXTRA_GET_ORDER_STATUS is stored as true only on the two all-in-pay routes. The direct
        // WeChat and Alipay routes leave it untouched.
        if ((payType == PAY_TYPE_WECHAT) || (payType == 5)) {
            if (payBean.isOpenAllInPay()) {
                launchMiniProgram(tradeNo, payBean);
                // 标记需要查询订单状态
                PreferenceUtil.putBoolean(activity, "EXTRA_GET_ORDER_STATUS", true);
            } else {
                payWithWeChat(tradeNo, payBean);
            }
        } else if ((payType == PAY_TYPE_ALIPAY) || (payType == 6)) {
            if (payBean.isOpenAllInPay()) {
                payWithAllInPay(tradeNo, payBean);
                PreferenceUtil.putBoolean(activity, "EXTRA_GET_ORDER_STATUS", true);
            } else {
                payWithAlipay(tradeNo, payBean);
            }
        } else {
            // Any other type, including 0 and 3, only logs an error. No payment starts and no
            // callback is made.
            Log.e(TAG, "payType错误，payType = " + payType);
        }







    }


    private void launchMiniProgram(String tradeNo, ThirdPartyPayBean payBean) {
        WxPayHelper wxPayHelper = new WxPayHelper(activity, callback);
        wxPayHelper.launchMiniProgram(tradeNo, payBean);
    }

    private void payWithAllInPay(String tradeNo, ThirdPartyPayBean payBean) {
        // The web route gets no PayInfo; openAliPayWeb works from the trade number and the bean
        // directly.
        AliPayTask aliPayTask = new AliPayTask(activity, null, callback);
        aliPayTask.openAliPayWeb(tradeNo, payBean);
    }

    private void payWithWeChat(String tradeNo, ThirdPartyPayBean payBean) {
        // 以交易号为密钥还原参数
        String appId = CipherUtil.decode(tradeNo, payBean.getAppId(), 1);
        String partnerId = CipherUtil.decode(tradeNo, payBean.getPartnerId(), 1);
        String prepayId = CipherUtil.decode(tradeNo, payBean.getPrepayId(), 1);
        String nonceStr = CipherUtil.decode(tradeNo, payBean.getNonceStr(), 1);
        String timeStamp = CipherUtil.decode(tradeNo, payBean.getTimeStamp(), 1);
        String packages = CipherUtil.decode(tradeNo, payBean.getPackages(), 1);
        String sign = CipherUtil.decode(tradeNo, payBean.getSign(), 1);

        // 参数
        WxPayHelper.WxPayParams wxPayParams = new WxPayHelper.WxPayParams();
        wxPayParams.setAppId(appId);
        wxPayParams.setPartnerId(partnerId);
        wxPayParams.setPrepayId(prepayId);
        wxPayParams.setNonceStr(nonceStr);
        wxPayParams.setTimeStamp(timeStamp);
        wxPayParams.setPackageValue(packages);
        wxPayParams.setSign(sign);

        // This constructor creates the WeChat API without an app id. The id from these params is
        // registered just before sending.
        WxPayHelper wxPayHelper = new WxPayHelper(activity, wxPayParams, callback);
        wxPayHelper.sendPay();
    }

    private void payWithAlipay(String tradeNo, ThirdPartyPayBean payBean) {
        // 以交易号为密钥还原参数
        String signedOrder = CipherUtil.decode(tradeNo, payBean.getSignedOrderString(), 1);

        // 支付宝签名
        AliPayTask.PayInfo payInfo = new AliPayTask.PayInfo();
        payInfo.setOrderInfo(signedOrder);

        AliPayTask aliPayTask = new AliPayTask(activity, payInfo, callback);
        aliPayTask.pay();
    }
}
