/*
 * Sorts each URL the in-app WebView loads into a numeric page type on a shared WebPageBean. That
 * type then decides whether the page goes to a native screen, how the window is laid out, what
 * Back and finish do, and whether the page can be shared. The host must call classifyPage for
 * every navigation first, because every other public method reads the type and filter URL it
 * writes. classifyPage also clones the bean's earlier state into previousPage, which openPage
 * reloads and handleBargainResult inspects. It can also set loadBlocked, which stops that reload.
 * Native hand-offs read ids from the filter URL's query string and pass them to ProductNavigator,
 * or start activities directly.
 */
package app.zalletix.hemao.presenter.H5;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.view.WindowManager;
import android.webkit.WebView;

import app.zalletix.hemao.api.ApiClient;
import app.zalletix.hemao.core.AppConfig;
import app.zalletix.hemao.model.event.BargainTimeOutEvent;
import app.zalletix.hemao.model.share.url.ShareUrlBuilder;
import app.zalletix.hemao.model.javabean.H5.WebPageBean;
import app.zalletix.hemao.model.javabean.order.OrderBean;
import app.zalletix.hemao.sdk.pay.PayResultHelper;
import app.zalletix.hemao.util.ActivityHelper;
import app.zalletix.hemao.util.ProductNavigator;
import app.zalletix.hemao.view.H5.H5TitleBar;
import app.zalletix.hemao.view.MainActivity;
import app.zalletix.hemao.view.customer.ModifyPayPwdActivity;
import app.zalletix.hemao.view.customer.MyWalletActivity;
import app.zalletix.hemao.view.integral.IntegralParadiseActivity;
import app.zalletix.hemao.view.liveShow.LiveShowListActivity;
import app.zalletix.hemao.view.liveShow.LiveShowPresenter;
import app.zalletix.hemao.view.product.productList.TicketToGoodsListActivity;

import com.sylarix.androidframe.common.click.ClickFilter;
import com.sylarix.androidframe.common.util.NumberUtils;
import com.sylarix.androidframe.common.preference.PreferencesUtil;
import com.sylarix.androidframe.common.text.StringUtil;
import com.sylarix.module.network.ApiResponse;
import com.sylarix.module.network.BaseApiRequest;
import com.sylarix.module.network.LogUtil;

import org.apache.http.util.EncodingUtils;

import org.greenrobot.eventbus.EventBus;

public class WebPagePresenter {
    /**
     * Host activity. Every hand-off starts its screen from it, and several paths finish it.
     */
    private Activity activity;
    /**
     * Optional hooks from the host. Only handleBackPress reads them, and it checks for null before
     * each use.
     */
    private WebPageCallback callback;
    /**
     * Lets openOrderDetail drop calls that the filter reports as coming too soon after the
     * previous one.
     */
    private ClickFilter requestGuard = new ClickFilter();

    /**
     * Snapshot of the page shown before the current one, cloned in classifyPage. openPage reloads
     * it, and handleBargainResult checks its URL for a promotion-by-code page. It is an empty bean
     * until the first clone.
     */
    private WebPageBean previousPage = new WebPageBean();

    public void setLoadBlocked(boolean loadBlocked) {
        this.loadBlocked = loadBlocked;
    }

    /**
     * When true, openPage returns without loading anything. classifyPage clears it on every call
     * and sets it again only for the member payment success page, so the block lasts until the
     * next classification.
     */
    private boolean loadBlocked = false;


    /**
     * With no callback set, Back on pay-flow pages does nothing, and Back on other pages always
     * finishes the activity.
     */
    public void setCallback(WebPageCallback callback) {
        this.callback = callback;
    }

    /*个人钱包*/
    public static final String PERSON_WALLET = "personWallet";
    /*会员链接*/
    public static final String PAY_MEMBER_SUCCESS = "pay/payMemberSuccess";
    /*会员购买后分享好友成为会员*/
    public static final String INVITE_MEMBER = "paidMember/inviteMember";
    /**
     * Every fragment below is matched with String.contains anywhere in the URL, not as a path.
     * When one fragment occurs inside another URL, whichever check comes first in classifyPage
     * decides the type.
     */
    public static final String LIVE_ID = "liveId";
    public static final String LIVE_CHANNEL_LIST = "liveChannelList";
    /**
     * The fromType pairs are tested only inside the home-page branch of classifyPage, never on
     * their own.
     */
    public static final String FROM_TYPE_5 = "fromType=5";
    public static final String CATERING_ORDER_CHECK = "cateringOrderCheck";
    public static final String FROM_TYPE_6 = "fromType=6";
    /*会员卡支付确认*/
    public static final String CARD_ORDER_CHECK = "cardPay/cardOrderCheck?";
    /*会员卡详情*/
    public static final String CARD_DETAIL = "cardDetail?";
    /*拼团活动*/
    public static final String EASY_PROMOTION_GROUP = "easyPromotionGroup?";
    /*砍价活动链接*/
    public static final String EASY_PROMOTION_BARGAIN = "easyPromotionBargain?";
    /*砍价活动商品详情链接*/
    public static final String BARGAIN_ITEM_DETAIL = "bargainItemDetail?";
    /*我的砍价详情*/
    public static final String BARGAIN_DETAIL = "bargainDetail?";
    /*支付结果*/
    public static final String TRADE_CHECK = "pay/tradeCheck?";
    /*N选优惠*/
    public static final String EASY_PROMOTION_N_OPTIONAL_DETAIL = "easyPromotionNOptionalDetail?";
    /*餐饮自定义预约到店*/
    public static final String CATERING_CUSTOM = "cateringCustom?";
    /*导购宣传页*/
    public static final String EASY_AGENT_PROMOTION = "easyAgentPromotion?";
    /*满减活动单页*/
    public static final String EASY_PROMOTION_FULL_CUT = "easyPromotionFullCut?";
    /*导购招募*/
    public static final String SHOPPING_EXCLUSIVE_GUIDE = "shoppingExclusiveGuide?";
    public static final String SHOPPING_GUIDE_RECRUIT = "shoppingGuideRecruit?";
    /*活动领券链接*/
    public static final String COUPON_PAGE = "coupon/getCouponPage?";
    /*团购详情*/
    public static final String GROUP_DETAIL = "groupDetail?";
    /*引导用户下载自己的app*/
    public static final String DOWNLOAD_GUIDE_APP = "newDownloadGuideApp?";
    public static final String COUPON_PRODUCT_LIST = "couponProductList?";

    /*文章详情*/
    public static final String ARTICLE_DETAIL = "articleDetail";
    /*地图*/
    private static final String GO_TO_MAP_PATH = "goToMap";
    /*天猫逛店*/
    private static final String TMALL_STORE_LIST = "tmallStoreList";

    public static final String ANNOUNCEMENT_DETAIL = "announcementDetail";
    public static final String HOME = "home?";
    public static final String DYNAMIC_DETAIL = "dynamicDetail";
    /*确认订单*/
    public static final String ORDER_CHECK = "pay/orderCheck?";
    public static final String GEN_ORDER = "/genOrder?";
    public static final String PAY_ORDER = "pay/payOrder?";
    /*订单详情*/
    public static final String TRADE_DETAIL = "tradeDetail";
    public static final String REQUEST_REFUND = "requestRefend?";
    /*微信 支付宝 支付成功*/
    public static final String PAY_SUCCESS = "/paySuccess?";
    public static final String PAY_FAILED = "/payFailed?";

    public static final String LAKALA = "/lakala";
    public static final String PPAY_TIP_PAGE = "ppayGate/tipPage.do";

    public static final String BANK = "/bank";
    public static final String UNION_CUSTOMS_PAY = "pay/unionForCustoms/pay";
    public static final String UPOP_CUSTOMS_BACK = "pay/UpopCstmsNewBack";
    /*天猫门店链接*/
    public static final String SHOP_CART = "shopCart";
    /*商品详情*/
    public static final String BUSINESS_ITEM_DETAIL = "businessItemDetail";
    public static final String ORDER_STYLE = "pay/orderStyle";
    /*模板*/
    public static final String TEMPLATE_ID = "templateId";
    /*我的积分*/
    public static final String MY_INTEGRAL = "myIntegral";
    /*VR书架*/
    public static final String VR_SHELF = "vr/getH5VRShelf?shelfId=";
    /*去设置支付密码*/
    public static final String TO_PAY_PASSWORD = "toPayPassword";
    /** 套装 **/
    public static final String EASY_PROMOTION_ITEM_PACKAGE = "easyPromotionItemPackage";

    /*直播间*/
    public static final String LIVE_ROOM = "liveRoom";
    /**
     * This host is classified (type 32) only for one business id, and without the H5 base check
     * that most branches use.
     */
    public static final String ALIPAY_HOST = "mclient.alipay.com";

    public WebPagePresenter(Activity activity) {
        this.activity = activity;
    }

    /**
     * 区分H5所加载的页面类型
     *
     * @param pageBean      非常重要的数据实体
     * @param url           网页Url
     * @param referringPage 上一层网页Url
     */
    public void classifyPage(WebPageBean pageBean, String url, String referringPage) {
        //第一种情况 砍价活动页面加载的约定传值的页面，不用记录，其他情况记录
        String pageUrl = pageBean.getWebPageUrl();
        // The bean still holds the earlier URL at this point. Unless that earlier page was a
        // bargain item detail (store or regular variant), its clone becomes previousPage. Leaving
        // a bargain detail page therefore keeps the page before it as the reload target.
        boolean isBargainStorePath = pageUrl.contains("bargainItemStoreDetail?");
        boolean isBargainDetailPath = pageUrl.contains(BARGAIN_ITEM_DETAIL);
        if (!(isBargainStorePath || isBargainDetailPath)) {
            previousPage = pageBean.clone();
        }
        // Each classification lifts the reload block. Only the member payment success branch below
        // sets it again.
        setLoadBlocked(false);
        pageBean.setWebPageUrl(url);
        String h5Url = AppConfig.getH5Url();
        boolean keyword = url.contains(h5Url);
        if (!keyword) {
            if (h5Url.contains("http://")) {
                keyword = url.contains(h5Url.replace("http://", ""));
            } else if (h5Url.contains("https://")) {
                keyword = url.contains(h5Url.replace("https://", ""));
            }
        }
        // The share and scan flags start false on every call, and only the branches below turn
        // them on. The filter URL is not reset, so a value from an earlier page survives unless a
        // branch overwrites it.
        pageBean.setSharePage(false);
        pageBean.setScanPage(false);
        // The first matching branch wins. For example, LIVE_CHANNEL_LIST and LIVE_ROOM are tested
        // before the broader LIVE_ID, and a URL holding both a wallet and an article fragment
        // becomes type 35. Most branches also require keyword, so the same path on another host
        // falls through to later checks.
        if (url.contains(PERSON_WALLET) && keyword) {
            pageBean.setFilterPageUrl(url);
            pageBean.setWebPageType(35);
        } else if (url.contains(ARTICLE_DETAIL) && keyword) {
            pageBean.setWebPageType(1);
            pageBean.setSharePage(true);
        } else if (url.contains(ANNOUNCEMENT_DETAIL) && keyword) {
            pageBean.setWebPageType(2);
        } else if (url.contains(HOME) && keyword) {
            if (url.contains(TEMPLATE_ID)) {
                pageBean.setFilterPageUrl(url);
                pageBean.setWebPageType(33);
            } else if (url.contains(FROM_TYPE_5) && keyword) {
                pageBean.setShowLoading(false);
                pageBean.setWebPageType(38);
            } else if (url.contains(FROM_TYPE_6) && keyword) {
                pageBean.setFilterPageUrl(url);
                pageBean.setWebPageType(41);
            } else if (!StringUtil.isEmpty(referringPage) && referringPage.contains("receiveCouponPage?") && keyword) {
                pageBean.setFilterPageUrl(url);
                pageBean.setWebPageType(3);
            } else {
                pageBean.setWebPageType(3);
            }
            pageBean.setSharePage(true);
        } else if (url.contains(DYNAMIC_DETAIL) && keyword) {
            pageBean.setWebPageType(5);
            pageBean.setSharePage(true);
        } else if (url.contains(ORDER_CHECK) && keyword) {
            pageBean.setWebPageType(4);
        } else if (url.contains(TRADE_CHECK) && keyword) {
            pageBean.setWebPageType(4);
        } else if ((url.contains(GEN_ORDER) || url.contains(PAY_ORDER)) && keyword) {
            pageBean.setWebPageType(6);
            pageBean.setFilterPageUrl(url);
        } else if (url.contains(TRADE_DETAIL) && keyword) {
            pageBean.setWebPageType(7);
        } else if (url.contains(REQUEST_REFUND) && keyword) {
            pageBean.setWebPageType(8);
        } else if (url.contains(PAY_SUCCESS) && keyword) {
            if (StringUtil.isEmpty(pageBean.getFilterPageUrl())) {
                pageBean.setFilterPageUrl(url);
            }
            pageBean.setWebPageType(9);
        } else if (url.contains(PAY_FAILED) && keyword) {
            if (StringUtil.isEmpty(pageBean.getFilterPageUrl())) {
                pageBean.setFilterPageUrl(url);
            }
            pageBean.setWebPageType(10);
        } else if (url.contains(GO_TO_MAP_PATH) && keyword) {
            pageBean.setWebPageType(11);
        } else if (url.contains(TMALL_STORE_LIST) && keyword) {
            pageBean.setWebPageType(12);
        } else if (url.contains(SHOP_CART) && keyword) {
            pageBean.setWebPageType(15);
            pageBean.setFilterPageUrl(url);
        } else if (url.contains(LAKALA) && keyword) {
            if (StringUtil.isEmpty(pageBean.getFilterPageUrl())) {
                pageBean.setFilterPageUrl(url);
            }
            pageBean.setWebPageType(16);
        } else if (url.contains(BANK) && keyword) {
            if (StringUtil.isEmpty(pageBean.getFilterPageUrl())) {
                pageBean.setFilterPageUrl(url);
            }
            pageBean.setWebPageType(17);
        } else if (url.contains(UNION_CUSTOMS_PAY) && keyword) {
            if (StringUtil.isEmpty(pageBean.getFilterPageUrl())) {
                pageBean.setFilterPageUrl(url);
            }
            pageBean.setWebPageType(18);
        } else if (url.contains(BUSINESS_ITEM_DETAIL) && keyword) {
            pageBean.setFilterPageUrl(url);
            pageBean.setWebPageType(19);
        } else if (url.contains(ORDER_STYLE) && keyword) {
            if (StringUtil.isEmpty(pageBean.getFilterPageUrl())) {
                pageBean.setFilterPageUrl(url);
            }
            pageBean.setWebPageType(20);
        } else if (isVrShelfPage(pageBean)) {
            //VR 逛超市
            pageBean.setWebPageUrl(url + ShareUrlBuilder.getAppParams());
        } else if (url.contains(TO_PAY_PASSWORD) && keyword) {
            //去设置支付密码
            pageBean.setFilterPageUrl(url);
            pageBean.setWebPageType(27);
        } else if (url.contains(PPAY_TIP_PAGE)) {
            pageBean.setWebPageType(28);
        } else if (url.contains(EASY_PROMOTION_ITEM_PACKAGE) && keyword) {
            pageBean.setFilterPageUrl(url);
            pageBean.setWebPageType(30);
        } else if (url.contains(LIVE_CHANNEL_LIST) && keyword) {
            pageBean.setFilterPageUrl(url);
            pageBean.setWebPageType(55);
        } else if (url.contains(LIVE_ROOM) && keyword) {
            pageBean.setFilterPageUrl(url);
            pageBean.setWebPageType(31);
        } else if (url.contains(LIVE_ID) && keyword) {
            pageBean.setFilterPageUrl(url);
            pageBean.setWebPageType(31);
        } else if (url.contains(MY_INTEGRAL) && keyword) {
            pageBean.setFilterPageUrl(url);
            pageBean.setWebPageType(34);
        } else if (NumberUtils.toInt(AppConfig.getBusinessId()) == 15845 && url.contains(ALIPAY_HOST)) {
            //商家 ID 为 15845 时的支付宝页面
            pageBean.setWebPageType(32);
            pageBean.setSharePage(false);
        } else if (url.contains(PAY_MEMBER_SUCCESS) && keyword) {
            if (StringUtil.isEmpty(pageBean.getFilterPageUrl())) {
                pageBean.setFilterPageUrl(url);
            }
            pageBean.setWebPageType(36);
            // With the block set, openPage does nothing until the next classification.
            // dispatchPageAction then opens the member trade detail for type 36.
            setLoadBlocked(true);
        } else if (url.contains(INVITE_MEMBER) && keyword) {
            pageBean.setWebPageType(37);
            pageBean.setSharePage(true);
        } else if (url.contains(CARD_ORDER_CHECK) && keyword) {
            pageBean.setWebPageType(4);
        } else if (url.contains(CARD_DETAIL) && keyword) {
            pageBean.setFilterPageUrl(url);
            pageBean.setWebPageType(39);
        } else if (url.contains(EASY_PROMOTION_GROUP) && keyword) {
            pageBean.setFilterPageUrl(url);
            pageBean.setWebPageType(40);
        } else if (url.contains(EASY_PROMOTION_BARGAIN) && keyword) {
            pageBean.setFilterPageUrl(url);
            pageBean.setWebPageType(42);
        } else if (url.contains(BARGAIN_ITEM_DETAIL) && keyword) {
            pageBean.setFilterPageUrl(url);
            pageBean.setWebPageType(43);
        } else if (url.contains(BARGAIN_DETAIL) && keyword) {
            pageBean.setFilterPageUrl(url);
            pageBean.setWebPageType(44);
        } else if (url.contains(EASY_PROMOTION_N_OPTIONAL_DETAIL) && keyword) {
            pageBean.setFilterPageUrl(url);
            pageBean.setWebPageType(45);
        } else if (url.contains(CATERING_ORDER_CHECK) && keyword) {
            pageBean.setFilterPageUrl(url);
            pageBean.setWebPageType(4);
        } else if (url.contains(CATERING_CUSTOM) && keyword) {
            pageBean.setFilterPageUrl(url);
            pageBean.setScanPage(true);
            pageBean.setWebPageType(46);
        } else if (url.contains(EASY_AGENT_PROMOTION) && keyword) {
            pageBean.setFilterPageUrl(url);
            pageBean.setWebPageType(47);
        } else if (url.contains(EASY_PROMOTION_FULL_CUT) && keyword) {
            pageBean.setFilterPageUrl(url);
            pageBean.setWebPageType(48);
        } else if (url.contains(SHOPPING_GUIDE_RECRUIT) && keyword) {
            pageBean.setFilterPageUrl(url);
            pageBean.setSharePage(true);
            pageBean.setWebPageType(49);
        } else if (url.contains(COUPON_PAGE) && keyword) {
            pageBean.setWebPageType(50);
        } else if (url.contains(GROUP_DETAIL) && keyword) {
            pageBean.setFilterPageUrl(url);
            pageBean.setWebPageType(51);
        } else if (url.contains(DOWNLOAD_GUIDE_APP) && keyword) {
            pageBean.setFilterPageUrl(url);
            pageBean.setWebPageType(54);
        } else {
            if (StringUtil.isEmpty(pageBean.getFilterPageUrl())) {
                if (keyword) {
                    pageBean.setWebPageType(26);
                } else {
                    pageBean.setWebPageType(14);
                    pageBean.setSharePage(true);
                }
            }
        }
    }

    /**
     * Unlike keyword in classifyPage, this check has no scheme-stripped retry. The URL must
     * contain the configured base exactly as configured, the VR shelf path, and no app=1 pair.
     */
    public boolean isVrShelfPage(WebPageBean webPageBean) {
        String H5Url = AppConfig.getH5Url();
        String url = webPageBean.getWebPageUrl();
        return url.contains(VR_SHELF) && url.contains(H5Url) && !url.contains("app=1");
    }

    //根据类型设置不同的显示样式
    public void applyOrientation(WebPageBean pageBean, @NonNull H5TitleBar titleBar) {
        // Only a foreign page (type 14) goes full screen and follows the sensor. Every other type
        // forces non-full-screen and portrait.
        if (pageBean.getWebPageType() == 14) {
            activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
        } else {
            activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    //重新加载记录的上一个页面
    public void openPage(WebView webView) {
        //有些网页加载需要特殊条件下才可以被阻止，在某些特殊情况下  阻止加载已经打开的页面
        if (loadBlocked) {
            // The block comes from the member payment success branch of classifyPage. Nothing
            // loads, and previousPage is left as it is.
            return;
        }
        //促销码页面且 promotionType 为 1 时直接关闭
        if (previousPage.getWebPageUrl().contains("promotionPageByCode")) {
            // Integer.valueOf throws on a non-numeric promotionType, and the catch then reloads
            // instead of finishing. Only a value parsing to 1 closes the screen: promotionType=1
            // finishes, while 2, an empty value or a missing one reloads.
            try {
                String promotionType = Uri.parse(previousPage.getWebPageUrl()).getQueryParameter("promotionType");
                if (!StringUtil.isEmpty(promotionType) && Integer.valueOf(promotionType) == 1) {
                    activity.finish();
                } else {
                    loadWebView(webView);
                }
            } catch (Exception e) {
                e.printStackTrace();
                loadWebView(webView);
            }
        } else {
            loadWebView(webView);
        }
    }

    private void loadWebView(WebView webView) {
        // The page is reloaded with the method the snapshot recorded. A POST page resends its
        // stored key-value body through postUrl; any other page goes through loadUrl.
        if (previousPage.isPost()) {
            webView.postUrl(previousPage.getWebPageUrl(), EncodingUtils.getBytes(previousPage.getPostKeyValue(), "BASE64"));
        } else {
            webView.loadUrl(previousPage.getWebPageUrl());
        }

    }


    //打开当前界面下的第二层界面呢，即脱离当前界面而打开
    public boolean dispatchPageAction(WebPageBean pageBean) {
        // Without a filter URL there is no hand-off. classifyPage sets the filter for types it
        // maps to native screens or pay flows, or it carries over from an earlier page.
        if (StringUtil.isEmpty(pageBean.getFilterPageUrl())) {
            return false;
        }
        // Returning true reports that a native screen took over the page, or that the activity was
        // finished. Returning false leaves the page to the WebView.
        if (pageBean.getWebPageType() == 9 ||
                pageBean.getWebPageType() == 10) {
            openOrderDetail(pageBean);
            return true;
        } else if (pageBean.getWebPageType() == 6) {
            // Type 6 posts the bargain timeout event on the default EventBus, then falls through
            // to the final false.
            EventBus.getDefault().post(new BargainTimeOutEvent());
        } else if (pageBean.getWebPageType() == 19) {
            openBusinessItem(pageBean);
            return true;
        } else if (pageBean.getWebPageType() == 15) {
            openTmallStore(pageBean);
            return true;
        } else if (pageBean.getWebPageType() == 27) {
            openModifyPayPassword();
            return true;
        } else if (pageBean.getWebPageType() == 30) {
            // 它品活动页面
            openPromotionDetail(pageBean);
            return true;
        } else if (pageBean.getWebPageType() == 31) {
            // 直播间
            openLiveRoom(pageBean);
            return true;
        } else if (pageBean.getWebPageType() == 55) {
            // 直播列表
            openLiveShowList();
            return true;
        } else if (pageBean.getWebPageType() == 33) {
            openTemplateDetail(pageBean);
            return true;
        } else if (pageBean.getWebPageType() == 34) {
            //我的积分
            openIntegralParadise(pageBean);
            return true;
        } else if (pageBean.getWebPageType() == 35) {
            //个人钱包
            openMyWallet(pageBean);
            return true;
        } else if (pageBean.getWebPageType() == 36) {
            //会员购买成功
            openTradeDetail(pageBean);
            return true;
        } else if (pageBean.getWebPageType() == 39) {
            //会员卡详情
            openCardDetail(pageBean);
            return true;
        } else if (pageBean.getWebPageType() == 41) {
            openGuideRecruit();
            return true;
        } else if (pageBean.getWebPageType() == 40) {
            //拼团活动
            openGroupBuying(pageBean);
            return true;
        } else if (pageBean.getWebPageType() == 42) {
            //砍价活动
            openBargainActivity(pageBean);
            return true;
        } else if (pageBean.getWebPageType() == 43) {
            //砍价活动 商品链接是约定链接
            return false;
        } else if (pageBean.getWebPageType() == 44) {
            //我的砍价
            openMyBargain(pageBean);
            return true;
        } else if (pageBean.getWebPageType() == 45) {
            //N选优惠
            openNOptionalPromotion(pageBean);
            return true;
        } else if (pageBean.getWebPageType() == 47) {
            openEasyPromotion(pageBean);
            return true;
        } else if (pageBean.getWebPageType() == 48) {
            //满减活动
            openFullCutPromotion(pageBean);
            return true;
        } else if (pageBean.getWebPageType() == 51) {
            openGroupSponsor(pageBean);
            return true;
        } else if (pageBean.getWebPageType() == 54) {
            //引导用户去下载自己店铺的APP
            openGuideApp(pageBean);
            return true;
        } else if (pageBean.getWebPageType() == 3) {
            openMainActivity(pageBean);
            return true;
        }
        return false;
    }

    //返回第三层界面，即返回原本的业务页面,砍价商品详情
    public boolean handleBargainResult(WebPageBean pageBean, String pageUrl) {
        // Both the filter URL and the caller's page URL must be non-empty, and only type 43 does
        // anything.
        if (StringUtil.isEmpty(pageBean.getFilterPageUrl())) {
            return false;
        }
        if (StringUtil.isEmpty(pageUrl)) {
            return false;
        }
        if (pageBean.getWebPageType() == 43) {
            // Opens the native bargain item detail with the caller's URL and the bargainId taken
            // from the filter URL. If the previous page was a promotion-by-code page, the web
            // screen finishes too, and false is returned even though the item screen was started.
            openBargainItem(pageBean, pageUrl);
            if (!StringUtil.isEmpty(previousPage.getWebPageUrl()) && previousPage.getWebPageUrl().contains("promotionPageByCode")) {
                activity.finish();
                return false;
            }
            return true;
        }
        return false;
    }

    public boolean isNavigablePage(WebPageBean pageBean) {
        int pageType = pageBean.getWebPageType();
        // The pay-flow types 4, 6, 10, 16, 17, 18 and 28 are not navigable. handleBackPress routes
        // them through the callback instead of finishing with a result.
        return !(pageType == 6
                || pageType == 10
                || pageType == 16
                || pageType == 17
                || pageType == 4
                || pageType == 18
                || pageType == 28);
    }

    public void handleBackPress(WebPageBean pageBean) {
        int pageType = pageBean.getWebPageType();
        if (isNavigablePage(pageBean)) {
            // A navigable pay success page (type 9) opens main tab 2, switches to it, and finishes
            // the web screen.
            if (pageType == 9 ||
                    pageType == 6) {
                ProductNavigator.openMainTab(activity, 2);
                ActivityHelper.switchTab(activity, 2);
                activity.finish();
            } else {
                // Other navigable pages finish with result code 5 and an empty Intent, unless the
                // callback says it is consuming Back. With no callback they always finish.
                if (callback == null || !callback.isHandlingBack()) {
                    Intent data = new Intent();
                    activity.setResult(5, data);
                    activity.finish();
                }
            }
        } else {
            // Without a callback, Back on a pay-flow page does nothing at all.
            if (callback != null) {
                if (pageType == 28) {
                    openOrderDetail(pageBean);
                } else if (pageType == 4) {
                    callback.refreshOrderStatus();
                } else if (pageType == 17 || pageType == 18) {
                    // Gateway pages (17 and 18) query the trade status with the tradeId from the
                    // filter URL. Status 1 ends the flow through the callback. Any other status
                    // retypes the bean to 28, so openOrderDetail opens the order detail instead of
                    // the pay result. A parse failure finishes the activity, and the onState
                    // override finishes it whenever the request reports a state.
                    try {
                        String tradeId = Uri.parse(pageBean.getFilterPageUrl()).getQueryParameter("tradeId");
                        ApiClient.getInstance().getTradeStatus(AppConfig.getCustomerId(), NumberUtils.toInt(tradeId), new BaseApiRequest(activity) {
                            @Override
                            public void handleSuccess(ApiResponse response) throws Exception {
                                if (response.getInt("orderStatus") == 1) {
                                    callback.finishFlow();
                                } else {
                                    pageBean.setWebPageType(28);
                                    openOrderDetail(pageBean);
                                }
                            }

                            @Override
                            public void onState(int state) {
                                activity.finish();
                            }
                        });
                    } catch (Exception e) {
                        e.printStackTrace();
                        activity.finish();
                    }
                } else {
                    // The remaining pay-flow types (6, 10 and 16) end through finishFlow.
                    callback.finishFlow();
                }
            }
        }
    }

    public boolean isSharablePage(WebPageBean pageBean) {
        // Shareability here depends only on the type: 1, 3, 5 and 27. It is independent of the
        // sharePage flag from classifyPage. Type 14 is flagged shareable there but returns false
        // here, and 27 is the reverse.
        return pageBean.getWebPageType() == 3 ||
                pageBean.getWebPageType() == 1 ||
                pageBean.getWebPageType() == 5||
                pageBean.getWebPageType()== 27;
    }

    /**
     * 打开页面的方法
     */
    private void openTemplateDetail(WebPageBean pageBean) {
        // Without parentTemplateId, templateId goes first and the empty parent second. With it,
        // the parent goes first and templateId second. Uri.parse here is not wrapped in a try.
        String url = pageBean.getFilterPageUrl();
        String templateId = Uri.parse(url).getQueryParameter(TEMPLATE_ID);
        String parentTemplateId = Uri.parse(url).getQueryParameter("parentTemplateId");
        if (StringUtil.isEmpty(parentTemplateId)) {
            ProductNavigator.openTemplatePage(activity, templateId, parentTemplateId);
        } else {
            ProductNavigator.openTemplatePage(activity, parentTemplateId, templateId);
        }
    }

    /**
     * 跳转个人钱包
     */
    private void openMyWallet(WebPageBean pageBean) {
        Intent intent = new Intent(activity, MyWalletActivity.class);
        activity.startActivity(intent);
    }

    /**
     * 打开积分天地
     */
    private void openIntegralParadise(WebPageBean pageBean) {
        Intent intent = new Intent(activity, IntegralParadiseActivity.class);
        activity.startActivity(intent);
    }

    /**
     * 打开直播间
     */
    private void openLiveRoom(WebPageBean pageBean) {
        // liveId stays empty only if parsing throws. A missing parameter yields null from
        // getQueryParameter, and that null is passed on to openLive.
        String filterPageUrl = pageBean.getFilterPageUrl();
        String liveId = "";
        try {
            liveId = Uri.parse(filterPageUrl).getQueryParameter("liveId");
        } catch (Exception e) {
            e.printStackTrace();
        }
        LiveShowPresenter liveShowPresenter = new LiveShowPresenter(activity);
        liveShowPresenter.openLive(liveId, true);
    }

    /**
     * 打开直播列表
     */
    private void openLiveShowList() {
        Intent intent = new Intent(activity, LiveShowListActivity.class);
        activity.startActivity(intent);
    }


    /**
     * 打开促销活动
     */
    private void openPromotionDetail(WebPageBean pageBean) {
        String filterPageUrl = pageBean.getFilterPageUrl();
        String promotionId = "";
        try {
            promotionId = Uri.parse(filterPageUrl).getQueryParameter("promotionId");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The promotion id string is converted with NumberUtils.toInt before the detail screen is
        // opened.
        ProductNavigator.openPromotionDetail(activity, NumberUtils.toInt(promotionId));

    }

    private void openModifyPayPassword() {
        Intent intent = new Intent(activity, ModifyPayPwdActivity.class);
        activity.startActivity(intent);
        // Sets the shared REFRESH_WEB_VIEW flag after starting the screen. The Tmall store,
        // business item, card detail, group buying and bargain list openers set it as well.
        PreferencesUtil.putBoolean(activity, "REFRESH_WEB_VIEW", true);
    }


    private void openMainActivity(WebPageBean pageBean) {
        activity.startActivity(new Intent(activity, MainActivity.class));
    }


    private void openCouponProducts(WebPageBean pageBean) {
        String linkUrl = pageBean.getFilterPageUrl();
        String recordId = Uri.parse(linkUrl).getQueryParameter("couponId");
        String couponTitle = Uri.parse(linkUrl).getQueryParameter("couponUseValue");
        Intent intent = new Intent(activity, TicketToGoodsListActivity.class);
        intent.putExtra("recordId", recordId);
        intent.putExtra("titleFromH5", couponTitle);
        intent.putExtra("secondTitle", "");
        intent.putExtra("ticketDetail", "ticketDetail");
        intent.putExtra("type", 1);
        activity.startActivity(intent);
    }

    private void openTmallStore(WebPageBean pageBean) {
        String filterPageUrl = pageBean.getFilterPageUrl();
        String businessId = "";
        String storeId = "";
        try {
            // The tmallShopId parameter is passed on as the business id argument.
            businessId = Uri.parse(filterPageUrl).getQueryParameter("tmallShopId");
            storeId = Uri.parse(filterPageUrl).getQueryParameter("storeId");
        } catch (Exception e) {
            e.printStackTrace();
        }
        LogUtil.debug("webPageUrl-filter:" + filterPageUrl + " -- businessId:" + businessId + " -- storeId:" + storeId);

        ProductNavigator.openTmallStore(activity, businessId, storeId);
        PreferencesUtil.putBoolean(activity, "REFRESH_WEB_VIEW", true);
    }


    private void openBusinessItem(WebPageBean pageBean) {
        String filterPageUrl = pageBean.getFilterPageUrl();
        String businessItemId = "";
        String storeId = "";
        String isRecruit = "0";
        try {
            businessItemId = Uri.parse(filterPageUrl).getQueryParameter("businessItemId");
            storeId = Uri.parse(filterPageUrl).getQueryParameter("storeId");
            isRecruit = Uri.parse(filterPageUrl).getQueryParameter("isRecruit");
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Only an isRecruit value converting to 1 opens the recruit detail, using the item id
        // alone. Anything else opens the normal product detail with the item and store ids.
        boolean isRecruitStyle = NumberUtils.toInt(isRecruit) == 1;
        if (isRecruitStyle) {
            ProductNavigator.openRecruitItemDetail(activity, businessItemId);
        } else {
            ProductNavigator.openProductDetail(activity, businessItemId, storeId, null, "");
        }
        PreferencesUtil.putBoolean(activity, "REFRESH_WEB_VIEW", true);
    }

    private void openOrderDetail(WebPageBean pageBean) {
        // Calls the filter rejects as too fast start nothing. This keeps repeated Back or finish
        // events from opening the result screen more than once within the filter's window.
        if (requestGuard.isFastClick()) {
            return;
        }
        String filterPageUrl = pageBean.getFilterPageUrl();
        String tradeId = "";
        String tradeNo = "";

        try {
            tradeId = Uri.parse(filterPageUrl).getQueryParameter("tradeId");
            tradeNo = Uri.parse(filterPageUrl).getQueryParameter("tradeNo");
        } catch (Exception e) {
            e.printStackTrace();
        }
        LogUtil.debug("webPageUrl-filter:" + pageBean.getFilterPageUrl() + " -- orderId:" + tradeId + "-- orderNo:" + tradeNo);
        OrderBean order = new OrderBean();
        order.setTid(tradeId);
        order.setTaobaoTradeId(tradeNo);
        // The web activity is finished before the next screen is started from it. Types 9 and 28
        // open the order detail by tradeNo. Other types show the pay result with an OrderBean
        // carrying tradeId as tid and tradeNo as the Taobao trade id.
        activity.finish();
        if (pageBean.getWebPageType() == 9 ||
                pageBean.getWebPageType() == 28) {
            ProductNavigator.openOrderDetail(activity, tradeNo, 0, true);
        } else {
            PayResultHelper.openPayResult(activity, order);
        }
    }


    public void handleFinish(WebPageBean pageBean) {
        int pageType = pageBean.getWebPageType();
        // Gateway types 16 to 18 go through openOrderDetail, which shows the pay result because
        // they are not 9 or 28. Every other type finishes, opens main tab 1, and refreshes tabs 0
        // and 1.
        if (pageType == 16) {
            openOrderDetail(pageBean);
        } else if (pageType == 17) {
            openOrderDetail(pageBean);
        } else if (pageType == 18) {
            openOrderDetail(pageBean);
        } else {
            activity.finish();
            ProductNavigator.openMainTab(activity, 1);
            ActivityHelper.refreshTab(activity, 0);
            ActivityHelper.refreshTab(activity, 1);
        }
    }

    /**
     * 跳转会员支付详情
     */
    private void openTradeDetail(WebPageBean pageBean) {
        String filterPageUrl = pageBean.getFilterPageUrl();
        // Finishing and opening both sit after the parse inside the try. A parse failure leaves
        // the activity open and opens nothing.
        try {
            String orderNo = Uri.parse(filterPageUrl).getQueryParameter("tradeNo");
            activity.finish();
            ProductNavigator.openMemberTradeDetail(activity, orderNo);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void openCardDetail(WebPageBean pageBean) {
        String filterPageUrl = pageBean.getFilterPageUrl();
        String cardId = "";
        String storeId = "";
        try {
            cardId = Uri.parse(filterPageUrl).getQueryParameter("cardId");
            storeId = Uri.parse(filterPageUrl).getQueryParameter("storeId");
        } catch (Exception e) {
            e.printStackTrace();
        }
        LogUtil.debug("webPageUrl-filter:" + filterPageUrl + " -- cardId:" + cardId + " -- storeId:" + storeId);

        // storeId is parsed only for the log line; the card screen receives just the cardId.
        ProductNavigator.openCardDetail(activity, cardId);
        PreferencesUtil.putBoolean(activity, "REFRESH_WEB_VIEW", true);
    }

    /**
     * 拼团列表
     */
    private void openGroupBuying(WebPageBean pageBean) {
        String filterPageUrl = pageBean.getFilterPageUrl();
        String groupType = "";
        try {
            groupType = Uri.parse(filterPageUrl).getQueryParameter("groupType");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // groupType=1 selects "11". Any other value, including a missing parameter (null), selects
        // "40".
        String groupUseType = "1".equals(groupType) ? "11" : "40";
        ProductNavigator.openGroupBuyingList(activity, groupUseType);
        PreferencesUtil.putBoolean(activity, "REFRESH_WEB_VIEW", true);
    }

    private void openGuideRecruit() {
        ProductNavigator.openGuideRecruit(activity);
    }

    /**
     * 砍价活动列表
     */
    private void openBargainActivity(WebPageBean pageBean) {
        String filterPageUrl = pageBean.getFilterPageUrl();
        String bargainType = "";
        try {
            bargainType = Uri.parse(filterPageUrl).getQueryParameter("bargainType");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // bargainType=1 opens list "41"; any other or missing value opens "42".
        ProductNavigator.openBargainList(activity, "1".equals(bargainType) ? "41" : "42");
        PreferencesUtil.putBoolean(activity, "REFRESH_WEB_VIEW", true);
    }

    private void openBargainItem(WebPageBean pageBean, String url) {
        String filterPageUrl = pageBean.getFilterPageUrl();
        String bargainId = "";
        try {
            bargainId = Uri.parse(filterPageUrl).getQueryParameter("bargainId");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Unlike the other openers, the URL passed on here is the caller's page URL, not the
        // filter URL.
        ProductNavigator.openBargainItemDetail(activity, url, bargainId, "", "");
    }

    private void openMyBargain(WebPageBean pageBean) {
        String filterPageUrl = pageBean.getFilterPageUrl();
        String bargainDetailId = "";
        try {
            bargainDetailId = Uri.parse(filterPageUrl).getQueryParameter("myBargainId");
        } catch (Exception e) {
            e.printStackTrace();
        }
        ProductNavigator.openMyBargainDetail(activity, bargainDetailId);
    }

    private void openNOptionalPromotion(WebPageBean pageBean) {
        String filterPageUrl = pageBean.getFilterPageUrl();
        String promotionId = "";
        try {
            promotionId = Uri.parse(filterPageUrl).getQueryParameter("promotionNOptionalId");
        } catch (Exception e) {
            e.printStackTrace();
        }
        ProductNavigator.openNOptionalPromotion(activity, promotionId);
    }

    private void openEasyPromotion(WebPageBean pageBean) {
        String filterPageUrl = pageBean.getFilterPageUrl();
        String easyPromotionId = "";
        String storeId = "";
        try {
            easyPromotionId = Uri.parse(filterPageUrl).getQueryParameter("easyPromotionId");
            storeId = Uri.parse(filterPageUrl).getQueryParameter("storeId");
        } catch (Exception e) {
            e.printStackTrace();
        }
        ProductNavigator.openEasyAgentPromotion(activity, easyPromotionId, storeId);
    }

    private void openFullCutPromotion(WebPageBean pageBean) {
        String filterPageUrl = pageBean.getFilterPageUrl();
        String fullCutId = "";
        try {
            fullCutId = Uri.parse(filterPageUrl).getQueryParameter("fullCutId");
        } catch (Exception e) {
            e.printStackTrace();
        }
        ProductNavigator.openFullCutPromotion((Context) activity, fullCutId);
    }

    private void openGroupSponsor(WebPageBean pageBean) {
        String filterPageUrl = pageBean.getFilterPageUrl();
        String sponsorId = null;
        try {
            sponsorId = Uri.parse(filterPageUrl).getQueryParameter("groupBuyingSponDetailId");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A missing or empty sponsor id opens nothing, yet dispatchPageAction still returns true
        // for type 51.
        if (StringUtil.isEmpty(sponsorId)) {
            return;
        }
        ProductNavigator.openGroupDetail(activity, sponsorId, false, false, false);
    }

    private void openGuideApp(WebPageBean pageBean) {
        // The bean is not read; the download guide always opens with argument 0.
        ProductNavigator.openDownloadGuide(activity, 0);
    }

    /**
     * Hooks the host supplies through setCallback, used only by handleBackPress. isHandlingBack
     * vetoes the finish on navigable pages, refreshOrderStatus answers type 4, and finishFlow ends
     * the other pay-flow types.
     */
    public interface WebPageCallback {
        boolean isHandlingBack();

        void refreshOrderStatus();

        void finishFlow();
    }
}
