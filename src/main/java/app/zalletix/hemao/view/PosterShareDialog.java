/*
 * Renders a product poster inside a dialog: goods image, title, prices, a QR code and promotion
 * texts. It also turns the poster into an image that can be saved to a file or shared to chat and
 * social platforms. The constructors inflate and size the layout, hide buttons for platforms that
 * ShareHelper reports as disabled, and wire throttled click handlers. bindPoster then fills the
 * views according to the show type and promotion type and shows the dialog. The goods image
 * arrives asynchronously and is resized by fitBitmapInto. The first save or share click captures
 * the info layout into a bitmap that later clicks reuse, and results go to the optional listener.
 */
package app.zalletix.hemao.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.support.annotation.DrawableRes;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.annotation.StyleRes;
import android.support.constraint.ConstraintLayout;
import android.support.v4.content.ContextCompat;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import app.zalletix.hemao.R;
import app.zalletix.hemao.core.AppConfig;
import app.zalletix.hemao.utils.share.ShareHelper;
import app.zalletix.hemao.model.javabean.share.SharePosterBean;
import app.zalletix.hemao.utils.PriceFormatter;
import app.zalletix.hemao.utils.ConfigUtils;
import app.zalletix.hemao.view.bargain.BargainDetailActivity;

import com.blankj.utilcode.util.SpanUtils;
import com.blankj.utilcode.util.ImageUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.jakewharton.rxbinding.view.RxView;
import com.makeramen.roundedimageview.RoundedImageView;
import com.sylarix.androidframe.Component.code.CodeImageBuilder;
import com.sylarix.androidframe.Component.imageLoader.ImageLoader;
import com.sylarix.androidframe.Component.imageLoader.callback.ImageLoadCallback;
import com.sylarix.androidframe.Component.imageLoader.gilde.RoundedCornersTransformation;
import com.sylarix.androidframe.common.file.StorageHelper;
import com.sylarix.androidframe.common.file.StorageOptions;
import com.sylarix.androidframe.common.bitmap.ViewCapture;
import com.sylarix.androidframe.common.toast.ToastHelper;
import com.sylarix.androidframe.common.text.StringUtil;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.ref.WeakReference;
import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.concurrent.TimeUnit;

import welrevio.umengcenter.share.Platform;
import welrevio.umengcenter.share.ShareCallback;
import welrevio.umengcenter.share.ShareContent;
import welrevio.umengcenter.share.ShareChannels;
import welrevio.umengcenter.share.platform.MomentsShare;
import welrevio.umengcenter.share.platform.QqShare;
import welrevio.umengcenter.share.platform.WechatShare;
import welrevio.umengcenter.share.platform.WeiboShare;

import rx.functions.Action1;

/**
 * Dialog showing a goods poster with a QR code; the poster can be saved
 * or shared to WeChat, Moments, QQ or Weibo.
 * <p>
 * Entry points: {@link #showPoster(int, String, String, String, String, String)} and
 * {@link #bindPoster(SharePosterBean)}.</p>
 */
public class PosterShareDialog extends Dialog {

    // --- Layout/style ---------------------------------------------------

    @LayoutRes
    private static final int LAYOUT_RES = R.layout.dialog_qr_poster;

    /** Poster width as fraction of screen width. */
    public static final float WIDTH_RATIO = 0.878F;

    private static final int CORNER_RADIUS_DP = 5;

    // --- Share actions ----------------------------------------------------

    private static final int ACTION_SAVE = 0;
    /**
     * Action codes sent by the click subscriptions in initViews to handleShareAction. ACTION_SAVE
     * writes a JPEG file; the other four hand the cached poster image to a platform sharer.
     */
    private static final int ACTION_WECHAT = 1;
    private static final int ACTION_CIRCLE = 2;
    private static final int ACTION_QQ = 3;
    private static final int ACTION_WEIBO = 4;

    /** Rx click throttle window. */
    private static final long CLICK_THROTTLE_MS = 500L;

    // --- Copywriting -------------------------------------------------------

    private static final String SLOGAN_FLASH_SALE = "超值好物 限时疯抢";
    /**
     * Appended directly after maskedCustomerName, with no separator, in applyPromoStyle cases 2 to
     * 4.
     */
    private static final String INVITE_GROUPON = "邀你一起低价拼购";
    private static final String INVITE_ASSIST = "邀你帮忙助力~";
    private static final String INVITE_BARGAIN = "邀你帮忙砍价~";

    /**
     * Texts placed in PRO_DETAIL_TAG_VIEW by applyPromoStyle for promotion types 2, 3 and 4.
     */
    private static final String TAG_GROUPON = "拼团";
    private static final String TAG_EXEMPTION = "免单";
    private static final String TAG_BARGAIN = "砍价";
    /**
     * Set on GROUPON_PRICE_TIP_VIEW for promotion type 5, in place of a computed saving.
     */
    private static final String LABEL_STORE_GIFT = "开店礼包";
    /**
     * Prefixes passed to formatSavingText: the groupon one is used for show type 2 and promotion
     * type 2, the plain one for promotion type 1.
     */
    private static final String LABEL_GROUPON_SAVE = "拼团立省";
    private static final String LABEL_SAVE = "立省";

    /**
     * Drawn in the goods image slot when the remote picture fails to load, so the poster still
     * gets its height from fitBitmapInto.
     */
    @DrawableRes
    private static final int PLACEHOLDER_IMAGE_RES = R.drawable.image_base_no_net;

    /**
     * Side length of the square QR code in pixels, converted from 82dp once when the class loads.
     */
    private static final int QR_SIZE_PX = SizeUtils.dp2px(82);

    /** Two-decimal price format. */
    private static final DecimalFormat PRICE_FORMAT = new DecimalFormat("0.00");

    // --- QR callouts ----------------------------------------------------

    private static final String[] QR_TIPS = new String[]{
            "【长按识别帮好友砍一刀】",
            "【长按识别参与活动】",
            "长按识别，查看详情"
    };

    /**
     * Indexed by show type in bindPoster: type 0 uses entry 2, type 1 uses entry 0, type 2 uses
     * entry 1. QR_TIPS entry 0 serves types 0 and 1, entry 1 serves type 2, and entry 2 serves
     * every promotion poster.
     */
    private static final String[] INVITE_TEXTS = new String[]{
            "邀你帮忙砍价~",
            "邀您一起低价拼购",
            "邀你帮忙助力~"
    };

    // --- Views --------------------------------------------------------------

    private ScrollView SCROLL_VIEW;
    /**
     * The region that captureBitmap turns into the shared image. Anything outside it does not
     * appear in the poster.
     */
    private ConstraintLayout INFO_LAYOUT;
    /**
     * Hidden only for promotion type 0, where the poster carries no promotion tag or tip.
     */
    private RelativeLayout TIP_CONTAINER;
    private ImageView CLOSE_BUTTON;
    private ImageView SHARE_LOGO_IMAGE;
    private TextView SHARE_TITLE_VIEW;
    private RoundedImageView GOODS_IMAGE;
    private ImageView TAG_IMAGE;
    private TextView CUSTOMER_TIP_VIEW;
    private TextView GOODS_TITLE_VIEW;
    private TextView CURRENT_PRICE_VIEW;
    private TextView MARKET_PRICE_VIEW;
    private ImageView QR_IMAGE;
    private TextView PRO_DETAIL_TAG_VIEW;
    private TextView PRO_DETAIL_TIP_VIEW;
    private TextView GROUPON_PRICE_TIP_VIEW;
    private TextView QR_TIP_VIEW;
    private ImageView SALE_POINT_HEAD_IMAGE;
    private TextView SALE_POINT_TEXT_VIEW;
    private ImageView SALE_POINT_BOTTOM_IMAGE;

    /**
     * Held as fields, unlike the other share buttons, because applyPromoStyle hides these two for
     * promotion type 5 as well as initViews hiding them for disabled channels.
     */
    private TextView QQ_BUTTON;
    private TextView WEIBO_BUTTON;

    /**
     * Used for inflation, image loading, QR building, toasts and the platform sharers. It is set
     * before initViews runs.
     */
    private Context CONTEXT;

    /** Cached poster bitmap to avoid recapture between platform shares. */
    private Bitmap POSTER_BITMAP;
    /**
     * Wraps POSTER_BITMAP. It is built on the first action and shared by all four platform
     * handlers.
     */
    private ShareContent SHARE_IMAGE;

    /**
     * Passed to the logo QR builder instead of the view itself. The plain build call receives
     * QR_IMAGE directly.
     */
    private WeakReference<ImageView> QR_IMAGE_REF;

    /**
     * Optional. When null, save results and share results are silently dropped.
     */
    private BargainDetailActivity.PosterSaveListener shareCallback;

    /**
     * Written at the start of bindPoster and read by applyPromoStyle, so it always reflects the
     * user data of the latest bind.
     */
    private String maskedCustomerName;

    /**
     * Computed once per instance from the screen height. For example, a 1920px screen gives (int)
     * 1401.6 = 1401px. It is protected, so a subclass can change the cap before an image loads.
     */
    protected int MAX_SCROLL_HEIGHT = (int) (ScreenUtils.getScreenHeight() * 0.73F);

    /**
     * Forwards only the result code to shareCallback. The platform argument is not passed on.
     */
    private ShareCallback SHARE_LISTENER = new ShareCallback() {
        @Override
        public void onResult(int resultCode, Platform platform) {
            if (shareCallback != null) {
                shareCallback.onShareResult(resultCode);
            }
        }
    };

    // --- Constructors --------------------------------------------------

    public PosterShareDialog(@NonNull Context context, @StyleRes int themeResId) {
        // The theme is applied by the superclass before initViews inflates the layout into this
        // window.
        super(context, themeResId);
        // Stored before initViews, because inflation and the header image loading inside initViews
        // read it.
        CONTEXT = context;
        initViews();
    }

    public PosterShareDialog(@NonNull Context context) {
        // Defaults to the full-screen dialog style, so callers only need a context.
        this(context, R.style.dialog_fullscreen);
    }

    // --- View construction ------------------------------------------------

    /**
     * Inflate and bind the dialog body.
     */
    private void initViews() {
        // A transparent window background lets only the inflated layout's own backgrounds show
        // around the poster.
        if (getWindow() != null) {
            getWindow().setBackgroundDrawableResource(R.color.transparents);
        }
        // The layout is inflated with no parent, so the root's own layout attributes are ignored.
        // The window attributes set below determine the dialog's size instead.
        View rootView = LayoutInflater.from(CONTEXT).inflate(LAYOUT_RES, null);
        setContentView(rootView);

        // Zero decor padding plus MATCH_PARENT width lets the window span the full screen width.
        // The scroll view below then centres itself by margin.
        getWindow().setGravity(Gravity.CENTER);
        getWindow().getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(layoutParams);

        // Touches outside the poster do not close it, but the back key still cancels the dialog.
        setCanceledOnTouchOutside(false);
        setCancelable(true);

        // ----- Bind -----

        SCROLL_VIEW = rootView.findViewById(R.id.base_sv);
        // The poster takes 87.8% of the screen width, and the left margin is half of the
        // remainder. For example, a 1080px screen gives width 948 and margin (1080 - 948) / 2 =
        // 66.
        int posterWidth = (int) (ScreenUtils.getScreenWidth() * WIDTH_RATIO);
        RelativeLayout.LayoutParams svLp = new RelativeLayout.LayoutParams(posterWidth,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        svLp.setMargins((ScreenUtils.getScreenWidth() - posterWidth) / 2, 0, 0, 0);
        SCROLL_VIEW.setLayoutParams(svLp);

        INFO_LAYOUT = rootView.findViewById(R.id.poster_info_rl);
        TIP_CONTAINER = rootView.findViewById(R.id.poster_tip_container_rl);
        GOODS_IMAGE = rootView.findViewById(R.id.poster_goods_iv);
        TAG_IMAGE = rootView.findViewById(R.id.poster_tag_iv);
        CUSTOMER_TIP_VIEW = rootView.findViewById(R.id.poster_customer_tip_tv);
        GOODS_TITLE_VIEW = rootView.findViewById(R.id.poster_goods_title_tv);
        CURRENT_PRICE_VIEW = rootView.findViewById(R.id.poster_current_price_tv);
        MARKET_PRICE_VIEW = rootView.findViewById(R.id.poster_market_price_tv);
        QR_IMAGE = rootView.findViewById(R.id.poster_qrcode_iv);
        QR_IMAGE_REF = new WeakReference<>(QR_IMAGE);
        PRO_DETAIL_TAG_VIEW = rootView.findViewById(R.id.poster_pro_detail_tag_tv);
        PRO_DETAIL_TIP_VIEW = rootView.findViewById(R.id.poster_pro_detail_customer_tip_tv);
        CLOSE_BUTTON = rootView.findViewById(R.id.poster_close_iv);
        TextView saveButton = rootView.findViewById(R.id.poster_save_tv);
        TextView wechatButton = rootView.findViewById(R.id.poster_wechat_tv);
        TextView circleButton = rootView.findViewById(R.id.poster_circle_tv);
        QQ_BUTTON = rootView.findViewById(R.id.poster_qq_tv);
        WEIBO_BUTTON = rootView.findViewById(R.id.poster_weibo_tv);
        GROUPON_PRICE_TIP_VIEW = rootView.findViewById(R.id.poster_groupon_price_tip_tv);
        QR_TIP_VIEW = rootView.findViewById(R.id.poster_qrcode_tip_tv);
        SALE_POINT_HEAD_IMAGE = rootView.findViewById(R.id.poster_sale_point_head_iv);
        SALE_POINT_TEXT_VIEW = rootView.findViewById(R.id.poster_sale_point_tv);
        SALE_POINT_BOTTOM_IMAGE = rootView.findViewById(R.id.poster_sale_point_bottom_iv);

        // Header branding
        SHARE_LOGO_IMAGE = rootView.findViewById(R.id.iv_poster_share);
        SHARE_TITLE_VIEW = rootView.findViewById(R.id.tv_poster_share_title);

        // The header shows the current user's logo, with a default drawable while loading or when
        // the logo is missing, next to their name and a fixed suffix.
        ImageLoader.getInstance().loadAvatar(AppConfig.currentUser.getCustomerLogo(),
                R.drawable.img_default_customer, SHARE_LOGO_IMAGE);

        StringUtil.setText(SHARE_TITLE_VIEW,
                AppConfig.currentUser.getCustomerName() + " 推荐给你");

        // ----- Visibility of platform buttons (capability-driven) -----
        ShareChannels shareChannels = ShareHelper.getShareChannels();
        // One WeChat flag gates two buttons, because Moments sharing goes through the same channel
        // check.
        if (!shareChannels.isWechatEnabled()) {
            wechatButton.setVisibility(View.GONE);
            circleButton.setVisibility(View.GONE);
        }
        if (!shareChannels.isQqEnabled()) {
            QQ_BUTTON.setVisibility(View.GONE);
        }
        if (!shareChannels.isWeiboEnabled()) {
            WEIBO_BUTTON.setVisibility(View.GONE);
        }

        // ----- Click routing; share buttons are throttled -----

        RxView.clicks(CLOSE_BUTTON).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                // The close button is not throttled and dismisses immediately. Every share button
                // below accepts only the first click in each 500ms window and drops the rest.
                PosterShareDialog.this.dismiss();
            }
        });

        // Each share button maps to one action code. All decoding happens in handleShareAction.
        RxView.clicks(saveButton).throttleFirst(CLICK_THROTTLE_MS, TimeUnit.MILLISECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                PosterShareDialog.this.handleShareAction(ACTION_SAVE);
            }
        });
        RxView.clicks(wechatButton).throttleFirst(CLICK_THROTTLE_MS, TimeUnit.MILLISECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                PosterShareDialog.this.handleShareAction(ACTION_WECHAT);
            }
        });
        RxView.clicks(circleButton).throttleFirst(CLICK_THROTTLE_MS, TimeUnit.MILLISECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                PosterShareDialog.this.handleShareAction(ACTION_CIRCLE);
            }
        });
        RxView.clicks(QQ_BUTTON).throttleFirst(CLICK_THROTTLE_MS, TimeUnit.MILLISECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                PosterShareDialog.this.handleShareAction(ACTION_QQ);
            }
        });
        RxView.clicks(WEIBO_BUTTON).throttleFirst(CLICK_THROTTLE_MS, TimeUnit.MILLISECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                PosterShareDialog.this.handleShareAction(ACTION_WEIBO);
            }
        });
    }

    /**
     * Builds a {@link SharePosterBean} from the given fields and delegates
     * to {@link #bindPoster(SharePosterBean)}.
     */
    public void showPoster(int showType, String picUrl, String title, String curPrice,
                           String linedPrice, String qrTargetUrl) {
        // Only the basic fields are filled. The sale point icons, sale point text, member price
        // label and promotion tag stay at the bean's defaults.
        SharePosterBean bean = new SharePosterBean();
        bean.setShowType(showType);
        bean.setPicUrl(picUrl);
        bean.setTitle(title);
        bean.setCurPrice(curPrice);
        bean.setLinedPrice(linedPrice);
        bean.setQrTargetUrl(qrTargetUrl);
        // Promotion type 0 means that a show type of 3 takes the applyPromoStyle branch that hides
        // the tip container and the saving text.
        bean.setProPromotionType(0);
        bindPoster(bean);
    }

    // --- Core bind/render ---------------------------------------------------

    public void bindPoster(SharePosterBean bean) {
        // The label comes from the customer name, then the user's name, then the mobile number,
        // taking the first one that is not empty.
        String customerLabel;

        if (!StringUtil.isEmpty(AppConfig.currentUser.getCustomerName())) {
            customerLabel = AppConfig.currentUser.getCustomerName();
        } else if (!StringUtil.isEmpty(AppConfig.currentUser.getName())) {
            customerLabel = AppConfig.currentUser.getName();
        } else {
            customerLabel = AppConfig.currentUser.getMobile();
        }
        // The masked name is set only for labels of 5 or more characters. For example, "ABCDEF"
        // becomes "【AB**EF】" (first two characters, "**", last two). Shorter labels are used
        // as they are.
        if (customerLabel.length() >= 5) {
            maskedCustomerName = "【" + customerLabel.substring(0, 2) + "**"
                    + customerLabel.substring(customerLabel.length() - 2) + "】";
        } else {
            maskedCustomerName = customerLabel;
        }

        // The head icon gets rounded top corners so it forms the top edge of the poster card.
        if (!StringUtil.isEmpty(bean.getSalePointTopIcon())) {
            SALE_POINT_HEAD_IMAGE.setVisibility(View.VISIBLE);
            ImageLoader.getInstance().loadRoundedCorner(bean.getSalePointTopIcon(), 5,
                    R.drawable.image_base_no_net,
                    RoundedCornersTransformation.CornerType.TOP, SALE_POINT_HEAD_IMAGE);
        } else {
            SALE_POINT_HEAD_IMAGE.setVisibility(View.GONE);
        }

        // The sale point text is parsed as HTML.
        if (!StringUtil.isEmpty(bean.getSalePointContent())) {
            SALE_POINT_TEXT_VIEW.setVisibility(View.VISIBLE);
            SALE_POINT_TEXT_VIEW.setText(Html.fromHtml(bean.getSalePointContent()));
            // Without a head icon, the text becomes the top of the card, so it takes a background
            // with rounded top corners instead.
            if (StringUtil.isEmpty(bean.getSalePointTopIcon())) {
                SALE_POINT_TEXT_VIEW.setBackground(ContextCompat.getDrawable(getContext(),
                        R.drawable.bg_top_radius_5_white));
            }
        } else {
            SALE_POINT_TEXT_VIEW.setVisibility(View.GONE);
        }

        // The goods image is rounded only when it is the first element of the card. Below a sale
        // point icon or text, it stays square so the shapes join.
        if (StringUtil.isEmpty(bean.getSalePointTopIcon())
                && StringUtil.isEmpty(bean.getSalePointContent())) {
            GOODS_IMAGE.setCornerRadius(SizeUtils.dp2px(5));
        } else {
            GOODS_IMAGE.setCornerRadius(0);
        }

        // Loading is asynchronous. The dialog can already be showing when one of these callbacks
        // resizes the image and the scroll view.
        ImageLoader.getInstance().loadBitmap(CONTEXT, bean.getPicUrl(), new ImageLoadCallback() {
            @Override
            public void onSuccess(String url, Bitmap bit) {
                fitBitmapInto(bit, GOODS_IMAGE, SCROLL_VIEW);
            }

            @Override
            public void onFailure(String errorUrl) {
                Bitmap bit = ImageUtils.getBitmap(PLACEHOLDER_IMAGE_RES);
                fitBitmapInto(bit, GOODS_IMAGE, SCROLL_VIEW);
            }
        });

        GOODS_TITLE_VIEW.setText(bean.getTitle());

        // A member price label replaces the formatted current price entirely and also suppresses
        // the struck-through market price below.
        CURRENT_PRICE_VIEW.setText(StringUtil.isEmpty(bean.getMemberPriceLabel())
                ? PriceFormatter.formatSizedPrice(bean.getCurPrice(), 12, 19)
                : bean.getMemberPriceLabel());

        // For a range such as "99~199" or "99-199", only "99" is compared and displayed.
        String linePrice = firstPriceOfRange(bean.getLinedPrice());
        // The market price is shown only when there is no member label, a line price exists, and
        // it differs from the current price. INVISIBLE rather than GONE keeps its space so the
        // price row does not shift.
        if (StringUtil.isEmpty(bean.getMemberPriceLabel())
                && !StringUtil.isEmpty(linePrice)
                && !linePrice.equals(bean.getCurPrice())
                && (linePrice.contains(".") || !bean.getCurPrice().equals(linePrice))) {
            MARKET_PRICE_VIEW.setVisibility(View.VISIBLE);
            MARKET_PRICE_VIEW.setText(formatPriceSpan(linePrice, "¥"));
            // setFlags replaces all paint flags, so anti-aliasing is set again together with the
            // strike-through.
            MARKET_PRICE_VIEW.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        } else {
            MARKET_PRICE_VIEW.setVisibility(View.INVISIBLE);
        }

        // The QR code encodes qrTargetUrl at 82dp square.
        CodeImageBuilder qrCodeHelper = new CodeImageBuilder();
        qrCodeHelper.setSize(QR_SIZE_PX, QR_SIZE_PX);
        // The logo variant is used only when the remote config enables it and the user has a
        // business logo. Otherwise a plain code is drawn straight into QR_IMAGE.
        if (ConfigUtils.isBusinessLogoQrEnabled() && !StringUtil.isEmpty(AppConfig.getUser().getBusinessLogo())) {
            qrCodeHelper.buildWithLogo(CONTEXT, bean.getQrTargetUrl(), 500,
                    AppConfig.getUser().getBusinessLogo(), QR_IMAGE_REF);
        } else {
            qrCodeHelper.build(bean.getQrTargetUrl(), QR_IMAGE);
        }

        // It mirrors the head icon: rounded bottom corners close the bottom of the card.
        if (!StringUtil.isEmpty(bean.getSalePointBottomIcon())) {
            SALE_POINT_BOTTOM_IMAGE.setVisibility(View.VISIBLE);
            ImageLoader.getInstance().loadRoundedCorner(bean.getSalePointBottomIcon(), 5,
                    R.drawable.image_base_no_net,
                    RoundedCornersTransformation.CornerType.BOTTOM, SALE_POINT_BOTTOM_IMAGE);
        } else {
            SALE_POINT_BOTTOM_IMAGE.setVisibility(View.GONE);
        }

        // Show types 0 to 2 pick a tag drawable, an invite text and a QR tip. Type 3 hands over to
        // applyPromoStyle. Any other value skips the switch and leaves those views as they already
        // were. Visibility is set only for some views, so a view hidden by an earlier bind on this
        // dialog stays hidden.
        switch (bean.getShowType()) {
            case 0: {
                TAG_IMAGE.setImageDrawable(ContextCompat.getDrawable(CONTEXT,
                        R.drawable.ic_poster_exemption));
                CUSTOMER_TIP_VIEW.setText(String.format("%s %s", buildCustomerLabel(),
                        INVITE_TEXTS[2]));
                QR_TIP_VIEW.setText(QR_TIPS[0]);
                GROUPON_PRICE_TIP_VIEW.setVisibility(View.GONE);
                PRO_DETAIL_TAG_VIEW.setVisibility(View.GONE);
                PRO_DETAIL_TIP_VIEW.setVisibility(View.GONE);
                break;
            }
            case 1: {
                TAG_IMAGE.setImageDrawable(ContextCompat.getDrawable(CONTEXT,
                        R.drawable.ic_poster_normal_bargain));
                CUSTOMER_TIP_VIEW.setText(String.format("%s %s", buildCustomerLabel(),
                        INVITE_TEXTS[0]));
                QR_TIP_VIEW.setText(QR_TIPS[0]);
                GROUPON_PRICE_TIP_VIEW.setVisibility(View.GONE);
                PRO_DETAIL_TAG_VIEW.setVisibility(View.GONE);
                PRO_DETAIL_TIP_VIEW.setVisibility(View.GONE);
                break;
            }
            // Show type 2 is the only fixed type that shows a saving line. It uses the lower bound
            // of a price range.
            case 2: {
                TAG_IMAGE.setImageDrawable(ContextCompat.getDrawable(CONTEXT,
                        R.drawable.ic_poster_groupon));
                CUSTOMER_TIP_VIEW.setText(String.format("%s %s", buildCustomerLabel(),
                        INVITE_TEXTS[1]));
                QR_TIP_VIEW.setText(QR_TIPS[1]);
                formatSavingText(GROUPON_PRICE_TIP_VIEW, LABEL_GROUPON_SAVE,
                        bean.getCurPrice(), firstPriceOfRange(bean.getLinedPrice()));
                PRO_DETAIL_TAG_VIEW.setVisibility(View.GONE);
                PRO_DETAIL_TIP_VIEW.setVisibility(View.GONE);
                break;
            }
            case 3: {
                applyPromoStyle(bean.getProPromotionType(), bean.getCurPrice(),
                        firstPriceOfRange(bean.getLinedPrice()), bean.getProTag());
                break;
            }
        }

        // The dialog is shown at the end of each bind, so callers do not call show() themselves.
        show();
    }

    /**
     * The separator and the integer part use size 10, and any decimal part uses size 8. For
     * example, "129.50" becomes "¥" and "129" at 10, then "." and "50" at 8. Input without a dot
     * produces only the large part.
     */
    private CharSequence formatPriceSpan(String fullPrice, String separator) {
        String[] priceParts = fullPrice.split("\\.");
        SpanUtils spanUtil = new SpanUtils()
                .append((CharSequence) separator)
                .setFontSize(10, true)
                .append((CharSequence) priceParts[0])
                .setFontSize(10, true);
        if (priceParts.length == 2) {
            spanUtil.append((CharSequence) ".").setFontSize(8, true).append((CharSequence) priceParts[1]).setFontSize(8, true);
        }
        return spanUtil.create();
    }

    /**
     * The input is returned unchanged when it is empty, has no "~" or "-", or splits into anything
     * other than exactly two parts. Otherwise the part before the separator is returned.
     */
    private String firstPriceOfRange(String range) {
        if (!StringUtil.isEmpty(range)) {
            // A one-element placeholder makes the length check below fail when no separator is
            // present, so the input is returned untouched.
            String[] pair = new String[1];
            if (range.contains("~")) {
                pair = range.split("~");
            } else if (range.contains("-")) {
                pair = range.split("-");
            }
            if (pair.length == 2) {
                range = pair[0];
            }
        }
        return range;
    }

    /**
     * The view is changed only when both prices are present; otherwise it keeps its current text
     * and visibility. Both strings must be plain decimals, because the BigDecimal constructor
     * throws NumberFormatException for any other text.
     */
    private void formatSavingText(TextView tv, String prefix, String current, String originalLine) {
        if (!StringUtil.isEmpty(current) && !StringUtil.isEmpty(originalLine)) {
            BigDecimal current2dp = new BigDecimal(current);
            double diff = (new BigDecimal(originalLine)).subtract(current2dp).doubleValue();
            // Original "99.00" and current "79.00" give a diff of 20.0, shown as the prefix, a
            // space and PriceFormatter.formatPrice(20.0, true). A diff of exactly zero hides the
            // line.
            if (diff == 0.0D) {
                tv.setVisibility(View.GONE);
            } else {
                tv.setVisibility(View.VISIBLE);
                tv.setText(String.format("%s %s", prefix, PriceFormatter.formatPrice(diff, true)));
            }
        }
    }

    /**
     * Joins the label and the formatted difference of two double prices with a single space.
     */
    private String formatLabeledDiff(String label, double current, double original) {
        return String.format("%s %s", label, formatPriceDiff(current, original));
    }

    /**
     * The BigDecimal values are built from the double arguments' exact binary values. The
     * difference is converted back to double before formatting.
     */
    private String formatPriceDiff(double current, double original) {
        BigDecimal currentBd = new BigDecimal(current);
        double diff = (new BigDecimal(original)).subtract(currentBd).doubleValue();
        return PriceFormatter.formatPrice(diff, true);
    }

    /**
     * This label is built independently of maskedCustomerName. It masks only customer names longer
     * than 5 characters, so a 5-character name appears in full here. It falls back to the mobile
     * number, and never to the user's name.
     */
    private String buildCustomerLabel() {
        StringBuilder label = new StringBuilder();
        String customerName = AppConfig.currentUser.getCustomerName();
        if (!TextUtils.isEmpty(customerName)) {
            // "ABCDEF" becomes "【AB**EF】": the first two characters, then "**", then the last two.
            if (customerName.length() > 5) {
                label.append("【");
                label.append(customerName, 0, 2);
                label.append("**");
                label.append(customerName.substring(customerName.length() - 2));
                label.append("】");
            } else {
                label.append(customerName);
            }
        } else {
            // A mobile number is masked without brackets, so "1234567890" becomes "12**90". If
            // both the name and the mobile number are empty, the label is an empty string.
            String phone = AppConfig.currentUser.getMobile();
            if (!TextUtils.isEmpty(phone)) {
                label.append(phone, 0, 2);
                label.append("**");
                label.append(phone, phone.length() - 2, phone.length());
            }
        }
        return label.toString();
    }

    /**
     * Receives save paths or failures and share result codes. Pass null to stop receiving them.
     */
    public void setShareCallback(BargainDetailActivity.PosterSaveListener listener) {
        this.shareCallback = listener;
    }

    // --- Share dispatch + bitmap capture -----------------------------------

    /** Generates the poster bitmap (once), then routes to the platform-specific handler. */
    private void handleShareAction(int action) {
        // A failed capture leaves POSTER_BITMAP null, so the next click tries again. Neither cache
        // field is reset anywhere in this class, so once a capture succeeds every later action
        // reuses it, even after another bindPoster.
        if (POSTER_BITMAP == null) {
            POSTER_BITMAP = captureBitmap();
            if (POSTER_BITMAP == null) {
                ToastHelper.show(CONTEXT, "图片生成失败");
                return;
            }
        }

        if (SHARE_IMAGE == null) {
            SHARE_IMAGE = new ShareContent();
            SHARE_IMAGE.setImage(POSTER_BITMAP);
        }

        // Save passes the raw bitmap to the file writer. The platform actions pass the wrapped
        // ShareContent.
        switch (action) {
            case ACTION_WECHAT:
                shareToWechat(SHARE_IMAGE);
                break;
            case ACTION_CIRCLE:
                shareToMoments(SHARE_IMAGE);
                break;
            case ACTION_QQ:
                shareToQq(SHARE_IMAGE);
                break;
            case ACTION_WEIBO:
                shareToWeibo(SHARE_IMAGE);
                break;
            case ACTION_SAVE:
                saveImageToFile(POSTER_BITMAP);
                break;
            default:
                break;
        }
    }

    /** Capture the dialog info-layout as a Bitmap (temporarily hides close button). */
    private Bitmap captureBitmap() {
        // INVISIBLE keeps the button's space, so the layout does not shift during the capture.
        CLOSE_BUTTON.setVisibility(View.INVISIBLE);
        // The capture uses the layout's current measured size. Before the first layout pass both
        // values are 0.
        Bitmap bitmap = ViewCapture.capture(INFO_LAYOUT, INFO_LAYOUT.getWidth(), INFO_LAYOUT.getHeight());
        CLOSE_BUTTON.setVisibility(View.VISIBLE);
        return bitmap;
    }

    /**
     * Applies the tag, tip and saving text for the given promotion type.
     */
    private void applyPromoStyle(int promoType,
                                  String currentPrice, String originalPrice, String proTag) {
        // Every promotion poster hides the tag image and the customer tip and uses the generic QR
        // tip. Only type 5 shows the tag image and tip again.
        TAG_IMAGE.setVisibility(View.GONE);
        CUSTOMER_TIP_VIEW.setVisibility(View.GONE);
        QR_TIP_VIEW.setText(QR_TIPS[2]);
        switch (promoType) {
            // Type 0 drops the whole tip block and any saving line.
            case 0: {
                TIP_CONTAINER.setVisibility(View.GONE);
                GROUPON_PRICE_TIP_VIEW.setVisibility(View.GONE);
                break;
            }
            // Type 1 shows the caller's promotion tag and the fixed slogan, with a saving line
            // that hides itself when the prices are equal.
            case 1: {
                PRO_DETAIL_TAG_VIEW.setText(proTag);
                PRO_DETAIL_TIP_VIEW.setText(SLOGAN_FLASH_SALE);
                formatSavingText(GROUPON_PRICE_TIP_VIEW, LABEL_SAVE, currentPrice, originalPrice);
                break;
            }
            case 2: {
                PRO_DETAIL_TAG_VIEW.setText(TAG_GROUPON);
                PRO_DETAIL_TIP_VIEW.setText(maskedCustomerName + INVITE_GROUPON);
                formatSavingText(GROUPON_PRICE_TIP_VIEW, LABEL_GROUPON_SAVE, currentPrice, originalPrice);
                break;
            }
            // Types 3 and 4 carry an invite text but no saving line.
            case 3: {
                PRO_DETAIL_TAG_VIEW.setText(TAG_EXEMPTION);
                PRO_DETAIL_TIP_VIEW.setText(maskedCustomerName + INVITE_ASSIST);
                GROUPON_PRICE_TIP_VIEW.setVisibility(View.GONE);
                break;
            }
            case 4: {
                PRO_DETAIL_TAG_VIEW.setText(TAG_BARGAIN);
                PRO_DETAIL_TIP_VIEW.setText(maskedCustomerName + INVITE_BARGAIN);
                GROUPON_PRICE_TIP_VIEW.setVisibility(View.GONE);
                break;
            }
            // Type 5 switches to the tag-image layout used by the fixed show types. It also
            // removes QQ and Weibo, leaving only save, WeChat and Moments.
            case 5: {
                PRO_DETAIL_TAG_VIEW.setVisibility(View.GONE);
                PRO_DETAIL_TIP_VIEW.setVisibility(View.GONE);
                CUSTOMER_TIP_VIEW.setVisibility(View.VISIBLE);
                TAG_IMAGE.setVisibility(View.VISIBLE);
                TAG_IMAGE.setImageDrawable(ContextCompat.getDrawable(CONTEXT,
                        R.drawable.ic_kaidianlibao));
                // Uses the user's guider alias when one is set, and a fixed default word
                // otherwise.
                CUSTOMER_TIP_VIEW.setText(StringUtil.isEmpty(AppConfig.getUser().getGuiderAlias())
                        ? maskedCustomerName + "邀你一起成为创客"
                        : maskedCustomerName + "邀你一起成为"
                        + AppConfig.getUser().getGuiderAlias());
                // Only the text is set here, so this view's visibility stays as the layout or an
                // earlier bind left it.
                GROUPON_PRICE_TIP_VIEW.setText(LABEL_STORE_GIFT);
                QQ_BUTTON.setVisibility(View.GONE);
                WEIBO_BUTTON.setVisibility(View.GONE);
                break;
            }
            default:
                break;
        }
    }

    /**
     * The directory comes from StorageHelper for the storage type given by options. The file name
     * uses the current time in milliseconds, so repeated saves create separate files.
     */
    private void saveImageToFile(Bitmap bitmap) {
        StorageOptions options = new StorageOptions();
        options.setType(10);
        String parent = StorageHelper.getDirectory(CONTEXT, options).getAbsolutePath();
        String pathName = parent + "/ldyshare_" + System.currentTimeMillis() + ".jpg";
        boolean saved = ImageUtils.save(bitmap, pathName, Bitmap.CompressFormat.JPEG);
        // The listener receives the full path on success, or a failure call, from the same thread
        // that handled the click.
        if (saved) {
            if (shareCallback != null) {
                shareCallback.onPosterSaved(pathName);
            }
        } else {
            if (shareCallback != null) {
                shareCallback.onPosterSaveFailed();
            }
        }
    }

    /**
     * A new sharer is created for each share. The result comes back through SHARE_LISTENER.
     */
    private void shareToWechat(ShareContent shareImage) {
        (new WechatShare()).share(CONTEXT, shareImage, SHARE_LISTENER);
    }

    private void shareToMoments(ShareContent shareImage) {
        (new MomentsShare()).share(CONTEXT, shareImage, SHARE_LISTENER);
    }

    private void shareToQq(ShareContent shareImage) {
        (new QqShare()).share(CONTEXT, shareImage, SHARE_LISTENER);
    }

    private void shareToWeibo(ShareContent shareImage) {
        (new WeiboShare()).share(CONTEXT, shareImage, SHARE_LISTENER);
    }

    /** Fits bitmap to the poster width keeping the aspect ratio; caps the scroll view height. */
    protected void fitBitmapInto(Bitmap bitmap, ImageView iv, final ScrollView scrollView) {
        // A null bitmap, such as a placeholder that fails to decode, leaves the image view and
        // scroll view unchanged.
        if (bitmap == null) {
            return;
        }
        int scaledWidth = (int) (ScreenUtils.getScreenWidth() * WIDTH_RATIO);
        // The height keeps the bitmap's aspect ratio in integer arithmetic. On a 1080px screen the
        // width is 948, so an 800x1200 bitmap becomes 1200 * 948 / 800 = 1422px tall.
        int scaledHeight = bitmap.getHeight() * scaledWidth / bitmap.getWidth();
        iv.getLayoutParams().width = scaledWidth;
        iv.getLayoutParams().height = scaledHeight;
        iv.setImageBitmap(bitmap);
        // The check waits for the next layout pass, because the scroll view's height is known only
        // after the new image size has been laid out.
        scrollView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The listener removes itself first, so each call to fitBitmapInto checks the
                // height exactly once.
                scrollView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                // The scroll view is capped at 73% of the value from ScreenUtils.getScreenHeight(), so tall posters
                // scroll instead of growing the dialog.
                if (scrollView.getHeight() > MAX_SCROLL_HEIGHT) {
                    ViewGroup.LayoutParams lp = scrollView.getLayoutParams();
                    lp.height = MAX_SCROLL_HEIGHT;
                    scrollView.setLayoutParams(lp);
                }
            }
        });
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface ShowType {}

    @Retention(RetentionPolicy.SOURCE)
    public @interface ProPromotionType {}
}
