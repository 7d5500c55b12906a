/*
 * Shows an H5 page in a WebView and routes its events through a presenter. initData reads a
 * WebPageBean from the intent, exposes two JavaScript bridges, and loads the page by GET or POST.
 * Each navigation then passes through DelegatingWebViewClient into onPageStarted2,
 * shouldOverrideUrlLoading2 and onPageFinished2, which have WebPagePresenter reclassify
 * webPageBean and decide whether native code takes the page over. Bridge replies come back through
 * loadTitle, the share setters and businessItemId. pageReady blocks share and scan while a page
 * loads, and an OrderEvent plus preference flags drive the payment status check in onResume.
 */
package app.zalletix.hemao.view.H5;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebBackForwardList;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import app.zalletix.hemao.R;
import app.zalletix.hemao.api.ApiClient;
import app.zalletix.hemao.core.AppConfig;
import app.zalletix.hemao.model.event.OrderEvent;
import app.zalletix.hemao.model.javabean.H5.WebPageBean;
import app.zalletix.hemao.model.javabean.order.OrderBean;
import app.zalletix.hemao.presenter.H5.AndroidClickJsHandler;
import app.zalletix.hemao.presenter.H5.FavoritePresenter;
import app.zalletix.hemao.presenter.H5.ShareMenuPresenter;
import app.zalletix.hemao.presenter.H5.WebPagePresenter;
import app.zalletix.hemao.presenter.H5.WebSourceJsHandler;
import app.zalletix.hemao.presenter.H5.WebSourceLoader;
import app.zalletix.hemao.sdk.pay.PayResultHelper;
import app.zalletix.hemao.util.ActivityHelper;
import app.zalletix.hemao.util.AppManager;
import app.zalletix.hemao.util.ProductNavigator;
import app.zalletix.hemao.view.customView.ConfirmDialog;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.mobstat.StatService;
import com.sylarix.androidframe.Component.activity.BaseActivity;
import com.sylarix.androidframe.common.display.DisplayUtils;
import com.sylarix.androidframe.common.handler.HandlerWrapper;
import com.sylarix.androidframe.common.preference.PreferenceUtil;
import com.sylarix.androidframe.common.text.StringUtil;
import com.sylarix.module.network.ApiResponse;
import com.sylarix.module.network.BaseApiRequest;
import com.sylarix.module.network.LogUtil;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMShareAPI;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.util.EncodingUtils;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * H5详情
 */
public class U1CityWebViewActivity extends BaseActivity implements WebSourceLoader, WebPagePresenter.WebPageCallback,WebViewCallback {


    /**
     * ButterKnife.bind in initView fills this list in this id order, and it is handed to
     * H5TitleBar. It is null before binding.
     */
    @Bind({R.id.tv_title, R.id.tv_close, R.id.iv_head_store, R.id.iv_head_share, R.id.activity_webview_title_layout,R.id.iv_scan
    })
    List<View> titleViews;

    /**
     * 接口
     */
    private WebSourceJsHandler jsHandler;
    /**
     * UI
     */
    private WebView webView;
    private H5TitleBar titleBar;

    /**
     * 业务
     */
    private OrderBean order;
    private WebPageBean webPageBean;
    /**
     * Captured once from the intent bean in initData and never reassigned here. onBackPressed
     * reads it, while other checks read webPageBean.getWebPageType() at call time.
     */
    private int pageType;

    private WebPagePresenter webPresenter;
    private FavoritePresenter storePresenter;
    private ShareMenuPresenter shareManager;
    private ConfirmDialog confirmDialog;
    private ConfirmDialog abandonOrderDialog;
    private ConfirmDialog cancelPaymentDialog;

    /**
     * 状态数据
     */
    private boolean pageReady = true;
    /**
     * Set on every URL check from dispatchPageAction and read only inside interceptH5Url.
     */
    private boolean shouldIntercept = false;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, R.layout.activity_webview, 0);
        // Registering here lets OrderEvent posts reach onEvent for the whole activity life;
        // onDestroy unregisters.
        EventBus.getDefault().register(this);
        shareManager = new ShareMenuPresenter(jsHandler);
    }

    @Override
    public void initView() {
        super.initView();

        setStatusBarColor(getResources().getColor(R.color.u1city_frame_toolbar_bg_color), true);

        // Must run before the title bar is built below, because titleViews is null until
        // ButterKnife fills it.
        ButterKnife.bind(this);

        AppConfig.loadUserFromDb();

        webView = (WebView) findViewById(R.id.webview);
        titleBar = new H5TitleBar(titleViews);
        titleBar.setBackAction(this);
        // Scan icon state comes from the launching intent and is false when the extra is absent.
        titleBar.setScanFlag(getIntent().getBooleanExtra("isCarteringItemSupportScanBuy",false));

        // Both flags are cleared on entry, so a value left in preferences from an earlier run does
        // not make onResume reload the page or query an order.
        PreferenceUtil.putBoolean(this, "REFRESH_WEB_VIEW", false);
        PreferenceUtil.putBoolean(this, "EXTRA_GET_ORDER_STATUS", false);
    }
    public void setTitleBarVisible(boolean isVisible){
        titleBar.updateCollectIcon(isVisible);
    }

    @Override
    public void initData() {
        webPageBean = (WebPageBean) getIntent().getSerializableExtra("WEB_PAGE_BEAN");

        // Without a page bean the method returns before any bridge, presenter or load is set up,
        // and super.initData is not called.
        if (webPageBean == null) return;
        pageType = webPageBean.getWebPageType();
        setShowLoading(webPageBean.isShowLoading());

        if (!StringUtil.isEmpty(webPageBean.getTitle())) titleBar.setTitle(webPageBean.getTitle());
        // jsHandler must exist before it is registered as the local_obj bridge. onPageFinished2
        // later uses the same handler to pull titles and the item id from the page.
        jsHandler = new WebSourceJsHandler(webView, this);
        jsHandler.setWebSourceLoader(this);

        // Page scripts reach these objects under the names local_obj and android.
        webView.addJavascriptInterface(jsHandler, "local_obj");
        webView.addJavascriptInterface(new AndroidClickJsHandler(this), "android");
        setupWebView("/LDY", webView);

        webPresenter = new WebPagePresenter(this);
        webPresenter.setCallback(this);
        // The DelegatingWebViewClient handed to the Baidu stats binding next forwards page events
        // to onPageStarted2, onPageFinished2 and the other callbacks of this activity.
        storePresenter = new FavoritePresenter(this);
        //百度统计
        StatService.bindJSInterface(this, webView, new DelegatingWebViewClient(this));
        // POST sends the bean's key-value string as the body; otherwise the URL is loaded with
        // GET.
        if (webPageBean.isPost()) {

            webView.postUrl(webPageBean.getWebPageUrl(), EncodingUtils.getBytes(webPageBean.getPostKeyValue(), "BASE64"));
        } else {
            webView.loadUrl(webPageBean.getWebPageUrl());
            LogUtil.debug("webview", "initData url:" + webPageBean.getWebPageUrl());
        }

        super.initData();
    }

    /**
     * Bridge reply with the page title. A non-empty title is also stored in the bean, but the
     * title bar takes the value even when it is empty, unlike loadAppTitle.
     */
    @Override
    public void loadTitle(String tile) {
        if (!StringUtil.isEmpty(tile)) webPageBean.setTitle(tile);
        titleBar.setTitle(tile);
    }

    @Override
    public void loadLike(boolean isLike) {

    }

    @Override
    public void loadShareTitle(String title) {
        // Share fields arrive one at a time from the page; shareData later uses whatever
        // shareManager holds at tap time.
        shareManager.setShareTitle(title);

    }

    @Override
    public void loadShareContent(String content) {
        shareManager.setShareContent(content);
    }

    @Override
    public void loadSharePic(String url) {
        shareManager.setSharePicUrl(url);
    }

    @Override
    public void loadAppTitle(String title) {
        if (!StringUtil.isEmpty(title)) {
            titleBar.setTitle(title);
        }
    }

    /**
     * Reply to the item-id request that onPageFinished2 sends only on type 43 pages. The page
     * opens natively only when handleBargainResult accepts the id.
     */
    @Override
    public void businessItemId(String id){
        if(webPageBean.getWebPageType() == 43){
            if (webPresenter.handleBargainResult(webPageBean,id)) {
                webPresenter.openPage(webView);
            }

        }
    }

    /**
     * Returns true when the WebView used the back step itself and false when the caller must
     * handle it. On archive detail and fill-success pages the writeType query value decides: "0"
     * returns false, "1" jumps to the first history entry, and any other value falls through to a
     * plain one-step goBack.
     */
    @Override
    public boolean isHandlingBack() {

        AppManager.getInstance().reset();
        boolean canGoBack = webView.canGoBack();
        String url = webView.getUrl();

        //档案页面根据writeType决定回退方式
        if (!StringUtil.isEmpty(url) && (url.contains("archive/archiveDetail")
                || url.contains("archive/fillSuccess"))) {
            WebBackForwardList webBackForwardList = webView.copyBackForwardList();
            // The list size is used as the step count. With 4 entries the jump is -3, back to the
            // first entry. A null list gives 0, so writeType "1" returns false.
            int currentIndex = webBackForwardList == null ? 0 : webBackForwardList.getSize();
            String writeType = Uri.parse(url).getQueryParameter("writeType");
            if ("0".equals(writeType)) {
                return false;

            } else if ("1".equals(writeType)) {
                if (currentIndex > 1) {
                    // canGoBackOrForward is checked first, so the jump only happens when history
                    // really holds that many earlier entries.
                    canGoBack = webView.canGoBackOrForward(-(currentIndex - 1));
                    if (canGoBack) webView.goBackOrForward(-(currentIndex - 1));
                    return canGoBack;

                } else {
                    return false;
                }
            }
        }

        if (canGoBack) {
            webView.goBack();
        }
        return canGoBack;
    }

    /**
     * Built once and reused. Confirming hands back handling to the presenter without dismissing
     * the dialog here. The isShowing check prevents a second show while it is open.
     */
    private void showAbandonOrderDialog() {
        if (abandonOrderDialog == null) {
            abandonOrderDialog = new ConfirmDialog(this);
            abandonOrderDialog.getMessageView().setText("确定要放弃该订单?");
            abandonOrderDialog.getCancelView().setText("取消");
            abandonOrderDialog.getConfirmView().setText("确定");
            abandonOrderDialog.setCancelListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    abandonOrderDialog.dismiss();
                }
            });
            abandonOrderDialog.setConfirmListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    webPresenter.handleBackPress(webPageBean);
                }
            });
        }
        if (abandonOrderDialog != null && !abandonOrderDialog.isShowing()) {
            abandonOrderDialog.show();
        }
    }

    /**
     * The back arrow shows only when the WebView has history and the presenter calls the current
     * bean navigable. It is refreshed after every page finish and whenever a navigation is taken
     * over.
     */
    public void refreshBackButton() {
        boolean canGoBack = webView.canGoBack();
        titleBar.setBackVisible(canGoBack && webPresenter.isNavigablePage(webPageBean));
    }

    @Override
    public void refreshOrderStatus() {
        // A presenter request to leave an order page goes through a yes/no confirmation first.
        showLeaveOrderDialog();
    }

    @Override
    public void finishFlow() {
        // handleFinish runs only after the user confirms cancelling payment in this dialog.
        showCancelPaymentDialog();
    }


    /**
     * 加载分享配置并进行分享
     */
    @OnClick(R.id.iv_head_share)
    public void shareData(View view) {
        // Ignored between onPageStarted2 and onPageFinished2, so a tap never shares while the
        // share info for a new page is pending.
        if (!pageReady) return;
        shareManager.share(webPageBean, this);
    }

    /**
     * 扫一扫
     */
    @OnClick(R.id.iv_scan)
    public void cateringSao(View view) {
        if (!pageReady) return;
        // Store data comes from query parameters of the bean's filter URL, and a missing parameter
        // is passed as null. On success the activity finishes; any exception is only printed and
        // the activity stays open.
        String url = webPageBean.getFilterPageUrl();
        try {
            ProductNavigator.startCateringScan(this, Uri.parse(url).getQueryParameter("storeId"), Uri.parse(url).getQueryParameter("storeName"),
                    Uri.parse(url).getQueryParameter("storeNo"),
                    Uri.parse(url).getQueryParameter("isOpenTableManage"));
            this.finish();
        }catch (Exception e){
            e.printStackTrace();
        }
    }


    private void showLeaveOrderDialog() {
        if (confirmDialog == null) {

            // Dialog width is five sixths of the screen. Integer math on a 1080 px screen gives
            // 900.
            int windowWidth = DisplayUtils.getScreenWidth((Context) this) * 5 / 6;

            confirmDialog = new ConfirmDialog(this, windowWidth);
            confirmDialog.getMessageView().setText("确定放弃该订单？");
            confirmDialog.getCancelView().setText("否");
            confirmDialog.setCancelListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    confirmDialog.dismiss();
                }
            });
            confirmDialog.getConfirmView().setText("是");
            confirmDialog.setConfirmListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    confirmDialog.dismiss();
                    closePage();
                }
            });
        }
        confirmDialog.show();
    }

    private void showCancelPaymentDialog() {
        if (cancelPaymentDialog == null) {
            int windowWidth = DisplayUtils.getScreenWidth((Context) this) * 5 / 6;
            cancelPaymentDialog = new ConfirmDialog(this, windowWidth);
            cancelPaymentDialog.getMessageView().setText("确定取消支付？");
            cancelPaymentDialog.setCancelListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    cancelPaymentDialog.dismiss();
                }
            });
            cancelPaymentDialog.getConfirmView().setText("确定");
            // Confirm dismisses the dialog, lets the presenter end the flow, then resets
            // AppManager.
            cancelPaymentDialog.setConfirmListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    cancelPaymentDialog.dismiss();
                    webPresenter.handleFinish(webPageBean);
                    AppManager.getInstance().reset();
                }
            });

        }
        cancelPaymentDialog.show();
    }

    /**
     * 返回
     */
    @OnClick(R.id.tv_back)
    public void onBackClick(View view) {
        onBackPressed();
    }

    /**
     * 关闭
     */
    @OnClick(R.id.tv_close)
    public void onCloseClick(View view) {
        // Result code 5 with an empty intent is set before closing, so the caller receives it in
        // onActivityResult.
        setResult(5, new Intent());
        closePage();
    }

    /**
     * 收藏
     */
    @OnClick(R.id.iv_head_store)
    public void onStoreClick(View view) {
        // Each tap runs both the presenter toggle and ActivityHelper, with no pageReady check.
        storePresenter.toggleFavorite(webPageBean);
        ActivityHelper.handleStoreClick(this);
    }

    @Override
    public void onBackPressed() {
        // Only pageType 4 asks for confirmation first. The dialog's confirm button ends in the
        // same handleBackPress call as the else branch.
        if (pageType == 4) {
            showAbandonOrderDialog();

        } else {
            webPresenter.handleBackPress(webPageBean);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);

        // Reloads only when the flag is set and the presenter calls the page sharable. The flag is
        // cleared only after a reload, so on other pages it stays set.
        if (PreferenceUtil.getBoolean(this, "REFRESH_WEB_VIEW") && webPresenter.isSharablePage(webPageBean)) {
            webView.reload();
            PreferenceUtil.putBoolean(this, "REFRESH_WEB_VIEW", false);
        }
        boolean needGetOrderStatus = PreferenceUtil.getBoolean(this, "EXTRA_GET_ORDER_STATUS");
        LogUtil.debug("U1CityWebViewActivity", "isGetOrderStatus:" + needGetOrderStatus);

        // Waits 3000 ms with the request loading shown, then queries and clears the flag, so one
        // flag set triggers one query. dismissRequestLoading runs only in the success callback.
        if (needGetOrderStatus) {
            showRequestLoading();
            new Handler().postDelayed(new Runnable() {

                @Override
                public void run() {
                    queryOrderStatus();
                    PreferenceUtil.putBoolean(U1CityWebViewActivity.this, "EXTRA_GET_ORDER_STATUS", false);
                }
            }, 3 * 1000);
        }
    }

    /**
     * 通过查询接口获取支付状态
     */
    private void queryOrderStatus() {
        // Only types 6 and 56 query, with OrderId or PaidMemberId as the key. Both read order,
        // which an OrderEvent must have set before this runs.
        if (webPageBean.getWebPageType() == 6 || webPageBean.getWebPageType() == 56) {

            Map<String, String> map = new HashMap<>();

            if (webPageBean.getWebPageType() == 6) {
                map.put("OrderId", order.getTid());
            } else if (webPageBean.getWebPageType() == 56) {
                map.put("PaidMemberId", order.getTid());
            }

            ApiClient.getInstance().getOrderStatus(map, new BaseApiRequest(this) {
                @Override
                public void handleSuccess(ApiResponse result) throws Exception {
                    dismissRequestLoading();
                    int orderStatus = result.getInt("orderStatus");
                    LogUtil.debug("U1CityWebViewActivity", "orderStatus:" + orderStatus);

                    // For type 6, status 1 goes to the order result and any other status to the
                    // pay result with status 0; the page closes either way. For type 56, status 1
                    // reloads the page in place, and anything else opens the member pay result and
                    // closes.
                    if (webPageBean.getWebPageType() == 6) {

                        if (orderStatus == 1) {
                            PayResultHelper.handleOrderResult(U1CityWebViewActivity.this, order);
                        } else {
                            PayResultHelper.handlePayResult(U1CityWebViewActivity.this, 0, order.getTaobaoTradeId(), order.getTid());
                        }
                        closePage();

                    } else if (webPageBean.getWebPageType() == 56) {
                        if (orderStatus == 1) {
                            webView.reload();

                        } else {
                            ProductNavigator.startMemberPayResult(U1CityWebViewActivity.this, order.getTaobaoTradeId());
                            closePage();
                        }
                    }
                }

                @Override
                public void onState(int state) {

                }
            });
        }
    }

    /**
     * Delivered on the main thread. It keeps only the latest order and replaces any earlier one.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(OrderEvent event) {
        this.order = event.getOrder();
    }


    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Cancels ApiClient requests tied to this activity, drops bindings and unregisters from
        // EventBus, pairing onCreate. Only the abandon dialog is dismissed here.
        ApiClient.getInstance().cancelRequest(this);
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
        if (abandonOrderDialog != null) {
            abandonOrderDialog.dismiss();
            abandonOrderDialog = null;
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards results to UMShareAPI so Umeng share flows can receive their outcome.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }


    /**
     * Turns WebViewClient callbacks into WebViewCallback calls on the listener. With no listener,
     * the URL and SSL callbacks use the default WebViewClient behavior. Both error callbacks
     * always call super first.
     */
    private class DelegatingWebViewClient extends WebViewClient {

        WebViewCallback listener;

        public DelegatingWebViewClient(WebViewCallback listener) {
            this.listener = listener;
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {

            if (listener != null) {
                return listener.shouldOverrideUrlLoading2(view, url);
            } else {
                LogUtil.debug("webview", "shouldOverrideUrlLoading url ");
                return super.shouldOverrideUrlLoading(view, url);
            }
        }

        /**
         * On Lollipop and later the request form is reduced to its URL string and routed to the
         * older overload, so both paths share one decision.
         */
        @TargetApi(Build.VERSION_CODES.LOLLIPOP)
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            return shouldOverrideUrlLoading(view, request.getUrl().toString());
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);

            if (listener != null) {
                listener.onPageStarted2(view, url, favicon);
            }
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            LogUtil.debug("webview", "onPageFinished url:" + url);
            if (listener != null) {
                listener.onPageFinished2(view, url);
            }
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            if (listener != null) {
                listener.onReceivedSslError2(view, handler, error);
            } else {
                super.onReceivedSslError(view, handler, error);
            }
        }

        @Override
        public void onReceivedError(final WebView view, final int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);

            if (listener != null) {

                listener.onReceivedError2(view, errorCode, description, failingUrl);
            }
        }

        @RequiresApi(api = Build.VERSION_CODES.M)
        @Override
        public void onReceivedError(final WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
            if (listener != null) {

                // The M overload turns the resource error into the same code, description and URL
                // arguments the older overload passes.
                listener.onReceivedError2(view, error.getErrorCode(), error.getDescription().toString(), request.getUrl().toString());
            }
        }

        /**
         * Returning the default result for every request leaves all resource loading to the
         * WebView. The request form again reduces to its URL string.
         */
        @Nullable
        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
            return shouldInterceptRequest(view, request.getUrl().toString());
        }

        @Nullable
        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
            return super.shouldInterceptRequest(view, url);
        }
    }


    /**
     * Marks the page not ready, then reclassifies the bean from the new URL. isSmartShop is read
     * before classifyPage, so it reflects the previous page's type; when true, the bean's URL is
     * loaded again. The title bar orientation and loading indicator follow the reclassified bean.
     */
    @Override
    public void onPageStarted2(WebView view, String url, Bitmap favicon) {
        pageReady = false;

        boolean isSmartShop = webPresenter.isVrShelfPage(webPageBean);
        webPresenter.classifyPage(webPageBean, url, webView.getUrl());//重新定位页面
        LogUtil.debug("webview", "onPageStarted webPageUrl:" + webPageBean.getWebPageUrl() + " -- webPageType:" + webPageBean.getWebPageType());

        //1.重新加载页面地址
        if (isSmartShop) {
            webView.loadUrl(webPageBean.getWebPageUrl());
        }

        //2.根据页面调整标题栏
        webPresenter.applyOrientation(webPageBean, titleBar);

        //3.loading控制交给页面
        if (webPageBean.isShowLoading()) {
            showLoading();

        } else {
            hideLoading();
        }

        //4.加载超过3秒后取消页面的Loading
        HandlerWrapper handler = new HandlerWrapper(new Handler.Callback() {
            // The hide runs whether or not onPageFinished2 has already hidden the indicator.
            @Override
            public boolean handleMessage(Message msg) {
                hideLoading();
                return false;
            }
        });
        handler.sendMessageDelayed(handler.obtainMessage(1), 3 * 1000);

    }

    /**
     * WebView asks this on each navigation; true means the WebView does not load url itself.
     */
    @Override
    public boolean shouldOverrideUrlLoading2(WebView view, String url) {
        return interceptH5Url(view, url, false);
    }


    /**
     * Clears loading, refreshes the back arrow and turns automatic image loading back on if it was
     * off. It then asks the page for titles and starts the share info refresh, and only after that
     * sets pageReady.
     */
    @Override
    public void onPageFinished2(WebView view, String url) {
        //1.取消Loading
        hideLoading();
        refreshBackButton();

        //检查图片是否加载
        if (webView != null && webView.getSettings() != null && !webView.getSettings().getLoadsImagesAutomatically()) {
            webView.getSettings().setLoadsImagesAutomatically(true);
        }

        //2.设置H5的默认导航栏
        boolean isForceTitle = titleBar.bindPageBean(webPageBean);
        // When bindPageBean reports a forced title, the page's own title is not requested.
        if (!isForceTitle) {
            jsHandler.getTitle();
        }
        //3.分享
        jsHandler.getAppTitle();
        shareManager.refreshShareInfo(webPageBean);

        pageReady = true;
        if(webPageBean.getWebPageType() == 43) {
            jsHandler.getbusinessItemId();
        }
    }

    @Override
    public void onReceivedError2(WebView view, int errorCode, String description, String failingUrl) {
        // Errors are only logged; no error page is shown.
        LogUtil.debug("webview", "onReceivedErrorCallBack1 ");

    }

    @Override
    public void onReceivedSslError2(WebView view, SslErrorHandler handler, SslError error) {
        LogUtil.debug("webview", "onReceivedSslErrorCallBack2 ");
    }


    /**
     * Decides whether the WebView loads url. Classification and the takeover check run before any
     * scheme test, so even tel: links update the bean and shouldIntercept. tel: opens an
     * ACTION_VIEW intent and returns true. Type 32 and alipay links return false so the WebView
     * loads them. On takeover, loading stops and the presenter opens the page natively.
     */
    private boolean interceptH5Url(WebView view, String url, boolean isGo) {

        webPresenter.classifyPage(webPageBean, url, webView.getUrl());//重新定位页面
        shouldIntercept = webPresenter.dispatchPageAction(webPageBean); // 页面接管
        LogUtil.debug("webview", "interceptH5 webPageUrl:" + webPageBean.getWebPageUrl() + " -- webPageType:" + webPageBean.getWebPageType() + " -- isPageFinished:" + isGo);

        if (url.startsWith("tel:")) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            startActivity(intent);
            return true;

        } else if (webPageBean.getWebPageType() == 32
                || url.startsWith("alipays:") || url.startsWith("alipay")) {
            return false;

        } else {
            if (shouldIntercept) {
                view.stopLoading();//停止加载

                //1.取消Loading
                hideLoading();
                refreshBackButton();

                webPresenter.openPage(webView);

                return false;
            } else {

                //页面加载完成就不能再 往下执行了
                if (isGo) {
                    // isGo is always false from the shown caller. When it is true, nothing more is
                    // loaded after the takeover check.
                    return false;
                }

                String webPageUrl = webPageBean.getWebPageUrl();
                if (webPageUrl.contains("appVersion") || webPageUrl.contains("appType")) {
                    // do nothing
                } else {
                    webPageUrl += webPageUrl.contains("?") ? ("&" + "appType" + "=" + "android" + "&" + "appVersion" + "=" + AppConfig.getVersionName()) : ("?" + "appType" + "=" + "android" + "&" + "appVersion" + "=" + AppConfig.getVersionName());
                }
                if (webPageUrl.startsWith("http:") || webPageUrl.startsWith("https:")) {
                    LogUtil.debug("webview", "interceptH5 webPageUrl :" + webPageUrl);
                    webPageBean.setWebPageUrl(webPageUrl);
                    view.loadUrl(webPageUrl);
                }
                // Returns true even when the rewritten URL is not http or https, so such a link is
                // not loaded at all.
                return true;
            }
        }
    }

}
