/*
 * Shows a bargain product's detail page. On start it reads the item, bargain, region and stock
 * type from the launching intent, creates the presenters, starts location and requests the product
 * detail and SKU info. The presenters call back into showProDetail or showProDetailError, which
 * store proDetail and fill the header, delivery, group, promotion, evaluation and web-detail views
 * and the two bottom buttons. The right button runs onBuyClicked's checks and then either opens
 * the SKU dialog or sends an exchange order or a bargain start through BargainOrderPresenter,
 * whose listener opens payment or bargain detail. A floating mini player takes over the header's
 * video surface when the slide layout opens or the page scrolls far enough. EventBus
 * subscriptions, registered in initDetailViews and dropped in onDestroy, handle delivery changes,
 * banner video paging, status bar colour and unread message counts.
 */
package app.zalletix.hemao.view.bargain.product;

import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.support.annotation.CheckResult;
import android.support.v4.content.ContextCompat;
import android.support.v4.graphics.ColorUtils;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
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
import app.zalletix.hemao.core.CacheManager;
import app.zalletix.hemao.model.event.ActivityResultEvent;
import app.zalletix.hemao.model.event.BargainTimeOutEvent;
import app.zalletix.hemao.model.event.DeliveryChangedEvent;
import app.zalletix.hemao.model.event.FavorRefreshEvent;
import app.zalletix.hemao.model.event.VideoPlayEvent;
import app.zalletix.hemao.model.event.VideoPageEvent;
import app.zalletix.hemao.model.javabean.StoreBean;
import app.zalletix.hemao.model.javabean.UserBean;
import app.zalletix.hemao.model.javabean.coupon.CashCouponListBean;
import app.zalletix.hemao.model.javabean.customer.AddressBean;
import app.zalletix.hemao.model.javabean.customer.DeliveryDetailListBean;
import app.zalletix.hemao.model.javabean.liveShow.LiveBean;
import app.zalletix.hemao.model.javabean.productDetail.DeliveryTypeBean;
import app.zalletix.hemao.model.javabean.productDetail.ProDetailBean;
import app.zalletix.hemao.model.javabean.productDetail.ProDetailPackageInfoBean;
import app.zalletix.hemao.model.javabean.productDetail.ProDetailPosterInfoBean;
import app.zalletix.hemao.model.javabean.productDetail.ProDetailRecommendBean;
import app.zalletix.hemao.model.javabean.productDetail.ProEvaluationInfoBean;
import app.zalletix.hemao.model.javabean.productDetail.ProSkuInfoBean;
import app.zalletix.hemao.model.javabean.productDetail.PromotionTagListBean;
import app.zalletix.hemao.model.javabean.share.ShareBusinessConfigBean;
import app.zalletix.hemao.model.javabean.share.SharePosterBean;
import app.zalletix.hemao.model.javabean.shopcart.CityDeliveryBean;
import app.zalletix.hemao.presenter.productDetail.BargainActionListener;
import app.zalletix.hemao.presenter.productDetail.BargainOrderPresenter;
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
import app.zalletix.hemao.util.PlatformFilter;
import app.zalletix.hemao.util.ProductNavigator;
import app.zalletix.hemao.utils.AppConfig2;
import app.zalletix.hemao.utils.CountDownHelper;
import app.zalletix.hemao.utils.share.ShareHelper;
import app.zalletix.hemao.view.MainActivity;
import app.zalletix.hemao.view.PosterShareDialog;
import app.zalletix.hemao.view.bargain.BargainDetailActivity;
import app.zalletix.hemao.view.customView.ShareIntegralPopup;
import app.zalletix.hemao.view.productDetail.NewProdetailSkuDialog;
import app.zalletix.hemao.view.productDetail.TouchWebView;
import app.zalletix.hemao.view.productDetail.ui.ProDetailEvaluateInfoUI;
import app.zalletix.hemao.view.productDetail.ui.ProDetailGroupInfoUI;
import app.zalletix.hemao.view.productDetail.ui.ProDetailPromotionInfoUI;
import app.zalletix.hemao.view.productDetail.widget.SlideDetailsLayout;
import app.zalletix.hemao.view.shopcart.event.ShopCartEditFlag;
import app.zalletix.hemao.view.video.MediaController;
import app.zalletix.hemao.view.video.VideoImageActivity;
import app.zalletix.hemao.view.video.VideoLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.FileUtils;
import com.pili.pldroid.player.PlayerState;
import com.pili.pldroid.player.widget.PLVideoTextureView;
import com.sylarix.androidframe.common.javabean.BaseModel;
import com.sylarix.androidframe.common.network.NetworkUtil;
import com.sylarix.androidframe.common.screen.ScreenUtils;
import com.sylarix.androidframe.common.text.StringUtil;
import com.sylarix.androidframe.common.util.CollectionUtil;
import com.sylarix.androidframe.common.util.FormatUtil;
import com.sylarix.androidframe.utils.json.JsonParser2;
import com.sylarix.module.dialog.BaseCenterDialog;
import com.sylarix.module.network.ApiResponse;
import com.sylarix.module.network.BaseApiRequest;
import com.sylarix.rongcloud.RongCloudClient;
import com.sylarix.rongcloud.callback.UnreadCountCallback;
import com.sylarix.rongcloud.event.RongMessageEvent;
import com.umeng.analytics.MobclickAgent;

import io.rong.imlib.model.Conversation;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import welrevio.amapcenter.LocationHelper;
import welrevio.amapcenter.LocationInfo;
import welrevio.amapcenter.listener.LocationListener;
import welrevio.umengcenter.share.Platform;
import welrevio.umengcenter.share.ShareCallback;
import welrevio.umengcenter.share.ShareContent;
import welrevio.umengcenter.share.panel.CommissionShareParams;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * @desc 砍价商品详情页
 */

public class BarginProDetailActivity extends BaseActivity implements ProDetailContract.ProDetailView, BarginStoreContract.StoreListView, NewProdetailSkuDialog.SkuDialogListener {

    /**
     * State codes for updateBottomButtons; that switch treats 0 as disable-buying and STATE_LOADED
     * as show-normal-buttons.
     */
    public static final int STATE_LOADED = 1;
    public static final int STATE_FAILED = 2;

    /**
     * Passed to showBargainDialog to choose where its button leads: the user's existing bargain,
     * or the bargain list.
     */
    public static final int DIALOG_TYPE_ONGOING_BARGAIN = 3;
    public static final int DIALOG_TYPE_BARGAIN_ENDED = 4;

    /**
     * Fields bound by the generated ViewBinder's bind and set to null by its unbind.
     */
    @Bind(R.id.detail_error_info_tv)
    TextView detailErrorInfoTv;
    @Bind(R.id.bargin_empty_ll)
    LinearLayout barginEmptyLl;
    @Bind(R.id.bargin_pro_detail_head_view)
    BarginProHeadUI barginProDetailHeadView;
    @Bind(R.id.bargin_pro_detail_info_view)
    ProDetailGroupInfoUI barginProDetailInfoView;
    @Bind(R.id.bargin_detail_evaluate_info_view)
    ProDetailEvaluateInfoUI barginDetailEvaluateInfoView;
    @Bind(R.id.bargin_detail_scroll_view)
    NestedScrollView barginDetailScrollView;
    @Bind(R.id.bargin_pro_detail_web_view)
    TouchWebView barginProDetailWebView;
    @Bind(R.id.sdl_bargin)
    SlideDetailsLayout sdlBargin;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.iv_share)
    ImageView ivShare;
    @Bind(R.id.rlTitle)
    Toolbar rlTitle;
    @Bind(R.id.guider_alias_tv)
    TextView guiderAliasTv;
    @Bind(R.id.bargin_guider_message)
    IMUnReadView cardGuiderMessage;
    @Bind(R.id.contact_guider_rl)
    RelativeLayout contactGuiderRl;
    @Bind(R.id.btn_left)
    Button btnLeft;
    @Bind(R.id.btn_right)
    Button btnRight;
    @Bind(R.id.bargin_detail_footer_ll)
    LinearLayout barginDetailFooterLl;
    @Bind(R.id.bargin_pro_detail_delivery_view)
    BarginProDeliveryModeUI barginProDetailDeliveryView;
    @Bind(R.id.bargin_detail_promotion_info_view)
    ProDetailPromotionInfoUI barginDetailPromotionInfoView;
    @Bind(R.id.tv_productdetail)
    TextView tvProductdetail;
    @Bind(R.id.video_texture_view)
    PLVideoTextureView mFloatPLVideoTextureView;
    @Bind(R.id.iv_video_close)
    ImageView ivVideoClose;
    @Bind(R.id.video_texture_group)
    FrameLayout mFloatVideoTextureGroup;
    @Bind(R.id.rlyt_float_video)
    RelativeLayout mFloatVideoRlyt;
    @Bind(R.id.media_controller)
    MediaController mFloatPortraitMC;
    @Bind(R.id.ll_bargin_pro_detail)
    LinearLayout llBarginProDetail;
    @Bind(R.id.view_empty)
    View viewEmpty;

    /**
     * 商品详情管理类
     */
    private ProDetailPresenter proDetailPresenter;
    /**
     * 商品规格管理类
     */
    private SkuPresenter bargainSkuPresenter;
    /**
     * 处理砍价订单的类
     */
    private BargainOrderPresenter bargainOrderPresenter;
    /**
     * 商品规格信息
     */
    private ProSkuInfoBean skuInfo;
    /**
     * 商品详情信息
     */
    private ProDetailBean proDetail;
    /**
     * 商品交确认单的数据
     */
    private Map skuParamMap;
    /**
     * 配送服务预加载数据
     */
    private DeliveryDetailListBean deliveryDetail;
    /**
     * Passed to showDeliveryDialog as it stands; no code in this class fills it.
     */
    private List<DeliveryDetailListBean.DeliveryStoreBean> deliveryStoreList;
    /**
     * 商品id
     */
    private String itemId;
    /**
     * 砍价商品的bargainId
     */
    private String bargainId;

    /**
     * Banner models taken from the header view; startFullScreenVideo reads the first entry's
     * picture URL, so it needs at least one entry.
     */
    private ArrayList<BaseModel> bannerList;
    /**
     * Set from DeliveryChangedEvent; in the loaded state it decides whether the right button is
     * enabled.
     */
    private boolean bargainEnded;
    /**
     * True while the slide layout's scrollY is at least 30; used to restore the matching status
     * bar colour after a BargainTimeOutEvent turns inactive.
     */
    private boolean titleScrolled;

    private NewProdetailSkuDialog skuDialog;
    private BarginSelectAddressDialog addressDialog;
    /**
     * Once the first showFloatVideo has done the full attach, later calls only move the surface
     * back into the float group.
     */
    private boolean floatVideoAttached;
    /**
     * Lets a CLOSE slide hide the float window only when an OPEN slide showed it.
     */
    private boolean floatOpenedBySlide;
    /**
     * Screen height in pixels, used as the base of the scroll threshold for the float window.
     */
    private int screenHeight;
    private VideoLayout videoLayout;
    /**
     * Once true, onScrollChanged returns early and no longer shows or hides the float window; the
     * only assignment of false runs when it is already false, so it stays true from then on.
     */
    private boolean floatVideoClicked;
    private StoreListPresenter storeQueryHelper;
    private List<AddressBean> addressList;// 确认单快递地址列表
    private List<CityDeliveryBean> cityDeliveryList;// 确认单同城区域列表
    /**
     * isOpenReplaceDelivery from the last delivery list result; kept so onStoreListLoaded can pass
     * it on.
     */
    private int openReplaceDelivery;// 确认单的 isOpenReplaceDelivery 开关
    private ShareIntegralPopup shareIntegralPopup;
    private CountDownHelper countDown;
    /**
     * Milliseconds from server time to bargain start, written by isBargainUpcoming and used to
     * start the countdown.
     */
    private long bargainCountDownMillis;
    /**
     * Delivery type ids as strings ("1", "2", "3") rebuilt by each hasSupportedDelivery call;
     * showDeliveryDialog and onDeliveryListLoaded read them.
     */
    private List<String> deliveryTypeIds = new ArrayList<>();
    private String speedExpressTip;
    private String pickSelfTip;
    private String speedExpressName;
    private PosterShareDialog posterDialog;
    private String packageId;
    /**
     * "0" stays the stock type when the intent has no StockType extra; regionCode likewise
     * defaults to an empty string.
     */
    private String stockType = "0";
    private String regionCode = "";

    /**
     * Views are bound and EventBus is registered before loadIntentData, because loadIntentData may
     * call showEmptyState, which touches bound views, and starts requests whose callbacks touch
     * them as well.
     */
    @Override
    protected void initData() {
        initDetailViews();
        loadIntentData();
        setupListeners();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Unread counts come from the chat client only when the contact type is not the default
        // service; the callback checks the badge for null because it can arrive after the view
        // reference is gone.
        if (!ContactTypeSettings.isDefaultContactTypeService()) {
            // 获取消息未读数
            RongCloudClient.getInstance().getUnreadCount(Conversation.ConversationType.PRIVATE, String.valueOf(AppConfig.currentUser.getGuiderId()), new UnreadCountCallback() {
                @Override
                public void onUnreadCount(int unReadMsgCnt) {
                    if (null != cardGuiderMessage) {
                        cardGuiderMessage.setUnReadCount(unReadMsgCnt, false);
                    }
                }
            });
        }
        // videoLayout is only set once bindDetailViews has run, so nothing happens on a resume
        // before the detail loads.
        if (null != videoLayout) {
            videoLayout.onDetach();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Playback is paused only if it is actually playing, so a stopped or preparing player is
        // left as it is.
        if (null != videoLayout && videoLayout.getPlayerState() == PlayerState.PLAYING) {
            videoLayout.pausePlayback();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bargin_pro_detail;
    }

    @Override
    public void initTitleBar() {
        getStatusBarHelper().initToolbar(rlTitle, true);
    }

    /**
     * Reads the launch extras, turning missing or empty strings into defaults, then creates the
     * presenters and starts the first requests. If the image loader's handleIntent returns true,
     * the region, bargain and stock extras are not read: regionCode stays empty, bargainId stays
     * null and stockType stays "0".
     */
    private void loadIntentData() {
        // 尝试接收参数
        Intent intent = getIntent();
        if (intent != null) {
            itemId = StringUtil.isEmpty(intent.getStringExtra("itemId")) ? "" : intent.getStringExtra("itemId");
            if (!App.getInstance().getImageLoader().handleIntent(intent)) {
                regionCode = StringUtil.isEmpty(intent.getStringExtra("RegionCode")) ? "" : intent.getStringExtra("RegionCode");
                bargainId = StringUtil.isEmpty(intent.getStringExtra("barginId")) ? "" : intent.getStringExtra("barginId");
                stockType = StringUtil.isEmpty(intent.getStringExtra("StockType")) ? "0" : intent.getStringExtra("StockType");
            }
        }
        // The presenters must exist before requestProDetail and requestSkuAndBargainInfo run
        // below; storeQueryHelper receives this activity both as context and as its store-list
        // view.
        proDetailPresenter = new ProDetailPresenter(this);
        bargainSkuPresenter = new SkuPresenter(this);
        bargainOrderPresenter = new BargainOrderPresenter(this);
        storeQueryHelper = new StoreListPresenter(this, this);

        screenHeight = ScreenUtils.getScreenHeight(this);
        proDetailPresenter.attachView(this);
        // Location starts before the detail requests so coordinates are ready by the time the
        // store list is requested.
        initLocation();
        //请求商品详情信息
        if (NetworkUtil.isNetworkAvailable(BarginProDetailActivity.this)) {
            requestProDetail();
            requestSkuAndBargainInfo();
        } else {
            showEmptyState(true, "当前网络连接不可用");
        }
    }

    private void initDetailViews() {
        initTitleBar();
        getWindow().setBackgroundDrawable(null);
        setTitleTransparent();//透明title
        ButterKnife.bind(this);
        // Registered here and unregistered in onDestroy; every @Subscribe method below depends on
        // this.
        EventBus.getDefault().register(this);
        //初始化sku弹出框
        skuDialog = new NewProdetailSkuDialog(this);
        skuDialog.setSkuDialogListener(this);
        //沉浸式状态栏 padding 为状态栏加标题栏高度
        llBarginProDetail.setPadding(0, com.blankj.utilcode.util.BarUtils.getStatusBarHeight() + com.blankj.utilcode.util.BarUtils.getActionBarHeight(), 0, 0);

        // Prepares the float player's controller only once, even if initDetailViews were to run
        // again.
        if (!mFloatPortraitMC.isControllerReady()) {
            mFloatPortraitMC.prepareController();
        }

        // In default-service contact mode the alias label is cleared; otherwise it shows the
        // stored guider alias or an empty string.
        if (ContactTypeSettings.isDefaultContactTypeService()) {
            guiderAliasTv.setText("");
        } else {
            guiderAliasTv.setText(StringUtil.isEmpty(AppConfig2.getGuiderAlias(this)) ? "" : AppConfig2.getGuiderAlias(this));
        }
    }

    private void setupListeners() {
        // 标题栏
        rlTitle.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        sdlBargin.setOnSlideDetailsListener(new SlideDetailsLayout.SlideDetailsListener() {
            @Override
            public void onStatusChanged(SlideDetailsLayout.Status status) {
                // Float-video handling waits until bindDetailViews has set videoLayout.
                if (videoLayout != null) {
                    // 向上滑动时
                    if (status == SlideDetailsLayout.Status.OPEN && mFloatVideoRlyt.getVisibility() == View.GONE) {
                        // 在展开后显示
                        floatOpenedBySlide = true;
                        showFloatVideo();
                    } else if (floatOpenedBySlide && mFloatVideoRlyt.getVisibility() == View.VISIBLE && status == SlideDetailsLayout.Status.CLOSE) {
                        hideFloatVideo();
                    }
                }
            }

            @Override
            public void onScrollChanged(int scrollY) {
                // Thirty pixels of scroll switches the toolbar between transparent and opaque, and
                // titleScrolled records which one is showing.
                if (scrollY >= 30) {
                    titleScrolled = true;
                    setTitleOpaque();
                } else {
                    titleScrolled = false;
                    setTitleTransparent();
                }

                // After the user taps the float window or its close icon, scrolling stops driving
                // the window.
                if (floatVideoClicked) {
                    return;
                } else {
                    floatVideoClicked = false;
                }

                if (videoLayout != null) {
                    // Threshold = screenHeight − 56dp − status bar height. For example 1920 − 168
                    // − 72 = 1680 at 3x density: scrollY ≥ 1680 with the window hidden shows it,
                    // and scrollY ≤ 1680 with it visible hides it, so at exactly 1680 a visible
                    // window is hidden.
                    if (scrollY >= screenHeight - com.scwang.smartrefresh.layout.util.DensityUtil.dp2px(56.0F) - ScreenUtils.getStatusBarHeight(BarginProDetailActivity.this)
                            && mFloatVideoRlyt.getVisibility() == View.GONE) {
                        showFloatVideo();
                    } else if (scrollY <= screenHeight - com.scwang.smartrefresh.layout.util.DensityUtil.dp2px(56.0F) - ScreenUtils.getStatusBarHeight(BarginProDetailActivity.this)
                            && mFloatVideoRlyt.getVisibility() == View.VISIBLE) {
                        hideFloatVideo();
                    }
                }
            }
        });
    }

    /**
     * 将小窗口播放器切换
     */
    private void attachFloatVideo(PLVideoTextureView textureView) {
        // With a surface passed in, it is pulled out of the header layout and the float group is
        // cleared before the surface becomes the float view; with null the surface bound from the
        // layout is reused.
        if (null != textureView) {
            videoLayout.removeTextureViews();
            mFloatVideoTextureGroup.removeAllViews();
            mFloatPLVideoTextureView = textureView;
        }

        mFloatPLVideoTextureView.setMediaController(mFloatPortraitMC);
        mFloatPLVideoTextureView.setDisplayAspectRatio(2);
        // The float size follows the header player's current surface dimensions; see
        // adjustFloatVideoSize.
        adjustFloatVideoSize(videoLayout.getPLVideoTextureView().getWidth(),
                videoLayout.getPLVideoTextureView().getHeight());
        // Index −1 appends the surface as the group's last child.
        mFloatVideoTextureGroup.addView(mFloatPLVideoTextureView, -1);
        mFloatPortraitMC.setAnchorView(mFloatPLVideoTextureView);
        mFloatPortraitMC.setmShortVideo(true);
        mFloatPortraitMC.show();
        mFloatPLVideoTextureView.setLooping(true);
        mFloatVideoRlyt.setVisibility(View.VISIBLE);
        floatVideoAttached = true;
        // Tapping the float video marks it clicked, which freezes the scroll logic, and opens full
        // screen.
        mFloatVideoTextureGroup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                floatVideoClicked = true;
                startFullScreenVideo();
            }
        });
    }

    /**
     * The first call does the full attach; later calls move the header's current surface back into
     * the float group, resize the group and show the controller again.
     */
    public void showFloatVideo() {
        if (!floatVideoAttached) {
            attachFloatVideo(videoLayout.getPLVideoTextureView());
        } else {
            videoLayout.removeTextureViews();
            mFloatVideoTextureGroup.removeAllViews();
            mFloatPortraitMC.show();
            adjustFloatVideoSize(videoLayout.getPLVideoTextureView().getWidth(),
                    videoLayout.getPLVideoTextureView().getHeight());
            mFloatVideoTextureGroup.addView(videoLayout.getPLVideoTextureView(), -1);
            mFloatVideoRlyt.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Hides the window, hands the float surface back to the header layout with mode 2, then fits
     * the header's video group to the float group's last measured size.
     */
    public void hideFloatVideo() {
        mFloatVideoRlyt.setVisibility(View.GONE);
        mFloatVideoTextureGroup.removeAllViews();
        videoLayout.removeTextureViews();
        videoLayout.attachTextureView(mFloatPLVideoTextureView, 2);
        fitVideoToGroup(mFloatVideoTextureGroup.getWidth(), mFloatVideoTextureGroup.getHeight());
    }

    /**
     * When the banner pager reports a new video page, the float window is hidden, the pager and
     * its adapter move to that page, and any surface from the event is attached to the header with
     * mode 1.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(VideoPageEvent event) {
        if (event != null) {
            if (mFloatVideoRlyt.getVisibility() == View.VISIBLE) {
                mFloatVideoRlyt.setVisibility(View.GONE);
            }
            barginProDetailHeadView.getBarginDetailImgVp().setCurrentItem(event.getPosition());
            barginProDetailHeadView.getBannerVideoAdapter().setCurrentPosition(event.getPosition());
            PLVideoTextureView plVideoTextureView = event.getTextureView();
            if (null != plVideoTextureView) {
                videoLayout.removeTextureViews();
                videoLayout.attachTextureView(plVideoTextureView, 1);
            }
        }
    }


    /**
     * 全屏播放视频
     */
    public void startFullScreenVideo() {
        // The sticky post is made before starting VideoImageActivity so that screen still receives
        // the event when it registers later. proDetail must be loaded and bannerList must not be
        // empty. The float group is emptied afterwards because its surface now belongs to full
        // screen.
        VideoPlayEvent videoPlayEvent = new VideoPlayEvent(0, mFloatPLVideoTextureView, false, bannerList, 0, proDetail.getVideoUrl(), bannerList.get(0).getPicUrl(), mFloatVideoTextureGroup.getWidth(), mFloatVideoTextureGroup.getHeight(), true);
        EventBus.getDefault().postSticky(videoPlayEvent);
        startActivity(new Intent(BarginProDetailActivity.this, VideoImageActivity.class));
        mFloatVideoTextureGroup.removeAllViews();
    }

    /**
     * Fixes the float group at 160dp wide and scales the height to the source aspect ratio. For
     * example a 1080×1920 source at 3x density gives 480 × 1920 / 1080 = 853 px. A source width of
     * 0 leaves the previous height unchanged.
     */
    private void adjustFloatVideoSize(int width, int height) {
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mFloatVideoTextureGroup.getLayoutParams();
        params.width = ScreenUtils.dip2px(this, 160);
        if (width != 0)
            params.height = ScreenUtils.dip2px(this, 160) * height / width;
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        mFloatVideoTextureGroup.setLayoutParams(params);
    }

    /**
     * Fits the header's video group into the layout by comparing aspect ratios through
     * cross-multiplication instead of division. For example a layout of 1080×1080 and a group of
     * 480×853: 1080·853 is not less than 480·1080, so height = 1080 and width = 1080·480/853 =
     * 607. A zero group side leaves that dimension unchanged.
     */
    private void fitVideoToGroup(int groupWidth, int groupHeight) {
        int width = videoLayout.getWidth();
        int height = videoLayout.getHeight();
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) videoLayout.getVideoTextureGroup().getLayoutParams();
        if (width * groupHeight < groupWidth * height) {
            params.width = width;
            if (groupWidth != 0)
                params.height = width * groupHeight / groupWidth;
        } else {
            params.height = height;
            if (groupHeight != 0)
                params.width = height * groupWidth / groupHeight;
        }
        params.gravity = Gravity.CENTER;
        videoLayout.getVideoTextureGroup().setLayoutParams(params);
    }

    //透明标题
    private void setTitleTransparent() {
        // A blend ratio of 0 returns the first colour, 0, which is fully transparent.
        rlTitle.setBackgroundColor(ColorUtils.blendARGB(0, ContextCompat.getColor(this,
                R.color.u1city_frame_toolbar_bg_color), 0));
        tvTitle.setText("");
    }

    /**
     * The blend at ratio 1 gives the toolbar colour, but the later background_color call replaces
     * it, so background_color is what stays.
     */
    private void setTitleOpaque() {
        rlTitle.setBackgroundColor(ColorUtils.blendARGB(0, ContextCompat.getColor(this,
                R.color.u1city_frame_toolbar_bg_color), 1));
        tvTitle.setText("");
        rlTitle.setBackgroundColor(getResources().getColor(R.color.background_color));
    }

    /**
     * Picks the share icon: commission mode 1 gets ic_share02; integral-on-share with mode 0 gets
     * ic_share_detail_new; any other case, including no detail yet, gets ic_share02_detail_new.
     */
    private void updateShareIcon() {
        ivShare.setVisibility(View.VISIBLE);
        if (proDetail != null) {
            if (FormatUtil.toInt(proDetail.getCommissionShowMode()) == 1) {
                ivShare.setImageResource(R.drawable.ic_share02);
                return;
            }
            if (AppConfig2.getShareConfig().isOpenShareItemSendIntegral() && FormatUtil.toInt(proDetail.getCommissionShowMode()) == 0) {
                ivShare.setImageResource(R.drawable.ic_share_detail_new);
            } else {
                ivShare.setImageResource(R.drawable.ic_share02_detail_new);
            }
        } else {
            ivShare.setImageResource(R.drawable.ic_share02_detail_new);
        }
    }

    // 商品详情
    private void requestProDetail() {
        // Sends the customer's cached longitude and latitude along with stock type, region and
        // bargain id; the result comes back through showProDetail or showProDetailError.
        if (proDetailPresenter != null) {
            proDetailPresenter.loadProDetail(itemId, App.getInstance().customerLng, App.getInstance().customerLat,
                    stockType, StringUtil.isEmpty(regionCode) ? "" : regionCode, bargainId, "", "0");
        }
    }

    /**
     * 商品规格信息
     */
    private void requestBargainSkuParams() {
        // Called from showProDetail, so itemId is already the local item id from the response;
        // PackageId is sent explicitly as null. The result arrives in the SkuInfoCallback set in
        // requestSkuAndBargainInfo.
        Map<String, Object> param = new HashMap<>();
        param.put("CustomerId", AppConfig.getCustomerId());
        param.put("BargainId", bargainId);
        param.put("ItemId", itemId);
        param.put("StockType", stockType);
        param.put("RegionCode", StringUtil.isEmpty(regionCode) ? "" : regionCode);
        param.put("PackageId", null);
        if (bargainSkuPresenter != null) {
            bargainSkuPresenter.requestSkuInfo(param);
        }
    }

    /**
     * Start with App's cached customer position and city, then get overwritten by each location
     * update; the store-list query reads them.
     */
    private double latitude;
    private double longitude;
    private String cityName;

    private void initLocation() {
        latitude = App.getInstance().customerLat;
        longitude = App.getInstance().customerLng;
        cityName = App.getInstance().extraText;
        LocationHelper.getInstance().startLocation(this, new LocationListener() {
            @Override
            public void onLocationChanged(LocationInfo locationInfo) {
                latitude = locationInfo.getLatitude();
                longitude = locationInfo.getLongitude();
                cityName = locationInfo.getCityName();
            }
        });
    }

    //商品sku信息
    private void requestSkuAndBargainInfo() {
        // Only installs callbacks; the SKU request itself is sent later by requestBargainSkuParams
        // once the detail has loaded.
        bargainSkuPresenter.setSkuInfoCallback(new SkuInfoCallback() {
            @Override
            public void onRequestFinished() {
            }

            @Override
            public void onSkuInfoLoaded(ProSkuInfoBean proSkuInfoBean) {
                // The member price is overwritten with the bargain price on the SKU info and on
                // every item entry, so the SKU dialog shows the bargain price; business type 4
                // tags it as a bargain. skuInfo is assigned even when the result is null, which
                // makes onBuyClicked do nothing.
                skuInfo = proSkuInfoBean;
                if (proSkuInfoBean != null) {
                    skuInfo.setLocalItemId(itemId);
                    skuInfo.setBusinessType(4);
                    skuInfo.setMemberPrice(proSkuInfoBean.getBargainPrice());
                    for (int i = 0; i < skuInfo.getItemInfoList().length; i++) {
                        skuInfo.getItemInfoList()[i].setMemberPrice(skuInfo.getBargainPrice());
                    }
                    skuDialog.setSkuInfo(proSkuInfoBean, 1);
                }
            }

            @Override
            public void onProvincesLoaded(String res) {
            }
        });

        bargainOrderPresenter.setBargainActionListener(new BargainActionListener() {
            @Override
            public void onAddCartSuccess(int state) {
            }

            @Override
            public void onOrderParamsReady(boolean success, String orderId, String result) {
                try {
                    // Type 1 (exchange) hands the raw result to the payment page. Type 2 opens the
                    // new bargain's detail and reloads this page, but only when the result JSON
                    // carries a bargainDetailId.
                    if (FormatUtil.toInt(proDetail.getBargainType()) == 1) {
                        //兑换订单跳转到待付款页面
                        ProductNavigator.toOrderPayment(BarginProDetailActivity.this, result);
                    } else if (FormatUtil.toInt(proDetail.getBargainType()) == 2) {
                        JSONObject jsonObject = new JSONObject(result);
                        String bargainDetailId = jsonObject.optString("bargainDetailId");
                        if (!StringUtil.isEmpty(bargainDetailId)) {
                            ProductNavigator.toBargainDetail(BarginProDetailActivity.this, bargainDetailId);
                            requestProDetail();
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onCartResult(int state, ContentValues values) {
            }

            @Override
            public void onOrderFailed(int state, ApiResponse response, String orderId) {
                // Code "009" shows the ongoing-bargain dialog, "002" shows a toast and disables
                // buying through updateBottomButtons(0), and any other code shows the server
                // message.
                if (TextUtils.equals("009", response.getCode())) {//商品有正在进行中的砍价
                    showBargainDialog("当前商品有正在进行中的砍价~", "", DIALOG_TYPE_ONGOING_BARGAIN);
                } else if (TextUtils.equals("002", response.getCode())) {
                    showToast("");
                    updateBottomButtons(0);
                } else {
                    showToast(response.getMessage());
                }
            }

            @Override
            public void onCartNumUpdated(String itemId, int state, int businessType) {
            }
        });
    }

    /**
     * 刷新界面数据
     */
    private void bindDetailViews(final int state) {
        String barginDetailUrl = String.format("%s/pageDetail?itemId=%s&itemType=%s", AppConfig.getH5Url().replace("http:", "https:"), proDetail.getLocalItemId(), proDetail.getItemType());
        barginProDetailHeadView.setUIData(proDetail);
        videoLayout = barginProDetailHeadView.getVideoLayout();
        bannerList = barginProDetailHeadView.getBanners();
        barginProDetailDeliveryView.setDeliveryModeData(proDetail);
        barginProDetailInfoView.setGroupInfo(proDetail, proDetail.getGroupList(), FormatUtil.toInt(proDetail.getBargainType()));
        barginProDetailWebView.loadUrl(barginDetailUrl);
        updateBottomButtons(STATE_LOADED);
    }

    /**
     * Compares the start time with the server's time, not the device clock; for example start
     * 10:00:00 and server 09:59:30 give 30000 ms, so it returns true. When parsing fails, the
     * previous bargainCountDownMillis (0 at first) decides the result.
     */
    private boolean isBargainUpcoming(ProDetailBean proDetail) {
        try {
            if (StringUtil.isEmpty(proDetail.getBargainStartTime())) {
                return false;
            }
            SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Date startTime = df.parse(proDetail.getBargainStartTime());
            Date currentTime = df.parse(proDetail.getServerTime());
            bargainCountDownMillis = startTime.getTime() - currentTime.getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return bargainCountDownMillis > 0;
    }

    /**
     * 更新底部两个button
     */
    private void updateBottomButtons(int state) {
        // In STATE_LOADED both a store count and remaining bargain activities above 0 are
        // required; otherwise buying is disabled. An upcoming bargain enables the right button and
        // runs the countdown; otherwise the button is enabled unless the bargain has ended.
        switch (state) {
            case 0:
                disableBuyButton();
                break;

            case STATE_LOADED:
                if (proDetail.getStoreCount() > 0 && FormatUtil.toInt(proDetail.getSurplusBagainActivityNum()) > 0) {
                    btnLeft.setVisibility(View.VISIBLE);
                    if (!StringUtil.isEmpty(proDetail.getBargainStartTime()) && isBargainUpcoming(proDetail)) {
                        btnRight.setEnabled(true);
                        btnRight.setBackgroundColor(Color.parseColor(""));
                        startBargainCountDown();
                    } else {
                        btnRight.setEnabled(!bargainEnded);
                        btnRight.setBackgroundColor(Color.parseColor(bargainEnded ? "" : ""));
                        btnRight.setText(FormatUtil.toInt(proDetail.getBargainType()) == 1 ? "" : "");
                    }

                    // For a price range only the lower bound is shown, for example "12.5~20"
                    // becomes "12.5".
                    String price = "" + (proDetail.getMemberPrice().contains("~") ? proDetail.getMemberPrice().split("~")[0] : proDetail.getMemberPrice());
                    btnLeft.setText(price + "");
                } else {
                    disableBuyButton();
                }
                break;
        }
    }

    /**
     * Builds a new helper on each call. Each tick shows days folded into hours, for example 1 day
     * 3 hours gives "27:mm:ss.millis". When the countdown ends, the detail is reloaded so the
     * buttons are rebuilt now that the start time has passed.
     */
    private void startBargainCountDown() {
        countDown = new CountDownHelper();
        if (countDown != null) {
            countDown.cancel();
        }
        countDown.setCountDownListener(new CountDownHelper.CountDownListener() {
            @Override
            public void onTick(String day, String hour, String minute, String second, String millis) {
                if (btnRight != null) {
                    btnRight.setText(FormatUtil.toInt(day) * 24 + FormatUtil.toInt(hour) + ":" + minute + ":" + second + "." + millis + "");
                }
            }

            @Override
            public void onTickText(CharSequence text) {

            }

            @Override
            public void onFinish() {
                requestProDetail();
            }
        });
        countDown.start(bargainCountDownMillis, 1L, 1);
    }

    /**
     * 按钮不可点
     */
    private void disableBuyButton() {
        // Hides the left button and disables the right one.
        btnLeft.setVisibility(View.GONE);
        btnRight.setText("");
        btnRight.setEnabled(false);
        btnRight.setBackgroundColor(Color.parseColor(""));
    }

    /**
     * 请求商品详情失败
     *
     * @param isEmptyState true，将跳转到emptyView
     * @param errorMsg     显示的errorInfo
     */
    private void showEmptyState(boolean isEmptyState, String errorMsg) {
        // Offline always hides the footer. A true flag replaces the content with the empty view
        // and message; false restores content and footer.
        if (!NetworkUtil.isNetworkAvailable(this)) {
            barginDetailFooterLl.setVisibility(View.GONE);
        }
        if (isEmptyState) {
            barginEmptyLl.setVisibility(View.VISIBLE);
            sdlBargin.setVisibility(View.GONE);
            barginDetailFooterLl.setVisibility(View.GONE);
            detailErrorInfoTv.setText(errorMsg);
        } else {
            barginDetailFooterLl.setVisibility(View.VISIBLE);
            barginEmptyLl.setVisibility(View.GONE);
            sdlBargin.setVisibility(View.VISIBLE);
        }
    }

    // <editor-fold desc="ProDetail>>>" defaultstate="collapsed">

    /**
     * 返回到商品的详情数据
     *
     * @param proDetailBean 返回到商品的详情数据
     */
    @Override
    public void showProDetail(ProDetailBean proDetailBean) {
        // A non-null detail replaces itemId with the response's local item id, which all later
        // requests use, then sends the SKU, evaluation and promotion requests before binding the
        // views. A null detail shows the empty view.
        viewEmpty.setVisibility(View.GONE);
        if (proDetailBean != null) {
            sdlBargin.setVisibility(View.VISIBLE);
            proDetail = proDetailBean;
            itemId = proDetailBean.getLocalItemId();
            requestBargainSkuParams();
            proDetailPresenter.loadEvaluation(itemId);
            proDetailPresenter.loadPromotionTags(itemId);
            addShareIconLayoutListener();
            updateShareIcon();
            bindDetailViews(0);
        } else {
            showEmptyState(true, "");
        }
    }

    /**
     * Codes "003" and "006" show the server's message; "002" still carries a detail, which is
     * parsed and bound but without the SKU, evaluation and tag requests that showProDetail makes.
     */
    @Override
    public void showProDetailError(ApiResponse response) {
        viewEmpty.setVisibility(View.GONE);
        switch (response.getCode()) {
            case "003":
            case "006":
                showEmptyState(true, response.getMessage());
                break;
            case "002":// 有结果时成功
                proDetail = JsonParser2.getInstance().fromJson(response.getResult(), ProDetailBean.class);
                bindDetailViews(0);
                break;
            default:
                showEmptyState(true, "");
                break;
        }
    }

    /**
     * 返回商品的评价
     */
    @Override
    public void showEvaluation(ProEvaluationInfoBean proEvaluationInfoBean) {
        // Uses itemId as already updated from the loaded detail.
        barginDetailEvaluateInfoView.setEvaluateInfo(proEvaluationInfoBean, itemId);
    }

    /**
     * 返回商品促销标签
     */
    @Override
    public void showPromotionTags(PromotionTagListBean promotionTagListBean) {
        // Needs proDetail loaded, since the tags are shown against it.
        barginDetailPromotionInfoView.bindPromotion(proDetail, promotionTagListBean);
    }

    @Override
    public void onSubmitCartSuccess() {
    }

    @Override
    public void onLoadFinished() {
    }

    /**
     * Called by the SKU dialog with the chosen SkuId: type 1 submits an exchange order, type 2
     * starts a bargain with a blank AddressId, and any other type does nothing.
     */
    @Override
    public void onBuyNow(Map<String, Object> param, Button button) {
        if (FormatUtil.toInt(proDetail.getBargainType()) == 1) {
            submitBargainOrder(param.get("SkuId").toString());
        } else if (FormatUtil.toInt(proDetail.getBargainType()) == 2) {
            Map map = new HashMap();
            map.put("CustomerId", "" + AppConfig.getCustomerId());
            map.put("ItemId", proDetail.getLocalItemId());
            map.put("ItemCount", "1");
            map.put("SkuId", param.get("SkuId").toString());
            map.put("BargainId", proDetail.getBargainId());
            map.put("AddressId", "");
            bargainOrderPresenter.startBargain(btnRight, map);
        }
    }

    @Override
    public void onAddToCart(Map<String, Object> param, Button button) {

    }

    @Override
    public void showText(String msg) {
    }

    @Override
    public void showPackageInfo(ProDetailPackageInfoBean proDetailPackageInfoBean) {

    }

    @Override
    public void showPosterInfo(ProDetailPosterInfoBean id) {

    }

    @Override
    public void showRecommends(List<ProDetailRecommendBean> recommendList) {

    }

    @Override
    public void showCashCoupons(CashCouponListBean couponListBean) {

    }

    @Override
    public void showLives(List<LiveBean> liveList) {

    }

    // </editor-fold>

    /**
     * 砍价兑换的提交订单
     */
    private void submitBargainOrder(String number) {
        // number is the SKU id; onBuyClicked passes "0" for products without SKU properties. The
        // order is always for one item.
        Map map = new HashMap();
        map.put("CustomerId", "" + AppConfig.getCustomerId());
        map.put("ItemId", proDetail.getLocalItemId());
        map.put("ItemCount", "1");
        map.put("SkuId", "" + number);
        map.put("BargainId", proDetail.getBargainId());
        bargainOrderPresenter.submitExchangeOrder(btnRight, map);
    }

    /**
     * btn_share shares when commission mode is 1 and otherwise enters the store. iv_share always
     * tries to share, and shareProduct checks for a loaded detail.
     */
    @OnClick({R.id.btn_left, R.id.iv_share, R.id.btn_right, R.id.contact_guider_rl, R.id.iv_video_close, R.id.btn_share})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_share:// 进入店铺
                if (proDetail == null) return;
                if (FormatUtil.toInt(proDetail.getCommissionShowMode()) == 1) {
                    shareProduct();
                } else {
                    enterStoreMain();
                }
                break;
            case R.id.iv_share: // 分享商品
                shareProduct();
                break;
            case R.id.btn_left:// 单独购买
                if (proDetail == null) return;
                ProductNavigator.toProductDetail(this, proDetail.getLocalItemId());
                break;
            case R.id.btn_right:// 砍价购买
                onBuyClicked();
                break;
            case R.id.iv_video_close:// 关闭悬浮的播放器
                floatVideoClicked = true;
                hideFloatVideo();
                break;
            case R.id.contact_guider_rl: // 联系导购
                if (proDetail == null)
                    return;
                // The product message is cached before either chat path, so the chat screen can
                // attach the goods being viewed.
                IMMessageModel imModel = ProductMessageFactory.createProductMessage(proDetail);
                LastVisitedGoodsCache.saveLastVisitedGoods(imModel);
                // 联系导购点击
                LastVisitedGoodsCache.setFromProduct(true);
                //umeng统计
                MobclickAgent.onEvent(BarginProDetailActivity.this, "goodsDetailContactEvent");
                // In default-service mode a product chat opens only when that service is enabled.
                // Otherwise a sticky event is posted first so the private chat screen can read the
                // product message after it starts.
                if (ContactTypeSettings.isDefaultContactTypeService()) {
                    if (AppConfig2.isUdeskEnabled()) {
                        LdyUdeskHelper.getInstance().openProductChat(proDetail, AppConfig.currentUser.getStoreId(), LdyUdeskProDetatl.PRO_DETAIL_BARGIN);
                    }
                } else {
                    RongChatEvent rongChatEvent = new RongChatEvent();
                    rongChatEvent.setMessageModel(imModel);
                    rongChatEvent.setFromProduct(true);
                    rongChatEvent.setBargainId(bargainId);
                    EventBus.getDefault().postSticky(rongChatEvent);
                    RongManager.getInstance().startPrivateChat(this, "" + AppConfig.currentUser.getGuiderId());
                }
                break;
            default:
                break;
        }
    }

    /**
     * 进入店铺主页
     */
    private void enterStoreMain() {
        // On success the cart flag and favourite-refresh events are posted, a user with only the
        // new store id is saved, the cache is updated and MainActivity is brought forward with
        // CLEAR_TOP; onState also hides the loading indicator.
        showLoading();
        ApiClient.getInstance().enterStore(AppConfig2.getShareStoreCode(), AppConfig2.getShareGuiderCode(), new BaseApiRequest(this, true) {
            @Override
            public void handleSuccess(ApiResponse response) throws Exception {
                hideLoading();
                JSONObject result = new JSONObject(response.getResult());
                EventBus.getDefault().post(new ShopCartEditFlag());
                FavorRefreshEvent refreshEvent = new FavorRefreshEvent();
                refreshEvent.setStoreId(result.optString("storeId"));
                refreshEvent.setStoreName(result.optString("storeName"));
                EventBus.getDefault().post(refreshEvent);
                UserBean userBean = new UserBean();
                userBean.setStoreId(result.optString("storeId"));
                AppConfig.saveUser(userBean);
                CacheManager.getInstance().updateStoreId(result.optString("storeId"));
                Intent intent = new Intent(BarginProDetailActivity.this, MainActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }

            @Override
            public void onState(int state) {
                hideLoading();
            }
        });
    }

    /**
     * 砍价购买按钮
     */
    private void onBuyClicked() {
        // Checks run in this order: no detail, bargain not started, an existing bargain by this
        // user, no supported delivery type. If the SKU info hasn't arrived, nothing happens; with
        // SKU properties the dialog opens, without them the order goes out at once with SkuId "0".
        if (proDetail == null) {
            return;
        }
        if (!StringUtil.isEmpty(proDetail.getBargainStartTime()) && isBargainUpcoming(proDetail)) {
            showToast("");
            return;
        }
        //检查用户是否砍过此商品
        if (!StringUtil.isEmpty(proDetail.getBargainDetailId())) {
            showBargainDialog("当前商品有正在进行中的砍价~", "", DIALOG_TYPE_ONGOING_BARGAIN);
            return;
        }
        if (!hasSupportedDelivery()) {
            showToast("商品信息发生变更，暂不支持购买~");
            return;
        }
        if (skuInfo != null && skuDialog != null) {
            if (skuInfo.getSkuProps().length > 0) {
                skuDialog.show();
            } else {
                switch (FormatUtil.toInt(proDetail.getBargainType())) {
                    case 1:// 兑换
                        submitBargainOrder("0");
                        break;
                    case 2:// 倒砍
                        Map map = new HashMap();
                        map.put("CustomerId", "" + AppConfig.getCustomerId());
                        map.put("ItemId", proDetail.getLocalItemId());
                        map.put("ItemCount", "1");
                        map.put("SkuId", "0");
                        map.put("BargainId", proDetail.getBargainId());
                        map.put("AddressId", "");
                        bargainOrderPresenter.startBargain(btnRight, map);
                        break;
                }
            }
        }
    }


    /**
     * 判断此商品是否支持配送
     */
    private boolean hasSupportedDelivery() {
        // Rebuilds deliveryTypeIds on every call and keeps only ids 1, 2 and 3; id 2 also stores
        // the speed-express tip and name, and id 3 the pick-up tip. For example types [1, 5] give
        // ["1"] and true, and [5] gives an empty list and false.
        deliveryTypeIds.clear();
        List<DeliveryTypeBean> deliveryTypeBeanList = proDetail.getDeliveryTypeList();
        boolean supported = false;
        if (!CollectionUtil.isEmpty(deliveryTypeBeanList)) {
            for (DeliveryTypeBean deliveryTypeBean : deliveryTypeBeanList) {
                if (deliveryTypeBean.getDeliveryTypeId() == 1 || deliveryTypeBean.getDeliveryTypeId() == 2 || deliveryTypeBean.getDeliveryTypeId() == 3) {
                    deliveryTypeIds.add(deliveryTypeBean.getDeliveryTypeId() + "");
                    if (deliveryTypeBean.getDeliveryTypeId() == 2) {
                        speedExpressTip = deliveryTypeBean.getDeliveryTips();
                        speedExpressName = deliveryTypeBean.getDeliveryTypeName();
                    }

                    if (deliveryTypeBean.getDeliveryTypeId() == 3) {
                        pickSelfTip = deliveryTypeBean.getDeliveryTips();
                    }
                    supported = true;
                }
            }
        }
        return supported;
    }

    /**
     * The dialog and its data bean are created once and reused. Each option is shown according to
     * deliveryTypeIds from the last hasSupportedDelivery call, and store pick-up also needs a
     * non-empty store list, so a null list hides it.
     */
    private void showDeliveryDialog(int isOpenReplaceDelivery, final List<AddressBean> addressList, List<DeliveryDetailListBean.DeliveryStoreBean> deliverystoreList, List<CityDeliveryBean> cityDeliveryList, List<StoreBean> storeList) {
        if (addressDialog == null) {
            addressDialog = new BarginSelectAddressDialog(this);
            deliveryDetail = new DeliveryDetailListBean();
        }
        deliveryDetail.setDeliveryDetailList(addressList);
        deliveryDetail.setCityDeliveryList(cityDeliveryList);
        deliveryDetail.setStoreBeanList(storeList);
        deliveryDetail.setDeliveryStoreBeanList(deliverystoreList);
        deliveryDetail.setIsOpenReplaceDelivery(isOpenReplaceDelivery);
        deliveryDetail.setShowExpress(deliveryTypeIds.contains("1"));
        deliveryDetail.setShowSeedExpress(deliveryTypeIds.contains("2"));
        deliveryDetail.setShowStore(deliveryTypeIds.contains("3") && !CollectionUtil.isEmpty(storeList));
        deliveryDetail.setSpeedExpressName(speedExpressName);
        deliveryDetail.setIsCrossBorderBusiness(proDetail.getIsCrossBorderProduct());

        deliveryDetail.setSpeedExpressTip(speedExpressTip);
        deliveryDetail.setPickSelfTip(pickSelfTip);
        addressDialog.showDeliveryOptions(buildItemIdsJson(), deliveryDetail);
        addressDialog.initData();
        addressDialog.show();
    }

    /**
     * 提示砍价已被砍或者已结束的dialog
     */
    private void showBargainDialog(String title, String buttonStr, final int dialogBizType) {
        // Only the dialog's button is wired. For the ongoing type it opens the user's bargain
        // detail when one exists; for the ended type it opens the bargain list chosen by bargain
        // type. The dialog is dismissed after any handled click.
        final BaseCenterDialog baseCenterDialog = new BaseCenterDialog(this, R.layout.layout_bargin_pro_detail_dialog, 0) {
            @Override
            public void onClick(View view) {
                if (view.getId() == R.id.btn_bargin_dialog) {
                    switch (dialogBizType) {
                        case DIALOG_TYPE_ONGOING_BARGAIN:
                            if (!StringUtil.isEmpty(proDetail.getBargainDetailId())) {
                                ProductNavigator.toBargainDetail(BarginProDetailActivity.this, proDetail.getBargainDetailId());
                            }
                            break;

                        case DIALOG_TYPE_BARGAIN_ENDED:
                            if (!StringUtil.isEmpty(bargainId)) {
                                int ro = FormatUtil.toInt(proDetail.getBargainType());
                                ProductNavigator.toBargainList(BarginProDetailActivity.this.context, ro == 1 ? "41" : "42");
                            }
                            break;
                    }
                }
                dismiss();
            }
        };
        baseCenterDialog.findViewById(R.id.btn_bargin_dialog).setOnClickListener(baseCenterDialog);
        TextView tvTitle = (TextView) baseCenterDialog.findViewById(R.id.tv_bargin_dialog_content);
        tvTitle.setText(title);
        Button kanyikan = (Button) baseCenterDialog.findViewById(R.id.btn_bargin_dialog);
        kanyikan.setText(buttonStr);
        baseCenterDialog.show();
    }

    /*<editor-fold desc="Share code bundle ">*/
    private ShareCallback shareCallback = new ShareCallback() {
        @Override
        public void onResult(int state, Platform type) {
            // Every result from the plain and commission share paths ends up in handleShareResult.
            handleShareResult(state);
        }
    };

    /**
     * Nothing is shared without a title. Commission mode 1 shares with commission params;
     * integral-on-share with mode 0 shares with integral params and sends results to
     * productShareListener instead of handleShareResult; any other case shares without extra
     * params.
     */
    private void shareProduct() {
        if (proDetail == null) {
            return;
        }
        String shareTitle = "";
        String shareBrief = "";// 分享描述
        if (!StringUtil.isEmpty(proDetail.getTitle())) {
            //umeng统计
            MobclickAgent.onEvent(BarginProDetailActivity.this, "goodsDetailShareEvent");
            shareTitle = (FormatUtil.toInt(proDetail.getBargainType()) == 1 ? "" : "") + proDetail.getTitle();
            shareBrief = FormatUtil.toInt(proDetail.getBargainType()) == 1 ? "我发现了一个免单商品，分享给你" : "我发现了一个超值商品，分享给你";
            String shareUrl = String.format("%s/bargainItemDetail?bargainId=%s&storeId=%s", AppConfig.getH5Url(),
                    proDetail.getBargainId(), AppConfig.currentUser.getStoreId());
            String shareImgUrl = "";// 分享图片地址
            if (!StringUtil.isEmpty(proDetail.getPicUrl())) {
                shareImgUrl = proDetail.getPicUrl();
            }
            ShareContent shareContent = new ShareContent();
            shareContent.setTitle(shareTitle);
            shareContent.setText(shareBrief);
            shareContent.setImageUrl(shareImgUrl);
            shareContent.setTargetUrl(shareUrl);

            Platform[] platforms = PlatformFilter.getPlatforms(4);
            ShareBusinessConfigBean config = AppConfig2.getShareConfig();
            ProductShareListener productShareListener = new ProductShareListener(this);
            productShareListener.setShareType(1);
            productShareListener.setItemId(proDetail.getLocalItemId());
            CommissionShareParams commissionParams = new CommissionShareParams(this);
            if (FormatUtil.toInt(proDetail.getCommissionShowMode()) == 1) {
                commissionParams.setCommission(proDetail.getCommission());
                ShareHelper.shareWithPlatforms(this, shareContent, platforms, commissionParams, shareCallback);
            } else {
                if (config.isOpenShareItemSendIntegral() && FormatUtil.toInt(proDetail.getCommissionShowMode()) == 0) {
                    commissionParams.setIntegral(config.getShareItemIntegralNum(), config.getMaxItemIntegralNum(), 1);
                    ShareHelper.shareWithPlatforms(this, shareContent, platforms, commissionParams, productShareListener);
                } else {
                    ShareHelper.shareWithPlatforms(this, shareContent, platforms, null, shareCallback);
                }
            }
        }
    }

    /**
     * Waits for the next layout pass so ivShare has a position before the integral popup is
     * anchored to it. The listener removes itself, so it fires once, but each detail load adds a
     * new one.
     */
    private void addShareIconLayoutListener() {
        if (ivShare == null) return;
        final ViewTreeObserver observer = ivShare.getViewTreeObserver();
        if (observer == null || !observer.isAlive()) return;
        observer.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (observer != null && observer.isAlive()) {
                    observer.removeOnGlobalLayoutListener(this);
                }
                if (AppConfig2.getShareConfig().isOpenShareItemSendIntegral()) {
                    shareIntegralPopup = new ShareIntegralPopup();
                    shareIntegralPopup.showAt(ivShare);
                }
            }
        });
    }
    /*</editor-fold>*/

    /**
     * 配送信息变化改变
     *
     * @param deliveryChangedEvent
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDetailEvent(DeliveryChangedEvent deliveryChangedEvent) {
        // An ended bargain records the flag and shows the ended dialog. Otherwise, for products
        // with SKU properties, the chosen address, delivery type and pick-up details are copied
        // into skuParamMap when that map exists.
        if (deliveryChangedEvent != null) {
            bargainEnded = deliveryChangedEvent.isBargainEnded();
            if (deliveryChangedEvent.isBargainEnded()) {
                showBargainDialog("来晚了，砍价活动已结束", "查看更多砍价活动", DIALOG_TYPE_BARGAIN_ENDED);
            } else {
                if (skuInfo != null) {
                    if (skuInfo.getSkuProps().length > 0) {
                        if (skuParamMap != null) {
                            skuParamMap.put("AddressId", deliveryChangedEvent.getAddressId());
                            skuParamMap.put("DeliveryType", deliveryChangedEvent.getDeliveryType());
                            skuParamMap.put("PickCustomerName", deliveryChangedEvent.getPickCustomerName());
                            skuParamMap.put("PickCustomerPhone", deliveryChangedEvent.getPickCustomerPhone());
                            skuParamMap.put("PickStoreId", deliveryChangedEvent.getPickStoreId());
                        }
                    } else {
                        Map map = new HashMap();
                        map.put("CustomerId", "" + AppConfig.getCustomerId());
                        map.put("ItemId", proDetail.getLocalItemId());
                        map.put("ItemCount", "1");
                        map.put("SkuId", "0");
                        map.put("BargainId", proDetail.getBargainId());
                        map.put("AddressId", deliveryChangedEvent.getAddressId());
                        map.put("DeliveryType", deliveryChangedEvent.getDeliveryType());
                        map.put("PickCustomerName", deliveryChangedEvent.getPickCustomerName());
                        map.put("PickCustomerPhone", deliveryChangedEvent.getPickCustomerPhone());
                        map.put("PickStoreId", deliveryChangedEvent.getPickStoreId());
                    }
                }
            }
        }
    }

    /**
     * While the event is active the status bar turns black; afterwards it goes back to the toolbar
     * colour or transparent, depending on titleScrolled.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(BargainTimeOutEvent bargainTimeOutEvent) {
        if (bargainTimeOutEvent != null) {
            if (bargainTimeOutEvent.isActive()) {
                getStatusBarHelper().setStatusBarColor(R.color.black, false);
            } else {
                getStatusBarHelper().setStatusBarColor(titleScrolled ? R.color.u1city_frame_toolbar_bg_color : R.color.transparents, true);
            }
        }
    }

    /**
     * Unregisters from EventBus and stops both countdowns and both players, so no callback or
     * playback outlives the screen.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        barginProDetailHeadView.stopCountdown();
        if (countDown != null) {
            countDown.cancel();
        }
        if (null != videoLayout) {
            videoLayout.onStop();
        }
        if (null != mFloatPLVideoTextureView) {
            mFloatPLVideoTextureView.stopPlayback();
        }
    }

    /**
     * Refreshes the badge only for chat messages from the current guider, and only outside
     * default-service mode.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshRcMessageNum(RongMessageEvent messageBeanEvent) {
        if (messageBeanEvent == null) {
            return;
        }
        if (!ContactTypeSettings.isDefaultContactTypeService()) {
            if (cardGuiderMessage == null) {
                return;
            }
            if (messageBeanEvent.getMessage() == null) {
                return;
            }
            if (TextUtils.equals(String.valueOf(AppConfig.currentUser.getGuiderId()), messageBeanEvent.getMessage().getTargetId())) {
                RongCloudClient.getInstance().getUnreadCount(Conversation.ConversationType.PRIVATE, messageBeanEvent.getMessage().getTargetId(), new UnreadCountCallback() {
                    @Override
                    public void onUnreadCount(int unReadMsgCnt) {
                        if (null != cardGuiderMessage) {
                            cardGuiderMessage.setUnReadCount(unReadMsgCnt, false);
                        }
                    }
                });
            }
        }
    }

    /**
     * In default-service mode the badge shows the unread count from the service helper, and only
     * when that service is enabled.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshMessageNum(IMEmptyHolder messageBeanEvent) {
        if (messageBeanEvent == null) {
            return;
        }
        if (ContactTypeSettings.isDefaultContactTypeService()) {
            if (cardGuiderMessage == null) {
                return;
            }
            if (AppConfig2.isUdeskEnabled()) {
                cardGuiderMessage.refreshUnReadCount(LdyUdeskHelper.getInstance().getUnreadCount(), false);
            }
        }
    }

    /**
     * Sends every activity result on to EventBus subscribers, marked as handled, along with its
     * request code and data.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        EventBus.getDefault().post(new ActivityResultEvent().setHandled(true).setData(data).setRequestCode(requestCode));
    }

    /**
     * Wraps the current itemId in an ItemIds JSON string that is sent with the delivery and store
     * queries.
     */
    private String buildItemIdsJson() {
        StringBuffer itemIdBuffer = new StringBuffer();
        itemIdBuffer.append("{ \"ItemIds\": [");
        itemIdBuffer.append(String.format("{\"itemId\":\"%s\"", itemId));
        itemIdBuffer.append(String.format("", StringUtil.isEmpty(packageId) ? "0" : packageId));
        itemIdBuffer.append("]}");
        return itemIdBuffer.toString();
    }

    /**
     * Stores the address and city lists for later use. When pick-up (id "3") is allowed, the store
     * list is requested with the current location and the dialog waits for onStoreListLoaded;
     * otherwise the dialog opens now without stores. A JSON error is only logged, and no dialog
     * opens.
     */
    @Override
    public void onDeliveryListLoaded(ApiResponse response) {
        try {
            JSONObject result = new JSONObject(response.getResult());
            String deliveryDetailJsonArray = result.optString("deliveryDetailList");
            String cityDeliveryListJsonArray = result.optString("cityDeliveryList");
            String deliverStoreListJsonArray = result.optString("storeList");
            openReplaceDelivery = result.optInt("isOpenReplaceDelivery");

            addressList = JsonParser2.getInstance().fromJsonList(deliveryDetailJsonArray, AddressBean.class);
            cityDeliveryList = JsonParser2.getInstance().fromJsonList(cityDeliveryListJsonArray, CityDeliveryBean.class);

            if (deliveryTypeIds.contains("3")) { // 自提
                storeQueryHelper.requestStoreList(true, "" + longitude, "" + latitude, cityName, "", buildItemIdsJson());
            } else {
                showDeliveryDialog(openReplaceDelivery, addressList, deliveryStoreList, cityDeliveryList, null);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * isOpen and replaceStoreId are not used; the lists stored by onDeliveryListLoaded are reused.
     */
    @Override
    public void onStoreListLoaded(boolean isOpen, List<StoreBean> storeList, int replaceStoreId) {
        showDeliveryDialog(openReplaceDelivery, addressList, deliveryStoreList, cityDeliveryList, storeList);
    }

    /**
     * A saved poster is announced to the media scanner so it shows up in the gallery. Share states
     * 0 and 2 close the poster dialog, and states 1 and 3 leave it open.
     */
    private BargainDetailActivity.PosterSaveListener posterSaveListener = new BargainDetailActivity.PosterSaveListener() {
        @Override
        public void onPosterSaved(String posterPath) {
            context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(FileUtils.getFileByPath(posterPath))));
            posterDialog.dismiss();
            showToast("");
        }

        @Override
        public void onPosterSaveFailed() {
            showToast("");
        }

        @Override
        public void onShareResult(int postState) {
            switch (postState) {
                case 0:
                    posterDialog.dismiss();
                    showToast("");
                    break;
                case 1:
                    showToast("");
                    break;
                case 2:
                    posterDialog.dismiss();
                    showToast("");
                    break;
                case 3:
                    showToast("");
                    break;
            }
        }
    };

    /**
     * 分享海报
     */
    public void showSharePoster() {
        // The dialog is created once with the save listener; poster data is bound only when a
        // detail is loaded.
        if (posterDialog == null) {
            posterDialog = new PosterShareDialog(this);
            posterDialog.setShareCallback(posterSaveListener);
        }
        if (null != proDetail) {
            posterDialog.bindPoster(buildSharePosterBean());
        }
    }

    /**
     * Show type 3 and the promotion type decide the poster's layout; the current price comes from
     * getBargainPriceText so it is never null.
     */
    private SharePosterBean buildSharePosterBean() {
        SharePosterBean sharePosterBean = new SharePosterBean();
        sharePosterBean.setShowType(3);
        sharePosterBean.setPicUrl(proDetail.getPicUrl());
        sharePosterBean.setTitle(proDetail.getTitle());
        sharePosterBean.setCurPrice(getBargainPriceText());
        sharePosterBean.setMarketPrice(proDetail.getMarketPrice());
        sharePosterBean.setLinedPrice(proDetail.getPrice());
        sharePosterBean.setQrTargetUrl(proDetail.getItemDetailPosterUrl());
        sharePosterBean.setProPromotionType(getProPromotionType());
        sharePosterBean.setProTag(proDetail.getPromotionDiscountTips());
        sharePosterBean.setSalePointTopIcon(proDetail.getPublicZonePicUrl());
        sharePosterBean.setSalePointBottomIcon(proDetail.getBottomPublicZonePicUrl());
        sharePosterBean.setSalePointContent(proDetail.getPosterSellPoint());
        return sharePosterBean;
    }

    /**
     * Type 1 (exchange) maps to 3; every other value, including one that can't be parsed, maps to
     * 4.
     */
    @CheckResult
    private int getProPromotionType() {
        int type = FormatUtil.toInt(proDetail.getBargainType());
        if (1 == type) {
            return 3;//砍价兑换
        }
        return 4;//最低价购买
    }

    /**
     * Returns an empty string instead of null, so the poster always gets a string price.
     */
    private String getBargainPriceText() {
        if (proDetail.getBargainPrice() == null) {
            return "";
        }
        return proDetail.getBargainPrice();
    }

    /**
     * State 8 opens the poster dialog, states 0 and 2 close it, state 1 only shows a toast, and
     * other states are ignored.
     */
    private void handleShareResult(int state) {
        switch (state) {
            case 0:
                dismissPosterDialog();
                showToast("");
                break;
            case 1:
                showToast("");
                break;
            case 2:
                dismissPosterDialog();
                showToast("");
                break;
            case 8:
                showSharePoster();
                break;
        }
    }

    /**
     * Safe to call before any poster dialog exists.
     */
    private void dismissPosterDialog() {
        if (posterDialog != null) {
            posterDialog.dismiss();
        }
    }

}
