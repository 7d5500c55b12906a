/*
 * Builds the Intents that open the app's native screens, or a web view on the shop's H5 address,
 * each with the extras its activity reads, and starts them. Most public methods are other names
 * that forward to one implementation per screen, so the extra keys live in a few places:
 * openDetail, startOrderDetail, startOrderPay, startPayResult, startConfirmOrder, openShopPage and
 * startShopPage. Methods that go through start add FLAG_ACTIVITY_NEW_TASK for a context that is
 * not an Activity. Methods that call startActivity themselves add no flag unless told to, so
 * callers pass an Activity context. Apart from the cart badge and the group share address, nothing
 * is returned and no state is kept.
 */
package app.zalletix.hemao.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.sylarix.androidframe.utils.json.JsonParser2;

import welrevio.umengcenter.share.Platform;
import welrevio.umengcenter.share.ShareCallback;
import welrevio.umengcenter.share.ShareContent;
import welrevio.umengcenter.share.handler.MiniProgramInfo;

import app.zalletix.hemao.model.javabean.customizedView.OnceCardBean;
import app.zalletix.hemao.model.javabean.shopcart.CityDeliveryBean;
import app.zalletix.hemao.core.AppConfig;
import app.zalletix.hemao.model.javabean.H5.WebPageBean;
import app.zalletix.hemao.model.javabean.order.OrderBean;
import app.zalletix.hemao.model.javabean.order.OrderOffLineBean;
import app.zalletix.hemao.presenter.H5.WebPageNavigator;
import app.zalletix.hemao.presenter.H5.WebPagePresenter;
import app.zalletix.hemao.utils.share.ShareHelper;
import app.zalletix.hemao.view.H5.U1CityWebViewActivity;
import app.zalletix.hemao.view.homepage.custompage.CustomPageActivity;
import app.zalletix.hemao.view.order.offlineOrder.OrderOffLineDetailActivity;
import app.zalletix.hemao.view.order.orderDetail.OrderDetailNewActivity;
import app.zalletix.hemao.view.order.orderExpress.LogisticsDetailActivity;
import app.zalletix.hemao.view.order.orderExpress.MultiLogisticsDetailActivity;
import app.zalletix.hemao.view.order.orderList.OrdersListActivity;
import app.zalletix.hemao.view.order.refundAction.apply.RefundOrderApplyNewActivity;
import app.zalletix.hemao.view.order.refundOrder.RefundGoodsOrderDetailsActivity;
import app.zalletix.hemao.view.pay.common.PayActivity;
import app.zalletix.hemao.view.pay.paysuccess.PaySuccessActivity;
import app.zalletix.hemao.view.MainActivity;
import app.zalletix.hemao.presenter.H5.WebPageNavigator;
import app.zalletix.hemao.view.customer.scanbuy.ChooseCityActivity;
import app.zalletix.hemao.view.customer.scanbuy.ScanEatActivity;
import app.zalletix.hemao.view.guiderTalking.DynamicDetailActivity;
import app.zalletix.hemao.view.pay.scanPay.CodeForScanPayActivity;
import app.zalletix.hemao.view.distribution.downloaddgapp.DownloadDgActivity;
import app.zalletix.hemao.view.distribution.shopkeeperhome.ShopKeeperHomeActivity;
import app.zalletix.hemao.view.homepage.custompage.CustomPageActivity;
import app.zalletix.hemao.view.pay.PayVipSuccessActivity;
import app.zalletix.hemao.view.shopcart.ShopCartActivity;
import app.zalletix.hemao.view.storeService.cardarea.CardContentListActivity;
import app.zalletix.hemao.view.storeService.mycard.MyServiceCardActivity;
import app.zalletix.hemao.view.login.GuiderCodeActivity;
import app.zalletix.hemao.view.bargain.BargainDetailActivity;
import app.zalletix.hemao.view.discountpackage.DiscountPackageActivity;
import app.zalletix.hemao.view.bargain.BargainListActivity;
import app.zalletix.hemao.view.bargain.product.BarginProDetailActivity;
import app.zalletix.hemao.view.group.GroupOnActivity;
import app.zalletix.hemao.view.group.deatil.GroupOnDetailNewActivity;
import app.zalletix.hemao.view.product.productArea.brand.BrandPrefectureRcyActivity;
import app.zalletix.hemao.view.product.productArea.nextDayService.NextDayServiceActivity;
import app.zalletix.hemao.view.product.productArea.speediness.SpeedinessPrefectureActivity;
import app.zalletix.hemao.view.product.productList.OnceCardMoreActivity;
import app.zalletix.hemao.view.product.productSearch.NewProSearchActivity;
import app.zalletix.hemao.view.productDetail.GiftProDetailActivity;
import app.zalletix.hemao.view.productDetail.ProDetailActivity;
import app.zalletix.hemao.view.promotion.DiscountPromotionActivity;
import app.zalletix.hemao.view.guiderTalking.NewGuiderTalkingActivity;
import app.zalletix.hemao.view.liveShow.LiveShowPreviewDetailActivity;
import app.zalletix.hemao.view.liveShow.realtime.LiveShowRealTimeActivity;
import app.zalletix.hemao.view.liveShow.vod.VODPlayActivity;
import app.zalletix.hemao.view.offlineActivities.OffLineActivityDetailActivity;
import app.zalletix.hemao.view.pay.servicePay.ServicePayActivity;
import app.zalletix.hemao.view.storeService.MyServiceActivity;
import app.zalletix.hemao.view.storeService.ServiceListActivity;
import app.zalletix.hemao.view.storeService.ServiceSubscribeSuccessActivity;
import app.zalletix.hemao.view.storeService.cardarea.CardAreaActivity;
import app.zalletix.hemao.view.storeService.cardarea.CardDetailActivity;
import app.zalletix.hemao.view.storeService.mycard.MyServiceCardActivity;
import app.zalletix.hemao.view.storeService.mycard.myoncecard.MyOnceCardDetailActivity;
import app.zalletix.hemao.view.storeService.subscribe.ServiceSubscribeActivity;
import app.zalletix.hemao.view.storeService.order.ServiceOrderDetailActivity;

import com.sylarix.androidframe.common.javabean.BaseModel;

/**
 * Opens the app's screens (goods, orders, pay, bargains, groups, services, live shows...) with
 * an Intent to their activity and the extras that the activity reads, and shows the cart count
 * that links to the cart. Each screen's method comes with the screen.
 */
public final class ProductNavigator {
    /**
     * The largest count shown in full; anything above it reads as "99+".
     */
    private static final int MAX_COUNT = 99;

    private ProductNavigator() {
    }

    /**
     * Shows the number of goods in the cart on its badge: hidden at 0, "99+" above 99.
     */
    public static void setCountText(TextView badge, String count) {
        int number;
        try {
            // An empty or null count reads as 0, and padded text is trimmed; for example, " 120 "
            // gives 120.
            number = TextUtils.isEmpty(count) ? 0 : Integer.parseInt(count.trim());
        } catch (NumberFormatException e) {
            // Text that is not a number, such as "abc" or a value beyond int range, also reads as
            // 0, which hides the badge.
            number = 0;
        }
        // Checked only after parsing, so a null badge simply returns with no effect.
        if (badge == null) {
            return;
        }
        // Zero or a negative count hides the badge. For example, 5 shows "5" and 150 shows "99+".
        badge.setVisibility(number > 0 ? View.VISIBLE : View.GONE);
        badge.setText(number > MAX_COUNT ? MAX_COUNT + "+" : String.valueOf(number));
    }

    public static void setCartCount(TextView badge, String count) {
        setCountText(badge, count);
    }

    // Goods: the product detail (ProDetailActivity) under the names its callers use

    /**
     * The product detail of an item; storeId, liveId and liveType may be empty, stockType and
     * cityDelivery are the quick-delivery stock and city.
     */
    private static void openDetail(Context context, String itemId, String storeId, String liveId, String liveType,
                                   String stockType, CityDeliveryBean cityDelivery, String groupActivityId, String itemType) {
        // Every extra is always put, with "" or null for the ones a caller lacks, so the detail
        // screen gets the same set of keys whichever overload opened it.
        Intent intent = new Intent(context, ProDetailActivity.class);
        intent.putExtra("itemId", itemId);
        intent.putExtra("storeId", storeId);
        intent.putExtra("liveId", liveId);
        intent.putExtra("liveType", liveType);
        intent.putExtra("stockType", stockType);
        intent.putExtra("CityDelivery", cityDelivery);
        intent.putExtra("groupActivityId", groupActivityId);
        intent.putExtra("itemType", itemType);
        start(context, intent);
    }

    private static void start(Context context, Intent intent) {
        // Starting an activity from an Application or Service context without NEW_TASK throws on
        // Android, so the flag is added for any context that is not an Activity.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public static void openProductDetail(Context context, String itemId) {
        // Empty strings for store, live, stock, group and item type, and no city bean.
        openDetail(context, itemId, "", "", "", "", null, "", "");
    }

    /**
     * The package panel of a goods' detail: the discount packages that hold the goods
     * (DiscountPackageActivity reads them by itemId).
     */
    public static void openProductDetail(Context context, int itemId) {
        // Overload resolution decides the screen: an int itemId lands here on the package screen,
        // a String one on ProDetailActivity. Changing a caller's id type therefore changes which
        // screen opens. The id still travels as a String.
        Intent intent = new Intent(context, DiscountPackageActivity.class);
        intent.putExtra("itemId", String.valueOf(itemId));
        start(context, intent);
    }

    public static void openProductDetail(Context context, String itemId, String storeId) {
        openDetail(context, itemId, storeId, "", "", "", null, "", "");
    }

    public static void openProductDetail(Context context, String itemId, String storeId, String liveId, String liveType) {
        openDetail(context, itemId, storeId, liveId, liveType, "", null, "", "");
    }

    public static void openProductDetailByItemId(Context context, String itemId) {
        openProductDetail(context, itemId);
    }

    public static void openProduct(Context context, String itemId) {
        openProductDetail(context, itemId);
    }

    public static void openStoreProduct(Context context, String itemId, String storeId) {
        openProductDetail(context, itemId, storeId);
    }

    public static void openGoodsDetail(Context context, String itemId) {
        openProductDetail(context, itemId);
    }

    public static void openGoodsDetail(Context context, String itemId, String storeId) {
        openProductDetail(context, itemId, storeId);
    }

    /**
     * From a live show: the goods of the live liveId watched as liveType.
     */
    public static void openGoodsDetail(Context context, String liveId, String liveType, String itemId, String storeId) {
        // Parameter order differs from openProductDetail: live id and type come first, item and
        // store after, and they are reordered here.
        openProductDetail(context, itemId, storeId, liveId, liveType);
    }

    public static void openGoodsDetail(Context context, String itemId, String storeId, String stockType, CityDeliveryBean cityDelivery) {
        // The only path that carries a stock type and a city delivery bean to the detail.
        openDetail(context, itemId, storeId, "", "", stockType, cityDelivery, "", "");
    }

    public static void openProDetail(Context context, String itemId, String storeId, String liveId, String liveType, String groupActivityId) {
        // The only path that carries a group activity id to the detail.
        openDetail(context, itemId, storeId, liveId, liveType, "", null, groupActivityId, "");
    }

    public static void startGoodsDetail(Context context, String itemId) {
        openProductDetail(context, itemId);
    }

    public static void startGoodsDetail(Context context, String liveId, String liveType, String itemId, String storeId) {
        openProductDetail(context, itemId, storeId, liveId, liveType);
    }

    /**
     * From a web page: the item of the given item type; newTask starts it in a task of its own.
     */
    public static void startGoodsDetail(Activity activity, String itemId, int itemType, boolean newTask) {
        // Only itemId and itemType are put, not the full set from openDetail. The int type travels
        // as a String, for example 3 as "3", the same type that openDetail puts.
        Intent intent = new Intent(activity, ProDetailActivity.class);
        intent.putExtra("itemId", itemId);
        intent.putExtra("itemType", String.valueOf(itemType));
        // Unlike start, the flag follows the caller's choice, since the context here is always an
        // Activity.
        if (newTask) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        activity.startActivity(intent);
    }

    public static void startProDetail(Context context, String itemId, String storeId, String liveId, String liveType) {
        openProductDetail(context, itemId, storeId, liveId, liveType);
    }

    public static void startProductDetail(Context context, String itemId) {
        openProductDetail(context, itemId);
    }

    public static void startProductDetail(Context context, String itemId, String storeId) {
        openProductDetail(context, itemId, storeId);
    }

    public static void startStoreProductDetail(Context context, String itemId, String storeId) {
        openProductDetail(context, itemId, storeId);
    }

    public static void toProductDetail(Context context, String itemId) {
        openProductDetail(context, itemId);
    }

    public static void toProductDetail(Context context, String itemId, String storeId) {
        openProductDetail(context, itemId, storeId);
    }

    /**
     * The gift package item that recruits shopkeepers.
     */
    public static void openRecruitItemDetail(Context context, String itemId) {
        // Goes through start, so it also works from a context that is not an Activity.
        Intent intent = new Intent(context, GiftProDetailActivity.class);
        intent.putExtra("itemId", itemId);
        start(context, intent);
    }

    public static void startRecruitDetail(Context context, String itemId) {
        openRecruitItemDetail(context, itemId);
    }

    public static void openStoreSearch(Context context, String keyWord) {
        Intent intent = new Intent(context, NewProSearchActivity.class);
        intent.putExtra("keyWord", keyWord);
        start(context, intent);
    }

    public static void startBrandZone(Context context, int brandId, int storeId, String brandName) {
        Intent intent = new Intent(context, BrandPrefectureRcyActivity.class);
        // brandId and storeId travel as int extras, not as Strings like the product detail's ids.
        intent.putExtra("CURRENT_BRAND_ID", brandId);
        intent.putExtra("CURRENT_BRAND_STOREID", storeId);
        intent.putExtra("CURRENT_BRAND_NAME", brandName);
        start(context, intent);
    }

    public static void openQuickDelivery(Context context) {
        start(context, new Intent(context, SpeedinessPrefectureActivity.class));
    }

    public static void openQuickDeliveryWithoutCity(Context context) {
        openQuickDelivery(context);
    }

    public static void startQuickDelivery(Context context) {
        openQuickDelivery(context);
    }

    public static void openOnceCardList(Context context, OnceCardBean module) {
        Intent intent = new Intent(context, OnceCardMoreActivity.class);
        // module must not be null, because its modular id is read before the Intent starts.
        intent.putExtra("ModularId", module.getModularId());
        start(context, intent);
    }

    // Bargains: the bargain item (BarginProDetailActivity) and one's own bargain (BargainDetailActivity)

    public static void startProductDetail(Context context, String itemId, String bargainId, String stockType, String regionCode) {
        Intent intent = new Intent(context, BarginProDetailActivity.class);
        intent.putExtra("itemId", itemId);
        // The bargain screen's keys are spelt barginId, StockType and RegionCode, which differ
        // from the product detail's stockType.
        intent.putExtra("barginId", bargainId);
        intent.putExtra("StockType", stockType);
        intent.putExtra("RegionCode", regionCode);
        start(context, intent);
    }

    /**
     * From a web page whose url names the item.
     */
    public static void openBargainItemDetail(Activity activity, String url, String bargainId, String stockType, String regionCode) {
        String itemId = "";
        try {
            // getQueryParameter returns null when the url has no itemId, so itemId can reach the
            // screen as null. A null url makes parse throw; that is caught and leaves the ""
            // default.
            itemId = Uri.parse(url).getQueryParameter("itemId");
        } catch (Exception e) {
            e.printStackTrace();
        }
        startProductDetail(activity, itemId, bargainId, stockType, regionCode);
    }

    public static void startBargainDetail(Context context, String bargainDetailId) {
        Intent intent = new Intent(context, BargainDetailActivity.class);
        intent.putExtra("bargainDetailId", bargainDetailId);
        start(context, intent);
    }

    public static void toBargainDetail(Context context, String bargainDetailId) {
        startBargainDetail(context, bargainDetailId);
    }

    public static void openMyBargainDetail(Context context, String bargainDetailId) {
        startBargainDetail(context, bargainDetailId);
    }

    public static void openBargainDetail(Context context, String bargainDetailId, int from) {
        startBargainDetail(context, bargainDetailId);
    }

    public static void openBargain(Context context, String bargainDetailId, int from) {
        startBargainDetail(context, bargainDetailId);
    }

    /**
     * The bargains of one kind: "41" bought at the bargain price, "42" cut with friends' help.
     */
    public static void openBargainList(Context context, String bargainType) {
        Intent intent = new Intent(context, BargainListActivity.class);
        intent.putExtra("bargainType", bargainType);
        start(context, intent);
    }

    public static void startBargainList(Context context, String bargainType) {
        openBargainList(context, bargainType);
    }

    public static void toBargainList(Context context, String bargainType) {
        openBargainList(context, bargainType);
    }

    /**
     * The bargains the user has started, of both kinds (no bargainType).
     */
    public static void startMyBargain(Context context) {
        Intent intent = new Intent(context, BargainListActivity.class);
        intent.putExtra("bargainType", "");
        // started is the only extra that differs from openBargainList with an empty type.
        intent.putExtra("started", true);
        start(context, intent);
    }

    /**
     * The rules page of a bargain activity on the shop's site.
     */
    public static void openBargainIntroduction(Context context, String bargainId) {
        // Opened through WebPageNavigator under the page key bargainIntroduction, with the bargain
        // id as its extra.
        new WebPageNavigator(context).openPageWithExtra("bargainIntroduction", bargainId);
    }

    /**
     * A bargain bought at its price made an unpaid order (the server's reply): its pay screen.
     */
    public static void toOrderPayment(Activity activity, String order) {
        // order is the server's JSON reply. It is parsed into an OrderBean with JsonParser2 and
        // then passed to startOrderPay like any unpaid order.
        startOrderPay(activity, JsonParser2.getInstance().fromJson(order, OrderBean.class));
    }

    public static void startBargainResult(Activity activity, String order) {
        toOrderPayment(activity, order);
    }

    // Group buys: one group (GroupOnDetailNewActivity) and the group list (GroupOnActivity)

    public static void openGroupDetail(Context context, String groupDetailId, boolean isInvitation, boolean isMyself, boolean isFromPaySuccess) {
        Intent intent = new Intent(context, GroupOnDetailNewActivity.class);
        // The keys are GroupOnDetailNewActivity's own constants, so renaming them there carries
        // over here.
        intent.putExtra(GroupOnDetailNewActivity.EXTRA_GROUP_ON_ITEM_ID, groupDetailId);
        intent.putExtra(GroupOnDetailNewActivity.EXTRA_IS_INVITATION, isInvitation);
        intent.putExtra(GroupOnDetailNewActivity.EXTRA_IS_MYSELF, isMyself);
        intent.putExtra(GroupOnDetailNewActivity.EXTRA_IS_FROM_PAY_SUCCESS, isFromPaySuccess);
        start(context, intent);
    }

    public static void startGroupDetail(Context context, String groupDetailId, boolean isInvitation, boolean isMyself, boolean isFromPaySuccess) {
        openGroupDetail(context, groupDetailId, isInvitation, isMyself, isFromPaySuccess);
    }

    /**
     * groupStatus is the caller's state in the group; the detail reads it from the server.
     */
    public static void toGroupDetail(Context context, String groupDetailId, int groupStatus) {
        // Opens as neither an invitation, the user's own group, nor a page reached after payment:
        // all three flags are false.
        openGroupDetail(context, groupDetailId, false, false, false);
    }

    public static void openGroupBuying(Context context, String groupDetailId, int groupStatus) {
        toGroupDetail(context, groupDetailId, groupStatus);
    }

    public static void startGroupActivityDetail(Context context, String groupDetailId, int groupStatus) {
        toGroupDetail(context, groupDetailId, groupStatus);
    }

    /**
     * groupType "11" lists the share groups, "40" the others.
     */
    public static void openGroupList(Context context, String groupType) {
        Intent intent = new Intent(context, GroupOnActivity.class);
        // The list kind travels under the key advertisementType, for example "11" or "40".
        intent.putExtra("advertisementType", groupType);
        start(context, intent);
    }

    public static void toGroupOnList(Context context, String groupType) {
        openGroupList(context, groupType);
    }

    public static void openGroupBuyingList(Context context, String groupType) {
        openGroupList(context, groupType);
    }

    public static void openModuleList(Context context, String groupType) {
        openGroupList(context, groupType);
    }

    /**
     * Invites friends into a group: shares the group's page (through the WeChat mini program when
     * the shop has one) and gives the page's address, which the group poster's QR code carries.
     */
    public static String shareGroupOn(Activity activity, String groupDetailId, String surplusNum, String inviteCode, String storeId,
                                      String title, String summary, String imageUrl, String miniProgramCodeUrl, String miniProgramUserName,
                                      ShareCallback callback) {
        // The address is the H5 base, a slash, GROUP_DETAIL, and then the query joined directly,
        // so GROUP_DETAIL supplies whatever comes before groupDetailId. For example, groupDetailId
        // 12 and storeId 7 end the address with groupDetailId=12&storeId=7.
        String targetUrl = AppConfig.getH5Url() + "/" + WebPagePresenter.GROUP_DETAIL + "groupDetailId=" + groupDetailId + "&storeId=" + storeId;
        ShareContent content = new ShareContent();
        content.setTitle(title);
        content.setText(summary);
        content.setImageUrl(imageUrl);
        content.setTargetUrl(targetUrl);
        Platform[] platforms;
        // Without a mini program name, the platforms come from the content alone. With one, the
        // mini program info is attached to the content and the platforms are chosen from the name
        // and the code url.
        if (TextUtils.isEmpty(miniProgramUserName)) {
            platforms = ShareHelper.getPlatforms(content);
        } else {
            MiniProgramInfo miniProgram = new MiniProgramInfo();
            miniProgram.setUserName(miniProgramUserName);
            miniProgram.setQrCodePicUrl(miniProgramCodeUrl);
            content.setMiniProgramInfo(miniProgram);
            platforms = ShareHelper.getPlatforms(miniProgramUserName, miniProgramCodeUrl);
        }
        ShareHelper.shareWithPlatforms(activity, content, platforms, null, callback);
        // Returned in both branches, so the caller can build the poster from the same address that
        // was shared.
        return targetUrl;
    }

    public static String shareGroup(Activity activity, String groupDetailId, String surplusNum, String inviteCode, String storeId,
                                    String title, String summary, String imageUrl, String miniProgramCodeUrl, String miniProgramUserName,
                                    ShareCallback callback) {
        return shareGroupOn(activity, groupDetailId, surplusNum, inviteCode, storeId, title, summary, imageUrl, miniProgramCodeUrl,
                miniProgramUserName, callback);
    }

    // Promotions

    public static void openPromotionDetail(Context context, int promotionId) {
        // The int id becomes a String, and the store id is empty.
        startPromotionZone(context, String.valueOf(promotionId), "");
    }

    public static void startPromotionZone(Context context, String promotionId, String storeId) {
        Intent intent = new Intent(context, DiscountPromotionActivity.class);
        // The keys are DiscountPromotionActivity's own constants.
        intent.putExtra(DiscountPromotionActivity.PROMOTION_ID_KEY, promotionId);
        intent.putExtra(DiscountPromotionActivity.STORE_ID_KEY, storeId);
        start(context, intent);
    }

    /** The main screen with its tabs. */
    public static void startHome(Context context) {
        context.startActivity(new Intent(context, MainActivity.class));
    }

    /** The invite code screen, where a new customer without a guider enters its inviter's code. */
    public static void startCompleteInviterInfo(Context context, String verifyCode) {
        Intent intent = new Intent(context, GuiderCodeActivity.class);
        intent.putExtra("verifyCode", verifyCode);
        context.startActivity(intent);
    }

    // The H5 pages' native screens (WebPagePresenter, AndroidClickJsHandler) and the member
    // center's entries; a page that has no screen in the app opens as a shop page in the web view.

    /** The main screen on the tab of this index (MainActivity.EXTRA_TAB). */
    public static void openMainTab(Activity activity, int tab) {
        Intent intent = new Intent(activity, MainActivity.class);
        intent.putExtra(MainActivity.EXTRA_TAB, tab);
        // Brings an existing main screen to the top instead of stacking a new one. The tab goes
        // under MainActivity.EXTRA_TAB, whereas ActivityHelper.openStorePage uses the literal key
        // tab.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        activity.startActivity(intent);
    }

    /** A custom template page; linkValues is the template of the tab it opens on. */
    public static void openTemplatePage(Activity activity, String templateId, String linkValues) {
        Intent intent = new Intent(activity, CustomPageActivity.class);
        // Uses the same templateId and linkValues keys as the Context overload below, but adds no
        // NEW_TASK flag.
        intent.putExtra("templateId", templateId);
        intent.putExtra("linkValues", linkValues);
        activity.startActivity(intent);
    }

    public static void startShopCart(Activity activity) {
        activity.startActivity(new Intent(activity, ShopCartActivity.class));
    }

    /** Ordering by scanning a store's table code. */
    public static void startScanEat(Activity activity, String storeId, String storeName, String storeNo, String isOpenTableManage) {
        Intent intent = new Intent(activity, ScanEatActivity.class);
        // All four values go as String extras, isOpenTableManage included.
        intent.putExtra("storeId", storeId);
        intent.putExtra("storeName", storeName);
        intent.putExtra("storeNo", storeNo);
        intent.putExtra("isOpenTableManage", isOpenTableManage);
        activity.startActivity(intent);
    }

    public static void startCateringScan(Activity activity, String storeId, String storeName, String storeNo, String isOpenTableManage) {
        startScanEat(activity, storeId, storeName, storeNo, isOpenTableManage);
    }

    /** The customer's service cards. */
    public static void startMyCard(Activity activity) {
        activity.startActivity(new Intent(activity, MyServiceCardActivity.class));
    }

    public static void startMyCardDetail(Activity activity, String storeId) {
        startMyCard(activity);
    }

    /** The cards of a card series. */
    public static void openCardDetail(Activity activity, String cardId) {
        Intent intent = new Intent(activity, CardContentListActivity.class);
        intent.putExtra("CARD_ID", cardId);
        activity.startActivity(intent);
    }

    /** The result of a paid membership. */
    public static void startMemberPayResult(Activity activity, String orderNo) {
        Intent intent = new Intent(activity, PayVipSuccessActivity.class);
        intent.putExtra("orderNo", orderNo);
        activity.startActivity(intent);
    }

    public static void openMemberTradeDetail(Activity activity, String orderNo) {
        startMemberPayResult(activity, orderNo);
    }

    /** The page that leads to the guide's own app; type is its floating layer. */
    public static void openDownloadGuide(Activity activity, int type) {
        Intent intent = new Intent(activity, DownloadDgActivity.class);
        // The type travels as an int under floating_layer_type.
        intent.putExtra("floating_layer_type", type);
        activity.startActivity(intent);
    }

    public static void startH5Page(Context context, String url) {
        new WebPageNavigator(context).openWebPage("", url);
    }

    public static void startStoreDetail(Activity activity, String businessId, String storeId) {
        // Produces storeDetail?tmallShopId=B&storeId=S under the H5 address, with both values
        // encoded by openShopPage.
        openShopPage(activity, "storeDetail", "tmallShopId", businessId, "storeId", storeId);
    }

    public static void openTmallStore(Activity activity, String businessId, String storeId) {
        startStoreDetail(activity, businessId, storeId);
    }

    public static void startOpeningHours(Activity activity, int type) {
        // The int type goes as text; for example, 1 gives storeOpeningHours?type=1.
        openShopPage(activity, "storeOpeningHours", "type", String.valueOf(type));
    }

    public static void openGuideRecruit(Activity activity) {
        // With no current user, storeId is empty instead of the call throwing.
        openShopPage(activity, "guideRecruit", "storeId", AppConfig.currentUser == null ? "" : AppConfig.currentUser.getStoreId());
    }

    public static void openNOptionalPromotion(Activity activity, String promotionId) {
        openShopPage(activity, "promotionNOptional", "promotionNOptionalId", promotionId);
    }

    public static void openEasyAgentPromotion(Activity activity, String easyPromotionId, String storeId) {
        openShopPage(activity, "agentPromotion", "easyPromotionId", easyPromotionId, "storeId", storeId);
    }

    public static void openFullCutPromotion(Context context, String fullCutId) {
        openShopPage(context, "promotionFullCut", "fullCutId", fullCutId);
    }

    /** The member's pay code (MemberCenter's code dialog). */
    public static void startMemberCode(Context context) {
        Intent intent = new Intent(context, CodeForScanPayActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /** The gift order of a new SVIP member: the confirm-order page with the query given. */
    public static void startGiftOrder(Activity activity, String query) {
        startConfirmOrder(activity, query);
    }

    /** A guider's post and its comments. */
    public static void startDynamicDetail(Activity activity, String dynamicId, int isComment) {
        Intent intent = new Intent(activity, DynamicDetailActivity.class);
        intent.putExtra("dynamicId", dynamicId);
        intent.putExtra("isComment", isComment);
        activity.startActivity(intent);
    }

    /** The city picker; the city picked comes back as an AreaPickEvent. */
    public static void openCitySelect(Context context, String cityName) {
        Intent intent = new Intent(context, ChooseCityActivity.class);
        // Opens in the pick mode defined by ChooseCityActivity's own constants.
        intent.putExtra(ChooseCityActivity.CHOOSE_CITY_TYPE_KEY, ChooseCityActivity.PICK_MODE);
        context.startActivity(intent);
    }

    public static void startCustomerArchive(Activity activity) {
        // The customer id is turned into text; for example, 42 gives
        // archive/archiveList?customerId=42.
        openShopPage(activity, "archive/archiveList", "customerId", String.valueOf(AppConfig.getCustomerId()));
    }

    /** The SVIP (paid member) page, where a member joins or renews. */
    public static void openVipPage(Activity activity) {
        startSvipPage(activity);
    }

    public static void startSvipPage(Activity activity) {
        openShopPage(activity, "paidMember/index", "storeId", AppConfig.currentUser == null ? "" : AppConfig.currentUser.getStoreId());
    }

    /** Inviting friends to SVIP with the store's coupons. */
    public static void startSvipSend(Activity activity, String storeId, boolean fromShare) {
        openShopPage(activity, "paidMember/inviteMember", "storeId", storeId);
    }

    public static void startShopkeeperRecruit(Activity activity) {
        openGuideRecruit(activity);
    }

    /** An online recharge's order to pay on the shop's pay page (RechargeActivity). */
    public static void startRechargePay(Activity activity, String orderNo) {
        // Every "?" in PAY_ORDER is removed before it is used as the path, because openShopPage
        // adds its own "?" before the first pair.
        openShopPage(activity, WebPagePresenter.PAY_ORDER.replace("?", ""), "orderNo", orderNo, "orderType", "recharge");
    }

    /** How scan-buy works (ScanBuyActivity). */
    public static void startScanBuyExplain(Activity activity) {
        // No parameters, so no "?" is appended and the address is the bare path.
        openShopPage(activity, "scanBuyExplain");
    }

    /** The scan-buy cart's goods, checked, to the confirm page (ScanBuyActivity). */
    public static void startPayPage(Activity activity, String query) {
        startConfirmOrder(activity, query);
    }

    /** A shop page under the H5 address with its parameters (name, value pairs). */
    private static void openShopPage(Context context, String path, String... params) {
        // The address starts as the H5 base, a slash and the path; the pairs are added after it.
        StringBuilder url = new StringBuilder(AppConfig.getH5Url()).append('/').append(path);
        // Walks name/value pairs two at a time, and a trailing name without a value is dropped;
        // for example, ("a", "1", "b") gives ?a=1.
        for (int i = 0; i + 1 < params.length; i += 2) {
            // "?" goes before the first pair and "&" before later ones. Only values are encoded,
            // and a null value becomes empty. For example, ("storeId", null, "k", "a b") gives
            // ?storeId=&k=a%20b.
            url.append(i == 0 ? '?' : '&').append(params[i]).append('=').append(Uri.encode(params[i + 1] == null ? "" : params[i + 1]));
        }
        // Opened with an empty title; the web view receives the full address.
        new WebPageNavigator(context).openWebPage("", url.toString());
    }

    // Orders, pay, logistics and refunds (OrdersListActivity, OrderDetailNewActivity, PayActivity,
    // LogisticsDetailActivity, MultiLogisticsDetailActivity, RefundOrderApplyNewActivity)

    /** A refunded order's bargain item, from the refund detail. */
    public static void openBargainGoodsDetail(Context context, String itemId, String bargainId, String stockType, String regionCode) {
        startProductDetail(context, itemId, bargainId, stockType, regionCode);
    }

    /** The pay result of an SVIP purchase goes on to the SVIP page. */
    public static void startVipArea(Activity activity) {
        startSvipPage(activity);
    }

    /** The pay result of a group buy invites friends from the group's detail. */
    public static void startGroupInvite(Context context, String groupDetailId, String surplusNum, String roleTypeLabel, String storeId,
                                        String title, String picUrl, String miniProgramCodeUrl, String miniProgramUserName) {
        // All three flags are true: the group opens as the payer's own, for inviting, reached from
        // the pay result.
        openGroupDetail(context, groupDetailId, true, true, true);
    }

    /** The pay result of a shop opening goes on to the shopkeeper's home. */
    public static void startDistributionHome(Context context) {
        start(context, new Intent(context, ShopKeeperHomeActivity.class));
    }

    /**
     * The order list; tab is the index of its online tab (0 all, 1 to pay, 2 to send, 3 sent).
     */
    public static void startOrderList(Context context, int tab) {
        Intent intent = new Intent(context, OrdersListActivity.class);
        // The key is the same EXTRA_ORDER_TAB_ID that ActivityHelper's broadcasts use, written
        // here as a literal.
        intent.putExtra("EXTRA_ORDER_TAB_ID", tab);
        context.startActivity(intent);
    }

    public static void toOrderList(Context context, int tab) {
        startOrderList(context, tab);
    }

    public static void openOrderList(Context context, int tab) {
        startOrderList(context, tab);
    }

    public static void startMyOrders(Activity activity, int tab) {
        startOrderList(activity, tab);
    }

    /**
     * The order detail; openOrderList makes back go to the order list, fromRefundOrder hides the
     * refund actions.
     */
    public static void startOrderDetail(Context context, String orderId, boolean openOrderList, boolean fromRefundOrder) {
        Intent intent = new Intent(context, OrderDetailNewActivity.class);
        // order_id, ACTION_OPEN_ORDER_LIST and IS_FROM_REFUND_ORDER are the detail's keys. Every
        // overload below lands here, with false for the flags it lacks.
        intent.putExtra("order_id", orderId);
        intent.putExtra("ACTION_OPEN_ORDER_LIST", openOrderList);
        intent.putExtra("IS_FROM_REFUND_ORDER", fromRefundOrder);
        context.startActivity(intent);
    }

    public static void startOrderDetail(Context context, String orderId) {
        startOrderDetail(context, orderId, false, false);
    }

    /**
     * The service pay screen's order, once paid or looked at: the service order's page (a card
     * bought is one too).
     */
    public static void openOrderDetail(Context context, String orderId) {
        // The argument count picks the screen. This overload opens the service order page with
        // ORDER_ID, while the four-argument overloads open OrderDetailNewActivity with order_id.
        Intent intent = new Intent(context, ServiceOrderDetailActivity.class);
        intent.putExtra("ORDER_ID", orderId);
        start(context, intent);
    }

    public static void openOrderDetail(Context context, String orderId, boolean openOrderList, boolean fromRefundOrder) {
        startOrderDetail(context, orderId, openOrderList, fromRefundOrder);
    }

    /** The order detail reached from a pay page; back goes to the order list when openOrderList. */
    public static void openOrderDetail(Context context, String orderId, int orderType, boolean openOrderList) {
        startOrderDetail(context, orderId, openOrderList, false);
    }

    public static void toOrderDetail(Context context, String orderId) {
        startOrderDetail(context, orderId, false, false);
    }

    public static void startOrderPage(Activity activity, String orderId) {
        startOrderDetail(activity, orderId, false, false);
    }

    public static void startOrder(Context context, OrderBean order) {
        // order must not be null; its tid is the id passed on.
        startOrderDetail(context, order.getTid(), false, false);
    }

    /**
     * The pay screen of an unpaid order.
     */
    public static void startOrderPay(Activity activity, OrderBean order) {
        Intent intent = new Intent(activity, PayActivity.class);
        // The whole OrderBean goes under model_order; ActivityHelper.openPaySuccessPage reads it
        // back from the pay screen's intent for the trade number.
        intent.putExtra("model_order", order);
        intent.putExtra("ORDER_PAY_PARAM_PAGETYPE", 0);
        activity.startActivity(intent);
    }

    public static void toOrderPay(Activity activity, OrderBean order) {
        startOrderPay(activity, order);
    }

    public static void toPayOrder(Activity activity, OrderBean order) {
        startOrderPay(activity, order);
    }

    /**
     * The logistics of an order with one package, or of each of its packages.
     */
    public static void startLogistics(Activity activity, String orderId) {
        Intent intent = new Intent(activity, LogisticsDetailActivity.class);
        // Even the single-package screen gets the order id under MultiLogisticsDetailActivity's
        // key, so both screens share one key.
        intent.putExtra(MultiLogisticsDetailActivity.KEY_ORDER_ID, orderId);
        activity.startActivity(intent);
    }

    public static void startMultiPackageLogistics(Activity activity, String[] packageIds, String orderId) {
        Intent intent = new Intent(activity, MultiLogisticsDetailActivity.class);
        intent.putExtra(MultiLogisticsDetailActivity.KEY_ORDER_ID, orderId);
        // The package ids travel as a String array extra.
        intent.putExtra(MultiLogisticsDetailActivity.KEY_LOGISTIC_IDS, packageIds);
        activity.startActivity(intent);
    }

    /**
     * Completing the refund information of a refund (type 4: the money of moneyId).
     */
    public static void startRefundPage(Activity activity, int applyType, String moneyId, boolean fromPayFail, boolean newTask) {
        Intent intent = new Intent(activity, RefundOrderApplyNewActivity.class);
        intent.putExtra("REFUND_APPLY_TYPE", applyType);
        // money_id is the same key that ActivityHelper.openRefundDetail uses for a money refund.
        intent.putExtra("money_id", moneyId);
        intent.putExtra("FROM_PAY_FAIL", fromPayFail);
        if (newTask) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        activity.startActivity(intent);
    }

    public static void startRefundInfoEdit(Activity activity, int applyType, String moneyId, boolean fromPayFail, boolean newTask) {
        startRefundPage(activity, applyType, moneyId, fromPayFail, newTask);
    }

    /**
     * The result of a paid order; payType 1 is a points exchange.
     */
    public static void startPayResult(Context context, String orderNo, int payType) {
        Intent intent = new Intent(context, PaySuccessActivity.class);
        intent.putExtra("order_no", orderNo);
        // pay_type 0 is a normal payment. ActivityHelper.openPaySuccessPage and liveId both reach
        // this method with 0.
        intent.putExtra("pay_type", payType);
        context.startActivity(intent);
    }

    public static void openOfflineOrder(Activity activity, OrderOffLineBean order) {
        Intent intent = new Intent(activity, OrderOffLineDetailActivity.class);
        intent.putExtra("offline_order", order);
        activity.startActivity(intent);
    }

    /**
     * The detail of a refund (its money record).
     */
    public static void startRefundDetail(Context context, String moneyId) {
        Intent intent = new Intent(context, RefundGoodsOrderDetailsActivity.class);
        intent.putExtra("money_id", moneyId);
        // The same rule as start, written out inline.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public static void startRefundDetail(Context context, String moneyId, boolean newTask) {
        startRefundDetail(context, moneyId);
    }

    /**
     * A page of the shop's H5 site (path and query after its address) in the app's web view.
     */
    private static void startShopPage(Context context, String pathAndQuery, int pageType) {
        WebPageBean page = new WebPageBean();
        // pathAndQuery is appended as given, without the encoding that openShopPage applies to
        // values.
        page.setWebPageUrl(AppConfig.getH5Url() + "/" + pathAndQuery);
        // The page type is passed on to the web view: startConfirmOrder uses 4, the web payments 6
        // and the pay code instructions 0.
        page.setWebPageType(pageType);
        Intent intent = new Intent(context, U1CityWebViewActivity.class);
        intent.putExtra("WEB_PAGE_BEAN", page);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * The confirm-order page for the goods, address and delivery of query: the shop's H5 order
     * check, where the order is submitted and then paid.
     */
    public static void startConfirmOrder(Activity activity, String query) {
        // query is appended straight after ORDER_CHECK, so it must carry its own separators;
        // startCouponExchange and openIntegralOrder start theirs with "&".
        startShopPage(activity, WebPagePresenter.ORDER_CHECK + query, 4);
    }

    public static void startOrderConfirm(Activity activity, String query) {
        startConfirmOrder(activity, query);
    }

    public static void toConfirmOrder(Activity activity, String query) {
        startConfirmOrder(activity, query);
    }

    /**
     * The gift package bought with an invite code: its order query to the confirm page.
     */
    public static void openUrl(Activity activity, String query) {
        startConfirmOrder(activity, query);
    }

    public static void openUrlTop(Activity activity, String query) {
        startConfirmOrder(activity, query);
    }

    /**
     * The quick-delivery cart: the goods picked for the store that delivers.
     */
    public static void openSkuSelect(Activity activity, boolean isDefaultAddress, boolean fromFastSendPage, int sortType, String storeId) {
        Intent intent = new Intent(activity, ShopCartActivity.class);
        // businessId is empty when there is no current user. The delivering store goes under both
        // storeId and quicklyDeliveryStoreId.
        intent.putExtra("businessId", AppConfig.currentUser == null ? "" : AppConfig.currentUser.getBusinessId());
        intent.putExtra("storeId", storeId);
        intent.putExtra("quicklyDeliveryStoreId", storeId);
        intent.putExtra("isFromFastSendPage", fromFastSendPage);
        intent.putExtra("isDefaultAddress", isDefaultAddress);
        intent.putExtra("sortType", sortType);
        activity.startActivity(intent);
    }

    /**
     * A goods item sold only for eating in: the user's store's ordering screen.
     */
    public static void toCateringZone(Activity activity) {
        startScanEat(activity, AppConfig.currentUser.getStoreId(), AppConfig.currentUser.getStoreName(), "", "0");
    }

    /**
     * A gift or exchange coupon's goods (the SKU chosen, "0" when it has none) to the confirm page.
     */
    public static void startCouponExchange(Activity activity, String couponId, String skuId, String recordId, int couponType) {
        // For example, couponId "5", skuId "0", recordId "9" and couponType 2 give ORDER_CHECK
        // followed by &couponId=5&skuId=0&recordId=9&couponType=2.
        startConfirmOrder(activity, String.format("&couponId=%s&skuId=%s&recordId=%s&couponType=%d", couponId, skuId, recordId, couponType));
    }

    /**
     * Goods exchanged for points to the confirm page.
     */
    public static void openIntegralOrder(Activity activity, String couponId, String skuId, String recordId, int itemNum) {
        // For example, itemNum 2 ends the query with &itemNum=2; the other values are inserted as
        // given.
        startConfirmOrder(activity, String.format("&integralCouponId=%s&skuId=%s&recordId=%s&itemNum=%d", couponId, skuId, recordId, itemNum));
    }

    /**
     * The web payments of an order: Lakala, online bank and UnionPay pages of the shop's site.
     */
    public static void startLakalaPay(Activity activity, String orderNo, String orderId) {
        // substring(1) drops the first character of LAKALA and BANK before the slash is added,
        // while UNION_CUSTOMS_PAY is used whole.
        startShopPage(activity, WebPagePresenter.LAKALA.substring(1) + "?orderNo=" + orderNo + "&orderId=" + orderId, 6);
    }

    public static void startOnlineBankPay(Activity activity, String orderNo, String orderId) {
        startShopPage(activity, WebPagePresenter.BANK.substring(1) + "?orderNo=" + orderNo + "&orderId=" + orderId, 6);
    }

    public static void startUnionPay(Activity activity, String orderNo, String orderId) {
        startShopPage(activity, WebPagePresenter.UNION_CUSTOMS_PAY + "?orderNo=" + orderNo + "&orderId=" + orderId, 6);
    }

    /**
     * An order confirmed without paying now (on delivery) waits to be sent: the order list there.
     */
    public static void openConfirmResult(Activity activity) {
        // Tab 2 of the order list, the tab of orders to send.
        startOrderList(activity, 2);
    }

    /**
     * The goods of a cart's promotion.
     */
    public static void startPromotionGoods(Activity activity, String promotionId) {
        startPromotionZone(activity, promotionId, "");
    }

    /**
     * How paying with the member's pay code works: the shop's page.
     */
    public static void toUseInstruction(Context context, String businessId) {
        // The business id goes into the query under tmallShopId, with page type 0.
        startShopPage(context, "scanPayInstruction?tmallShopId=" + businessId, 0);
    }

    /**
     * Opens what a banner or advert links to. A url opens as a web page; otherwise by type: 1 the
     * product linkId, 2 the web page linkValue, 3 the template page linkId, 4 the store news item
     * linkId. Other types open nothing.
     */
    public static void openLink(Context context, BaseModel model) {
        navigate(context, model);
    }

    public static void navigate(Context context, BaseModel model) {
        // A null model opens nothing.
        if (model == null) {
            return;
        }
        // A url takes precedence over the type: any non-empty url opens as a web page with the
        // model's title, and the type is not consulted.
        if (!TextUtils.isEmpty(model.getUrl())) {
            new WebPageNavigator(context).openPageWithArgs(model.getUrl(), model.getTitle());
            return;
        }
        switch (model.getType()) {
            case 1:
                openProductDetail(context, model.getLinkId());
                break;
            case 2:
                new WebPageNavigator(context).openPageWithArgs(model.getLinkValue(), model.getTitle());
                break;
            case 3:
                // Resolves to the Context overload of openTemplatePage, which always adds
                // FLAG_ACTIVITY_NEW_TASK.
                openTemplatePage(context, model.getLinkId(), model.getLinkValue());
                break;
            case 4:
                // Type 4 always opens as an article, with infoType "0".
                startInfoDetail(context, model.getLinkId(), "0");
                break;
            // Any type other than 1 to 4 opens nothing.
            default:
                break;
        }
    }

    /**
     * A template page (its tabs); the tab whose template is selectedTemplateId opens first.
     */
    public static void openTemplatePage(Context context, String templateId, String selectedTemplateId) {
        Intent intent = new Intent(context, CustomPageActivity.class);
        intent.putExtra("templateId", templateId);
        intent.putExtra("linkValues", selectedTemplateId);
        // Added for every context, so this overload also works from a context that is not an
        // Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * A store news item (wikipedia id) as its web page; infoType tells an article (0) from an
     * activity.
     */
    public static void startInfoDetail(Context context, String itemWikipediaId, String infoType) {
        // Opened through WebPageNavigator with a fixed title; the id and type are joined into the
        // path as given.
        new WebPageNavigator(context).openPageWithArgs("wikipedia/detail?itemWikipediaId=" + itemWikipediaId
                + "&infoType=" + infoType, "资讯详情");
    }

    public static void startWikipediaDetail(Context context, String itemWikipediaId, String infoType) {
        startInfoDetail(context, itemWikipediaId, infoType);
    }

    /**
     * The cart of a store, as the live room's goods panel opens it.
     */
    public static void openShoppingCart(Context context, String businessId, String storeId) {
        Intent intent = new Intent(context, ShopCartActivity.class);
        intent.putExtra("businessId", businessId);
        intent.putExtra("storeId", storeId);
        // sortType is fixed at 0 here, while openSkuSelect passes the caller's sort type.
        intent.putExtra("sortType", 0);
        context.startActivity(intent);
    }

    /**
     * A live show on air: its live room.
     */
    public static void startLiveWatch(Context context, String liveId) {
        context.startActivity(new Intent(context, LiveShowRealTimeActivity.class).putExtra("liveId", liveId));
    }

    public static void startLiveShow(Context context, String liveId) {
        startLiveWatch(context, liveId);
    }

    public static void toLiveRoom(Context context, String liveId) {
        startLiveWatch(context, liveId);
    }

    /**
     * A live show that has ended: its replay.
     */
    public static void startLiveReplay(Context context, String liveId) {
        context.startActivity(new Intent(context, VODPlayActivity.class).putExtra("liveId", liveId));
    }

    public static void toLivePlayback(Context context, String liveId) {
        startLiveReplay(context, liveId);
    }

    /**
     * A live show's detail: its notice, start time and goods, and the way into the room or replay.
     */
    public static void startLiveShowDetail(Context context, String liveId) {
        // The key is LiveShowPreviewDetailActivity.EXTRA_LIVE_ID, whereas the live room and the
        // replay use the literal key liveId.
        context.startActivity(new Intent(context, LiveShowPreviewDetailActivity.class)
                .putExtra(LiveShowPreviewDetailActivity.EXTRA_LIVE_ID, liveId));
    }

    public static void startLivePreview(Context context, String liveId) {
        startLiveShowDetail(context, liveId);
    }

    /**
     * A guider's posts, from the chat (its guider's info).
     */
    public static void openGuiderTalking(Context context, String guiderId, String storeId, String guiderNick,
                                         String guiderAlias, String businessName, boolean newTask) {
        Intent intent = new Intent(context, NewGuiderTalkingActivity.class);
        // All five keys are NewGuiderTalkingActivity's own constants.
        intent.putExtra(NewGuiderTalkingActivity.EXTRA_GUIDER_ID, guiderId);
        intent.putExtra(NewGuiderTalkingActivity.EXTRA_STORE_ID, storeId);
        intent.putExtra(NewGuiderTalkingActivity.EXTRA_GUIDER_NICK, guiderNick);
        intent.putExtra(NewGuiderTalkingActivity.EXTRA_GUIDER_ALIAS, guiderAlias);
        intent.putExtra(NewGuiderTalkingActivity.EXTRA_BUSINESS_NAME, businessName);
        if (newTask) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    // Store services: cards, services, service orders; offline activities

    /**
     * The store's service card area (服务次卡专区).
     */
    public static void openCardArea(Context context) {
        start(context, new Intent(context, CardAreaActivity.class));
    }

    public static void openCardList(Context context) {
        openCardArea(context);
    }

    /**
     * A service card of the store (its content, price and purchase).
     */
    public static void startCardDetail(Context context, String cardId) {
        Intent intent = new Intent(context, CardDetailActivity.class);
        intent.putExtra("CARD_ID", cardId);
        start(context, intent);
    }

    public static void openOnceCardDetail(Context context, String cardId) {
        startCardDetail(context, cardId);
    }

    public static void openCard(Context context, String cardId) {
        startCardDetail(context, cardId);
    }

    public static void openCardGoodsDetail(Context context, String cardId) {
        startCardDetail(context, cardId);
    }

    /**
     * One of the customer's own cards, by its number: the uses left and the code to use it.
     */
    public static void startMyCardDetail(Context context, String cardNo) {
        Intent intent = new Intent(context, MyOnceCardDetailActivity.class);
        intent.putExtra("CARD_NO", cardNo);
        start(context, intent);
    }

    public static void startMyCard(Context context) {
        start(context, new Intent(context, MyServiceCardActivity.class));
    }

    public static void startMemberCardList(Context context) {
        startMyCard(context);
    }

    /**
     * Booking a service: its kinds, date, time and staff.
     */
    public static void startServiceDetail(Context context, String serviceId) {
        Intent intent = new Intent(context, ServiceSubscribeActivity.class);
        intent.putExtra("serviceId", serviceId);
        start(context, intent);
    }

    /**
     * Booking one of the services that a card holds.
     */
    public static void startCardService(Context context, String cardId, String serviceId, String serviceName) {
        startServiceDetail(context, serviceId);
    }

    /**
     * The services of a home module.
     */
    public static void startServiceList(Context context, String modularId, String title) {
        Intent intent = new Intent(context, ServiceListActivity.class);
        intent.putExtra("ModularId", modularId);
        intent.putExtra("Title", title);
        start(context, intent);
    }

    /**
     * Paying a service order (or a card bought); payMode as the order check gave it: "0", nothing
     * to pay, goes straight to the booking's success and its codes.
     */
    public static void openServiceOrder(Context context, String orderId, String payMode) {
        // Only the exact string "0" picks the success page; null, "", "1" or anything else opens
        // the pay screen. Both screens get the same two extras.
        Intent intent = new Intent(context, "0".equals(payMode) ? ServiceSubscribeSuccessActivity.class : ServicePayActivity.class);
        intent.putExtra("OrderId", orderId);
        intent.putExtra("PayMode", payMode);
        start(context, intent);
    }

    /**
     * The customer's service orders.
     */
    public static void openServiceOrderList(Context context) {
        start(context, new Intent(context, MyServiceActivity.class));
    }

    public static void startOfflineActivityDetail(Context context, String activityId) {
        Intent intent = new Intent(context, OffLineActivityDetailActivity.class);
        intent.putExtra(OffLineActivityDetailActivity.ACTIVITY_ID, activityId);
        start(context, intent);
    }

    /** A product of the category lists. */
    public static void openDetail(Context context, String itemId) {
        openProductDetail(context, itemId);
    }

    /** A product as a store sells it. */
    public static void openStoreDetail(Context context, String itemId, String storeId) {
        openProductDetail(context, itemId, storeId);
    }

    // Pushes, chat and scans

    /**
     * An article that a push names: its store news page.
     */
    public static void startArticleDetail(Context context, String articleId, String infoType) {
        startInfoDetail(context, articleId, infoType);
    }

    /**
     * The custom page of a template that a push names.
     */
    public static void startCustomPage(Context context, String templateId, String selectedTemplateId) {
        openTemplatePage(context, templateId, selectedTemplateId);
    }

    public static void startFullReduce(Context context, String fullCutId) {
        openFullCutPromotion(context, fullCutId);
    }

    /**
     * A discount package (DiscountPackageActivity reads packageId and the item it was opened from).
     */
    public static void startPackageDetail(Context context, int packageId) {
        Intent intent = new Intent(context, DiscountPackageActivity.class);
        // The id goes as a String, for example 8 as "8", the same type that openProductDetail(int)
        // uses for itemId on this screen.
        intent.putExtra("packageId", String.valueOf(packageId));
        start(context, intent);
    }

    /**
     * After a third-party payment went through: the paid order's result.
     */
    public static void liveId(Activity activity, String orderNo) {
        // Opens the payment result with payType 0, as after a normal payment.
        startPayResult(activity, orderNo, 0);
    }

    /**
     * A scanned link of another site, in the phone's browser.
     */
    public static void openExternalLink(Context context, String url) {
        // ACTION_VIEW lets the system choose an app for the url. When no app can handle it,
        // startActivity throws ActivityNotFoundException.
        start(context, new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    /**
     * A scanned coupon: the shop's page where it is claimed.
     */
    public static void startCouponDetail(Context context, String businessId, String couponId) {
        openShopPage(context, "coupon/getCouponPage", "tmallShopId", businessId, "couponId", couponId);
    }

    /**
     * The next-day delivery zone that a push names.
     */
    public static void startNextDayService(Context context) {
        start(context, new Intent(context, NextDayServiceActivity.class));
    }

    /**
     * From the service chat's goods entry: the customer's orders, where the goods asked about are.
     */
    public static void startSelectProducts(Context context) {
        // Opens the all-orders tab, 0.
        startOrderList(context, 0);
    }

    /**
     * A store's catering order page (the shop's cateringCustom page) for a table, with the
     * customer's city, place and token; supportScanBuy shows the page's scan button.
     */
    public static void openScanEat(Context context, String storeId, String storeName, String storeNo,
                                   String isOpenTableManage, String tableNo, String cityCode, String latitude,
                                   String longitude, String orderType, String authToken, boolean supportScanBuy) {
        // Name/value pairs as in openShopPage. The query is built here because it is appended to
        // CATERING_CUSTOM directly, with no "?" added.
        String[] params = {"storeId", storeId, "storeName", storeName, "storeNo", storeNo,
                "isOpenTableManage", isOpenTableManage, "tableNo", tableNo, "cityCode", cityCode,
                "latitude", latitude, "longitude", longitude, "orderType", orderType, "authToken", authToken};
        StringBuilder query = new StringBuilder();
        // The first pair gets no separator and later ones get "&". Null values become empty and
        // values are encoded; for example, storeName "A B" becomes A%20B.
        for (int i = 0; i + 1 < params.length; i += 2) {
            query.append(i == 0 ? "" : "&").append(params[i]).append('=')
                    .append(Uri.encode(params[i + 1] == null ? "" : params[i + 1]));
        }
        WebPageBean page = new WebPageBean();
        page.setWebPageUrl(AppConfig.getH5Url() + "/" + WebPagePresenter.CATERING_CUSTOM + query);
        page.setWebPageType(46);
        Intent intent = new Intent(context, U1CityWebViewActivity.class);
        intent.putExtra("WEB_PAGE_BEAN", page);
        // The scan button flag goes beside the page bean as a separate boolean extra.
        intent.putExtra("isCarteringItemSupportScanBuy", supportScanBuy);
        start(context, intent);
    }

    /**
     * A scanned table code: the store's catering order page for that table.
     */
    public static void startTableOrder(Context context, String storeId, String storeName, String storeNo,
                                       String isOpenTableManage, String tableNo, String cityCode, String latitude,
                                       String longitude, String orderType, String authToken, boolean supportScanBuy) {
        openScanEat(context, storeId, storeName, storeNo, isOpenTableManage, tableNo, cityCode, latitude,
                longitude, orderType, authToken, supportScanBuy);
    }
}
