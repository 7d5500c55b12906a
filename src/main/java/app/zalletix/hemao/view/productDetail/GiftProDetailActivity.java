/*
 * Loads one gift-bag product, named by the itemId intent extra, and shows it across banner, price,
 * title, label, service, delivery, evaluation and web-detail sections, with buy, share and contact
 * actions. initData runs initView (view binding, EventBus registration, header, listeners, layout)
 * before loadData creates the three presenters and requests the detail. The presenter answers
 * through showProDetail or showProDetailError, both of which reach bindDetail, while the SKU
 * callback stores selectedSku for the buy dialog. When the product has a video, it plays as the
 * first banner page and moves into a small floating window as the page scrolls past the banner or
 * slides open the details. EventBus events refresh unread chat counts, hand the video back from
 * the full-screen page, close the page, or reload after a bargain timeout.
 */
package app.zalletix.hemao.view.productDetail;

import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.support.annotation.CheckResult;
import android.support.v4.content.ContextCompat;
import android.support.v4.graphics.ColorUtils;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.hemao.R;
import app.zalletix.hemao.api.ApiClient;
import app.zalletix.hemao.base.BaseActivity;
import app.zalletix.hemao.core.App;
import app.zalletix.hemao.core.AppConfig;
import app.zalletix.hemao.model.event.BargainTimeOutEvent;
import app.zalletix.hemao.model.event.VideoPageEvent;
import app.zalletix.hemao.model.event.VideoPlayEvent;
import app.zalletix.hemao.model.share.url.ShareUrlBuilder;
import app.zalletix.hemao.model.javabean.coupon.CashCouponListBean;
import app.zalletix.hemao.model.javabean.liveShow.LiveBean;
import app.zalletix.hemao.model.javabean.productDetail.CloseProductDetailEvent;
import app.zalletix.hemao.model.javabean.productDetail.ProDetailBean;
import app.zalletix.hemao.model.javabean.productDetail.ProDetailPackageInfoBean;
import app.zalletix.hemao.model.javabean.productDetail.ProDetailPosterInfoBean;
import app.zalletix.hemao.model.javabean.productDetail.ProDetailRecommendBean;
import app.zalletix.hemao.model.javabean.productDetail.ProEvaluationInfoBean;
import app.zalletix.hemao.model.javabean.productDetail.ProSkuInfoBean;
import app.zalletix.hemao.model.javabean.productDetail.PromotionTagListBean;
import app.zalletix.hemao.model.javabean.share.ShareBusinessConfigBean;
import app.zalletix.hemao.model.javabean.share.SharePosterBean;
import app.zalletix.hemao.presenter.productDetail.BargainActionListener;
import app.zalletix.hemao.presenter.productDetail.ProDetailCartPresenter;
import app.zalletix.hemao.presenter.productDetail.ProDetailContract;
import app.zalletix.hemao.presenter.productDetail.ProDetailPresenter;
import app.zalletix.hemao.presenter.productDetail.SkuInfoCallback;
import app.zalletix.hemao.presenter.productDetail.SkuPresenter;
import app.zalletix.hemao.sdk.IM.ContactTypeSettings;
import app.zalletix.hemao.sdk.IM.IMEmptyHolder;
import app.zalletix.hemao.sdk.IM.IMMessageModel;
import app.zalletix.hemao.sdk.IM.IMUnReadView;
import app.zalletix.hemao.sdk.IM.LastVisitedGoodsCache;
import app.zalletix.hemao.sdk.IM.ProductMessageFactory;
import app.zalletix.hemao.sdk.rongyun.RongManager;
import app.zalletix.hemao.sdk.rongyun.event.RongChatEvent;
import app.zalletix.hemao.sdk.share.ProductShareListener;
import app.zalletix.hemao.sdk.udesk.LdyUdeskHelper;
import app.zalletix.hemao.sdk.udesk.LdyUdeskProDetatl;
import app.zalletix.hemao.util.ProductNavigator;
import app.zalletix.hemao.share.SharePlatformHelper;
import app.zalletix.hemao.util.ViewStyler;
import app.zalletix.hemao.utils.AppSettings;
import app.zalletix.hemao.view.ImageBannerAdapter;
import app.zalletix.hemao.view.PosterShareDialog;
import app.zalletix.hemao.view.SaveTipDialog;
import app.zalletix.hemao.view.VideoBannerAdapter;
import app.zalletix.hemao.view.bargain.BargainDetailActivity;
import app.zalletix.hemao.view.customView.ShareIntegralPopup;
import app.zalletix.hemao.view.productDetail.ui.GiftProDetailPriceView;
import app.zalletix.hemao.view.productDetail.ui.ProDetailDeliveryModeUI;
import app.zalletix.hemao.view.productDetail.ui.ProDetailEvaluateInfoUI;
import app.zalletix.hemao.view.productDetail.ui.ProDetailLabelInfoUI;
import app.zalletix.hemao.view.productDetail.ui.ProDetailServiceTipInfoUI;
import app.zalletix.hemao.view.productDetail.ui.ProDetailTitleInfoUI;
import app.zalletix.hemao.view.productDetail.widget.SlideDetailsLayout;
import app.zalletix.hemao.view.video.MediaController;
import app.zalletix.hemao.view.video.VideoCallback;
import app.zalletix.hemao.view.video.VideoImageActivity;
import app.zalletix.hemao.view.video.VideoLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.FileUtils;
import com.pili.pldroid.player.PlayerState;
import com.pili.pldroid.player.widget.PLVideoTextureView;
import com.sylarix.androidframe.common.display.DisplayUtils;
import com.sylarix.androidframe.common.javabean.BaseModel;
import com.sylarix.androidframe.common.network.NetworkUtil;
import com.sylarix.androidframe.common.text.StringUtil;
import com.sylarix.androidframe.common.toast.ToastUtil;
import com.sylarix.androidframe.common.util.CollectionUtils;
import com.sylarix.androidframe.common.util.NumberUtils;
import com.sylarix.androidframe.utils.json.JsonHelper;
import com.sylarix.module.network.ApiResponse;
import com.sylarix.rongcloud.RongCloudHelper;
import com.sylarix.rongcloud.callback.UnreadCountCallback;
import com.sylarix.rongcloud.event.RcMessageEvent;
import com.umeng.analytics.MobclickAgent;

import io.rong.imlib.model.Conversation;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import welrevio.umengcenter.share.Platform;
import welrevio.umengcenter.share.ShareCallback;
import welrevio.umengcenter.share.ShareContent;
import welrevio.umengcenter.share.extra.ShareExtraInfo;
import welrevio.umengcenter.share.panel.CommissionShareParams;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 开店礼品详情
 *
 */
public class GiftProDetailActivity extends BaseActivity implements ProDetailContract.ProDetailView, NewProdetailSkuDialog.SkuDialogListener {

    @Bind(R.id.pro_empty_ll)
    LinearLayout proEmptyLl;
    @Bind(R.id.pro_detail_img_vp)
    ViewPager proDetailImgVp;
    @Bind(R.id.pro_img_page_tv)
    TextView proImgPageTv;
    @Bind(R.id.pro_detail_banner_rl)
    RelativeLayout proDetailBannerRl;
    @Bind(R.id.pro_detail_price_view)
    GiftProDetailPriceView proDetailPriceView;
    @Bind(R.id.pro_detail_title_info_view)
    ProDetailTitleInfoUI proDetailTitleInfoView;
    @Bind(R.id.pro_detail_label_info_view)
    ProDetailLabelInfoUI proDetailLabelInfoView;
    @Bind(R.id.pro_detail_delivery_mode_view)
    ProDetailDeliveryModeUI proDetailDeliveryModeView;
    @Bind(R.id.pro_detail_service_tip_view)
    ProDetailServiceTipInfoUI proDetailServiceTipView;
    @Bind(R.id.pro_detail_evaluate_info_view)
    ProDetailEvaluateInfoUI proDetailEvaluateInfoView;
    @Bind(R.id.pro_detail_web_view)
    TouchWebView proDetailWebView;
    @Bind(R.id.ll_pro_detail)
    LinearLayout llProDetail;
    @Bind(R.id.sdl_pro)
    SlideDetailsLayout sdlPro;

    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.iv_share)
    ImageView ivShare;
    @Bind(R.id.rlTitle)
    Toolbar rlTitle;

    @Bind(R.id.video_texture_view)
    PLVideoTextureView videoTextureView;
    @Bind(R.id.video_texture_group)
    FrameLayout videoTextureGroup;
    @Bind(R.id.media_controller)
    MediaController mediaController;
    @Bind(R.id.rlyt_float_video)
    RelativeLayout rlytFloatVideo;
    @Bind(R.id.guider_alias_tv)
    TextView guiderAliasTv;
    @Bind(R.id.product_detail_im_notice_tv)
    IMUnReadView productDetailImNoticeTv;
    @Bind(R.id.buy_btn)
    Button buyBtn;
    @Bind(R.id.pro_detail_footer_ll)
    LinearLayout proDetailFooterLl;
    @Bind(R.id.view_empty)
    View viewEmpty;
    @Bind(R.id.detail_error_info_tv)
    TextView detailErrorInfoTv;

    /**
     * Stays null until showProDetail or showProDetailError assigns it. bindDetail then swaps a
     * null for an empty bean, and the click, share and video handlers all read it.
     */
    private ProDetailBean proDetail;
    /**
     * Filled by the SKU callback after requestSkuList. Buying an item that has SKUs returns early
     * while this is still null.
     */
    private ProSkuInfoBean selectedSku;
    private NewProdetailSkuDialog skuDialog;
    /**
     * The banner's picture list, rebuilt by initImages with the main picture at index 0.
     * openVideoPage uses that first entry as the video cover.
     */
    private ArrayList<BaseModel> picModels;
    /**
     * Set only when bindDetail receives a non-null detail. The web view loads whatever value it
     * holds at that moment.
     */
    private String detailUrl;

    private VideoBannerAdapter videoImageAdapter;
    private ImageBannerAdapter imageAdapter;
    private VideoLayout videoLayout;
    /**
     * Stays false until attachVideoView has run once. showFloatVideo reads it to choose between
     * first-time setup and simply moving the existing texture view.
     */
    private boolean videoInited;
    /**
     * Set when the user closes the floating video or taps it to open full screen. Once true,
     * onScrollChanged stops showing or hiding the floating window.
     */
    private boolean userClosedVideo;
    /**
     * Marks that a slide to OPEN displayed the floating video. Only then does a later CLOSE status
     * hide it again.
     */
    private boolean floatVideoShown;
    /**
     * Together with the toolbar and status-bar heights, this sets the scroll offset at which the
     * floating video appears.
     */
    private int screenWidth;
    /**
     * Records whether the last scroll offset was 30 or more. The bargain-timeout handler uses it
     * to pick a status-bar colour that matches the toolbar.
     */
    private boolean scrolledPastThreshold;
    private String itemId;
    private ShareIntegralPopup shareGuide;
    private ProDetailPresenter proDetailPresenter;
    private SkuPresenter skuPresenter;
    private ProDetailCartPresenter buyPresenter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_gift_pro_detail;
    }

    @Override
    protected void initData() {
        initView();
        loadData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Unread counts come from the chat SDK only when contact goes to a guide rather than the
        // default service. The conversation id is the guide id prefixed with "dg_".
        if (!ContactTypeSettings.isDefaultContactTypeService()) {
            RongCloudHelper.getInstance().getUnreadCount(Conversation.ConversationType.PRIVATE
                    , "dg_" + AppConfig.currentUser.getGuiderId()
                    , new UnreadCountCallback() {
                        @Override
                        public void onUnreadCount(int count) {
                            // The count can arrive asynchronously, after onDestroy has nulled the
                            // bound views, so the view is checked first.
                            if (productDetailImNoticeTv != null) {
                                productDetailImNoticeTv.setUnReadCount(count, false);
                            }
                        }
                    });
        }
        if (videoLayout != null) {
            videoLayout.onDetach();
        }
    }

    @Override
    public void initTitleBar() {
        getTitleBar().setToolbar(rlTitle, true);
    }

    public void initView() {
        // Binding has to come first, because every later step in initView touches bound fields.
        // The EventBus registration here is paired with the unregister call in onDestroy.
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        getWindow().setBackgroundDrawable(null);

        readItemId();
        initHeader();
        setListeners();
        initLayout();
    }

    private void initHeader() {
        // The title starts transparent and fades in only through setToolbarOpaque once scrolling
        // reaches 30 pixels.
        tvTitle.setText(AppConfig.currentUser.getGuiderAlias() + "招募");
        initTitleBar();
        setToolbarTransparent();

        int statusBarH = com.blankj.utilcode.util.BarUtils.getStatusBarHeight();
        int softBottomBarH = com.blankj.utilcode.util.BarUtils.getActionBarHeight();
        // The top padding equals the status-bar height plus the action-bar height, so content
        // starts below the toolbar that overlays it.
        llProDetail.setPadding(0, statusBarH + softBottomBarH, 0, 0);
    }

    private void readItemId() {
        Intent intent = getIntent();
        if (intent == null) return;
        // A missing or empty extra becomes "". When there is no intent at all, itemId stays null.
        itemId = StringUtil.isEmpty(intent.getStringExtra("itemId")) ? "" : intent.getStringExtra("itemId");
    }

    /**
     * There are three icon cases. With no detail, the plain icon is used. If either commission
     * field is empty, the integral-share setting picks the icon. When both commission fields are
     * present, ic_share02 is used. These cases line up with the branches in share().
     */
    private void updateShareIcon() {
        ivShare.setVisibility(View.VISIBLE);
        if (proDetail == null) {
            ivShare.setImageResource(R.drawable.ic_share02_detail_new);
        } else {
            if (StringUtil.isEmpty(proDetail.getCommission())
                    || StringUtil.isEmpty(proDetail.getCommissionPer())) {
                if (AppSettings.getShareBusinessConfig().isOpenShareItemSendIntegral()) {
                    ivShare.setImageResource(R.drawable.ic_share_detail_new);
                } else {
                    ivShare.setImageResource(R.drawable.ic_share02_detail_new);
                }
            } else {
                ivShare.setImageResource(R.drawable.ic_share02);
            }
        }
    }

    private void initLayout() {
        skuDialog = new NewProdetailSkuDialog(this);
        skuDialog.setActionListener(this);

        // The banner's height is set to the screen width, which makes it square; a 1080-pixel-wide
        // screen gives a 1080×1080 banner.
        ViewGroup.LayoutParams layoutParams = proDetailBannerRl.getLayoutParams();
        layoutParams.height = DisplayUtils.getScreenWidth(this);
        proDetailBannerRl.setLayoutParams(layoutParams);

        screenWidth = DisplayUtils.getScreenWidth(this);

        // prepareController is called only when the controller is not ready yet, so returning to
        // this setup does not prepare it a second time.
        if (!mediaController.isControllerReady()) {
            mediaController.prepareController();
        }

        if (ContactTypeSettings.isDefaultContactTypeService()) {
            // The contact button label is 客服 for the default service route. Otherwise it uses the
            // stored guide alias, falling back to 导购 when that alias is empty.
            guiderAliasTv.setText("客服");
        }else{
            guiderAliasTv.setText(StringUtil.isEmpty(AppSettings.getGuiderAlias(GiftProDetailActivity.this)) ? "导购" : AppSettings.getGuiderAlias(GiftProDetailActivity.this));
        }
    }

    private void setListeners() {
        // This empty listener makes the floating window clickable, so taps on it are consumed
        // there instead of falling through to the page beneath.
        rlytFloatVideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        rlTitle.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        sdlPro.setOnSlideDetailsListener(new SlideDetailsLayout.SlideDetailsListener() {
                                             @Override
                                             public void onStatusChanged(SlideDetailsLayout.Status status) {
                                                 // The slide handling only applies when a video
                                                 // exists. Opening the detail half shows the floating
                                                 // video if it is hidden; returning to CLOSE hides
                                                 // it, but only if this listener was the one that
                                                 // showed it.
                                                 if (videoLayout != null) {
                                                     if (status == SlideDetailsLayout.Status.OPEN
                                                             && rlytFloatVideo.getVisibility() == View.GONE) {
                                                         floatVideoShown = true;
                                                         showFloatVideo();
                                                     } else if (floatVideoShown
                                                             && rlytFloatVideo.getVisibility() == View.VISIBLE) {
                                                         if (status == SlideDetailsLayout.Status.CLOSE) {
                                                             hideFloatVideo();
                                                         }
                                                     }
                                                 }
                                             }

                                             @Override
                                             public void onScrollChanged(int t) {
                                                 // A fixed 30-pixel scroll offset switches the
                                                 // toolbar between fully transparent and fully
                                                 // opaque, with no blend in between.
                                                 if (t >= 30) {
                                                     scrolledPastThreshold = true;
                                                     setToolbarOpaque();
                                                 } else {
                                                     scrolledPastThreshold = false;
                                                     setToolbarTransparent();
                                                 }

                                                 // After the user has closed the floating video,
                                                 // scrolling no longer reopens or hides it.
                                                 if(userClosedVideo){
                                                     return;
                                                 }

                                                 userClosedVideo = false;

                                                 if (videoLayout != null) {
                                                     // The threshold is the banner height (screen width)
                                                     // minus 56dp and the status bar, the point where the
                                                     // banner slides under the toolbar. For example, with
                                                     // a 1080-pixel width, 56dp at density 3 (168) and a
                                                     // 72-pixel status bar, the threshold is 840. At
                                                     // exactly 840 both conditions hold, so the window
                                                     // keeps its current state.
                                                     if (t >= screenWidth - com.scwang.smartrefresh.layout.util.DensityUtil.dp2px(56.0F) - DisplayUtils.getStatusBarHeight(GiftProDetailActivity.this)
                                                             && rlytFloatVideo.getVisibility() == View.GONE) {
                                                         showFloatVideo();
                                                     } else if (t <= screenWidth - com.scwang.smartrefresh.layout.util.DensityUtil.dp2px(56.0F) - DisplayUtils.getStatusBarHeight(GiftProDetailActivity.this)
                                                             && rlytFloatVideo.getVisibility() == View.VISIBLE) {
                                                         hideFloatVideo();
                                                     }
                                                 }
                                             }
                                         }
        );
        proDetailImgVp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // In video mode, page 0 holds the video. Leaving it pauses playback and returning
                // resumes it. The counter shows position+1 over the page count, so position 2 of 5
                // reads "3/5".
                if (StringUtil.isNotEmpty(proDetail.getVideoUrl())) {
                    videoImageAdapter.setCurrentPosition(position);
                    if (position == 0) {
                        if (videoLayout != null && videoLayout.getPlayerState() == PlayerState.PAUSED) {
                            videoLayout.resumePlayback();
                        }
                        proImgPageTv.setVisibility(View.GONE);

                    } else {
                        if (videoLayout != null && videoLayout.getPlayerState() == PlayerState.PLAYING) {
                            videoLayout.pausePlayback();
                        }
                        proImgPageTv.setVisibility(View.VISIBLE);
                        proImgPageTv.setText((position + 1) + "/" + videoImageAdapter.getCount());

                    }
                } else {
                    proImgPageTv.setText((position + 1) + "/" + imageAdapter.getCount());

                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    private void setToolbarTransparent() {
        // A blend fraction of 0 yields plain transparent and 1 yields the full toolbar colour. The
        // title's alpha is set to match.
        rlTitle.setBackgroundColor(ColorUtils.blendARGB(Color.TRANSPARENT, ContextCompat.getColor(this, R.color.u1city_frame_toolbar_bg_color), 0f));
        tvTitle.setAlpha(0);
    }

    private void setToolbarOpaque() {
        rlTitle.setBackgroundColor(ColorUtils.blendARGB(Color.TRANSPARENT, ContextCompat.getColor(this, R.color.u1city_frame_toolbar_bg_color), 1f));
        tvTitle.setAlpha(1);
    }


    public void loadData() {
        // A fresh set of presenters is created on every call, but only the detail presenter is
        // attached to this view.
        proDetailPresenter = new ProDetailPresenter(this);
        skuPresenter = new SkuPresenter(this);
        buyPresenter = new ProDetailCartPresenter(this);
        proDetailPresenter.attachView(this);

        // Without a network, the error panel is shown. Neither the request nor the buy and SKU
        // callbacks are set up in that case.
        if (NetworkUtil.isNetworkAvailable(this)) {
            requestProDetail();
            bindCallbacks();
        } else {
            showError(true, "当前网络连接不可用");
        }
    }

    private void requestProDetail() {
        if (proDetailPresenter != null) {
            // The request passes itemId and the app's stored customer coordinates. The other
            // arguments are fixed literals.
            proDetailPresenter.loadProDetail(itemId, App.getInstance().customerLng, App.getInstance().customerLat, "", "", "", "", "1");
        }
    }

    private void bindCallbacks() {
        buyPresenter.setListener(new BargainActionListener() {
            @Override
            public void onAddCartSuccess(int code) {
            }

            @Override
            public void onOrderParamsReady(boolean success, String message, String data) {
                if (success && !StringUtil.isEmpty(message)) {
                    ProductNavigator.openUrlTop(GiftProDetailActivity.this, data);
                } else {
                    ProductNavigator.openUrl(GiftProDetailActivity.this, data + "&isGiftBag=1&giftBagInviteCode=" + message);
                }
            }

            @Override
            public void onOrderFailed(int type, ApiResponse response, String message) {
                // Only failure type 1 is handled. Codes 001 and 004 reload the detail and toast
                // the response's Message field; any other code toasts getMessage.
                switch (type) {
                    case 1:
                        String code = response.getCode();
                        if (code.equals("001") || code.equals("004")) {
                            requestProDetail();
                            ToastUtil.show(GiftProDetailActivity.this, response.getStringField("Message"));
                        } else {
                            showToast(response.getMessage());
                        }
                        break;
                }
            }

            @Override
            public void onCartResult(int type, ContentValues values) {
            }

            @Override
            public void onCartNumUpdated(String message, int category, int extra) {
            }
        });
        skuPresenter.setCallback(new SkuInfoCallback() {
            @Override
            public void onSkuInfoLoaded(ProSkuInfoBean sku) {
                // The loaded SKU is stored even when it is null. A non-null SKU is tagged with
                // this page's itemId so the buy dialog can carry it.
                selectedSku = sku;
                if (sku != null) {
                    sku.setLocalItemId(itemId);
                }
            }

            @Override
            public void onRequestFinished() {
            }

            @Override
            public void onProvincesLoaded(String message) {
            }
        });
    }

    private void requestSkuList() {
        // The SKU list is requested for the current customer and itemId, with empty stock, region
        // and package filters and isRecruit set to 1.
        final Map<String, Object> params = new HashMap<>();
        params.put("CustomerId", AppConfig.getCustomerId());
        params.put("ItemId", itemId);
        params.put("StockType", "");
        params.put("RegionCode", "");
        params.put("PackageId", "");
        params.put("isRecruit", "1");
        if (skuPresenter != null) {
            skuPresenter.loadSkuList(params);
        }
    }

    private void setupShareGuide() {
        if (ivShare == null) return;
        final ViewTreeObserver treeObserver = ivShare.getViewTreeObserver();
        if (treeObserver != null && treeObserver.isAlive()) {
            // The popup waits for the next layout pass so the share icon has its final position
            // before the popup anchors to it. The listener removes itself, so each call shows the
            // popup at most once.
            treeObserver.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    if (treeObserver != null && treeObserver.isAlive()) {
                        treeObserver.removeOnGlobalLayoutListener(this);
                    }
                    if (AppSettings.getShareBusinessConfig().isOpenShareItemSendIntegral()) {
                        shareGuide = new ShareIntegralPopup();
                        shareGuide.showGuide(ivShare);
                    }
                }
            });
        }
    }

    /**
     * storeType is MODE_NORMAL or MODE_OFFLINE and only affects the buy button. The detail URL is
     * built from the H5 host, switched to https, plus the item's id and type.
     */
    private void bindDetail(ProDetailBean detail, int storeType) {
        // proDetail is never null after this line, but detail itself may still be null. The calls
        // below use proDetail.
        this.proDetail = detail == null ? new ProDetailBean() : detail;

        if (detail != null) {
            detailUrl = String.format("%s/pageDetail?itemId=%s&itemType=%s", AppConfig.getH5Url().replace("http:", "https:"),
                    detail.getLocalItemId(), detail.getItemType());
        }
        initImages();
        proDetailPriceView.setUIData(proDetail); //价格
        proDetailTitleInfoView.bindDetail(proDetail, 1); //标题
        proDetailLabelInfoView.setProLabelInfo(proDetail.getItemLabelList());
        proDetailServiceTipView.setServiceTips(proDetail, proDetail.getItemServiceTipsList()); //服务
        proDetailDeliveryModeView.setDeliveryModeData(proDetail);
        proDetailWebView.loadUrl(detailUrl); //详情
        updateBuyButton(proDetail, storeType);
    }

    private void initImages() {

        ViewStyler.getInstance().applyIndicatorStyle(proImgPageTv, 180, R.color.pro_detail_indicator_color);
        // The picture list starts with the main picture, followed by the path list minus any entry
        // equal to it. For example, main A with paths [A, B, C] gives [A, B, C], and paths [B, A]
        // gives [A, B].
        String[] picsPathList = proDetail.getPicsPathList();
        picModels = new ArrayList<>();
        BaseModel baseModel = new BaseModel();
        baseModel.setPicUrl(proDetail.getPicUrl());
        picModels.add(baseModel);
        if (picsPathList != null && picsPathList.length > 0) {
            for (int i = 0; i < picsPathList.length; i++) {
                if (!StringUtil.equals(picsPathList[i], proDetail.getPicUrl())) {
                    BaseModel picModel = new BaseModel();
                    picModel.setPicUrl(picsPathList[i]);
                    picModels.add(picModel);
                }
            }
        }
        // The counter is hidden when only the main picture is present.
        proImgPageTv.setVisibility(CollectionUtils.isEmpty(picModels) || picModels.size() == 1 ? View.GONE : View.VISIBLE);

        int screenWidth = ScreenUtils.getScreenHeight();
        if (StringUtil.isNotEmpty(proDetail.getVideoUrl())) {
            // When a video URL exists, a new VideoLayout is built and passed to the adapter. Its
            // cover callback hides the counter and starts playback.
            videoLayout = new VideoLayout(this);
            videoLayout.setCoverImageClickListener(new VideoCallback() {
                @Override
                public void onCallback() {
                    if (videoLayout != null) {
                        proImgPageTv.setVisibility(View.GONE);
                        videoLayout.checkAndPlay();
                    }
                }
            });
            videoImageAdapter = new VideoBannerAdapter(this, picModels,
                    screenWidth, ImageView.ScaleType.FIT_CENTER, 1,
                    R.drawable.ic_default_pro_bg, proDetail.getVideoUrl(), videoLayout);
            proDetailImgVp.setAdapter(videoImageAdapter);
            // The cover callback is invoked right away, so the video starts checking and playing
            // as soon as the banner is set up, without waiting for a tap.
            if (videoLayout != null && videoLayout.getmOnCoverImageClickListener() != null) {
                videoLayout.getmOnCoverImageClickListener().onCallback();
            }
        } else {
            imageAdapter = new ImageBannerAdapter(this, picModels,
                    screenWidth, ImageView.ScaleType.FIT_CENTER, 1,
                    R.drawable.ic_default_pro_bg);
            proDetailImgVp.setAdapter(imageAdapter);
        }
        // The counter always starts at page 1, for example "1/3" for three pictures.
        proImgPageTv.setText("1/" + picModels.size());
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Either volume key only hides the video controls. The call to super still runs, so the
        // volume itself changes as usual.
        switch (keyCode) {
            case KeyEvent.KEYCODE_VOLUME_UP:
                pauseVideo();
                break;
            case KeyEvent.KEYCODE_VOLUME_DOWN:
                pauseVideo();
                break;
        }
        return super.onKeyDown(keyCode, event);
    }

    public void pauseVideo() {
        // Only the controls are hidden; the playback state is left unchanged.
        if (videoLayout != null) {
            videoLayout.hideControls();
        }
    }

    /**
     * This is the first-time setup of the floating player. A non-null view is detached from the
     * VideoLayout and the group, then adopted as videoTextureView before the controller, looping,
     * size and click handling are configured.
     */
    private void attachVideoView(PLVideoTextureView textureView) {
        if (textureView != null) {
            videoLayout.removeTextureViews();
            videoTextureGroup.removeAllViews();
            videoTextureView = textureView;
        }
        videoTextureView.setMediaController(mediaController);
        videoTextureView.setDisplayAspectRatio(2);
        // The floating view's size is taken from the VideoLayout texture view's current width and
        // height. See setVideoViewSize for how these are scaled.
        setVideoViewSize(videoLayout.getPLVideoTextureView().getWidth(), videoLayout.getPLVideoTextureView().getHeight());
        videoTextureGroup.addView(videoTextureView, -1);
        mediaController.setAnchorView(videoTextureView);
        mediaController.setmShortVideo(true);
        mediaController.show();
        videoTextureView.setLooping(true);
        rlytFloatVideo.setVisibility(View.VISIBLE);
        videoInited = true;

        // Tapping the floating video marks it as closed by the user, so scrolling leaves it alone,
        // and then opens the full-screen page.
        videoTextureGroup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                userClosedVideo = true;
                openVideoPage();
            }
        });
    }


    public void showFloatVideo() {
        // The first call does the full setup. Later calls only move the VideoLayout's texture view
        // into the floating group and show it again.
        if (!videoInited) {
            attachVideoView(videoLayout.getPLVideoTextureView());
        } else {
            // A view can have only one parent. It has to be removed from the VideoLayout before
            // addView, or Android throws an IllegalStateException.
            videoLayout.removeTextureViews();
            videoTextureGroup.removeAllViews();
            mediaController.show();
            setVideoViewSize(videoLayout.getPLVideoTextureView().getWidth(), videoLayout.getPLVideoTextureView().getHeight());
            videoTextureGroup.addView(videoLayout.getPLVideoTextureView(), -1);
            rlytFloatVideo.setVisibility(View.VISIBLE);
        }
    }

    public void hideFloatVideo() {
        rlytFloatVideo.setVisibility(View.GONE);
        // The group is emptied before the texture view is handed back to the VideoLayout, for the
        // same single-parent rule. The group is then resized to fit the layout.
        videoTextureGroup.removeAllViews();
        videoLayout.removeTextureViews();
        videoLayout.attachTextureView(videoTextureView, 1);
        adjustVideoGroupSize(videoTextureGroup.getWidth(), videoTextureGroup.getHeight());
    }

    @OnClick({R.id.buy_btn, R.id.contact_guider_rl, R.id.iv_video_close})
    public void onClick(final View view) {
        switch (view.getId()) {
            case R.id.buy_btn:
                //重复购
                if (StringUtil.isEmpty(AppSettings.getOpenShopCode())) {

                    if (proDetail.getIsHasSku() == 1) {
                        // For an item with SKUs, the dialog needs the SKU info loaded by
                        // requestSkuList. Until that arrives, the tap does nothing.
                        if (skuDialog == null || selectedSku == null) {
                            return;
                        }

                        // The SKU is tagged with business type 4, which the existing comment marks
                        // as the gift bag, before the dialog opens in mode 1.
                        selectedSku.setBusinessType(4);//开店礼包
                        skuDialog.show(selectedSku, 1);
                        skuDialog.show();
                    } else {
                        // An item without SKUs is ordered directly with count 1, SkuId 0,
                        // StockType 0 and isRecruit 1.
                        Map<String, String> skuParams = new HashMap<>();
                        skuParams.put("ItemCount", "1");
                        skuParams.put("ItemId", proDetail.getLocalItemId());
                        skuParams.put("SkuId", "0");
                        skuParams.put("StockType", "0");
                        skuParams.put("CustomerId", AppConfig.getCustomerId()+"");
                        skuParams.put("isRecruit", "1");
                        buyPresenter.fetchGiftInvite(view, proDetail, 1,skuParams);
                    }
                }
                else {
                    showToast("您已开通" + AppConfig.currentUser.getGuiderAlias() + ",无需再购买开店礼包!");
                }
                break;

            case R.id.contact_guider_rl:
                if (proDetail == null) {
                    return;
                }
                // The product is cached as the last visited goods and counted as an analytics
                // event before the chat route is chosen.
                IMMessageModel imMessageModel = ProductMessageFactory.createProductMessage(proDetail);
                LastVisitedGoodsCache.saveLastVisitedGoods(imMessageModel);
                LastVisitedGoodsCache.setFromProduct(true);
                MobclickAgent.onEvent(this, "goodsDetailContactEvent");

                if (ContactTypeSettings.isDefaultContactTypeService()) {
                    // udesk
                    if (AppSettings.isUdeskEnabled()) {
                        LdyUdeskHelper.getInstance().startChat(proDetail, AppConfig.currentUser.getStoreId(), LdyUdeskProDetatl.PRO_DETAIL_GIFT);
                    }
                } else {
                    // rongyun
                    RongChatEvent rongChatEvent = new RongChatEvent();
                    rongChatEvent.setMessageModel(imMessageModel);
                    rongChatEvent.setFromProduct(true);
                    // The event is posted sticky before the chat starts, so the chat screen can
                    // still receive it when it registers later.
                    EventBus.getDefault().postSticky(rongChatEvent);
                    RongManager.getInstance().startPrivateChat(this, "" + AppConfig.currentUser.getGuiderId());
                }
                break;

            case R.id.iv_video_close:
                // Setting the flag stops later scrolling from reopening the floating video.
                userClosedVideo = true;
                hideFloatVideo();
                break;
        }
    }

    @Override
    public void showProDetail(ProDetailBean detail) {
        // proDetail is assigned before updateShareIcon reads it. Evaluations and SKUs are
        // requested in parallel, and bindDetail renders in normal mode.
        this.proDetail = detail;
        viewEmpty.setVisibility(View.GONE);
        sdlPro.setVisibility(View.VISIBLE);
        proDetailPresenter.loadEvaluation(itemId);
        requestSkuList();
        updateShareIcon();
        setupShareGuide();
        bindDetail(detail, MODE_NORMAL);
    }

    @Override
    public void showText(String text) {

    }

    @Override
    public void showCashCoupons(CashCouponListBean bean) {

    }

    @Override
    public void showPackageInfo(ProDetailPackageInfoBean bean) {

    }

    @Override
    public void showEvaluation(ProEvaluationInfoBean bean) {
        proDetailEvaluateInfoView.setEvaluateInfo(bean, itemId);
    }

    @Override
    public void showPosterInfo(ProDetailPosterInfoBean bean) {

    }

    @Override
    public void showRecommends(List<ProDetailRecommendBean> beans) {

    }

    @Override
    public void showLives(List<LiveBean> list) {

    }

    @Override
    public void showPromotionTags(PromotionTagListBean bean) {

    }

    @Override
    public void onSubmitCartSuccess() {

    }


    @Override
    public void showProDetailError(ApiResponse response) {
        // Response code 002 still carries a detail body. It is parsed and shown in offline mode
        // with a disabled buy button, and every other code shows the error panel.
        viewEmpty.setVisibility(View.GONE);
        String code = response.getCode();
        switch (code) {
            case "002":
                proDetail = JsonHelper.getInstance().fromJson(response.getResult(), ProDetailBean.class);
                bindDetail(proDetail, MODE_OFFLINE);
                setupShareGuide();
                break;
            default:
                showError(true, "获取商品信息错误");
                break;
        }
    }

    @Override
    public void onAddToCart(Map<String, Object> params, Button btAddToCart) {
        // The params handed in are ignored. The cart parameters are rebuilt from the dialog using
        // fixed values, with isRecruit again set to 1.
        buyPresenter.fetchGiftInvite(btAddToCart, proDetail, skuDialog.getMode(), skuDialog.buildCartParams("", "", "", "0", "0", "1", ""));
    }

    @Override
    public void onBuyNow(Map<String, Object> params, Button btBuyNow) {
    }

    /**
     * share() resets this to 0, and getPosterUrl uses it to choose between the item poster URL and
     * the group poster URL.
     */
    private int shareType;
    private PosterShareDialog posterDialog;
    /**
     * This listener routes share result codes to handleShareResult. In share()'s integral branch,
     * a local ProductShareListener is passed instead.
     */
    private ShareCallback shareListener = new ShareCallback() {
        @Override
        public void onResult(int resultCode, Platform platform) {
            handleShareResult(resultCode);
        }
    };

    @OnClick(R.id.iv_share)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_share:
                if (proDetail == null) {
                    return;
                }
                share();
                break;
        }
    }

    private void share() {
        shareType = 0;
        // Sharing requires a loaded detail with a non-empty title; otherwise it returns silently.
        if (proDetail == null) return;
        if (StringUtil.isEmpty(proDetail.getTitle())) {
            return;
        }
        MobclickAgent.onEvent(this, "goodsDetailShareEvent");

        String title = proDetail.getTitle();
        String text = String.format("购买成功即可升级成为%s", AppConfig.currentUser.getGuiderAlias());
        String targetUrl = String.format("%s/businessItemDetail?businessItemId=%s&itemType=%s&shareAgentId=%s&app=1&storeId=%s&isRecruit=1",
                AppConfig.getH5Url(), proDetail.getLocalItemId(), proDetail.getItemType(), AppConfig.getCustomerId(),
                AppConfig.currentUser.getStoreId());
        String imgUrl = "";
        if (!StringUtil.isEmpty(proDetail.getPicUrl())) {
            imgUrl = proDetail.getPicUrl();
        }

        ShareContent shareContent = new ShareContent();
        shareContent.setTitle(title);
        shareContent.setDescription(text);
        shareContent.setImageUrl(imgUrl);
        ShareExtraInfo extra = new ShareExtraInfo();
        extra.setHint("扫码查看更多商品信息");
        shareContent.setExtraInfo(extra);
        // When the product's business id matches the current user's, the URL is used as is.
        // Otherwise fromFound=1 is appended. A business id that does not parse is handled by
        // NumberUtils.parseInt.
        if (proDetail.getBusinessId() == NumberUtils.parseInt(AppConfig.currentUser.getBusinessId())) {
            shareContent.setUrl(ShareUrlBuilder.build(targetUrl));
        } else {
            shareContent.setUrl(ShareUrlBuilder.build(targetUrl + "&fromFound=1"));
        }
        Platform[] platforms = SharePlatformHelper.getPlatforms(4);

        ShareBusinessConfigBean shareConfigBean = AppSettings.getShareBusinessConfig();
        final ProductShareListener shareListener = new ProductShareListener(this);
        shareListener.setShareScene(1);
        shareListener.setShareContent(proDetail.getLocalItemId());
        CommissionShareParams params = new CommissionShareParams(this);
        // With both commission fields set, commission parameters are attached. Otherwise, if the
        // integral setting is on, integral parameters are attached. If neither holds, the panel
        // opens without extra parameters.
        if (!StringUtil.isEmpty(proDetail.getCommission()) && !StringUtil.isEmpty(proDetail.getCommissionPer())) {
            params.setCommission(proDetail.getCommission());
            app.zalletix.hemao.utils.share.ShareHelper.shareWithPlatforms(this, shareContent, platforms, params, this.shareListener);
        } else if (shareConfigBean.isOpenShareItemSendIntegral()) {
            params.setIntegral(shareConfigBean.getShareItemIntegralNum(), shareConfigBean.getMaxItemIntegralNum(), 1);
            app.zalletix.hemao.utils.share.ShareHelper.shareWithPlatforms(this, shareContent, platforms, params, shareListener);
        } else {
            app.zalletix.hemao.utils.share.ShareHelper.shareWithPlatforms(this, shareContent, platforms, null, this.shareListener);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshRcMessageNum(RcMessageEvent event) {
        // The count is refreshed only for messages from this guide's conversation, and only when
        // contact goes through the chat SDK.
        if (event != null
                && !ContactTypeSettings.isDefaultContactTypeService()) {
            if (productDetailImNoticeTv != null
                    && event.getMessage() != null
                    && TextUtils.equals("dg_" + AppConfig.currentUser.getGuiderId()
                    , event.getMessage().getTargetId())) {
                RongCloudHelper.getInstance().getUnreadCount(Conversation.ConversationType.PRIVATE, event.getMessage().getTargetId(), new UnreadCountCallback() {
                    @Override
                    public void onUnreadCount(int count) {
                        if (productDetailImNoticeTv != null) {
                            productDetailImNoticeTv.setUnReadCount(count, false);
                        }
                    }
                });
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshMessageNum(IMEmptyHolder noticeMessageEvent) {
        if (noticeMessageEvent != null) {
            // Under the default service route, the count comes from the help-desk helper, and only
            // when that helper is enabled.
            if (ContactTypeSettings.isDefaultContactTypeService()) {
                if (productDetailImNoticeTv != null) {
                    if (AppSettings.isUdeskEnabled()) {
                        productDetailImNoticeTv.refreshUnReadCount(LdyUdeskHelper.getInstance().getUnreadCount(), false);
                    }
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CloseProductDetailEvent event) {
        finish();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(VideoPageEvent videoPageEvent) {
        // This runs when the full-screen page hands the video back. The floating window is hidden,
        // the pager and adapter jump to the returned page, and any returned texture view is
        // reattached to the VideoLayout.
        if (videoPageEvent != null) {
            if (rlytFloatVideo.getVisibility() == View.VISIBLE) {
                rlytFloatVideo.setVisibility(View.GONE);
            }
            proDetailImgVp.setCurrentItem(videoPageEvent.getPosition());
            videoImageAdapter.setCurrentPosition(videoPageEvent.getPosition());
            if(!StringUtil.isEmpty(proDetail.getGroupActivityId())){
                if (!StringUtil.isEmpty(proDetail.getMemberPriceLabel())) {

                }
            }
            PLVideoTextureView textureView = videoPageEvent.getTextureView();
            if (textureView != null) {
                videoLayout.removeTextureViews();
                videoLayout.attachTextureView(textureView, 1);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(BargainTimeOutEvent timeOutEvent) {
        if (timeOutEvent != null) {
            // The detail is reloaded. The status bar turns black for the dark style; otherwise it
            // follows the toolbar state recorded by the last scroll.
            requestProDetail();
            if (timeOutEvent.isDarkStyle()) {
                getTitleBar().setStatusBarColor(R.color.black, false);
            } else {
                getTitleBar().setStatusBarColor(scrolledPastThreshold ? R.color.u1city_frame_toolbar_bg_color : R.color.transparents, true);
            }
        }
    }

    @Override
    public void onBackPressed() {
        // When the image loader's shouldFinish check returns true for this intent, the page
        // finishes directly instead of using default back handling.
        if (App.getInstance().getImageLoader().shouldFinish(this, getIntent())) {
            finish();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Only a video that is actively playing is paused; other player states are left as they
        // are.
        if(videoLayout != null && videoLayout.getPlayerState() == PlayerState.PLAYING) {
            videoLayout.pausePlayback();
        }
    }

    public void openVideoPage() {
        // The event is posted sticky before the activity starts, so VideoImageActivity can read it
        // on start. It carries the texture view, pictures, video URL, cover and the floating
        // group's size.
        VideoPlayEvent videoPlayEvent = new VideoPlayEvent(0, videoTextureView,
                false, picModels, 0, proDetail.getVideoUrl(), picModels.get(0).getPicUrl(),
                videoTextureGroup.getWidth(), videoTextureGroup.getHeight(), true);
        EventBus.getDefault().postSticky(videoPlayEvent);
        Intent intent = new Intent(this, VideoImageActivity.class);
        startActivity(intent);
        // The group is emptied so the texture view is free to be attached elsewhere.
        videoTextureGroup.removeAllViews();
    }

    private void setVideoViewSize(int width, int height) {
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) videoTextureView.getLayoutParams();
        // The width is fixed at 160dp and the height keeps the source aspect ratio. For example, a
        // 1080×1920 source at density 3 gives 480 × 1920 ÷ 1080 = 853 pixels. A zero width leaves
        // the height unchanged.
        params.width = DisplayUtils.dp2px(this, 160);
        if (width != 0) {
            params.height = height * DisplayUtils.dp2px(this, 160) / width;
        }
        videoTextureView.setLayoutParams(params);
    }

    private void adjustVideoGroupSize(int width, int height) {
        int layoutWidth = videoLayout.getWidth();
        int layoutHeight = videoLayout.getHeight();
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) videoLayout.getVideoTextureGroup().getLayoutParams();
        // Aspect ratios are compared by cross-multiplying, which avoids division. For a 1080×1080
        // layout and a 1080×1920 video, 1080·1920 is not less than 1080·1080, so the height
        // becomes 1080 and the width becomes 1080·1080/1920 = 607, after integer truncation.
        if (layoutWidth * height < layoutHeight * width) {
            params.width = layoutWidth;
            if (width != 0) {
                params.height = layoutWidth * height / width;
            }
        } else {
            params.height = layoutHeight;
            if (height != 0) {
                params.width = layoutHeight * width / height;
            }
        }
        params.gravity = Gravity.CENTER;
        videoLayout.getVideoTextureGroup().setLayoutParams(params);
    }

    /**
     * These modes are passed through bindDetail into updateBuyButton and only change the buy
     * button.
     */
    private static final int MODE_OFFLINE = 1;
    private static final int MODE_NORMAL = 0;

    private void updateBuyButton(ProDetailBean detail, int mode) {
        // Offline mode always disables the button. In normal mode, a stock count of 0 disables it
        // with a restocking label, and any other count enables it in the main colour.
        if (mode == MODE_OFFLINE) {
            buyBtn.setEnabled(false);
            buyBtn.setBackgroundColor(Color.parseColor("#cccccc"));
            buyBtn.setText("商品已下架");
        } else {
            if (detail.getStoreCount() == 0) {
                buyBtn.setEnabled(false);
                buyBtn.setBackgroundColor(Color.parseColor("#cccccc"));
                buyBtn.setText("商品补货中");
            } else {
                buyBtn.setEnabled(true);
                buyBtn.setBackgroundColor(getResources().getColor(R.color.main_color));
                buyBtn.setText("立即购买");
            }
        }
    }

    private void showError(boolean isError, String info) {
        // The network check runs first. With isError false, the else branch below still makes the
        // footer visible.
        if (!NetworkUtil.isNetworkAvailable(this)) {
            proDetailFooterLl.setVisibility(View.GONE);
        }

        if (isError) {
            proEmptyLl.setVisibility(View.VISIBLE);
            proDetailBannerRl.setVisibility(View.GONE);
            sdlPro.setVisibility(View.GONE);
            proDetailFooterLl.setVisibility(View.GONE);
            detailErrorInfoTv.setText(info);

        } else {
            proDetailFooterLl.setVisibility(View.VISIBLE);
            proEmptyLl.setVisibility(View.GONE);
            proDetailBannerRl.setVisibility(View.VISIBLE);
            sdlPro.setVisibility(View.VISIBLE);
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pending requests for this activity are cancelled, and the EventBus and ButterKnife
        // registrations from initView are undone. The video is also stopped so the player releases
        // its work along with the page.
        ApiClient.getInstance().cancelRequests(this);
        EventBus.getDefault().unregister(this);
        ButterKnife.unbind(this);
        if (shareGuide != null) {
            shareGuide.dismiss();
        }
        if (videoLayout != null) {
            videoLayout.onStop();
        }
        if (videoTextureView != null) {
            videoTextureView.stopPlayback();
        }
    }

    public void showSharePoster() {
        // The dialog is created once and reused. A poster is bound only after a detail has loaded.
        if (posterDialog == null) {
            posterDialog = new PosterShareDialog(this);
            posterDialog.setShareCallback(new BargainDetailActivity.PosterSaveListener() {
                @Override
                public void onPosterSaved(String fileName) {
                    // The saved file is broadcast to the media scanner, so the gallery can list it
                    // right away.
                    mContext.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                            Uri.fromFile(FileUtils.getFileByPath(fileName))));
                    hidePoster();
                    showSaveTipDialog();
                }

                @Override
                public void onPosterSaveFailed() {
                    showToast("图片保存失败");
                }

                @Override
                public void onShareResult(int resultCode) {
                    handleShareResult(resultCode);
                }
            });
        }
        if (proDetail != null) {
            posterDialog.bindPoster(buildSharePosterBean());
        }
    }

    private SharePosterBean buildSharePosterBean() {
        int promotionType = getPromotionType();
        SharePosterBean posterBean = new SharePosterBean();
        posterBean.setShowType(3);
        posterBean.setPicUrl(proDetail.getPicUrl());
        posterBean.setTitle(proDetail.getTitle());
        String curPrice;
        // getPromotionType returns 5, so the member price is used. A price range such as "10~20"
        // is reduced to its lower bound, "10", and a null price becomes empty.
        if (promotionType == 2) {
            curPrice = proDetail.getGroupPrice();
        } else {
            curPrice = proDetail.getMemberPrice();
        }
        if (curPrice == null) {
            curPrice = "";
        }
        if(curPrice.contains("~")){
            curPrice=curPrice.split("~")[0];
        }
        posterBean.setCurPrice(curPrice);
        posterBean.setMarketPrice(proDetail.getMarketPrice());
        posterBean.setLinedPrice(proDetail.getPrice());
        posterBean.setQrTargetUrl(getPosterUrl());
        posterBean.setProPromotionType(promotionType);
        posterBean.setProTag(proDetail.getPromotionTag());
        posterBean.setSalePointTopIcon(proDetail.getPublicZonePicUrl());
        posterBean.setSalePointBottomIcon(proDetail.getBottomPublicZonePicUrl());
        posterBean.setSalePointContent(proDetail.getPosterSellPoint());
        return posterBean;
    }

    private void showSaveTipDialog() {
        SaveTipDialog tipDialog = new SaveTipDialog(this);
        tipDialog.setCanceledOnTouchOutside(true);
        tipDialog.show();
    }

    private String getPosterUrl() {
        if (shareType == 0) {
            return proDetail.getItemDetailPosterUrl();
        } else {
            return proDetail.getGroupDetailPosterUrl();
        }
    }

    private void handleShareResult(int resultCode) {
        // Success and cancel both close the poster dialog. Code 8 opens the poster dialog, and any
        // unlisted code is ignored.
        switch (resultCode) {
            case 0:
                hidePoster();
                showToast("分享成功");
                break;
            case 1:
                showToast("分享失败");
                break;
            case 2:
                hidePoster();
                showToast("取消分享");
                break;
            case 3:
                showToast("链接已复制");
                break;
            case 8:
                showSharePoster();
                break;
            default:
        }
    }

    @CheckResult
    private int getPromotionType() {
        // The fixed value 5 is what keeps buildSharePosterBean on the member-price branch.
        return 5;
    }


    private void hidePoster() {
        if (posterDialog != null) {
            posterDialog.dismiss();
        }
    }

    @interface PromotionType {}
}
