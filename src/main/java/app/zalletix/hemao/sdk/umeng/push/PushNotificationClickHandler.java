/*
 * Routes clicks on custom-action push notifications to screens of the app. The push SDK calls
 * dealWithCustomAction with the clicked message. That method reads the nested "extra" object of
 * the raw payload and tests its keys and its noti_type in a fixed order. The first match starts an
 * Activity, either directly or through ProductNavigator, WebPageNavigator, the Udesk helper or
 * RongManager. Coupon-detail and category screens go through two private helpers, which use the
 * Context stored by the constructor. Each Intent built here carries FLAG_ACTIVITY_NEW_TASK,
 * because the Context that starts it need not be an Activity.
 */
package app.zalletix.hemao.sdk.umeng.push;

import android.content.Context;
import android.content.Intent;

import app.zalletix.hemao.util.ProductNavigator;
import app.zalletix.hemao.core.App;
import app.zalletix.hemao.core.AppConfig;
import app.zalletix.hemao.presenter.H5.WebPageNavigator;
import app.zalletix.hemao.sdk.rongyun.RongManager;
import app.zalletix.hemao.sdk.udesk.LdyUdeskHelper;
import app.zalletix.hemao.utils.AppConfig2;
import app.zalletix.hemao.view.MainActivity;
import app.zalletix.hemao.view.bargain.BargainDetailActivity;
import app.zalletix.hemao.view.coupon.NewCouponActivity;
import app.zalletix.hemao.view.coupon.VoucherDetailNewActivity;
import app.zalletix.hemao.view.group.GroupOnActivity;
import app.zalletix.hemao.view.integral.IntegralDetailActivity;
import app.zalletix.hemao.view.integral.SignInActivity;
import app.zalletix.hemao.view.liveShow.LiveShowListActivity;
import app.zalletix.hemao.view.login.WelcomeActivity;
import app.zalletix.hemao.view.message.MyMsgDetailActivity;
import app.zalletix.hemao.view.offlineActivities.MyOfflineActivityDetailActivity;
import app.zalletix.hemao.view.offlineActivities.OffLineActivitiesListActivity;
import app.zalletix.hemao.view.order.refundOrder.RefundGoodsOrderDetailsActivity;
import app.zalletix.hemao.view.product.productList.NewNationalPavilionActivity;
import app.zalletix.hemao.view.product.productList.goodsCategoryLevel.NewGoodsCategoryLevelActivity;
import app.zalletix.hemao.view.storeService.MyServiceActivity;

import com.sylarix.androidframe.common.util.NumberUtil;
import com.sylarix.androidframe.common.text.StringUtil;
import com.sylarix.module.network.LogUtil;
import com.sylarix.udesk.PreferenceHelper;
import com.umeng.message.UmengNotificationClickHandler;
import com.umeng.message.entity.UMessage;

import org.json.JSONException;
import org.json.JSONObject;

import udesk.core.UdeskConst;

public class PushNotificationClickHandler extends UmengNotificationClickHandler {

    /**
     * Set once in the constructor and read only by openCouponDetail and openGoodsCategory, so
     * those screens start from this Context rather than from the one passed with each click.
     */
    private Context context;

    public PushNotificationClickHandler(Context context) {
        this.context = context;
    }


    /**
     * Branches that end in return stop all later checks, so their order decides the target when a
     * payload carries several keys; for example, a payload with both noti_sysMessage and
     * noti_sendCoupon opens only the message detail.
     */
    @Override
    public void dealWithCustomAction(Context context, UMessage msg) {

        // getRaw holds the whole message, but every routing key read below lives in its nested
        // "extra" object.
        JSONObject jsonObject = msg.getRaw();
        // Logs the complete raw payload on every click, before any parsing can fail.
        LogUtil.log("消息推送2",jsonObject.toString());
        try {
            // getJSONObject throws JSONException when "extra" is missing or is not an object;
            // control then jumps to the catch at the end and no screen opens.
            jsonObject = jsonObject.getJSONObject("extra");
            // optString returns an empty string for a missing key, so a payload without noti_type
            // matches none of the type literals below and only the key checks apply.
            String notiType = jsonObject.optString("noti_type");
            // (发送优惠券/优惠券到期提醒)
            if(notiType!=null&&"sendCoupon".equals(notiType)){
                // This branch and the couponExipre one below do not return, so the key checks that
                // follow still run after this screen starts and can start another screen for the
                // same click.
                Intent b = new Intent();
                b.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                b.setClass(context, MainActivity.class);
                context.startActivity(b);
            }

            if(notiType!=null&&"couponExipre".equals(notiType)){
                Intent b = new Intent();
                b.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                b.setClass(context, NewCouponActivity.class);
                context.startActivity(b);
            }

            //积分签到提示
            if (notiType != null && "signTips".equals(notiType)) {
                Intent signIntent = new Intent(context,
                        SignInActivity.class);
                signIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(signIntent);
                // Returning here means a signTips payload ignores every key checked below.
                return;
            }
          //资讯详情
            if (!StringUtil.isEmpty(jsonObject.optString("noti_hotActiveInfo"))) {
                // Makes the same call as the noti_msgArticleDetail branch further down, passing
                // the value as a string with the fixed third argument "0".
                ProductNavigator.startArticleDetail(context, jsonObject.getString("noti_hotActiveInfo"), "0");
                return;
            }
            if (!StringUtil.isEmpty(jsonObject.optString("noti_customUrl"))) {
                String msgArticleDetail= jsonObject.getString("noti_customUrl");
                WebPageNavigator webPageNavigator=new WebPageNavigator(context);
                // The value is split on the separator "!@#": the part after it goes first and the
                // part before it second, so "A!@#B" calls openWebPage("B", "A"). The value must
                // contain the separator, because index 1 is read.
                webPageNavigator.openWebPage(""+msgArticleDetail.split("!@#")[1],msgArticleDetail.split("!@#")[0]);
                return;
            }
            if (!StringUtil.isEmpty(jsonObject.optString("noti_sysMessage"))) {
                //通知消息
                String noticeIdStr = jsonObject.getString("noti_sysMessage");
                Intent intent = new Intent();
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // The id arrives as a string and is converted with NumberUtil.toInt before being
                // stored as an int extra.
                intent.putExtra("messageId", NumberUtil.toInt(noticeIdStr));
                intent.setClass(context, MyMsgDetailActivity.class);
                context.startActivity(intent);
                return;
            }
            if (!StringUtil.isEmpty(jsonObject.optString("noti_sendCoupon"))) {
                //优惠券
                int couponId = jsonObject.optInt("noti_sendCoupon");
                Intent intent = new Intent();
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("CouponType", couponId);
                intent.setClass(context, NewCouponActivity.class);
                context.startActivity(intent);
                return;
            }
            if (!StringUtil.isEmpty(jsonObject.optString("noti_sendGoods"))) {
                // 跳转到订单详情
                String[] sendGoodsArray = jsonObject
                        .optString("noti_sendGoods").split(",");
                // The value must hold at least one comma, because index 1 is read from the split;
                // only the part before the first comma reaches startOrderDetail, so "123,45" opens
                // order "123".
                String mItemId = sendGoodsArray[0];
                String mUnitId = sendGoodsArray[1];
                ProductNavigator.startOrderDetail(context, mItemId);
                return;
            }
            if (!StringUtil.isEmpty(jsonObject.optString("noti_returnGoods"))) {
                // 跳转到退货单详情界面
                String returnGoods = jsonObject.optString("noti_returnGoods");
                Intent intent = new Intent();
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("isPush", true);
                // Unlike the message id above, the return-goods id is passed on as the raw string,
                // with no int conversion.
                intent.putExtra("return_goods_id", returnGoods);
                intent.setClass(context,
                        RefundGoodsOrderDetailsActivity.class);
                context.startActivity(intent);
                return;
            }
            if (!StringUtil.isEmpty(jsonObject.optString("noti_refundMoney"))) {
                // 跳转到退款详情界面
                ProductNavigator.startRefundDetail(context,
                        jsonObject.optString("noti_refundMoney"));
                return;
            }
            // These noti_type checks come after all the key checks above, so a payload that also
            // carries a matching key is routed by that key instead.
            if (!StringUtil.isEmpty(notiType) && "getIntegral".equals(notiType)) {
               //跳转到积分界面
                Intent intent = new Intent();
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setClass(context, IntegralDetailActivity.class);
                context.startActivity(intent);
                return;
            }
            if (!StringUtil.isEmpty(notiType) && "birthday".equals(notiType)) {
                //生日推送，跳转首页
                Intent intent = new Intent();
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setClass(context, MainActivity.class);
                context.startActivity(intent);
                return;
            }
            if (!StringUtil.isEmpty(jsonObject.optString("noti_walfareCoupon"))) {
                //优惠券
                Intent intent = new Intent();
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // The coupon list always gets type 5, the value openCouponDetail's doc gives for
                // welfare coupons, whatever noti_walfareCoupon holds. Note that this key differs
                // from noti_welfareCoupon below, which opens a single coupon's detail instead.
                intent.putExtra("CouponType", 5);
                intent.setClass(context, NewCouponActivity.class);
                context.startActivity(intent);
                return;
            }
            if (!StringUtil.isEmpty(jsonObject.optString("noti_expireService"))) {
                //跳转到我的服务
                Intent intent = new Intent();
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setClass(context, MyServiceActivity.class);
                context.startActivity(intent);
                return;
            }
            if (!StringUtil.isEmpty(jsonObject.optString("noti_orderPickedUp"))) {
                // 跳转到订单详情
                ProductNavigator.startOrderDetail(context,
                        jsonObject.optString("noti_orderPickedUp"));
                return;
            }


            if (!StringUtil.isEmpty(jsonObject.optString("noti_cashCoupon"))) {
                // 跳转到现金券
                openCouponDetail(jsonObject.optString("noti_cashCoupon"), 1);
                return;
            }
            if (!StringUtil.isEmpty(jsonObject.optString("noti_disCountCoupon"))) {
                // 跳转到折扣券
                openCouponDetail(jsonObject.optString("noti_disCountCoupon"), 3);
                return;
            }
            if (!StringUtil.isEmpty(jsonObject.optString("noti_giftCoupon"))) {
                // 跳转到礼品券
                openCouponDetail(jsonObject.optString("noti_giftCoupon"), 4);
                return;
            }
            if (!StringUtil.isEmpty(jsonObject.optString("noti_welfareCoupon"))) {
                // 跳转到福利券
                openCouponDetail(jsonObject.optString("noti_welfareCoupon"), 5);
                return;
            }

            if (!StringUtil.isEmpty(jsonObject.optString("noti_fissionCoupon"))) {
                // 跳转到裂变券
                openCouponDetail(jsonObject.optString("noti_fissionCoupon"), 8);
                return;
            }


            if (!StringUtil.isEmpty(jsonObject.optString("noti_expireCashCoupon"))) {
                // 跳转到现金券
                openCouponDetail(jsonObject.optString("noti_expireCashCoupon"), 1);
                return;
            }
            if (!StringUtil.isEmpty(jsonObject.optString("noti_expireDisCountCoupon"))) {
                // 跳转到折扣券
                openCouponDetail(jsonObject.optString("noti_expireDisCountCoupon"), 3);
                return;
            }
            if (!StringUtil.isEmpty(jsonObject.optString("noti_expireGiftCoupon"))) {
                // 跳转到礼品券
                openCouponDetail(jsonObject.optString("noti_expireGiftCoupon"), 4);
                return;
            }
            if (!StringUtil.isEmpty(jsonObject.optString("noti_expireWelfareCoupon"))) {
                // 跳转到福利券
                openCouponDetail(jsonObject.optString("noti_expireWelfareCoupon"), 5);
                return;
            }
            // 拼团
            if (!StringUtil.isEmpty(jsonObject.optString("noti_failGroupActivity"))) {
                // 跳转到拼团详情
                ProductNavigator.startGroupActivityDetail(context,
                        jsonObject.optString("noti_failGroupActivity"),3);
                return;
            }
            if (!StringUtil.isEmpty(jsonObject.optString("noti_successGroupActivity"))) {
                // 跳转到订单详情
                ProductNavigator.startOrderDetail(context,
                        jsonObject.optString("noti_successGroupActivity"));
                return;
            }
            // 未登录时打开欢迎页
            if (jsonObject.toString().contains("noti_allCustomer")){
                if (!StringUtil.isEmpty(jsonObject.optString("noti_allCustomer"))) {
                    // While a login is pending the click does nothing; otherwise the welcome
                    // screen opens.
                    if (App.getInstance().getLoginPending()){
                        return;
                    }else {
                        Intent intent = new Intent(context, WelcomeActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intent);
                    }
                }
                return;
            } else if (jsonObject.toString().contains("noti_msgHome")) {
                if (!StringUtil.isEmpty(jsonObject.optString("noti_msgHome"))) {
                    Intent intent = new Intent(context, MainActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                }
                return;
            }

            // The brand id and the store id from AppConfig.currentUser both pass through
            // NumberUtil.toInt. The nation-hall branch below reads its store id from
            // AppConfig2.getStoreId(context) instead.
            if (!StringUtil.isEmpty(jsonObject.optString("noti_msgBrandZone"))) {
                // 跳转到品牌专区
                ProductNavigator.startBrandZone(context,
                        NumberUtil.toInt(jsonObject.getString("noti_msgBrandZone")), NumberUtil.toInt(AppConfig.currentUser.getStoreId()),"");
                return;
            }
            if (!StringUtil.isEmpty(jsonObject.optString("noti_msgNationHall"))) {
                // 跳转到国家馆
                String countryId = jsonObject.getString("noti_msgNationHall");
                Intent intent = new Intent(context,
                        NewNationalPavilionActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // String.valueOf turns the store id into the string extra stored under "storeId",
                // next to the country id taken as-is from the payload.
                intent.putExtra("storeId", String.valueOf(AppConfig2.getStoreId(context)));
                intent.putExtra("CountryId", countryId);
                context.startActivity(intent);
                return;
            }

            // 跳转到频道专区
            if (!StringUtil.isEmpty(jsonObject.optString("noti_msgPromotion"))) {
                // 跳转到频道专区
                ProductNavigator.startPromotionZone(context, jsonObject
                        .getString("noti_msgPromotion"), AppConfig.currentUser.getStoreId());
                return;
            }
           // 跳转到拼团区
            if (jsonObject.toString().contains("noti_msgGroup")) {
                Intent groupOnIntent = new Intent(context,
                        GroupOnActivity.class);
                groupOnIntent.putExtra("advertisementType",
                        "11");
                groupOnIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(groupOnIntent);

                return;
            }
            //跳转商品详情
            if (jsonObject.toString().contains("noti_msgItemDetail")) {
                // Unlike noti_allCustomer, an empty value here does not return, so control falls
                // through to the checks below.
                if (!StringUtil.isEmpty(jsonObject.optString("noti_msgItemDetail"))) {
                    ProductNavigator.        startGoodsDetail(context, jsonObject.getString("noti_msgItemDetail"));
                    return;
                }

            }
            //跳转文章详情
            if (jsonObject.toString().contains("noti_msgArticleDetail")) {
                if (!StringUtil.isEmpty(jsonObject.optString("noti_msgArticleDetail"))) {

                    ProductNavigator.      startArticleDetail(context,""+ jsonObject.getString("noti_msgArticleDetail"),"0");
                    return;
                }

            }
            //跳转一级分类
            if (jsonObject.toString().contains("noti_msgFirstCategory")) {
                if (!StringUtil.isEmpty(jsonObject.optString("noti_msgFirstCategory"))) {
                    String categoryInfo = jsonObject.getString("noti_msgFirstCategory");
                    // The value is itself JSON text and is parsed here. If it is not valid JSON,
                    // the JSONException goes to the outer catch and nothing opens. For example,
                    // {"CategoryInfo":"{\"FirstCategoryId\":\"7\",...}"} is a valid value.
                    openGoodsCategory(new JSONObject(categoryInfo),1);
                    return;
                }

            }
            //跳转二级分类
            if (jsonObject.toString().contains("noti_msgSecondCategory")) {
                if (!StringUtil.isEmpty(jsonObject.optString("noti_msgSecondCategory"))) {
                      String categoryInfo = jsonObject.getString("noti_msgSecondCategory");
                    openGoodsCategory(new JSONObject(categoryInfo),2);
                    return;
                }

            }

            //跳转三级分类
            if (jsonObject.toString().contains("noti_msgThirdCategory")) {
                if (!StringUtil.isEmpty(jsonObject.optString("noti_msgThirdCategory"))) {
                    String categoryInfo = jsonObject.getString("noti_msgThirdCategory");
                   openGoodsCategory(new JSONObject(categoryInfo),3);
                    return;
                }

            }
            //跳转直播预告
            if (jsonObject.toString().contains("noti_msgLiveTrailer")) {
                if (!StringUtil.isEmpty(jsonObject.optString("noti_msgLiveTrailer"))) {
                    jsonObject.optString("noti_msgLiveTrailer");
                    Intent intent = new Intent(context, LiveShowListActivity.class);
                    context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                    return;
                }

            }
// 跳转预约送达首页
            if (jsonObject.toString().contains("noti_quickDelivery")) {
                // Triggered by the text alone; any value under noti_quickDelivery is not read.
                ProductNavigator.startQuickDelivery(context);
                return;
            }

            if (!StringUtil.isEmpty(jsonObject.optString("noti_package"))) {
                // 跳转包裹
                ProductNavigator.startPackageDetail(context, NumberUtil.toInt(jsonObject.getString("noti_package")));
                return;
            }
            // 跳转快递送达
            if (jsonObject.toString().contains("noti_nextDayService")) {
                // Triggered by the text alone, like noti_quickDelivery; the value is not read.
                ProductNavigator.startNextDayService(context);
                return;
            }
            //  满减活动
            if (!StringUtil.isEmpty(jsonObject.optString("noti_fullReduce"))) {
                //    满减活动
                ProductNavigator.startFullReduce(context,
                        jsonObject.optString("noti_fullReduce"));
                return;
            }
            //自定义页面
            if (jsonObject.toString().contains("noti_customPage")) {
                // The page opens whenever the text is present, and the value is passed even if it
                // is empty, together with an empty second argument.
                ProductNavigator.startCustomPage(context, jsonObject.optString("noti_customPage"),"");
                return;
            }
            //活动列表
            if (jsonObject.toString().contains("noti_activityList")) {
                Intent i = new Intent(context, OffLineActivitiesListActivity.class);
                context.startActivity(i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                return;
            }
            //跳转活动详情
            if (!StringUtil.isEmpty(jsonObject.optString("noti_activityDetail"))) {
                // getString returns the same non-empty string that optString just checked, so this
                // call does not throw here.
                ProductNavigator.startOfflineActivityDetail(context,
                        jsonObject.getString("noti_activityDetail"));
                return;
            }
            //会员线下活动
            if (!StringUtil.isEmpty(jsonObject.optString("noti_customerActivityDetail"))) {
                Intent intent = new Intent(context, MyOfflineActivityDetailActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("ACTIVITY_DETAIL_ID",jsonObject.getString("noti_customerActivityDetail"));
                context.startActivity(intent);
                return;
            }
            if (!StringUtil.isEmpty(jsonObject.optString("noti_bargainDetail"))) {
                // 跳转到砍价详情
                String bargainDetailId = jsonObject.optString("noti_bargainDetail");
                Intent intent = new Intent(context,
                        BargainDetailActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("bargainDetailId", bargainDetailId);
                context.startActivity(intent);
                return;
            }
            if (!StringUtil.isEmpty(jsonObject.optString("noti_bargainOrderDetail"))) {
                // 跳转到订单详情
                ProductNavigator.startOrderDetail(context,
                        jsonObject.optString("noti_bargainOrderDetail"));
                return;
            }


            // 跳转到客服咨询聊天界面
            if (!StringUtil.isEmpty(jsonObject.optString("noti_udesk"))) {
                // Each of the three reads uses the key constant itself as its default value. The
                // helper is re-initialised from these saved values on every such click, before the
                // chat starts.
                String udeskDomain = PreferenceHelper.readString(context,
                        UdeskConst.SharePreParams.Udesk_Domain,
                        UdeskConst.SharePreParams.Udesk_Domain);
                String udeskKey = PreferenceHelper.readString(context,
                        UdeskConst.SharePreParams.Udesk_App_Key,
                        UdeskConst.SharePreParams.Udesk_App_Key);
                String udeskId = PreferenceHelper.readString(context,
                        UdeskConst.SharePreParams.Udesk_App_Id,
                        UdeskConst.SharePreParams.Udesk_App_Id);
                LdyUdeskHelper.getInstance().init(context, udeskDomain, udeskKey,
                        udeskId);
                LdyUdeskHelper.getInstance().startDefaultChat();
                return;
            }

            if (!StringUtil.isEmpty(jsonObject.optString("noti_inviteGuider"))) {
                //跳转首页
                Intent b = new Intent();
                b.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                b.setClass(context, MainActivity.class);
                context.startActivity(b);
                return;
            }

            // Last check: there is no return, because nothing follows in the try block.
            if (!StringUtil.isEmpty(jsonObject.optString("noti_customerOffilineMsg"))) {
                RongManager.getInstance().startPrivateChat2(context, jsonObject.optString("noti_customerOffilineMsg"), true);
            }


        } catch (JSONException e) {
            // Only JSONException is caught; its stack trace is printed, and any screen already
            // started in this call stays open.
            e.printStackTrace();
        }
    }

    /**
     * @param recordId
     * @param couponType
     *            1-现金券，3-折扣券，4-礼品券，5-福利券，8-裂变券
     */
    private void openCouponDetail(String recordId, int couponType) {
        // recordId is passed through as a string, and couponCode is always empty for push-opened
        // coupons.
        Intent intent = new Intent();
        // setFlags replaces any existing flags; on a freshly built Intent it has the same effect
        // as the addFlags calls elsewhere.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setClass(context, VoucherDetailNewActivity.class);
        intent.putExtra("recordId", recordId);
        intent.putExtra("CouponType", couponType);
        intent.putExtra("couponCode", "");
        context.startActivity(intent);
    }

    /**
     * Expects an object whose "CategoryInfo" field holds JSON text, so category data is parsed
     * twice: once by the caller and once here. Any JSONException is caught here, and nothing is
     * launched.
     */
    private void openGoodsCategory(JSONObject jsonObject, int categoryType) {

        try {
            String categoryInfo = jsonObject.getString("CategoryInfo");
            JSONObject categoryObject = new JSONObject(categoryInfo);
            String FirstCategoryId = categoryObject.getString("FirstCategoryId");
            // Missing second and third ids default to "0", but both names are read with getString.
            // A payload without SecondCategoryName therefore aborts the launch, even for a
            // first-level category.
            String SecondCategoryId = categoryObject.optString("SecondCategoryId", "0");
            String FirstCategoryName = categoryObject.getString("FirstCategoryName");
            String SecondCategoryName = categoryObject.getString("SecondCategoryName");
            String ThirdCategoryId = categoryObject.optString("ThirdCategoryId", "0");
            Intent intent = new Intent(context, NewGoodsCategoryLevelActivity.class);
            intent.putExtra("firstLevelId", FirstCategoryId);
            intent.putExtra("secondLevelId", SecondCategoryId);
            // Both first and second ids are always attached. The level then adds only one more
            // extra: 1 adds the first name, 2 the second name, and 3 the third id. Any other value
            // adds nothing.
            switch (categoryType){
                case 1:
                    intent.putExtra("firstLevelName", FirstCategoryName);
                    break;
                case 2:
                    intent.putExtra("secondLevelName", SecondCategoryName);
                    break;
                case 3:
                    intent.putExtra("threeLevelId", ThirdCategoryId);
                    break;
                default:
                    break;
            }
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (JSONException e) {
            // After a parse failure the category screen is not started; the caller has already
            // returned, so no other route is tried.
            e.printStackTrace();
        }
    }
}
