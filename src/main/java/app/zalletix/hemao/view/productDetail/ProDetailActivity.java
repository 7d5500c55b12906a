/*
 * Shows one product's detail page: it reads item, store, stock and activity parameters from the
 * launching intent, asks presenters for the product and its side data, and draws the results into
 * section views and a footer of purchase buttons. The footer's layout depends on stock, group-buy,
 * pre-sale and catering state. Control runs init, then initDetailViews (binding, event
 * registration, intent parsing, listeners), then loadData (presenters, cached region code, first
 * request). The presenter then answers through showProDetail or showProDetailError, which bind the
 * bean and start follow-up requests whose results come back through the other show callbacks.
 * Shared fields such as proDetail, skuInfo, stockType and groupMode link those callbacks to the
 * click handlers, while EventBus subscribers keep the cart count, chat unread counts and banner
 * video in step with other screens.
 */
package app.zalletix.hemao.view.productDetail;

import android.annotation.SuppressLint;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.support.annotation.RequiresPermission;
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
import app.zalletix.hemao.core.CacheManager;
import app.zalletix.hemao.util.AppManager;
import app.zalletix.hemao.util.ProductNavigator;
import app.zalletix.hemao.share.SharePlatformHelper;
import app.zalletix.hemao.util.ViewStyler;
import app.zalletix.hemao.model.event.BargainTimeOutEvent;
import app.zalletix.hemao.model.event.FavorRefreshEvent;
import app.zalletix.hemao.model.event.ShareSettingEvent;
import app.zalletix.hemao.model.event.VideoPageEvent;
import app.zalletix.hemao.model.event.VideoPlayEvent;
import app.zalletix.hemao.model.javabean.UserBean;
import app.zalletix.hemao.model.javabean.coupon.CashCouponListBean;
import app.zalletix.hemao.model.javabean.customer.EventRefreshBean;
import app.zalletix.hemao.model.javabean.liveShow.LiveBean;
import app.zalletix.hemao.model.javabean.liveShow.LiveEventBean;
import app.zalletix.hemao.model.javabean.order.OrderBean;
import app.zalletix.hemao.model.javabean.productDetail.CloseProductDetailEvent;
import app.zalletix.hemao.model.javabean.productDetail.DeliveryTypeBean;
import app.zalletix.hemao.model.javabean.productDetail.NextDayAddressBean;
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
import app.zalletix.hemao.model.share.url.ShareUrlBuilder;
import app.zalletix.hemao.presenter.productDetail.BargainActionListener;
import app.zalletix.hemao.presenter.productDetail.ProDetailCartPresenter;
import app.zalletix.hemao.presenter.productDetail.ProDetailContract;
import app.zalletix.hemao.presenter.productDetail.ProDetailPresenter;
import app.zalletix.hemao.presenter.productDetail.SkuInfoCallback;
import app.zalletix.hemao.presenter.productDetail.SkuPresenter;
import app.zalletix.hemao.sdk.IM.ContactTypeSettings;
import app.zalletix.hemao.sdk.IM.IMEmptyHolder;
import app.zalletix.hemao.sdk.IM.IMMessageFactory;
import app.zalletix.hemao.sdk.IM.IMMessageModel;
import app.zalletix.hemao.sdk.IM.IMSession;
import app.zalletix.hemao.sdk.IM.IMUnReadView;
import app.zalletix.hemao.sdk.rongyun.RongManager;
import app.zalletix.hemao.sdk.rongyun.event.ChatProductEvent;
import app.zalletix.hemao.sdk.share.integral.IntegralShareCallback;
import app.zalletix.hemao.sdk.udesk.LdyUdeskProDetatl;
import app.zalletix.hemao.sdk.udesk.UdeskManager;
import app.zalletix.hemao.utils.AppConfig2;
import app.zalletix.hemao.utils.share.ShareHelper;
import app.zalletix.hemao.view.ImageBannerAdapter;
import app.zalletix.hemao.view.MainActivity;
import app.zalletix.hemao.view.PosterShareDialog;
import app.zalletix.hemao.view.VideoBannerAdapter;
import app.zalletix.hemao.view.bargain.BargainDetailActivity;
import app.zalletix.hemao.view.customView.ConfirmDialog;
import app.zalletix.hemao.view.customView.ShareIntegralPopup;
import app.zalletix.hemao.view.group.GroupOrderDialog;
import app.zalletix.hemao.view.productDetail.ui.ProDetailBrandInfoUI;
import app.zalletix.hemao.view.productDetail.ui.ProDetailCountDownUI;
import app.zalletix.hemao.view.productDetail.ui.ProDetailCouponUI;
import app.zalletix.hemao.view.productDetail.ui.ProDetailDeliveryModeUI;
import app.zalletix.hemao.view.productDetail.ui.ProDetailEvaluateInfoUI;
import app.zalletix.hemao.view.productDetail.ui.ProDetailGroupInfoUI;
import app.zalletix.hemao.view.productDetail.ui.ProDetailLabelInfoUI;
import app.zalletix.hemao.view.productDetail.ui.ProDetailLiveInfoUI;
import app.zalletix.hemao.view.productDetail.ui.ProDetailMealUI;
import app.zalletix.hemao.view.productDetail.ui.ProDetailPriceUI;
import app.zalletix.hemao.view.productDetail.ui.ProDetailPromotionInfoUI;
import app.zalletix.hemao.view.productDetail.ui.ProDetailRecommendUI;
import app.zalletix.hemao.view.productDetail.ui.ProDetailServiceTipInfoUI;
import app.zalletix.hemao.view.productDetail.ui.ProDetailShopInfoUI;
import app.zalletix.hemao.view.productDetail.ui.ProDetailTitleInfoUI;
import app.zalletix.hemao.view.productDetail.widget.SlideDetailsLayout;
import app.zalletix.hemao.view.shopcart.ShopCartActivity;
import app.zalletix.hemao.view.shopcart.event.ShopCartCounter;
import app.zalletix.hemao.view.shopcart.event.ShopCartEditFlag;
import app.zalletix.hemao.view.video.MediaController;
import app.zalletix.hemao.view.video.VideoCallback;
import app.zalletix.hemao.view.video.VideoImageActivity;
import app.zalletix.hemao.view.video.VideoLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pili.pldroid.player.PlayerState;
import com.pili.pldroid.player.widget.PLVideoTextureView;
import com.sylarix.androidframe.common.display.DisplayUtils;
import com.sylarix.androidframe.common.javabean.BaseModel;
import com.sylarix.androidframe.common.network.NetworkUtil;
import com.sylarix.androidframe.common.text.StringUtil;
import com.sylarix.androidframe.common.toast.ToastUtil;
import com.sylarix.androidframe.common.util.CollectionUtils;
import com.sylarix.androidframe.common.util.NumberUtils;
import com.sylarix.androidframe.permission.base.PermissionListener;
import com.sylarix.androidframe.utils.json.JsonParser2;
import com.sylarix.module.g.BaseDialog;
import com.sylarix.module.network.ApiResponse;
import com.sylarix.module.network.BaseApiRequest;
import com.sylarix.rongcloud.RongCloudManager;
import com.sylarix.rongcloud.callback.UnreadCountCallback;
import com.sylarix.rongcloud.event.RongMessageEvent;
import com.umeng.analytics.MobclickAgent;

import io.rong.imlib.model.Conversation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import welrevio.umengcenter.share.Platform;
import welrevio.umengcenter.share.ShareCallback;
import welrevio.umengcenter.share.ShareContent;
import welrevio.umengcenter.share.poster.PosterQrConfig;
import welrevio.umengcenter.share.view.ShareHeaderView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;
import org.litepal.crud.DataSupport;

public class ProDetailActivity extends BaseActivity implements ProDetailContract.ProDetailView,
        NewProdetailSkuDialog.SkuDialogListener {

    /**
     * Footer layouts for updateButtons: showProDetail passes DEFAULT_MODE (0) for a normal
     * product, and showProDetailError passes ALT_MODE (1) for result code "002", which shows a
     * disabled off-shelf button. groupMode is also compared with DEFAULT_MODE to choose SKU dialog
     * mode 1 or 3.
     */
    private static final int DEFAULT_MODE = 0;
    private static final int ALT_MODE = 1;
    /**
     * ButterKnife fills these fields in initDetailViews and clears them in onDestroy, which is why
     * late async callbacks check some of them for null.
     */
    @Bind(R.id.cart_tv)
    TextView mTvShopCart;
    @Bind(R.id.buy_now_btn)
    Button buyNowBtn;
    @Bind(R.id.buy_btn)
    Button buyBtn;
    @Bind(R.id.add_cart_btn)
    Button addCartBtn;
    @Bind(R.id.add_cart_buy_ll)
    LinearLayout addCartBuyLl;
    @Bind(R.id.group_buy_now_btn)
    Button groupBuyNowBtn;
    @Bind(R.id.open_group_btn)
    Button openGroupBtn;
    @Bind(R.id.group_buy_ll)
    LinearLayout groupBuyLl;
    @Bind(R.id.sell_out_btn)
    Button sellOutBtn;
    @Bind(R.id.guider_alias_tv)
    TextView guiderAliasTv;
    @Bind(R.id.price_discuss_iv)
    ImageView PriceDiscussIv;
    @Bind(R.id.price_discuss_tv1)
    TextView priceDisCussTv;
    @Bind(R.id.price_discuss_ll)
    LinearLayout priceDiscussLl;
    @Bind(R.id.cart_rl)
    RelativeLayout cartRl;
    @Bind(R.id.collect_tv)
    TextView collectTv;
    @Bind(R.id.collect_rl)
    RelativeLayout collectRl;
    @Bind(R.id.pro_detail_footer_ll)
    LinearLayout proDetailFooterLl;
    @Bind(R.id.ll_pro_detail)
    LinearLayout llProDetail;
    @Bind(R.id.iv_share)
    ImageView ivShare;
    @Bind(R.id.pro_detail_banner_rl)
    RelativeLayout proDetailBannerRl;
    @Bind(R.id.tv_cart_proCount)
    TextView tvCartProCount;

    /**
     * Stays null until the first detail response arrives. After that, bindProDetail swaps a null
     * result for an empty bean, so the field only holds null before the first bind, and the click
     * handlers check for that.
     */
    private ProDetailBean proDetail;
    /**
     * Built in bindProDetail from the base URL with http switched to https. It is only rebuilt
     * when a real bean arrives, so a null result keeps the previous value.
     */
    private String detailUrl;
    /**
     * Becomes true after the first bind. Later detail reloads (after a bargain timeout, or order
     * codes 001/004) then skip setupImages, so the banner adapter and video layout are created
     * only once.
     */
    private boolean dataLoaded;

    /**
     * detailPresenter loads the product and its side data and toggles the favourite. buyPresenter
     * places orders and cart entries. cartPresenter loads SKU info. All three are created in
     * loadData.
     */
    private ProDetailPresenter detailPresenter;
    private ProDetailCartPresenter buyPresenter;
    private SkuPresenter cartPresenter;

    @Bind(R.id.pro_detail_img_vp)
    ViewPager proDetailImgVp;
    @Bind(R.id.pro_img_page_tv)
    TextView proImgPageTv;
    @Bind(R.id.rlTitle)
    Toolbar rlTitle;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.view_empty)
    View viewEmpty;
    @Bind(R.id.pro_empty_ll)
    LinearLayout proEmptyLl;
    @Bind(R.id.detail_error_info_tv)
    TextView detailErrorInfoTv;
    @Bind(R.id.sdl_pro)
    SlideDetailsLayout sdlPro;
    @Bind(R.id.pro_detail_web_view)
    TouchWebView proDetailWebView;
    @Bind(R.id.pro_detail_title_info_view)
    ProDetailTitleInfoUI proDetailTitleInfoView;
    @Bind(R.id.meal_view)
    ProDetailMealUI mealView;
    @Bind(R.id.pro_detail_count_down_view)
    ProDetailCountDownUI proDetailCountDownView;
    @Bind(R.id.pro_detail_price_view)
    ProDetailPriceUI proDetailPriceView;
    @Bind(R.id.pro_detail_shop_info_view)
    ProDetailShopInfoUI proDetailShopInfoView;
    @Bind(R.id.pro_detail_live_info_view)
    ProDetailLiveInfoUI proDetailLiveInfoView;
    @Bind(R.id.pro_detail_delivery_mode_view)
    ProDetailDeliveryModeUI proDetailDeliveryModeView;
    @Bind(R.id.pro_detail_evaluate_info_view)
    ProDetailEvaluateInfoUI proDetailEvaluateInfoView;
    @Bind(R.id.pro_detail_recommend_view)
    ProDetailRecommendUI proDetailRecommendView;
    @Bind(R.id.pro_detail_coupon_view)
    ProDetailCouponUI proDetailCouponView;
    @Bind(R.id.pro_detail_promotion_info_view)
    ProDetailPromotionInfoUI proDetailPromotionInfoView;
    @Bind(R.id.pro_detail_group_info_view)
    ProDetailGroupInfoUI proDetailGroupInfoView;
    @Bind(R.id.pro_detail_brand_info_view)
    ProDetailBrandInfoUI proDetailBrandInfoView;
    @Bind(R.id.pro_detail_service_tip_view)
    ProDetailServiceTipInfoUI proDetailServiceTipView;
    @Bind(R.id.pro_detail_label_info_view)
    ProDetailLabelInfoUI proDetailLabelInfoView;
    @Bind(R.id.btn_catering)
    Button btnCatering;
    @Bind(R.id.tv_detail_stock_hint)
    TextView tvDetailStockHint;

    @Bind(R.id.media_controller)
    MediaController mFloatPortraitMC;
    @Bind(R.id.video_texture_group)
    FrameLayout mFloatVideoTextureGroup;
    @Bind(R.id.video_texture_view)
    PLVideoTextureView mFloatPLVideoTextureView;
    @Bind(R.id.rlyt_float_video)
    RelativeLayout mFloatVideoRlyt;
    @Bind(R.id.product_detail_im_notice_tv)
    IMUnReadView productDetailImNoticeTv;
    /**
     * Created in setupDetailViews with this activity as its listener, so its buy and add-cart
     * actions come back through onBuyNow and onAddToCart.
     */
    private NewProdetailSkuDialog skuDialog;
    /**
     * Holds the latest SKU info. Buy, add-cart and catering clicks do nothing until it has arrived
     * through onSkuInfoLoaded.
     */
    private ProSkuInfoBean skuInfo;
    /**
     * Comes from the intent, or from a locally stored NextDayAddressBean in loadData. When empty,
     * it is sent to the server as "".
     */
    private String regionCode = "";
    private String businessType;
    /**
     * Milliseconds from the server time to the group start, written by isGroupNotStarted. A
     * positive value means the group has not started yet.
     */
    private long groupStartDelay;
    private ConfirmDialog callDialog;
    /**
     * Set from the sticky ShareSettingEvent. When true, the share sheet opens by itself once the
     * detail has loaded.
     */
    private boolean shareOnReady;
    /**
     * 1 means favourited and 0 means not. It is seeded from the bean's hasLike and flipped by
     * onSubmitCartSuccess.
     */
    private int collectState = 0;
    private String packageId;
    /**
     * "0" is the default. Values "1" and "2" skip the cached region lookup and hide the buy
     * button.
     */
    private String stockType = "0";
    private String itemType;
    private String itemId;
    private CityDeliveryBean cityDelivery;
    /**
     * The group-buy footer sets this to DEFAULT_MODE for buying alone and to 1 for opening a
     * group. onSkuInfoLoaded maps it to SKU dialog mode 1 or 3.
     */
    private int groupMode;

    @Retention(RetentionPolicy.SOURCE)
    @interface ProDetailMarker {
    }

    /**
     * Tracks whether the toolbar is opaque, so the BargainTimeOutEvent handler can restore a
     * matching status bar colour.
     */
    private boolean titleBarOpaque;
    private String storeId;

    private String liveId;
    private String liveType;
    /**
     * Created in setupImages only when the product has a video URL. The slide listener returns
     * early while it is null.
     */
    private VideoLayout videoLayout;
    private ImageBannerAdapter imagePagerAdapter;
    private ArrayList<BaseModel> picModels;
    /**
     * Equal to the screen width, because the banner is sized as a square. It anchors the scroll
     * threshold for the floating video.
     */
    private int bannerHeight;
    /**
     * Set only when the slide layout reaching OPEN opened the floating video. Only in that case
     * does a later CLOSE status close the window again.
     */
    private boolean videoOpenedBySlide;
    /**
     * True when the product's only delivery type has id 6. The catering button then goes to the
     * catering zone instead of opening the SKU dialog.
     */
    private boolean isCateringOnly;
    /**
     * False until attachFloatVideo has run once. After that, openFloatVideo reuses the already
     * configured floating texture view.
     */
    private boolean floatVideoReady;
    private String groupActivityId = "";
    private VideoBannerAdapter videoBannerAdapter;
    /**
     * Defaults to true. The sticky ShareSettingEvent can clear it, which stops setupImages from
     * preparing the floating media controller.
     */
    private boolean autoPlayVideo = true;
    /**
     * Stays "" for launches from outside. Otherwise it is read from the intent, and it is passed
     * into both the SKU and cart parameters.
     */
    private String pickStoreId = "";
    /**
     * Set when the user taps the floating video or its close button. From then on the scroll
     * listener stops opening and closing the floating video by itself.
     */
    private boolean floatVideoClicked;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pro_detail_new;
    }

    /**
     * Views must be bound and intent fields read before loadData runs, because the presenters'
     * callbacks write into those views and fields.
     */
    @Override
    protected void init() {
        initDetailViews();
        loadData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Queries the chat SDK's unread count for the guider conversation, whose id is "dg_" plus
        // the guider id. This is skipped when the default contact type is customer service,
        // because that path uses refreshMessageNum instead.
        if (!ContactTypeSettings.isDefaultContactTypeService()) {
            RongCloudManager.getInstance().getUnreadCount(Conversation.ConversationType.PRIVATE, "dg_" + AppConfig.currentUser.getGuiderId(), new UnreadCountCallback() {
                @Override
                public void onUnreadCount(int i) {
                    // The callback can arrive after onDestroy has unbound the view, so the field
                    // is checked first.
                    if (productDetailImNoticeTv != null) {
                        productDetailImNoticeTv.setUnReadCount(i, false);
                    }
                }
            });
        }
        if (videoLayout != null) {
            videoLayout.onDetach();
        }
    }

    @Override
    public void initToolbar() {
        getStatusBarHelper().setToolbar(rlTitle, true);
    }

    /**
     * The order matters. Binding comes before EventBus registration because subscribers touch
     * views. Registration comes before loadData because any sticky ShareSettingEvent is delivered
     * during register and sets shareOnReady and autoPlayVideo. readIntentExtras comes before
     * setupDetailViews because that method reads businessType.
     */
    public void initDetailViews() {
        ButterKnife.bind(this);

        EventBus.getDefault().register(this);

        // The window draws no background of its own, so the layout's views provide everything
        // behind the page.
        getWindow().setBackgroundDrawable(null);

        readIntentExtras();

        initDetailTitleBar();
        setupListeners();
        setupDetailViews();
    }

    private void initDetailTitleBar() {
        tvTitle.setText("商品详情");
        initToolbar();

        setTitleTransparent();
        // Pads the content down by status bar height plus action bar height, the space the toolbar
        // takes at the top.
        llProDetail.setPadding(0, com.blankj.utilcode.util.BarUtils.getStatusBarHeight() + com.blankj.utilcode.util.BarUtils.getActionBarHeight(), 0, 0);
    }

    private void readIntentExtras() {
        Intent intent = getIntent();
        if (intent == null) {
            return;
        }
        // When the image loader reports a launch from outside the app, the user is reloaded and
        // most values are fixed at defaults. Only the item id, live ids and city delivery are read
        // from the extras.
        if (App.getInstance().getImageLoader().isFromOutside(intent)) {
            AppConfig.loadUser();
            storeId = AppConfig.currentUser.getStoreId();
            stockType = "0";
            packageId = "0";
            itemType = "1";
            businessType = "0";
            itemId = StringUtil.isEmpty(intent.getStringExtra("itemId")) ? "" : intent.getStringExtra("itemId");
            liveId = intent.getStringExtra("liveId");
            liveType = intent.getStringExtra("liveType");
            cityDelivery = (CityDeliveryBean) intent.getSerializableExtra("CityDelivery");
        } else {
            // An empty extra falls back to a default: businessType "0", itemType "1", stockType
            // "0", packageId "0". A store id of "0" or empty means the current user's store.
            // RegionCode, groupActivityId and pickStoreId are taken as given and may be null.
            businessType = StringUtil.isEmpty(intent.getStringExtra("businessType")) ? "0" : intent.getStringExtra("businessType");
            storeId = StringUtil.isEmpty(intent.getStringExtra("storeId")) || TextUtils.equals("0", intent.getStringExtra("storeId")) ? AppConfig.currentUser.getStoreId() : intent.getStringExtra("storeId");
            itemId = StringUtil.isEmpty(intent.getStringExtra("itemId")) ? "" : intent.getStringExtra("itemId");
            itemType = StringUtil.isEmpty(intent.getStringExtra("itemType")) ? "1" : intent.getStringExtra("itemType");
            liveId = intent.getStringExtra("liveId");
            liveType = intent.getStringExtra("liveType");
            stockType = StringUtil.isEmpty(intent.getStringExtra("stockType")) ? "0" : intent.getStringExtra("stockType");
            packageId = StringUtil.isEmpty(intent.getStringExtra("packageId")) ? "0" : intent.getStringExtra("packageId");
            regionCode = intent.getStringExtra("RegionCode");
            cityDelivery = (CityDeliveryBean) intent.getSerializableExtra("CityDelivery");
            groupActivityId = intent.getStringExtra("groupActivityId");
            pickStoreId = intent.getStringExtra("pickStoreId");
        }
    }

    /**
     * Chooses the icon with the same three-way test that shareProduct uses, so the icon matches
     * the sheet that opens. Commission mode 1 gives one icon. Integral sharing switched on with
     * mode 0 gives another. Anything else, including no product, gives the default.
     */
    private void updateShareIcon() {
        ivShare.setVisibility(View.VISIBLE);
        if (proDetail != null) {
            if (NumberUtils.toInt(proDetail.getCommissionShowMode()) == 1) {
                ivShare.setImageResource(R.drawable.ic_share02);
            } else if (AppConfig2.getShareConfig().isOpenShareItemSendIntegral() && NumberUtils.toInt(proDetail.getCommissionShowMode()) == 0) {
                ivShare.setImageResource(R.drawable.ic_share_detail_new);
            } else {
                ivShare.setImageResource(R.drawable.ic_share02_detail_new);
            }
        } else {
            ivShare.setImageResource(R.drawable.ic_share02_detail_new);
        }
    }

    private void setupDetailViews() {
        skuDialog = new NewProdetailSkuDialog(this);
        skuDialog.setActionListener(this);
        //调整商品详情轮播高度
        ViewGroup.LayoutParams layoutParams = proDetailBannerRl.getLayoutParams();
        layoutParams.height = DisplayUtils.getScreenWidth(this);
        proDetailBannerRl.setLayoutParams(layoutParams);
        bannerHeight = DisplayUtils.getScreenWidth(this);

        // Business type "1" hides both the favourite and cart entries. Every other value shows
        // them.
        collectRl.setVisibility(TextUtils.equals("1", businessType) ? View.GONE : View.VISIBLE);
        cartRl.setVisibility(!TextUtils.equals("1", businessType) ? View.VISIBLE : View.GONE);


        // With the default customer-service contact type the label is fixed. Otherwise it uses the
        // configured guider alias, or a default text when none is set.
        if (ContactTypeSettings.isDefaultContactTypeService()) {
            guiderAliasTv.setText("客服");
        } else {
            guiderAliasTv.setText(StringUtil.isEmpty(AppConfig2.getGuiderAlias(this)) ? "导购" : AppConfig2.getGuiderAlias(this));
        }
        mTvShopCart.setText(AppConfig2.getCartTitle());
    }

    private void setupListeners() {
        rlTitle.setNavigationOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // The value passed in is compared with 30 for the toolbar and also with a threshold taken
        // from the banner height for the floating video, so both effects follow the same slide.
        sdlPro.setOnSlideDetailsListener(new SlideDetailsLayout.SlideDetailsListener() {
            @Override
            public void onScrollChanged(int percent) {
                if (percent >= 30) {
                    titleBarOpaque = true;
                    setTitleOpaque();
                } else {
                    titleBarOpaque = false;
                    setTitleTransparent();
                }

                // Once the user has tapped or closed the floating window, scrolling no longer
                // moves the video. The toolbar change above still happens.
                if (floatVideoClicked) {
                    return;
                }

                floatVideoClicked = false;

                if (videoLayout == null) {
                    return;
                }

                // The threshold is bannerHeight minus 56 dp minus the status bar. For example,
                // 1080 − 168 − 72 = 840 on a 3x screen. Going past it while the window is hidden
                // opens it, and coming back to it or below while the window is shown closes it.
                if (percent >= bannerHeight - com.scwang.smartrefresh.layout.util.DensityUtil.dp2px(56.0F) - DisplayUtils.getStatusBarHeight(ProDetailActivity.this) && mFloatVideoRlyt.getVisibility() == View.GONE) {
                    //根据滑动进度进行展示视频浮窗或者关闭视频浮窗
                    openFloatVideo();
                } else if (percent <= bannerHeight - com.scwang.smartrefresh.layout.util.DensityUtil.dp2px(56.0F) - DisplayUtils.getStatusBarHeight(ProDetailActivity.this) && mFloatVideoRlyt.getVisibility() == View.VISIBLE) {
                    //根据滑动进度进行展示视频浮窗或者关闭视频浮窗
                    closeFloatVideo();
                }
            }

            @Override
            public void onStatusChanged(SlideDetailsLayout.Status status) {
                if (videoLayout == null) {
                    return;
                }

                // Opening the lower detail panel always brings up the floating video. Only a
                // window opened this way is closed again by the CLOSE status.
                if (status == SlideDetailsLayout.Status.OPEN && mFloatVideoRlyt.getVisibility() == View.GONE) {
                    videoOpenedBySlide = true;
                    openFloatVideo();
                } else if (videoOpenedBySlide && mFloatVideoRlyt.getVisibility() == View.VISIBLE && status == SlideDetailsLayout.Status.CLOSE) {
                    closeFloatVideo();
                }
            }

        });

        proDetailImgVp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // With a video, page 0 is the video. Returning to it resumes paused playback and
                // hides the counter. Any other page pauses playback and shows "position+1/count",
                // so page index 2 of 5 reads "3/5". Without a video, only the counter text
                // changes.
                if (StringUtil.isNotEmpty(proDetail.getVideoUrl())) {
                    videoBannerAdapter.setCurrentPosition(position);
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
                        proImgPageTv.setText(position + 1 + "/" + videoBannerAdapter.getCount());
                    }
                } else {
                    proImgPageTv.setText(position + 1 + "/" + imagePagerAdapter.getCount());
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    private void setTitleTransparent() {
        // blendARGB with ratio 0 returns colour 0, which is fully transparent. setTitleOpaque uses
        // ratio 1 to get the plain toolbar colour. The title's alpha follows the background.
        rlTitle.setBackgroundColor(ColorUtils.blendARGB(0, ContextCompat.getColor(this, R.color.u1city_frame_toolbar_bg_color), 0f));
        tvTitle.setAlpha(0f);
    }

    private void setTitleOpaque() {
        rlTitle.setBackgroundColor(ColorUtils.blendARGB(0, ContextCompat.getColor(this, R.color.u1city_frame_toolbar_bg_color), 1f));
        tvTitle.setAlpha(1f);
    }

    public void loadData() {
        detailPresenter = new ProDetailPresenter(this);
        buyPresenter = new ProDetailCartPresenter(this);
        detailPresenter.attachView(this);
        cartPresenter = new SkuPresenter(this);
        // For stock types other than 1 and 2, a locally stored NextDayAddressBean row for this
        // item overrides the region code. Only the first matching row is used.
        if (NumberUtils.toInt(stockType) != 1 && NumberUtils.toInt(stockType) != 2) {
            List<NextDayAddressBean> list = DataSupport.where("proId = ?", itemId).find(NextDayAddressBean.class);
            if (!CollectionUtils.isEmpty(list)) {
                regionCode = list.get(0).getRegionCode();
            }
        }
        // The presenter callbacks are wired only when a network is present. Offline, the error
        // view is shown and nothing is requested.
        if (NetworkUtil.isConnected(this)) {
            requestDetail();
            setupPresenterCallbacks();
        } else {
            showError(true, "当前网络连接不可用");
        }
    }

    private void requestDetail() {
        // Sends the customer's stored longitude and latitude, and "" for an empty region code. The
        // answer comes back through showProDetail or showProDetailError.
        if (detailPresenter != null)
            detailPresenter.loadProDetail(itemId, App.getInstance().customerLng,
                    App.getInstance().customerLat, stockType,
                    StringUtil.isEmpty(regionCode) ? "" : regionCode, "", groupActivityId, businessType);
    }


    private void loadDetailText() {
        // The presenter answers through showText, which writes the cart count badge.
        detailPresenter.fetchText();
    }


    private void setupPresenterCallbacks() {
        buyPresenter.setListener(new BargainActionListener() {
            @Override
            public void onOrderParamsReady(boolean reuse, String proType, String orderParams) {
                MobclickAgent.onEvent(ProDetailActivity.this, "goodsDetailBuyEvent");
                ProductNavigator.toConfirmOrder(ProDetailActivity.this, orderParams);
            }


            @Override
            public void onCartResult(int status, ContentValues data) {
                handleActionResult(status, data);
            }

            @Override
            public void onOrderFailed(int success, ApiResponse response, String orderParams) {
                // Only success value 1 is handled. Codes 001 and 004 reload the detail and show
                // the server's Message field. Codes 005, 006, 007 and 008 open GroupOrderDialog
                // with types 0, 2, 1 and 3 respectively. Any other code shows the response
                // message.
                if (success == 1) {
                    String sCode = response.getCode();
                    if (sCode.equals("001") || sCode.equals("004")) {
                        requestDetail();
                        ToastUtil.showLong(ProDetailActivity.this, response.getStringField("Message"));
                    } else if (response.getCode().equals("005")) {
                        new GroupOrderDialog(ProDetailActivity.this).showDialog(proDetail, 0, orderParams, response.getResult());
                    } else if (response.getCode().equals("006")) {
                        new GroupOrderDialog(ProDetailActivity.this).showDialog(proDetail, 2, orderParams, response.getResult());
                    } else if (response.getCode().equals("007")) {
                        new GroupOrderDialog(ProDetailActivity.this).showDialog(proDetail, 1, orderParams, response.getResult());
                    } else if (response.getCode().equals("008")) {
                        new GroupOrderDialog(ProDetailActivity.this).showDialog(proDetail, 3, orderParams, response.getResult());
                    } else {
                        showToast(response.getMessage());
                    }
                }
            }

            @Override
            public void onCartNumUpdated(String tag, int status, int count) {

            }

            @Override
            public void onAddCartSuccess(int addCartStatus) {
                // Refreshes the app-wide cart count and posts a LiveEventBean tagged LIVE_ADD_CART
                // so other subscribers learn about the addition.
                ToastUtil.show(ProDetailActivity.this, "添加" + AppConfig2.getCartAlias(context) + "成功");
                AppManager.getInstance().refreshCartCount();
                EventBus.getDefault().post(new LiveEventBean(0, "LIVE_ADD_CART"));
            }
        });
        cartPresenter.setCallback(new SkuInfoCallback() {
            @Override
            public void onSkuInfoLoaded(ProSkuInfoBean info) {
                // Hides the loading indicator that the group buttons show before requesting SKU
                // info. A null result leaves skuInfo unchanged.
                hideLoading();

                if (info == null) {
                    return;
                }

                skuInfo = info;
                // Tags the info with this item, region and stock type so the dialog's later
                // requests carry them.
                info.setLocalItemId(itemId);
                info.setRegionCode(regionCode);
                info.setStockType(NumberUtils.toInt(stockType));
                if (proDetail == null) {
                    return;
                }

                // Only group products open the dialog here, because their SKU request is started
                // by a footer button. Normal products load SKU info in advance and open the dialog
                // on a click. DEFAULT_MODE opens mode 1 (buy alone) and any other groupMode opens
                // mode 3 (open group).
                if (!StringUtil.isEmpty(proDetail.getGroupActivityId())) { //组团时校验后开启sku对话框
                    if (skuDialog != null && info != null) {
                        skuDialog.show(info, groupMode == DEFAULT_MODE ? 1 : 3);
                        skuDialog.show();
                    }
                }
            }

            @Override
            public void onRequestFinished() {

            }

            @Override
            public void onProvincesLoaded(String errorMessage) {

            }
        });
    }

    private void requestDetailExtras() {
        // Non-group products request SKU info right away with an empty group id. Group products
        // wait for a footer button, which sends the activity id.
        if (proDetail != null && StringUtil.isEmpty(proDetail.getGroupActivityId())) {
            requestSkuInfo("");
        }

        // Package info is requested only when the bean flags isShowPackageItem as 1.
        if (proDetail.getIsShowPackageItem() == 1) {
            detailPresenter.loadPackageInfo(itemId);
        }

        // Each side request is answered by its own show callback: lives, promotion tags,
        // recommendations, evaluation and cash coupons.
        detailPresenter.loadLives(itemId);
        detailPresenter.loadPromotionTags(itemId);
        detailPresenter.loadRecommends(itemId);
        detailPresenter.loadEvaluation(itemId);
        detailPresenter.loadCashCoupons(itemId);
    }

    private void requestSkuInfo(String groupActivityId) {
        Map<String, Object> params = new HashMap<>();
        params.put("CustomerId", AppConfig.getCustomerId());
        params.put("ItemId", itemId);
        params.put("StockType", stockType);
        params.put("RegionCode", StringUtil.isEmpty(regionCode) ? "" : regionCode);
        // A package id of null or "0" is sent as "". isRecruit is always "0". The group id
        // argument is empty for plain buying and carries the activity id when opening a group.
        params.put("PackageId", packageId == null || "0".equals(packageId) ? "" : packageId);
        params.put("PickStoreId", pickStoreId);
        params.put("isRecruit", "0");
        params.put("GroupActivityId", groupActivityId);
        if (cartPresenter != null) {
            cartPresenter.loadSkuInfo(params);
        }
    }

    private ShareIntegralPopup shareIntegralPopup;

    private void showShareIntegralPopup() {
        if (ivShare == null) {
            return;
        }
        // Waits for the next global layout so ivShare has a position before the popup is anchored
        // to it. The listener removes itself first so the popup is shown at most once per call.
        final ViewTreeObserver observer = ivShare.getViewTreeObserver();
        if (observer != null && observer.isAlive()) {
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
    }

    private void handleActionResult(int status, ContentValues data) {
        // Status 0 opens order confirmation with the returned order parameters. Statuses 1, 2 and
        // 3 show a toast. Status 4 opens the unpaid-order dialog. Status 5 opens the
        // group-complete dialog. Any other status does nothing.
        if (status == 1) { //拼团过期
            showToast("该团已结束，您可直接开团~");
        } else if (status == 2) {
            showToast("活动已结束~");
        } else if (status == 5) { //拼团已满
            showGroupCompleteDialog();
        } else if (status == 4) { //已有未支付的拼团数据
            showUnpaidOrderDialog(data.getAsString("orderParams"), data.getAsString("proType"), data.getAsString("orderId"), data.getAsString("orderNo"), true);
        } else if (status == 3) { //重复拼单
            showToast("您已参与该团！");
        } else if (status == 0) { //创建订单成功
            String params = data.getAsString("orderParams");
            String proType = data.getAsString("proType");
            ProductNavigator.toConfirmOrder(this, params);
        }
    }

    private void showGroupCompleteDialog() {
        BaseDialog groupCompleteDialog = new BaseDialog(this, R.layout.dialog_waitting_group_complete) {
            @Override
            public void onClick(View v) {
                if (v.getId() == R.id.tv_i_known) {
                    dismiss();
                }
            }
        };
        // The dialog itself is the click listener, and only the confirm text view dismisses it.
        groupCompleteDialog.findViewById(R.id.tv_i_known).setOnClickListener(groupCompleteDialog);
        groupCompleteDialog.show();
    }

    private void showUnpaidOrderDialog(final String orderParams, final String proType, final String orderId, final String orderNo, boolean orderOrDetail) {
        BaseDialog unPayDialog = new BaseDialog(this, R.layout.dialog_has_not_pay_order) {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    // Joining again reuses the order parameters from the failed attempt. Paying
                    // builds an OrderBean from the existing order id and number and goes straight
                    // to payment.
                    case R.id.tv_go_join_group: //去拼团
                        ProductNavigator.toConfirmOrder(ProDetailActivity.this, orderParams);
                        dismiss();
                        break;
                    case R.id.tv_go_pay:
                        OrderBean orderBean = new OrderBean();
                        orderBean.setTid(orderId);
                        orderBean.setTaobaoTradeId(orderNo);
                        ProductNavigator.toPayOrder(ProDetailActivity.this, orderBean);
                        dismiss();
                        break;
                }
            }
        };
        TextView groupPayBtn = (TextView) unPayDialog.findViewById(R.id.tv_go_pay);
        TextView joinGroupBtn = (TextView) unPayDialog.findViewById(R.id.tv_go_join_group);
        View line = unPayDialog.findViewById(R.id.vw_v_div);
        // The join button and its divider are hidden, so going to pay is the only visible action.
        joinGroupBtn.setVisibility(View.GONE);
        line.setVisibility(View.GONE);
        joinGroupBtn.setOnClickListener(unPayDialog);
        groupPayBtn.setOnClickListener(unPayDialog);
        unPayDialog.show();
    }

    /**
     * A null product is swapped for an empty bean in the field, and the views below are given
     * that same bean.
     */
    private void bindProDetail(ProDetailBean pro, int orderOrDetail) {
        proDetail = pro == null ? new ProDetailBean() : pro;

        // Favourite state and the web URL come only from a real bean. For example, a base of http
        // scheme with item 12 of type 1 becomes an https pageDetail URL with itemId=12&itemType=1.
        if (pro != null) {
            collectState = pro.getHasLike();
            detailUrl = String.format("%s/pageDetail?itemId=%s&itemType=%s", AppConfig.getBaseUrl().replace("http:", "https:"), pro.getLocalItemId(), pro.getItemType());
        }
        // Images are only set up on the first bind, because setupImages creates the adapters and
        // the video layout.
        if (!dataLoaded) {
            setupImages();
        }

        // Reads the field again so every section view below gets a non-null bean, even when null
        // was passed in.
        pro = proDetail;
        proDetailCountDownView.setCountDownData(pro);
        proDetailPriceView.setPriceData(pro, businessType);
        proDetailTitleInfoView.bindDetail(pro, 0);
        proDetailLabelInfoView.setProLabelInfo(pro.getItemLabelList());
        proDetailDeliveryModeView.setCityDelivery(cityDelivery);
        proDetailDeliveryModeView.setDeliveryModeData(pro);
        proDetailServiceTipView.setServiceTips(pro, pro.getItemServiceTipsList());
        proDetailGroupInfoView.setGroupInfo(pro, pro.getGroupList(), 0);
        proDetailBrandInfoView.setBrandInfo(pro, storeId);
        proDetailShopInfoView.setShopInfoData(pro);
        proDetailWebView.loadUrl(detailUrl);

        updateCollectState(collectState);
        // Runs after updateCollectState, and receives the mode that the caller passed in.
        updateButtons(pro, orderOrDetail);
    }

    private void setupImages() {
        ViewStyler.getInstance().setRoundBackground(proImgPageTv, 180, R.color.pro_detail_indicator_color);
        // The main picture always comes first. Each gallery path that differs from it follows in
        // order, so a main picture A with gallery [A, B, C] and one with gallery [B, C] both give
        // [A, B, C].
        String[] imgs = proDetail.getPicsPathList();

        picModels = new ArrayList<>();
        BaseModel baseModel = new BaseModel();
        baseModel.setPicUrl(proDetail.getPicUrl());
        picModels.add(baseModel);

        if (imgs != null && imgs.length > 0) {
            for (int i = 0; i < imgs.length; i++) {
                if (!StringUtil.isEquals(imgs[i], proDetail.getPicUrl())) {
                    BaseModel bannerModel = new BaseModel();
                    bannerModel.setPicUrl(imgs[i]);
                    picModels.add(bannerModel);
                }
            }
        }

        // The page counter is hidden when only the main picture exists.
        proImgPageTv.setVisibility(CollectionUtils.isEmpty(picModels) || picModels.size() == 1 ? View.GONE : View.VISIBLE);

        // Screen height is passed to the adapters as their size argument.
        int width = com.blankj.utilcode.util.ScreenUtils.getScreenHeight();

        // A video URL switches to the video adapter, with a VideoLayout holding the player.
        // Tapping the cover hides the counter and starts playback.
        if (StringUtil.isNotEmpty(proDetail.getVideoUrl())) {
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
            videoBannerAdapter = new VideoBannerAdapter(this, picModels,
                    width, ImageView.ScaleType.FIT_CENTER,
                    1, R.drawable.ic_default_pro_bg,
                    proDetail.getVideoUrl(), videoLayout);
            proDetailImgVp.setAdapter(videoBannerAdapter);
            // The floating media controller is prepared only when auto-play is allowed and it is
            // not already prepared.
            if (!mFloatPortraitMC.isControllerReady() && autoPlayVideo) {
                mFloatPortraitMC.prepareController();
            }
            // Runs the cover callback at once, so playback starts without the user tapping the
            // cover.
            if (videoLayout != null && videoLayout.getmOnCoverImageClickListener() != null) {
                videoLayout.getmOnCoverImageClickListener().onCallback();
            }
        } else {
            imagePagerAdapter = new ImageBannerAdapter(this, picModels,
                    width, ImageView.ScaleType.FIT_CENTER,
                    1, R.drawable.ic_default_pro_bg);
            proDetailImgVp.setAdapter(imagePagerAdapter);
        }

        // Starts the counter at the first of picModels.size() pictures. The page listener updates
        // it afterwards.
        proImgPageTv.setText("1/" + picModels.size());
    }

    /**
     * 按下音量加减键时隐藏视频控制条。
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_VOLUME_UP:  //音量加号
                handleVolumeKey();
                break;
            case KeyEvent.KEYCODE_VOLUME_DOWN: // 音量减号
                handleVolumeKey();
                break;
            default:
                break;
        }
        // Passing the key on to super keeps normal volume handling; the controls are only hidden
        // in addition.
        return super.onKeyDown(keyCode, event);
    }

    public void handleVolumeKey() {
        if (videoLayout != null) {
            videoLayout.hideControls();
        }
    }

    private void attachFloatVideo(PLVideoTextureView textureView) {
        // A texture view that is passed in is taken from the banner and the floating container
        // before it becomes the floating view. A view can only have one parent, so adding it while
        // still attached elsewhere would throw.
        if (textureView != null) {
            videoLayout.removeTextureViews();
            mFloatVideoTextureGroup.removeAllViews();
            mFloatPLVideoTextureView = textureView;
        }
        mFloatPLVideoTextureView.setMediaController(mFloatPortraitMC);
        // Sizes the floating view from the banner player's current dimensions (see
        // resizeFloatVideo). It is added at the end of the container, loops, and shows the
        // controller as a short video.
        mFloatPLVideoTextureView.setDisplayAspectRatio(2);
        resizeFloatVideo(videoLayout.getPLVideoTextureView().getWidth(),
                videoLayout.getPLVideoTextureView().getHeight());
        mFloatVideoTextureGroup.addView(mFloatPLVideoTextureView, -1);
        mFloatPortraitMC.setAnchorView(mFloatPLVideoTextureView);
        mFloatPortraitMC.setmShortVideo(true);
        mFloatPortraitMC.show();
        mFloatPLVideoTextureView.setLooping(true);
        mFloatVideoRlyt.setVisibility(View.VISIBLE);

        // Marks the floating setup as done, so later openFloatVideo calls only move the texture
        // view back.
        floatVideoReady = true;

        mFloatVideoTextureGroup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap stops automatic showing and hiding on scroll and opens the fullscreen
                // viewer.
                floatVideoClicked = true;
                openVideoFullscreen();
            }
        });
    }

    /**
     * 打开视频浮窗
     */
    public void openFloatVideo() {
        if (!floatVideoReady) {
            // The first opening runs the full setup with the banner player's texture view. Later
            // openings detach that view from the banner, resize it and put it back into the
            // floating container.
            attachFloatVideo(videoLayout.getPLVideoTextureView());
        } else {
            videoLayout.removeTextureViews();
            mFloatVideoTextureGroup.removeAllViews();

            mFloatPortraitMC.show();
            resizeFloatVideo(videoLayout.getPLVideoTextureView().getWidth(),
                    videoLayout.getPLVideoTextureView().getHeight());
            mFloatVideoTextureGroup.addView(videoLayout.getPLVideoTextureView(), -1);
            mFloatVideoRlyt.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 关闭视频浮窗
     */
    public void closeFloatVideo() {
        mFloatVideoRlyt.setVisibility(View.GONE);
        // Empties the floating container before reattaching the floating texture view to the
        // banner, because a view cannot have two parents. The floating container keeps the video's
        // proportions, so its size is passed as the video's size when the banner group is resized.
        mFloatVideoTextureGroup.removeAllViews();

        videoLayout.removeTextureViews();
        videoLayout.attachTextureView(mFloatPLVideoTextureView, 1);
        resizeVideoGroup(mFloatVideoTextureGroup.getWidth(), mFloatVideoTextureGroup.getHeight());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(VideoPageEvent event) {
        // Hides the floating window, moves the pager and adapter to the page carried by the event,
        // and puts the event's texture view, when present, back into the banner player.
        if (event != null) {
            if (mFloatVideoRlyt.getVisibility() == View.VISIBLE) {
                mFloatVideoRlyt.setVisibility(View.GONE);
            }
            proDetailImgVp.setCurrentItem(event.getPosition());
            videoBannerAdapter.setCurrentPosition(event.getPosition());
            PLVideoTextureView plVideoTextureView = event.getTextureView();
            if (plVideoTextureView != null) {
                videoLayout.removeTextureViews();
                videoLayout.attachTextureView(plVideoTextureView, 1);
            }
        }
    }

    public void openVideoFullscreen() {
        // Detaches the texture view before the new activity starts. The play event is posted as
        // sticky, so VideoImageActivity still receives it when it registers after this call. The
        // event carries the player view, pictures, video URL, cover and the floating size.
        mFloatVideoTextureGroup.removeAllViews();
        startActivity(new Intent(this, VideoImageActivity.class));
        VideoPlayEvent playEvent = new VideoPlayEvent(0, mFloatPLVideoTextureView, false, picModels, 0, proDetail.getVideoUrl(), picModels.get(0).getPicUrl(),
                mFloatVideoTextureGroup.getWidth(), mFloatVideoTextureGroup.getHeight(), true);
        EventBus.getDefault().postSticky(playEvent);
    }

    private void resizeFloatVideo(int videoWidth, int videoHeight) {
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) mFloatPLVideoTextureView.getLayoutParams();
        // The floating view is always 160 dp wide, with a height that keeps the video's
        // proportions. A 1920×1080 video with 160 dp = 480 px gives a height of 1080 × 480 / 1920
        // = 270 px. A zero width leaves the height as it was, which avoids dividing by zero.
        params.width = DisplayUtils.dp2px(this, 160.0f);
        if (videoWidth != 0) {
            params.height = (videoHeight * DisplayUtils.dp2px(this, 160.0f)) / videoWidth;
        }
        mFloatPLVideoTextureView.setLayoutParams(params);
    }

    private void resizeVideoGroup(int videoWidth, int videoHeight) {
        int width = videoLayout.getWidth();
        int height = videoLayout.getHeight();
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) videoLayout.getVideoTextureGroup().getLayoutParams();
        // Fits the video inside the layout. If the video is relatively wider than the layout, it
        // fills the width; otherwise it fills the height. A 1080×1080 layout with a 480×270 video
        // gives 291600 < 518400, so the size is 1080 × 607. A zero divisor keeps the old value,
        // and gravity centres the group.
        if (width * videoHeight < height * videoWidth) {
            layoutParams.width = width;
            if (videoWidth != 0) {
                layoutParams.height = width * videoHeight / videoWidth;
            }
        } else {
            layoutParams.height = height;
            if (videoHeight != 0) {
                layoutParams.width = height * videoWidth / videoHeight;
            }
        }
        layoutParams.gravity = Gravity.CENTER;
        videoLayout.getVideoTextureGroup().setLayoutParams(layoutParams);
    }

    private void updateCollectState(int proCollectState) {
        collectState = proCollectState;
        Drawable drawable;
        // Shows the selected icon and the favourited label for state 1. Any other state shows the
        // plain icon and label.
        if (proCollectState == 1) {
            drawable = getResources().getDrawable(R.drawable.ic_collect_sel);
            collectTv.setText("已收藏");
        } else {
            drawable = getResources().getDrawable(R.drawable.ic_collect_nor);
            collectTv.setText("收藏");
        }
        collectTv.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);

        // Posts a favourites refresh on every call, including the first one made while binding.
        EventRefreshBean eventRefreshBean = new EventRefreshBean();
        eventRefreshBean.setRefreshGoodsCollection(true);
        EventBus.getDefault().post(eventRefreshBean);
    }

    private void updateButtons(ProDetailBean proDetailBean, int orderOrDetail) {
        priceDiscussLl.setVisibility(View.GONE);
        // A member price label overrides every other footer: only the price-discuss row stays,
        // with a phone icon when a business mobile exists. The early return also skips the
        // catering check.
        if (!StringUtil.isEmpty(proDetailBean.getMemberPriceLabel())) { //价格讨论
            sellOutBtn.setVisibility(View.GONE);
            buyNowBtn.setVisibility(View.GONE);
            addCartBuyLl.setVisibility(View.GONE);
            groupBuyLl.setVisibility(View.GONE);
            btnCatering.setVisibility(View.GONE);
            priceDiscussLl.setVisibility(View.VISIBLE);
            priceDisCussTv.setText(proDetailBean.getMemberPriceLabel());
            PriceDiscussIv.setBackgroundResource(StringUtil.isEmpty(proDetailBean.getBusinessMobile()) ? 0 : R.drawable.ic_mianyi);
            return;
        }

        switch (orderOrDetail) {
            case DEFAULT_MODE:
                // A product with no group activity id uses the cart and buy footer.
                if (StringUtil.isEmpty(proDetailBean.getGroupActivityId())) { //普通模式
                    groupBuyLl.setVisibility(View.GONE);
                    // When there is no stock, the restock label is shown on the sold-out button.
                    // The return skips the catering check.
                    if (proDetailBean.getStoreCount() <= 0) {
                        sellOutBtn.setVisibility(View.VISIBLE);
                        addCartBuyLl.setVisibility(View.GONE);
                        buyNowBtn.setVisibility(View.GONE);
                        if (!stockType.equals("0")) {
                            sellOutBtn.setText(CollectionUtils.isEmpty(proDetailBean.getDeliveryTypeList()) ? "暂不支持线上销售" : "暂不支持购买");
                        }
                        sellOutBtn.setText("商品补货中");
                        return;

                    } else {
                        addCartBuyLl.setVisibility(View.VISIBLE);
                        sellOutBtn.setVisibility(View.GONE);
                        buyNowBtn.setVisibility(View.GONE);
                        // Stock types "1" and "2" hide the standalone buy button. Other types show
                        // it only if some delivery type has business type 1, 2 or 3.
                        switch (stockType) {
                            case "1":
                                buyBtn.setVisibility(View.GONE);
                                buyBtn.setBackgroundColor(getResources().getColor(R.color.main_color));
                                break;
                            case "2":
                                buyBtn.setVisibility(View.GONE);
                                break;
                            default:
                                boolean hasDeliveryGet = false;
                                if (!CollectionUtils.isEmpty(proDetailBean.getDeliveryTypeList())) {
                                    for (DeliveryTypeBean typeBean : proDetailBean.getDeliveryTypeList()) {
                                        // This loop's local businessType hides the field only
                                        // inside the loop. The test after the loop reads the field
                                        // again.
                                        String businessType = typeBean.getDeliveryBusinessType();
                                        if (businessType.equalsIgnoreCase("1") || businessType.equalsIgnoreCase("3") || businessType.equalsIgnoreCase("2")) {
                                            hasDeliveryGet = true;
                                            break;
                                        }
                                    }
                                }
                                if (hasDeliveryGet) {
                                    buyBtn.setVisibility(View.VISIBLE);
                                } else {
                                    buyBtn.setVisibility(View.GONE);
                                }
                                // A pre-sale item hides add-to-cart. Status 1 shows a disabled
                                // coming-soon button, status 2 shows the main colour, and status 3
                                // shows a disabled ended button in a light colour.
                                if (proDetailBean.getIsPreSale() == 1) {
                                    addCartBtn.setVisibility(View.GONE);
                                    switch (proDetailBean.getPreSaleStatus()) {
                                        case 1:
                                            buyBtn.setText("敬请期待");
                                            buyBtn.setEnabled(false);
                                            buyBtn.setBackgroundColor(Color.parseColor("#38a4ee"));
                                            break;
                                        case 2:
                                            buyBtn.setBackgroundColor(getResources().getColor(R.color.main_color));
                                            break;
                                        case 3:
                                            buyBtn.setText("预售结束");
                                            buyBtn.setEnabled(false);
                                            buyBtn.setBackgroundColor(getResources().getColor(R.color.light_text_color));
                                            break;
                                    }
                                } else {
                                    addCartBtn.setVisibility(TextUtils.equals("1", businessType) ? View.GONE : View.VISIBLE);
                                    buyBtn.setBackgroundColor(getResources().getColor(R.color.main_color));
                                }
                                break;
                        }
                        // A supplier item always hides add-to-cart and shows the buy button,
                        // overriding the choices above.
                        if (NumberUtils.toInt(proDetailBean.getIsSupplierItem()) == 1) {
                            this.addCartBtn.setVisibility(View.GONE);
                            this.buyBtn.setVisibility(View.VISIBLE);
                        }
                    }
                } else { //开团
                    sellOutBtn.setVisibility(View.GONE);
                    buyNowBtn.setVisibility(View.GONE);
                    addCartBuyLl.setVisibility(View.GONE);
                    groupBuyLl.setVisibility(View.VISIBLE);

                    // Zero stock replaces the group footer with the sold-out button.
                    if (proDetailBean.getStoreCount() == 0) {
                        groupBuyLl.setVisibility(View.GONE);
                        buyNowBtn.setVisibility(View.GONE);
                        sellOutBtn.setVisibility(View.VISIBLE);
                        sellOutBtn.setText("商品补货中");
                    }

                    // Group status 1 means the user has already joined, so the buttons become view
                    // my group and invite friends.
                    if (proDetailBean.getGroupStauts() == 1) { //参团
                        groupBuyNowBtn.setText("查看我的团");
                        openGroupBtn.setText("邀请好友");
                    } else { //开团
                        // Warns only when there is some stock but less than one group needs. With
                        // stock 2 and a group of 3, the hint reads the shortage with 3.
                        if (proDetailBean.getStoreCount() < NumberUtils.toInt(proDetailBean.getGroupNum()) && proDetailBean.getStoreCount() > 0) { //库存不足时提醒用户
                            tvDetailStockHint.setVisibility(View.VISIBLE);
                            StringUtil.setText(tvDetailStockHint, "库存不足" + proDetailBean.getGroupNum() + "件");

                        } else {
                            tvDetailStockHint.setVisibility(View.GONE);
                        }
                        // A group whose start time is set and still in the future gets a grey open
                        // button. The click handler then refuses with a toast.
                        if (StringUtil.isEmpty(proDetailBean.getGroupStartTime()) || !isGroupNotStarted(proDetailBean)) {
                            openGroupBtn.setBackgroundColor(getResources().getColor(R.color.main_color));
                        } else {
                            openGroupBtn.setEnabled(true);
                            openGroupBtn.setBackgroundColor(Color.parseColor("#cccccc"));
                        }

                        // A price range shows only its lower bound: "12~20" gives "¥12". The group
                        // size or "buy directly" goes on the second line.
                        openGroupBtn.setText((proDetailBean.getGroupPrice().contains("~") ? "¥" + proDetailBean.getGroupPrice().split("~")[0] : "¥" + proDetailBean.getGroupPrice()) + "\n" + proDetailBean.getGroupNum() + "人团");
                        groupBuyNowBtn.setText((proDetailBean.getMemberPrice().contains("~") ? "¥" + proDetailBean.getMemberPrice().split("~")[0] : "¥" + proDetailBean.getMemberPrice()) + "\n直接购买");
                    }
                }
                break;

            case ALT_MODE:
                sellOutBtn.setVisibility(View.VISIBLE);
                addCartBuyLl.setVisibility(View.GONE);
                buyNowBtn.setVisibility(View.GONE);
                groupBuyLl.setVisibility(View.GONE);
                sellOutBtn.setText("已下架");
                sellOutBtn.setEnabled(false);
                break;
        }
        // Runs for both modes unless an earlier return skipped it. A catering product, meaning one
        // whose industry list contains "1" and that has delivery types, replaces every other
        // footer with the catering button.
        btnCatering.setVisibility(View.GONE);
        if (!CollectionUtils.isEmpty(proDetailBean.getBelongIndustryList())) {//属于餐饮业
            if (proDetailBean.getBelongIndustryList().contains("1") && !CollectionUtils.isEmpty(proDetailBean.getDeliveryTypeList())) {
                btnCatering.setVisibility(View.VISIBLE);
                sellOutBtn.setVisibility(View.GONE);
                buyNowBtn.setVisibility(View.GONE);
                addCartBuyLl.setVisibility(View.GONE);
                groupBuyLl.setVisibility(View.GONE);
                priceDiscussLl.setVisibility(View.GONE);
                for (DeliveryTypeBean deliveryTypeBean : proDetailBean.getDeliveryTypeList()) {
                    // Catering-only holds when the list has exactly one delivery type and its id
                    // is 6.
                    if (deliveryTypeBean.getDeliveryTypeId() == 6 && proDetailBean.getDeliveryTypeList().size() == 1) {
                        isCateringOnly = true;
                        break;
                    }
                }
                btnCatering.setText(isCateringOnly ? "前往点餐专区点餐>" : "加入" + AppConfig2.getCartAlias(context));
            } else {
                btnCatering.setVisibility(View.GONE);
            }
        }
    }

    private boolean isGroupNotStarted(ProDetailBean proDetail) {
        try {
            // An empty start time counts as started. Otherwise both times are parsed as
            // "yyyy-MM-dd HH:mm:ss" and the delay is stored. A start of 10:00:00 with a server
            // time of 09:59:30 gives 30000, so the group has not started.
            if (StringUtil.isEmpty(proDetail.getGroupStartTime())) {
                return false;
            }
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

            Date dateStart = format.parse(proDetail.getGroupStartTime());
            Date dateServer = format.parse(proDetail.getServerTime());

            groupStartDelay = dateStart.getTime() - dateServer.getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return groupStartDelay > 0;
    }

    private void showError(boolean isStatusError, String msg) {
        // Without a network the footer is hidden in either case.
        if (!NetworkUtil.isConnected(this)) {
            proDetailFooterLl.setVisibility(View.GONE);
        }

        // true shows the empty view with msg and hides the banner, detail panel and footer. false
        // brings them all back.
        if (isStatusError) {
            proEmptyLl.setVisibility(View.VISIBLE);
            proDetailBannerRl.setVisibility(View.GONE);
            sdlPro.setVisibility(View.GONE);
            proDetailFooterLl.setVisibility(View.GONE);
            detailErrorInfoTv.setText(msg);
        } else {
            proDetailFooterLl.setVisibility(View.VISIBLE);
            proEmptyLl.setVisibility(View.GONE);
            proDetailBannerRl.setVisibility(View.VISIBLE);
            sdlPro.setVisibility(View.VISIBLE);
        }

    }

    /**
     * ButterKnife routes clicks on the listed views here. The switch picks the action by view id,
     * and an id with no case does nothing.
     */
    @OnClick({2131296911, 2131296879, 2131296811, 2131299968, 2131296754, 2131296450, 2131296752, 2131297469,
            2131299055, 2131299225, 2131296708, 2131298447})
    public void onClick(View view) {
        switch (view.getId()) {
            // Both buy buttons open the SKU dialog in mode 1. Add-to-cart and mixed catering use
            // mode 0. Until skuInfo has arrived, these clicks are ignored.
            case R.id.buy_now_btn: //立即购买
            case R.id.buy_btn: //单独购买
                if (skuDialog != null && skuInfo != null) {
                    skuDialog.show(skuInfo, 1);
                    skuDialog.show();
                }
                break;
            case R.id.btn_catering: //点菜餐处理
                if (isCateringOnly) {
                    ProductNavigator.toCateringZone(this);
                } else {
                    if (skuDialog != null && skuInfo != null) {
                        skuDialog.show(skuInfo, 0);
                        skuDialog.show();
                    }
                }
                break;
            case R.id.add_cart_btn: //加入购物车
                if (skuDialog != null && skuInfo != null) {
                    skuDialog.show(skuInfo, 0);
                    skuDialog.show();
                }
                break;
            case R.id.collect_rl:
                // Asks for the opposite of the current state, 0 to 1 or 1 to 0. The icon only
                // changes when onSubmitCartSuccess confirms.
                int expectedState = collectState == 0 ? 1 : 0;
                detailPresenter.submitCart(NumberUtils.toInt(itemType), itemId, expectedState);
                break;
            case R.id.cart_rl:
                if (proDetail == null) {
                    return;
                }
                MobclickAgent.onEvent(this, "goodsDetailCartEvent");
                // Opens the cart for this product's business and the current store, with sort type
                // 0.
                Intent intent = new Intent();
                intent.setClass(this, ShopCartActivity.class);
                intent.putExtra("businessId", String.valueOf(proDetail.getBusinessId()));
                intent.putExtra("storeId", storeId);
                intent.putExtra("sortType", 0);
                openActivity(intent, false);
                break;
            case R.id.contact_guider_rl:
                if (proDetail == null) {
                    return;
                }
                // Saves the product as the last visited item for chat. Customer-service mode opens
                // the Udesk chat, but only when it is enabled. Otherwise a sticky ChatProductEvent
                // carries the product to the chat screen, and a private chat with the guider is
                // started.
                IMMessageModel message = IMMessageFactory.createProductMessage(proDetail);
                IMSession.saveLastVisitedGoods(message);
                IMSession.setFromProduct(true);
                MobclickAgent.onEvent(this, "goodsDetailContactEvent");
                if (ContactTypeSettings.isDefaultContactTypeService()) {
                    if (AppConfig2.isUdeskEnabled()) {
                        UdeskManager.getInstance().openChat(proDetail, storeId, LdyUdeskProDetatl.PRO_DETAIL_NORMAL);
                    }
                } else {
                    ChatProductEvent chatEvent = new ChatProductEvent();
                    chatEvent.setMessage(message);
                    chatEvent.setFromProduct(true);
                    EventBus.getDefault().postSticky(chatEvent);
                    RongManager.getInstance().startPrivateChat3(this, "" + AppConfig.currentUser.getGuiderId());
                }
                break;
            case R.id.open_group_btn: //开团
                // A group that has not started yet only shows a toast.
                if (!StringUtil.isEmpty(proDetail.getGroupStartTime()) && isGroupNotStarted(proDetail)) {
                    showToast("活动未开始");
                    return;
                }
                // Someone who has already joined shares the group. shareType 1 makes a poster
                // opened from that sheet use the group QR URL, and the share title and image fall
                // back to the product's when empty.
                if (proDetail.getGroupStauts() == 1) { //参团，直接调用分享
                    shareType = 1;
                    ProductNavigator.shareGroup(this, proDetail.getGroupDetailId(),
                            "" + proDetail.getSurplusNum(), "", AppConfig.currentUser.getStoreId(),
                            StringUtil.isEmpty(proDetail.getShareGroupTitle()) ? "我在拼团优惠购 " + proDetail.getTitle() : proDetail.getShareGroupTitle(),
                            proDetail.getShareGroupSummary(),
                            StringUtil.isEmpty(proDetail.getShareGroupImageUrl()) ? proDetail.getPicUrl() : proDetail.getShareGroupImageUrl(), "", "", shareCallback);
                    return;
                } else { //开团，请求sku，弹出sku对话框
                    // Refuses once the purchase limit is reached. With a limit of 2 and "2"
                    // already bought, a toast tells the user to buy directly.
                    if (proDetail.getGroupLimitQuantity() > 0 && NumberUtils.toInt(proDetail.getGroupBuyItemNum()) >= proDetail.getGroupLimitQuantity()) {
                        showToast("已达活动限购数量，请直接购买");
                        return;
                    }
                    // The SKU request carries the group activity id, and onSkuInfoLoaded then
                    // opens the dialog in mode 3.
                    groupMode = 1;
                    if (proDetail != null) {
                        showLoading();
                        requestSkuInfo(proDetail.getGroupActivityId());
                    }
                }
                break;
            case R.id.group_buy_now_btn:
                // A joined user goes to the group detail, using the detail id or falling back to
                // the activity id. Otherwise SKU info is requested without a group id, and the
                // dialog opens in mode 1.
                if (proDetail.getGroupStauts() == 1) { //查看拼团详情
                    ProductNavigator.toGroupDetail(this, StringUtil.isEmpty(proDetail.getGroupDetailId()) ? proDetail.getGroupActivityId() : proDetail.getGroupDetailId(),
                            proDetail.getGroupStauts());
                    return;
                } else {
                    groupMode = DEFAULT_MODE;
                    showLoading();
                    requestSkuInfo("");
                }
                break;
            case R.id.iv_video_close:
                // Closing by hand also stops scroll-driven opening of the floating video.
                floatVideoClicked = true;
                closeFloatVideo();
                break;
            case R.id.price_discuss_ll:
                // The call dialog needs both a member price label and a business mobile.
                if (StringUtil.isEmpty(proDetail.getMemberPriceLabel()) || StringUtil.isEmpty(proDetail.getBusinessMobile())) {
                    return;
                }
                showCallDialog();
                break;
        }
    }

    private void showCallDialog() {
        // The dialog is created once, while its texts and listeners are set again on every call.
        if (callDialog == null) {
            callDialog = new ConfirmDialog(this);
        }
        callDialog.getTitleView().setVisibility(View.VISIBLE);
        callDialog.getTitleView().setText("拨打商家客服电话");
        callDialog.getMessageView().setText(proDetail.getBusinessMobile());
        callDialog.getConfirmButton().setText("呼叫");
        callDialog.getConfirmButton().setTextColor(Color.parseColor("#ff5252"));
        callDialog.setConfirmClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Asks for CALL_PHONE and dials only when it is granted. The dialog closes right
                // after the request, whatever the outcome.
                checkPermissions(new PermissionListener() {
                    @SuppressLint("MissingPermission")
                    @Override
                    public void onGranted() {
                        dialPhone();
                    }

                    @Override
                    public void onDenied() {

                    }
                }, new String[]{"android.permission.CALL_PHONE"});
                callDialog.dismiss();
            }
        });
        callDialog.setCancelClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callDialog.dismiss();
            }
        });
        callDialog.show();
    }

    @SuppressLint("MissingPermission")
    @RequiresPermission("android.permission.CALL_PHONE")
    private void dialPhone() {
        /*调用系统拨号程序*/
        Uri uri = Uri.parse("tel:" + proDetail.getBusinessMobile());
        // ACTION_CALL places the call directly, which is why the CALL_PHONE permission is
        // required.
        Intent it = new Intent(Intent.ACTION_CALL, uri);
        startActivity(it);
    }

    @Override
    public void showProDetail(ProDetailBean proDetailBean) {
        // Binds in DEFAULT_MODE, then refreshes the share icon, cart count and side requests, and
        // marks the data as loaded. Any automatic share runs 800 ms later, posted on ivShare.
        viewEmpty.setVisibility(View.GONE);
        sdlPro.setVisibility(View.VISIBLE);
        bindProDetail(proDetailBean, 0);
        updateShareIcon();
        loadDetailText();
        requestDetailExtras();
        showShareIntegralPopup();
        dataLoaded = true;
        ivShare.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (shareOnReady) {
                    shareProduct();
                }
            }
        }, 800);
    }

    @Override
    public void showRecommends(List<ProDetailRecommendBean> recommends) {
        proDetailRecommendView.setData(recommends);
    }

    @Override
    public void showLives(List<LiveBean> lives) {
        proDetailLiveInfoView.setLiveInfo(lives);
    }

    @Override
    public void showPackageInfo(ProDetailPackageInfoBean packageInfo) {
        // Passes the package count and the item id as an int to the meal section.
        mealView.setTotalPackNum(packageInfo.getPackageNum());
        mealView.bindPackageInfo(packageInfo, NumberUtils.toInt(itemId));
    }

    @Override
    public void showEvaluation(ProEvaluationInfoBean evaluationInfo) {
        proDetailEvaluateInfoView.setEvaluateInfo(evaluationInfo, itemId);
    }

    @Override
    public void showCashCoupons(CashCouponListBean dto) {
        // The promotion section gets a 10 dp top gap when there are no available coupons or no
        // result, and none when coupons are shown.
        proDetailCouponView.bindData(proDetail, dto);
        proDetailPromotionInfoView.setPadding(0, dto != null && !CollectionUtils.isEmpty(dto.getAvailableCouponList()) ? 0 : DisplayUtils.dp2px(this, 10.0f), 0, 0);
    }

    @Override
    public void showPromotionTags(PromotionTagListBean promotionTagListBean) {
        proDetailPromotionInfoView.bindPromotion(proDetail, promotionTagListBean);
        // The service tip section gets a 10 dp top gap only when there are no promotion tags.
        proDetailServiceTipView.setPadding(0, CollectionUtils.isEmpty(promotionTagListBean.getPromotionTagList()) ? DisplayUtils.dp2px(this, 10.0f) : 0, 0, 0);
    }

    @Override
    public void showProDetailError(ApiResponse response) {
        viewEmpty.setVisibility(View.GONE);
        sdlPro.setVisibility(View.VISIBLE);
        String rCode = response.getCode();
        switch (rCode) {
            // Code "002" still has a usable product, so it is parsed and bound in ALT_MODE
            // (off-shelf footer) and goes through the same follow-ups as a normal load. Here the
            // automatic share runs at once, with no delay.
            case "002":
                proDetail = JsonParser2.getInstance().fromJson(response.getResult(), ProDetailBean.class);
                bindProDetail(proDetail, 1);
                loadDetailText();
                requestDetailExtras();
                showShareIntegralPopup();
                dataLoaded = true;
                if (shareOnReady) {
                    shareProduct();
                }
                break;
            // Codes 003 and 006 show the server's message. Code 009 swaps the empty image and
            // reports a failure to get group info. Any other code shows a generic error.
            case "003":
            case "006":
                showError(true, response.getMessage());
                break;
            case "009":
                ((ImageView) proEmptyLl.getChildAt(0)).setImageResource(R.drawable.emty_image_message);
                showError(true, "~获取商品拼团信息失败~");
                break;
            default:
                showError(true, "获取商品信息错误");
                break;
        }
    }

    @Override
    public void onSubmitCartSuccess() { //收藏操作
        // Flips the state based on the value held before the request, and shows a toast to match.
        if (collectState == 0) {
            updateCollectState(1);
            ToastUtil.show(ProDetailActivity.this, "成功收藏该商品~");
        } else {
            updateCollectState(0);
            ToastUtil.show(ProDetailActivity.this, "取消收藏该商品~");
        }
    }

    @Override
    public void showText(String count) { //更新购物车数量
        // Writes the count from fetchText into the cart badge.
        ProductNavigator.setCartCount(tvCartProCount, "" + count);
    }

    @Override
    public void onBuyNow(Map<String, Object> params, Button sender) {
        // Every mode except 3 goes through fetchGiftInvite with cart parameters built by the
        // dialog. Mode 3 does the same when the product has no group activity or an empty group
        // list. Otherwise the dialog's own parameters go to addToCart. Results return through
        // BargainActionListener.
        if (skuDialog.getMode() != 3) {
            buyPresenter.fetchGiftInvite(sender, proDetail, skuDialog.getMode(), skuDialog.buildCartParams(itemType, liveId, liveType, "0", "0", "0", pickStoreId));
        } else {
            if (StringUtil.isEmpty(proDetail.getGroupActivityId()) || CollectionUtils.isEmpty(proDetail.getGroupList())) {
                buyPresenter.fetchGiftInvite(sender, proDetail, skuDialog.getMode(), skuDialog.buildCartParams(itemType, liveId, liveType, "0", "0", "0", pickStoreId));
            } else {
                buyPresenter.addToCart(proDetail, params);
            }
        }
    }

    @Override
    public void onAddToCart(Map<String, Object> params, Button sender) {
        // Builds the same cart parameters as buying, with the live ids and pick store, and hands
        // them to the presenter.
        buyPresenter.fetchCartCount(sender, skuDialog.buildCartParams(itemType, liveId, liveType, "0", "0", "0", pickStoreId)); //加入购物车

    }

    @OnClick({2131298417, 2131296739})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_share:
                if (proDetail == null) return;
                // In commission mode 1 the share button shares. In any other mode it switches to
                // the nearby store instead.
                if (NumberUtils.toInt(proDetail.getCommissionShowMode()) == 1) { //转赚模式直接转赚
                    shareProduct();
                } else {
                    switchStore();
                }
                break;
            case R.id.iv_share:
                if (proDetail != null) {
                    shareProduct();
                }
                break;
        }
    }

    private void switchStore() {
        showLoading();
        // Uses the configured coordinates. On success it posts cart and favourite refresh events
        // with the new store's id and name, stores the store id through AppConfig.saveUser and the
        // cache, and returns to MainActivity, clearing the activities above it. onState also hides
        // the loading indicator.
        ApiClient.getInstance().getNearbyStore(AppConfig2.getLongitude(), AppConfig2.getLatitude(), new BaseApiRequest(this, true) {
            @Override
            public void handleSuccess(ApiResponse response) throws Exception {
                hideLoading();
                JSONObject jObj = new JSONObject(response.getResult());
                EventBus.getDefault().post(new ShopCartEditFlag());

                FavorRefreshEvent event = new FavorRefreshEvent();
                event.setStoreId(jObj.optString("storeId"));
                event.setStoreName(jObj.optString("storeName"));
                EventBus.getDefault().post(event);
                UserBean user = new UserBean();
                user.setStoreId(jObj.optString("storeId"));

                AppConfig.saveUser(user);
                CacheManager.getInstance().updateStoreId(jObj.optString("storeId"));
                Intent intent = new Intent(ProDetailActivity.this, MainActivity.class);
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
     * Passes the platform's result status on to handleShareCallback.
     */
    private ShareCallback shareCallback = new ShareCallback() {

        @Override
        public void onResult(int status, Platform platform) {
            handleShareCallback(status);
        }
    };
    // 0 分享商品，1 分享拼团
    private int shareType;

    private void shareProduct() {
        // Resets to product sharing, so a poster opened from this sheet uses the product QR URL.
        // Nothing is shared while the title is empty.
        shareType = 0;
        if (proDetail == null) {
            return;
        }
        if (!StringUtil.isEmpty(proDetail.getTitle())) {
            MobclickAgent.onEvent(this, "goodsDetailShareEvent");
            // Group products get a promotional title prefix and a fixed invitation text. Other
            // products use the title and the business name.
            String title = StringUtil.isEmpty(proDetail.getGroupActivityId()) ? proDetail.getTitle()
                    : "【拼团特惠】" + proDetail.getTitle();
            String text = StringUtil.isEmpty(proDetail.getGroupActivityId()) ? proDetail.getBusinessName()
                    : "我发现了一个超值的商品，分享给你";
            // The link carries the item, its type, the customer as share agent and the store.
            // "&fromFound=1" is added when the product's business differs from the current user's.
            String url = String.format("%s/businessItemDetail?businessItemId=%s&itemType=%s&shareAgentId=%s&app=1&storeId=%s",
                    AppConfig.getBaseUrl(), proDetail.getLocalItemId(), proDetail.getItemType(),
                    AppConfig.getCustomerId(), storeId);
            String imageUrl = !StringUtil.isEmpty(proDetail.getPicUrl()) ? proDetail.getPicUrl() : "";
            ShareContent shareContent = new ShareContent();
            shareContent.setTitle(title);
            shareContent.setText(text);
            shareContent.setImageUrl(imageUrl);
            PosterQrConfig qrConfig = new PosterQrConfig();
            qrConfig.setHint("扫码查看更多商品信息");
            shareContent.setPosterConfig(qrConfig);
            if (proDetail.getBusinessId() == NumberUtils.toInt(AppConfig.currentUser.getBusinessId())) {
                shareContent.setUrl(ShareUrlBuilder.build(url));
            } else {
                shareContent.setUrl(ShareUrlBuilder.build(url + "&fromFound=1"));
            }
            Platform[] platforms = SharePlatformHelper.getPlatforms(4);
            ShareBusinessConfigBean shareConfig = AppConfig2.getShareConfig();
            IntegralShareCallback integralCallback = new IntegralShareCallback(this);
            integralCallback.setShareType(1);
            integralCallback.setItemId(proDetail.getLocalItemId());
            ShareHeaderView headerView = new ShareHeaderView(this);
            // Commission mode 1 shows the commission header. Integral sharing with mode 0 shows
            // the integral header and reports through IntegralShareCallback. Anything else shares
            // without a header.
            if (NumberUtils.toInt(proDetail.getCommissionShowMode()) == 1) {
                headerView.setCommission(proDetail.getCommission());
                ShareHelper.share(this, shareContent, platforms, headerView, shareCallback);
            } else if (shareConfig.isOpenShareItemSendIntegral()
                    && NumberUtils.toInt(proDetail.getCommissionShowMode()) == 0) {
                headerView.setIntegralInfo(shareConfig.getShareItemIntegralNum(), shareConfig.getMaxItemIntegralNum(), 1);
                ShareHelper.share(this, shareContent, platforms, headerView, integralCallback);
            } else {
                ShareHelper.share(this, shareContent, platforms, null, shareCallback);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshRcMessageNum(RongMessageEvent message) {
        // Reacts only to messages from the guider conversation shown on this page, then re-queries
        // its unread count.
        if (message != null && !ContactTypeSettings.isDefaultContactTypeService() && productDetailImNoticeTv != null && message.getMessage() != null && TextUtils.equals("dg_" + AppConfig.currentUser.getGuiderId(), message.getMessage().getTargetId())) { //只刷新此界面显示的会话的接收未读消息数量
            RongCloudManager.getInstance().getUnreadCount(Conversation.ConversationType.PRIVATE, message.getMessage().getTargetId(), new UnreadCountCallback() {
                @Override
                public void onUnreadCount(int i) {
                    if (productDetailImNoticeTv != null) {
                        productDetailImNoticeTv.setUnReadCount(i, false);
                    }
                }
            });
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshMessageNum(IMEmptyHolder holder) {
        // Used only in customer-service mode, and updates the badge only when Udesk is enabled.
        if (holder != null && ContactTypeSettings.isDefaultContactTypeService() && productDetailImNoticeTv != null) {
            if (AppConfig2.isUdeskEnabled()) {
                productDetailImNoticeTv.refreshUnReadCount(UdeskManager.getInstance().getUnreadCount(), false);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ShopCartCounter counter) {
        // Index 0 reloads the cart count and the plain SKU info, which has an empty group id.
        if (counter.getIndex() == 0) {
            loadDetailText();
            requestSkuInfo("");
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CloseProductDetailEvent event) {
        finish();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(BargainTimeOutEvent event) {
        // Reloads the detail, and bindProDetail skips the banner because dataLoaded is set. Dark
        // mode turns the status bar black. Otherwise the status bar matches the toolbar's current
        // opacity.
        if (event != null) {
            requestDetail();
            if (event.isDarkMode()) {
                getStatusBarHelper().setStatusBarColor(R.color.black, false);
            } else {
                getStatusBarHelper().setStatusBarColor(titleBarOpaque ? R.color.u1city_frame_toolbar_bg_color : R.color.transparents, true);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEvent(ShareSettingEvent event) {
        if (event != null) {
            shareOnReady = event.isShare();
            autoPlayVideo = event.isAutoPlay();
            // The sticky event is removed after reading, so detail screens opened later do not
            // receive it again.
            EventBus.getDefault().removeStickyEvent(event);
        }
    }

    @Override
    public void onBackPressed() {
        // When the image loader handles the back press for this intent, the activity just
        // finishes. Otherwise normal back handling applies.
        if (App.getInstance().getImageLoader().handleBackPressed(this, getIntent())) {
            finish();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pauses only a playing banner video. onPageSelected resumes it when page 0 is selected.
        if (videoLayout != null && videoLayout.getPlayerState() == PlayerState.PLAYING) {
            videoLayout.pausePlayback();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels requests tied to this activity and stops the countdown before unregistering and
        // unbinding. Then the popup is dismissed and both players are stopped.
        ApiClient.getInstance().cancelRequest(this);
        proDetailCountDownView.stopCountDown();
        EventBus.getDefault().unregister(this);
        ButterKnife.unbind(this);
        if (shareIntegralPopup != null) {
            shareIntegralPopup.dismiss();
        }
        if (videoLayout != null) {
            videoLayout.onStop();
        }
        if (mFloatPLVideoTextureView != null) {
            mFloatPLVideoTextureView.stopPlayback();
        }
    }

    /**
     * 分享海报
     */

    private PosterShareDialog posterDialog;

    public void showSharePoster() {
        // Opened when a share sheet reports status 8. The presenter answers through
        // showPosterInfo.
        detailPresenter.loadPosterInfo(itemId);
    }

    @Override
    public void showPosterInfo(ProDetailPosterInfoBean info) {
        // The dialog and its listener are created once. A saved poster is broadcast to the media
        // scanner so the gallery lists the file, and the dialog then closes.
        if (posterDialog == null) {
            posterDialog = new PosterShareDialog(this);
            posterDialog.setShareCallback(new BargainDetailActivity.PosterSaveListener() {
                @Override
                public void onPosterSaved(String filePath) {
                    context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(com.blankj.utilcode.util.FileUtils.getFileByPath(filePath))));
                    dismissPosterDialog();
                    showToast("保存成功");
                }

                @Override
                public void onPosterSaveFailed() {
                    showToast("图片保存失败");
                }

                @Override
                public void onShareResult(int state) {
                    handleShareCallback(state);
                }
            });
        }
        if (proDetail == null) {
            return;
        }
        // A null info is allowed, because buildPosterBean fills the price fields with "".
        posterDialog.bindPoster(buildPosterBean(info));
    }

    private SharePosterBean buildPosterBean(ProDetailPosterInfoBean info) {
        // The promotion type decides which price goes on the poster, and the QR target depends on
        // shareType.
        int type = getPromotionType();
        SharePosterBean posterBean = new SharePosterBean();
        posterBean.setShowType(3);
        //海报图片
        posterBean.setPicUrl(proDetail.getPicUrl());
        //商品标题
        posterBean.setTitle(proDetail.getTitle());
        //商品海报价
        posterBean.setCurPrice(formatPrice(type, info == null ? "" : info.getPosterPrice()));
        //会员价，针对会员商品
        posterBean.setMemberPriceLabel(info == null ? "" : info.getMemberPriceLabel());
        //当前市场价
        posterBean.setMarketPrice(proDetail.getMarketPrice());
        // Also passes the product's price as the crossed-out price.
        posterBean.setLinedPrice(proDetail.getPrice());
        //二维码,跳转的url地址
        posterBean.setQrTargetUrl(getPosterQrUrl());
        //营销类型，0无，1打折，2拼团
        posterBean.setProPromotionType(type);
        //营销tag
        posterBean.setProTag(proDetail.getPromotionTag());
        //海报上方或下方的公共专区图片Url
        posterBean.setSalePointTopIcon(proDetail.getPublicZonePicUrl());
        posterBean.setSalePointBottomIcon(proDetail.getBottomPublicZonePicUrl());
        //海报上方或下方的公共专区文案
        posterBean.setSalePointContent(proDetail.getPosterSellPoint());

        return posterBean;
    }

    private String getPosterQrUrl() {
        // Product sharing (0) uses the item poster URL. Group sharing (1) uses the group poster
        // URL.
        return shareType == 0 ? proDetail.getItemDetailPosterUrl() : proDetail.getGroupDetailPosterUrl();
    }

    @CheckResult
    private int getPromotionType() {
        // A group activity wins over a discount.
        if (!TextUtils.isEmpty(proDetail.getGroupActivityId())) {
            return 2;
        }
        return 1 == proDetail.getIsPromotion() ? 1 : 0;
    }

    private String formatPrice(int type, String priceStr) {
        // Group posters use the group price instead of the poster price. A null price gives "",
        // and a range keeps its lower bound: "9.9~19.9" gives "9.9".
        if (type == 2) {
            priceStr = proDetail.getGroupPrice();
        }
        if (priceStr == null) {
            return "";
        }
        if (priceStr.contains("~")) {
            return priceStr.split("~")[0];
        } else {
            return priceStr;
        }
    }

    private void handleShareCallback(int state) {
        // Success (0) and cancel (2) close any poster dialog and show a toast. Failure (1) shows a
        // toast and leaves the dialog open. Status 3 reports a copied link, status 8 loads the
        // poster, and any other status is ignored.
        switch (state) {
            case 0:
                dismissPosterDialog();
                showToast("分享成功");
                break;
            case 1:
                showToast("分享失败");
                break;
            case 2:
                dismissPosterDialog();
                showToast("取消分享");
                break;
            case 3:
                showToast("链接已复制");
                break;
            case 8:
                showSharePoster();
                break;
        }
    }

    private void dismissPosterDialog() {
        // The poster dialog exists only after a poster has been requested once, so it may still be
        // null.
        if (posterDialog != null) {
            posterDialog.dismiss();
        }
    }

}
