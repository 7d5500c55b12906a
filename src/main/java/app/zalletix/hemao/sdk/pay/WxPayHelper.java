/*
 * Wraps the WeChat Open SDK for two payment paths: a direct pay request filled from WxPayParams,
 * and launching a release mini program whose user name and path are decoded with the trade number.
 * Each constructor writes its PayCallback to a static field, so getCallback returns the callback
 * of the most recently created helper. The three-argument constructor leaves the app id off the
 * API and registers it just before sending. The two-argument one uses AppConfig.weChatAppKey and
 * sets no PayReq or params, so only launchMiniProgram works on it.
 */
package app.zalletix.hemao.sdk.pay;

import android.content.Context;

import app.zalletix.hemao.core.AppConfig;
import app.zalletix.hemao.model.javabean.pay.ThirdPartyPayBean;

import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.sylarix.androidframe.common.text.StringUtil;
import com.sylarix.androidframe.common.text.crypto.CipherUtil;
import com.sylarix.androidframe.common.toast.ToastUtil;
import com.sylarix.module.network.LogUtil;

public class WxPayHelper {
    private static final String TAG = "WXPayHelper";

    /**
     * 微信支付
     */
    private Context context;
    final IWXAPI wxApi;
    PayReq payReq;
    StringBuffer requestBuffer;
    private WxPayParams params;

    /**
     * Shared by all instances: each new helper overwrites it, so an earlier helper's callback is
     * no longer reachable through getCallback.
     */
    public static PayCallback callback;


    /**
     * Constructor for sendPay: params must be non-null, because sendPay reads every field from
     * them.
     */
    public WxPayHelper(Context context, WxPayParams params, PayCallback callback) {
        this.context = context;
        WxPayHelper.callback = callback;
        // 通过WXAPIFactory工厂，获取IWXAPI的实例
        wxApi = WXAPIFactory.createWXAPI(context, null);
        payReq = new PayReq();
        requestBuffer = new StringBuffer();

        this.params = params;
    }

    public WxPayHelper(Context context, PayCallback callback) {
        this.context = context;
        WxPayHelper.callback = callback;
        // 通过WXAPIFactory工厂，获取IWXAPI的实例
        wxApi = WXAPIFactory.createWXAPI(context, AppConfig.weChatAppKey);
    }

    public static PayCallback getCallback() {
        return callback;
    }

    public void sendPay() {
        // Both checks show a toast and return without invoking the callback, so the caller gets no
        // result when WeChat is missing or too old.
        if (!wxApi.isWXAppInstalled()) {
            ToastUtil.showMessage(context, "请安装微信客户端");
            return;
        }

        if (!wxApi.isWXAppSupportAPI()) {
            ToastUtil.showMessage(context, "不支持当前微信版本，请更新微信客户端");
            return;
        }

        // packageValue comes from getPackageValue, which substitutes a fixed value when the stored
        // one is empty.
        payReq.appId = params.getAppId();
        payReq.partnerId = params.getPartnerId();
        payReq.prepayId = params.getPrepayId();
        payReq.nonceStr = params.getNonceStr();
        payReq.timeStamp = params.getTimeStamp();
        payReq.packageValue = params.getPackageValue();
        payReq.sign = params.getSign();

        registerAndSendPay();
    }

    /**
     * Decodes the same way as the launcher's direct WeChat route, so tradeNo must be the string
     * built in ThirdPartyPayLauncher.startPay. No install check is made here, and the result of
     * sendReq is not checked.
     */
    public void launchMiniProgram(String tradeNo, ThirdPartyPayBean payBean) {
        // 以交易号为密钥还原参数
        String userName = CipherUtil.decode(tradeNo, payBean.getProgramUserName(), 1);
        String path = CipherUtil.decode(tradeNo, payBean.getProgramPath(), 1);

        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = userName; // 填小程序原始id
        req.path = path;                  // 拉起小程序页面的可带参路径，不填默认拉起小程序首页
        req.miniprogramType = WXLaunchMiniProgram.Req.MINIPROGRAM_TYPE_RELEASE;// 可选打开 开发版，体验版和正式版
        wxApi.sendReq(req);
    }

    private void registerAndSendPay() {
        boolean success;
        // 将该app注册到微信
        success = wxApi.registerApp(params.getAppId());
        String msg1 = "registerWxPay:" + success;

        // 发送支付请求
        success = wxApi.sendReq(payReq);
        String msg2 = " -- sendWxPayReq:" + success;

        // Both results are only written to the debug log. A false result from either step does not
        // reach the callback.
        LogUtil.debug(TAG, msg1 + msg2);
    }

    /**
     * 微信支付参数
     */
    public static class WxPayParams {
        private String appId;
        private String partnerId;
        private String prepayId;
        private String nonceStr;
        private String timeStamp;
        private String packageValue;

        private String sign;

        public String getAppId() {
            return appId;
        }

        public void setAppId(String appId) {
            this.appId = appId;
        }

        public String getPartnerId() {
            return partnerId;
        }

        public void setPartnerId(String partnerId) {
            this.partnerId = partnerId;
        }

        public String getPrepayId() {
            return prepayId;
        }

        public void setPrepayId(String prepayId) {
            this.prepayId = prepayId;
        }

        public String getNonceStr() {
            return nonceStr;
        }

        public void setNonceStr(String nonceStr) {
            this.nonceStr = nonceStr;
        }

        public String getTimeStamp() {
            return timeStamp;
        }

        public void setTimeStamp(String timeStamp) {
            this.timeStamp = timeStamp;
        }

        public String getPackageValue() {
            // When StringUtil reports the stored value empty, "Sign=WXPay" is returned instead, so
            // a request is still filled when the field is missing.
            if (StringUtil.isEmpty(packageValue))
                return "Sign=WXPay";
            return packageValue;
        }

        public void setPackageValue(String packageValue) {
            this.packageValue = packageValue;
        }

        public String getSign() {
            return sign;
        }

        public void setSign(String sign) {
            this.sign = sign;
        }
    }
}
