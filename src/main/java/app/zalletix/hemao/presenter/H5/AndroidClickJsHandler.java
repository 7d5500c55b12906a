/*
 * Exposes one JavaScript-callable entry point that lets a web page inside the app trigger native
 * actions by number. clickOnAndroid is called on the WebView's own thread, so it posts the chosen
 * action to a Handler bound to the thread that built this object and returns at once. The runnable
 * then dispatches to payment, navigation, sharing or closing code. Most of that code parses the
 * data string as JSON and logs and drops the action when a required key is missing. Several
 * actions finish the hosting activity after navigating.
 */
package app.zalletix.hemao.presenter.H5;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.text.Html;
import android.webkit.JavascriptInterface;

import app.zalletix.hemao.R;
import app.zalletix.hemao.core.AppConfig;
import app.zalletix.hemao.util.ActivityHelper;
import app.zalletix.hemao.util.AppManager;
import app.zalletix.hemao.util.ProductNavigator;
import app.zalletix.hemao.helper.ShareChannelHelper;
import app.zalletix.hemao.model.share.url.ShareUrlBuilder;
import app.zalletix.hemao.sdk.pay.OrderPayAction;
import app.zalletix.hemao.sdk.pay.PaymentFlow;
import app.zalletix.hemao.utils.AppTextUtil;
import app.zalletix.hemao.utils.DownloadManager;
import app.zalletix.hemao.utils.share.ShareHelper;
import app.zalletix.hemao.view.integral.IntegralParadiseActivity;
import app.zalletix.hemao.view.shopcart.event.ShopCartEditFlag;

import com.blankj.utilcode.util.ImageUtils;
import com.blankj.utilcode.util.FileUtils;
import com.sylarix.androidframe.common.file.FileHelper;
import com.sylarix.androidframe.common.file.FileInfoModel;
import com.sylarix.androidframe.common.preference.PreferenceUtil;
import com.sylarix.androidframe.common.text.StringUtil;
import com.sylarix.module.network.LogUtil;

import java.io.File;

import welrevio.umengcenter.share.ShareContent;
import welrevio.umengcenter.share.dialog.ShareDialogConfig;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * H5页面调用原生功能的JS接口
 * 页面通过clickOnAndroid传入动作编号和数据，在主线程中分发处理
 */

public class AndroidClickJsHandler {

    /**
     * A no-argument Handler attaches to the Looper of the constructing thread, so this object must
     * be created on the main thread for posted work to run there.
     */
    private Handler mHandler = new Handler();

    private Activity activity;

    public AndroidClickJsHandler(Activity activity) {
        this.activity = activity;
    }

    @JavascriptInterface
    public int clickOnAndroid(final int action, final String data) {
        // Work is posted instead of run directly because the JavaScript bridge thread must not
        // touch activities or views.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                switch (action) {
                    case 1:
                        //微信支付
                        orderPay(1, data);
                        break;
                    case 2:
                        //支付宝支付
                        orderPay(2, data);
                        break;
                    case 4:
                        //关闭
                        activity.finish();
                        break;
                    case 5:
                        // Action 5 passes -1 as the fallback pay type, while actions 1 and 2 pass
                        // their own number.
                        orderPay(-1, data);
                        break;
                    case 6:
                        // Actions 6 and 9 open the same goods detail with 1 and 0 respectively as
                        // the third argument, then close this page.
                        ProductNavigator.startGoodsDetail(activity, data, 1, true);
                        activity.finish();
                        break;
                    case 7:
                        // Closes every activity tracked by AppManager, not just this one.
                        AppManager.getInstance().finishAllActivity();
                        break;
                    case 8:
                        ActivityHelper.openStorePage(activity);
                        break;
                    case 9:
                        ProductNavigator.startGoodsDetail(activity, data, 0, true);
                        activity.finish();
                        break;
                    case 10:
                        if (!StringUtil.isEmpty(data)) {
                            // The refresh flag is written before parsing, so it stays set even
                            // when the JSON is bad or lacks businessId or storeId.
                            PreferenceUtil.putBoolean(activity, "REFRESH_WEB_VIEW", true);
                            try {
                                JSONObject jsonObject = null;
                                jsonObject = new JSONObject(data);
                                String businesslId = jsonObject.getString("businessId");
                                String storeId = jsonObject.getString("storeId");
                                ProductNavigator.startStoreDetail(activity, businesslId, storeId);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                        break;
                    case 11:
                        ProductNavigator.startOpeningHours(activity, 1);
                        activity.finish();
                        break;
                    case 12:
                        ProductNavigator.startH5Page((Context) activity, data);
                        break;
                    case 13:
                        Intent intent = new Intent();
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.setClass(activity, IntegralParadiseActivity.class);
                        activity.startActivity(intent);
                        break;
                    case 14:
                        //跳转扫码点单
                        goScanEatActivity(data);
                        break;
                    case 15:
                        // Actions 15 and 16 differ only in the type passed on; memberOrderPay does
                        // not act on the action number itself.
                        memberOrderPay(1, action, data);
                        break;
                    case 16:
                        memberOrderPay(2, action, data);
                        break;
                    case 17:
                        memberShare();
                        break;
                    case 19:
                        welfareStampsShare(data);
                        break;
                    case 21:
                        //跳转购物车
                        ProductNavigator.startShopCart(activity);
                        //通知购物车
                        EventBus.getDefault().post(new ShopCartEditFlag());
                        activity.finish();
                        break;
                    // Unlisted numbers such as 3, 18 or 20 do nothing.
                    default:
                        break;
                }
            }
        });

        // The return value is decided before the posted work runs, so it says nothing about
        // whether the action succeeded: 1 for action 10 and -1 for every other number.
        if (action == 10) {
            return 1;
        } else {
            return -1;
        }
    }

    /**
     * Expects JSON with orderNo, payBusinessType and payType; payType from the JSON replaces the
     * action number, which is used as the pay type only on the fallback path.
     */
    private void orderPay(int action, String data) {

        if (!StringUtil.isEmpty(data)) {
            try {
                JSONObject jsonObject = new JSONObject(data);
                String orderNo = jsonObject.getString("orderNo");
                int payBusinessType = jsonObject.getInt("payBusinessType");
                int payType = jsonObject.getInt("payType");
                OrderPayAction orderPayAction = new OrderPayAction(activity);
                orderPayAction.pay(1, payType, orderNo, payBusinessType, "", "", null);
            } catch (JSONException e) {
                // 数据不是JSON时，整个字符串作为订单号
                OrderPayAction orderPayAction = new OrderPayAction(activity);
                // A missing key also throws JSONException, so JSON without orderNo lands here too;
                // for example, data "A123" with action 2 pays order "A123" with pay type 2 and
                // business type 0.
                orderPayAction.pay(1, action, data, 0, "", "", null);
                e.printStackTrace();
            }
        }
    }

    private void memberOrderPay(int type, final int action, final String data) {

        // Empty or null data skips payment entirely and sends no message back to the page.
        if (!StringUtil.isEmpty(data)) {
            new PaymentFlow(activity).startPay(data, type);
        }
    }

    private void startProductDetail(String data) {
        try {
            JSONObject object = new JSONObject(data);
            // optString yields an empty string for a missing key, so navigation still happens,
            // with blank ids.
            String productId = object.optString("itemId");
            String storeId = object.optString("storeId");
            LogUtil.info("startProductDetailStoreId", "" + storeId);
            ProductNavigator.startProductDetail(activity, productId, storeId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void goScanEatActivity(String data) {

        try {
            JSONObject object = new JSONObject(data);
            // All four keys are required; a missing one stops before navigation and leaves this
            // page open.
            String storeId = object.getString("storeId");
            String tag = object.getString("storeName");
            String storeNo = object.getString("storeNo");
            String isOpenTableManage = object.getString("isOpenTableManage");
            ProductNavigator.startScanEat(activity, storeId, tag, storeNo, isOpenTableManage);
            activity.finish();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void memberShare() {
//        分享会员
        FileInfoModel fileInfoModel = new FileInfoModel();
        // The member-share image is drawn from a bundled drawable and saved as a JPEG, so the
        // share can point to a local file path.
        fileInfoModel.setType(6);
        fileInfoModel.setFileName("share_logo.jpg");
        final File file = FileHelper.createFile(activity, fileInfoModel);
        FileUtils.createOrExistsFile(file);
        Bitmap bitmap2 = BitmapFactory.decodeResource(activity.getResources(), R.drawable.ic_member_share);
        boolean isSaved = ImageUtils.save(bitmap2, file, Bitmap
                .CompressFormat.JPEG);
        String logoUrl = AppConfig.getDefaultLogo();
        // customerInfo is initialised on demand because the link below reads the business, store
        // and guider ids from it.
        if (AppConfig.customerInfo == null) {
            AppConfig.initCustomerInfo();
        }
        StringBuffer sb = new StringBuffer(AppConfig.getH5BaseUrl());
        // Each id is encoded before it goes into the query, and the share suffix is appended after
        // the fixed fromType=5 parameter.
        sb.append(String.format("/home?tmallShopId=%s&storeId=%s&guideId=%s&fromType=5", StringUtil.encode(AppConfig.customerInfo.getBusinessId()), StringUtil.encode(AppConfig.customerInfo.getStoreId()), StringUtil.encode(AppConfig.customerInfo.getGuiderId() + ""))).append(ShareUrlBuilder.getShareSuffix());

        String shareTitle = "加入【" + activity.getString(R.string.app_name) + AppTextUtil.getShopSuffix() + "】，享专属会员特权";
        String shareContent = sb.toString();
        String shareDialogMsg = "开通" + AppTextUtil.getShopSuffix() + "会员，超多专属商品任君挑选，优享尊贵" + AppTextUtil.getShopSuffix() + "会员权益";

        ShareContent content = new ShareContent();
        content.setTitle(shareTitle);
        content.setText(shareDialogMsg);
        // Falls back to the default logo address when the JPEG could not be saved.
        content.setImageUrl(isSaved ? file.getAbsolutePath() : logoUrl);
        content.setLinkUrl(ShareUrlBuilder.buildShareUrl(shareContent));

        ShareHelper.shareWithPlatforms(activity, content, ShareChannelHelper.getChannels(content), null, null);
    }

    private void goMyCardDetail(String data) {
        try {
            JSONObject jsonObject = null;
            jsonObject = new JSONObject(data);
            String storeId = jsonObject.getString("storeId");
            // Finishes this page only after navigation has started; a missing storeId skips both
            // steps.
            ProductNavigator.startMyCardDetail(activity, storeId);
            activity.finish();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void welfareStampsShare(String data) {
        if (!StringUtil.isEmpty(data)) {
            try {
                if (AppConfig.customerInfo == null) {
                    AppConfig.initCustomerInfo();
                }
                JSONObject jsonObject = new JSONObject(data);
                // optString turns missing keys into empty strings, so no key here is required.
                String shareTitle = jsonObject.optString("appShareTitle");
                String shareText = jsonObject.optString("appShareContent");
                String shareDialogMsg = jsonObject.optString("appShareDialogMsg");
                String couponDetailId = jsonObject.optString("couponDetailId");

                // Uses the business logo when one is present, and the app default otherwise.
                String shareImageUrl = StringUtil.isEmpty(AppConfig.customerInfo.getBusinessLogo()) ? AppConfig.getDefaultLogo() : AppConfig.customerInfo.getBusinessLogo();

                StringBuffer sb = new StringBuffer(AppConfig.getH5BaseUrl());
                sb.append(String.format("/coupon/vacToGet?couponDetailId=%s", StringUtil.encode(couponDetailId)))
                        .append(ShareUrlBuilder.getShareSuffix());

                ShareContent content = new ShareContent();
                // The shared title and text are built from the business name, while the message
                // supplied by the page is shown in the share dialog.
                content.setTitle("快来领取" + AppConfig.customerInfo.getBusinessName() + "的优惠券吧！");
                content.setText("领取" + AppConfig.customerInfo.getBusinessName() + "的优惠券吧，购物直接抵用，快来领取吧~");
                content.setImageUrl(shareImageUrl);
                content.setLinkUrl(ShareUrlBuilder.buildShareUrl(sb.toString()));

                ShareDialogConfig shareDialogParams = new ShareDialogConfig(activity);
                // The dialog message is rendered as HTML, so tags in it are formatted rather than
                // shown as text.
                shareDialogParams.setMessage(Html.fromHtml(shareDialogMsg));

                ShareHelper.shareWithPlatforms(activity, content, ShareChannelHelper.getChannels(content), shareDialogParams, null);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    private void downDgApp(String data) {
        try {
            JSONObject object = new JSONObject(data);
            String url = object.getString("downloadUrl");
            // Requires a downloadUrl key; without it, nothing is downloaded.
            DownloadManager.getInstance().download(activity, url);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
