/*
 * Drives the customer's member-center screen: it binds the header card, the asset counters, the
 * order badges and a four-column function grid, then fills them from a NewCustomerMineInfoBean.
 * Data reaches showMineInfo either from CacheManager (at start-up and when offline) or from
 * MemberPresenter after loadMemberInfo. loadMemberInfo is triggered by reloads, by becoming
 * visible again, by three broadcast actions and by EventBus events. Each showMineInfo call clears
 * and rebuilds menuBeans, switches between the SVIP and ordinary-member sections, and keeps the
 * latest bean in mineInfo for the click handlers and share flows. A touch listener on the scroll
 * view stretches the header image while the user pulls down at the top, and animateCardBack
 * shrinks it back on release.
 */
package app.zalletix.hemao.view.customer.member;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.hemao.R;
import app.zalletix.hemao.api.ApiClient;
import app.zalletix.hemao.base.BaseFragment2;
import app.zalletix.hemao.util.ProductNavigator;
import app.zalletix.hemao.share.SharePlatformHelper;
import app.zalletix.hemao.core.AppConfig;
import app.zalletix.hemao.core.CacheManager;
import app.zalletix.hemao.model.event.IntegralRefreshEvent;
import app.zalletix.hemao.model.share.url.ShareUrlBuilder;
import app.zalletix.hemao.model.javabean.MeFunctionBean;
import app.zalletix.hemao.model.javabean.UserBean;
import app.zalletix.hemao.model.javabean.customer.GiftBean;
import app.zalletix.hemao.model.javabean.customer.NewCustomerMineInfoBean;
import app.zalletix.hemao.sdk.IM.IMEmptyHolder;
import app.zalletix.hemao.sdk.udesk.LdyUdeskHelper;
import app.zalletix.hemao.utils.AppConfig2;
import app.zalletix.hemao.utils.share.ShareHelper;
import app.zalletix.hemao.view.CustomerCodeDialog;
import app.zalletix.hemao.view.coupon.NewCouponActivity;
import app.zalletix.hemao.view.customer.MeGetGiftDialog;
import app.zalletix.hemao.view.customer.MyInfoActivity;
import app.zalletix.hemao.view.customer.MyPrivilegeActivity;
import app.zalletix.hemao.view.customer.MyWalletActivity;
import app.zalletix.hemao.view.customer.VipGiftDialog;
import app.zalletix.hemao.view.customer.addressmanage.profileaddressmanage.ProfileAddressManagerActivity;
import app.zalletix.hemao.view.customer.collection.MyCollectionActivity;
import app.zalletix.hemao.view.distribution.shopkeeperhome.ShopKeeperHomeActivity;
import app.zalletix.hemao.view.evaluate.EvaluatsCenterActivity;
import app.zalletix.hemao.view.group.GroupOnListActivity;
import app.zalletix.hemao.view.integral.IntegralParadiseActivity;
import app.zalletix.hemao.view.message.SystemMsgActivity;
import app.zalletix.hemao.view.offlineActivities.MyOfflLineActivitiesListActivity;
import app.zalletix.hemao.view.order.orderList.OrdersListActivity;
import app.zalletix.hemao.view.order.refundOrder.RefundListActivity;
import app.zalletix.hemao.view.settings.SettingActivity;
import app.zalletix.hemao.view.storeService.MyServiceActivity;
import app.zalletix.hemao.view.storeService.mycard.MeFunctionAdapter;
import app.zalletix.hemao.view.widgets.MemberCodeTipDialog;

import com.baidu.mobstat.StatService;
import com.blankj.utilcode.util.SpanUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.sylarix.androidframe.Component.imageLoader.ImageLoaderManager;
import com.sylarix.androidframe.Component.imageLoader.listener.ImageLoadListener;
import com.sylarix.androidframe.framework.mvp.base.MvpPresenter;
import com.sylarix.androidframe.common.cache.CacheFileHelper;
import com.sylarix.androidframe.common.cache.CacheKey;
import com.sylarix.androidframe.common.display.DisplayUtils;
import com.sylarix.androidframe.common.g.BitmapFileWriter;
import com.sylarix.androidframe.common.network.NetworkUtil;
import com.sylarix.androidframe.common.prefs.SharedPrefsHelper;
import com.sylarix.androidframe.common.text.SpannableHelper;
import com.sylarix.androidframe.common.text.StringUtil;
import com.sylarix.androidframe.common.toast.ToastHelper;
import com.sylarix.androidframe.common.util.CollectionUtils;
import com.sylarix.androidframe.common.util.NumberUtils;
import com.sylarix.androidframe.utils.json.JsonParser2;
import com.sylarix.module.network.ApiResponse;
import com.sylarix.module.network.BaseApiRequest;
import com.sylarix.module.network.LogUtil;
import com.sylarix.rongcloud.RongCloudManager;
import com.sylarix.rongcloud.callback.UnreadCountCallback;
import com.sylarix.rongcloud.event.RcMessageNumEvent;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import welrevio.umengcenter.share.Platform;
import welrevio.umengcenter.share.ShareCallback;
import welrevio.umengcenter.share.ShareContent;
import welrevio.umengcenter.share.handler.MiniProgramInfo;
import welrevio.umengcenter.share.extra.ShareExtraInfo;
import welrevio.umengcenter.share.core.ShareLauncher;
import welrevio.umengcenter.share.view.ShareTitleDialog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Serves as the MemberContract view that MemberPresenter reports to, and as the one
 * OnClickListener for every header, asset and order view registered in initListener, so onClick
 * tells clicks apart by view id alone.
 */
public class MemberCenterFragment extends BaseFragment2 implements View.OnClickListener, MemberContract.MemberView {

    /**
     * Renewal banner views. showMineInfo either shows the banner image alone or shows the icon,
     * price and hint texts over it, and it flips orderDivider the opposite way, so the banner and
     * the divider are never visible together.
     */
    private RelativeLayout superVipLayout;
    private View orderDivider;
    private ImageView superVipBg;
    private ImageView superVipIcon;
    private TextView superVipPriceText;
    private TextView superVipHintText;
    /************************动画开始************************/
    /**
     * 外套黑卡背景
     */
    private ImageView blackCardScrollImage;
    /**
     * 普通会员升级文字
     */
    private TextView normalMemberText;
    /**
     * 开通背景文字
     */
    private TextView kaitongBgText;
    private TextView svipPrivilegeLabelText;
    /**
     * SVIP文字
     */
    private TextView blackCardMemberText;
    /**
     * SVIP用户名称
     */
    private TextView blackCardUserNameText;
    /**
     * 黑卡用户头像
     */
    private ImageView blackCardUserImage;


    /**
     * Several counters come in pairs (couponNumText with coupon2NumText, integralNumText with
     * integralNum2Text) because the layout has a full asset row and a compact coupon-and-points
     * row. showMineInfo writes both members of a pair, so whichever row is visible shows the
     * current value.
     */
    private TextView couponNumText;
    private TextView shareNumText;
    private TextView integralNumText;
    private TextView coupon2NumText;
    private TextView integralNum2Text;
    private TextView cardNumText;
    private TextView moneyNumText;
    private TextView callUpNumText;
    private TextView paymentNumText;
    private TextView waitingSendNumText;
    private TextView deliveryNumText;
    private TextView noCommentNumText;
    private TextView refundNumText;
    /**
     * Red dot on the message icon. showMineInfo sets it from system-message, after-sale or
     * RongCloud unread counts, and OnRcMessageNumEvent can turn it on later.
     */
    private ImageView unreadIcon;
    /**
     * Floating gift button. It is shown for SVIP members whose info carries a gift order id,
     * hidden for other members, and hidden while getGiftDialog is on screen.
     */
    private ImageView giftXuanFuImage;
    private ImageView kaitongHkImage;
    private ImageView privilegeImage;
    private LinearLayout shopkeeperCallUpLayout;
    private LinearLayout shareGiftLayout;
    private TextView shareText;
    private TextView shopkeeperCallUpText;
    private TextView shopkeeperInviteText;
    /**
     * Created lazily on the first poster share and reused for later ones.
     */
    private PosterShareDialog sharePosterHelper;

    /**
     * ScrollView父容器
     */
    private NestedScrollView animScrollView;
    /**
     * 手指按下滑动起点
     */
    private float touchStartY = 0;
    // 当前脱动图片状态：是否展开
    private Boolean cardExpanded = false;
    // 屏幕宽度
    private float screenWidth;
    // 卡片原始高度
    private float cardHeight;
    // 卡片原始宽高比
    private float cardAspectRatio;

    /**
     * Created at most once, by whichever needs it first: the SVIP branch of showMineInfo or a tap
     * on the floating gift button. Both paths attach a dismiss listener that brings the floating
     * button back when a gift order id exists.
     */
    private MeGetGiftDialog getGiftDialog;

    /**
     * Last bean passed to showMineInfo, which the click handlers and share methods read. It is
     * null until the first call, and it is overwritten even when that call receives null.
     */
    private NewCustomerMineInfoBean mineInfo;


    /**
     * Item type codes stored in MeFunctionBean.type. The grid click listener in initMenu switches
     * on them, so a new menu entry needs both a code here and a case there.
     */
    public static final int MENU_SERVICE = 1;
    public static final int MENU_COLLAGE = 2;
    public static final int MENU_BARGAIN = 3;
    public static final int MENU_ACTIVITY = 4;
    public static final int MENU_COLLECTION = 5;
    public static final int MENU_GRADE = 6;
    public static final int MENU_AFTER_SALE = 7;
    public static final int MENU_ADDRESS = 8;
    public static final int MENU_ARCHIVE = 9;
    /**
     * Rebuilt from scratch on each showMineInfo call and handed to meMenuAdapter through
     * setNewData. refreshMessageNum edits its entries in place and then notifies the adapter.
     */
    private List<MeFunctionBean> menuBeans;
    private RecyclerView meFunctionRecyclerview;
    private MeFunctionAdapter meMenuAdapter;


    /**
     * Used both as the SharedPreferences key that holds the last background URL and as the prefix
     * of the cache file name. The stored file name therefore contains the URL it was saved for,
     * which is what showMineInfo checks.
     */
    private static final String BACKGROUND_CACHE_KEY = "person_center_bg_";
    /**
     * Formats wallet balances with exactly two decimals; for example, 12.5 becomes "12.50" and 3
     * becomes "3.00".
     */
    private DecimalFormat df = new DecimalFormat("0.00");
    /**
     * 分享弹窗提示语
     */
    private String guideMessage;

    /**
     * Returns a MemberPresenter built by createMemberPresenter. loadMemberInfo casts
     * getPresenter() back to MemberPresenter, so this must keep returning that type.
     */
    @Override
    @NonNull
    public MvpPresenter createPresenter() {
        return createMemberPresenter();
    }

    @NonNull
    public MemberPresenter createMemberPresenter() {
        return new MemberPresenter(mContext);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_me;
    }

    /**
     * A base-class reload fetches fresh member info rather than re-reading the cache.
     */
    @Override
    protected void onReload() {
        loadMemberInfo();
    }

    /**
     * Only clears the loading state. Content comes from loadCachedInfo in onInitView and from
     * loadMemberInfo.
     */
    @Override
    public void onLoadData() {
        hideLoading();
    }

    /**
     * Order matters here. bindViews must run before initListener, which attaches the touch
     * listener to animScrollView. initMenu must run before loadCachedInfo, because showMineInfo
     * clears menuBeans, and that list is created in initMenu. The EventBus registration is undone
     * in onDestroyView.
     */
    @Override
    protected void onInitView() {
        EventBus.getDefault().register(this);
        bindViews();
        initMenu();
        initListener();
        loadCachedInfo(true);
    }


    private void bindViews() {

        animScrollView = (NestedScrollView) findView(R.id.sv_anim_scroll);
        blackCardScrollImage = (ImageView) findView(R.id.iv_anim_black_card_scroll);
        normalMemberText = (TextView) findView(R.id.tv_normal_member);
        kaitongBgText = (TextView) findView(R.id.kai_tong_bg_tv);
        svipPrivilegeLabelText = (TextView) findView(R.id.svipPrivilegeLabel);
        blackCardMemberText = (TextView) findView(R.id.tv_black_card_member);
        blackCardUserNameText = (TextView) findView(R.id.tv_black_card_user_name);
        blackCardUserImage = (ImageView) findView(R.id.riv_black_card_user_image);
        integralNumText = (TextView) findView(R.id.my_integral_num_tv);
        integralNum2Text = (TextView) findView(R.id.my_integral_num2_tv);
        couponNumText = (TextView) findView(R.id.my_coupon_num_tv);
        coupon2NumText = (TextView) findView(R.id.my_coupon_num2_tv);
        shareNumText = (TextView) findView(R.id.tv_share_num);
        shopkeeperCallUpLayout = (LinearLayout) findView(R.id.ll_shopkeeper_call_up);
        shopkeeperCallUpText = (TextView) findView(R.id.tv_shopkeeper_call_up_text);
        shopkeeperInviteText = (TextView) findView(R.id.tv_shopkeeper_invite);
        callUpNumText = (TextView) findView(R.id.tv_black_card_call_up_num);
        unreadIcon = (ImageView) findView(R.id.iv_black_card_unread);
        moneyNumText = (TextView) findView(R.id.my_money_num_tv);
        cardNumText = (TextView) findView(R.id.my_card_num_tv);

        superVipLayout = (RelativeLayout) findView(R.id.rl_super_vip);
        superVipPriceText = (TextView) findView(R.id.tv_super_vip_price);
        superVipHintText = (TextView) findView(R.id.tv_super_vip_hint);
        superVipIcon = (ImageView) findView(R.id.iv_super_vip_icon);
        superVipBg = (ImageView) findView(R.id.iv_super_vip_bg);
        orderDivider = findView(R.id.view_order_devide);

        paymentNumText = (TextView) findView(R.id.tv_payment_num);
        waitingSendNumText = (TextView) findView(R.id.tv_waiting_send_num);
        deliveryNumText = (TextView) findView(R.id.tv_delivery_num);
        refundNumText = (TextView) findView(R.id.tv_refund_num);
        noCommentNumText = (TextView) findView(R.id.tv_nocommend_num);
        giftXuanFuImage = (ImageView) findView(R.id.get_gift_xuan_fu_iv);
        kaitongHkImage = (ImageView) findView(R.id.iv_kaitong_hk);
        privilegeImage = (ImageView) findView(R.id.iv_check_privilege);
        shareGiftLayout = (LinearLayout) findView(R.id.ll_share_gift);
        shareText = (TextView) findView(R.id.tv_share_text);




        // The header image height follows a 1125:500 width-to-height ratio. For example, a 1080 px
        // wide screen gives cardHeight 480 and cardAspectRatio about 0.444. The touch listener and
        // animateCardBack scale the image from these values.
        screenWidth = DisplayUtils.getScreenWidth((Context) this.getActivity());
        // 卡片高度按 1125:500 的比例计算
        cardHeight = screenWidth * 500 / 1125;
        // 卡片宽高比 = 高度 / 宽度
        cardAspectRatio = cardHeight / screenWidth;
        screenWidth = DisplayUtils.getScreenWidth((Context) this.getActivity());
        cardHeight = screenWidth * cardAspectRatio;
        // Sizes the header image to full width and the derived height before any content loads.
        // This is the resting size that animateCardBack returns to after a pull.
        setCardSize(blackCardScrollImage, (int) screenWidth, (int) cardHeight);

    }

    private void initMenu() {
        // 初始化功能菜单
        menuBeans = new ArrayList<>();

        // Four columns per row. Items arrive only through setNewData at the end of showMineInfo.
        // Nested scrolling is turned off so the enclosing NestedScrollView scrolls the whole page
        // instead of the grid.
        meFunctionRecyclerview = (RecyclerView) findView(R.id.funtion_recyclerview);
        meMenuAdapter = new MeFunctionAdapter(R.layout.layout_me_function_menu, getActivity());
        meFunctionRecyclerview.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        meFunctionRecyclerview.setAdapter(meMenuAdapter);
        meFunctionRecyclerview.setNestedScrollingEnabled(false);
        meMenuAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Reads the bean from the adapter's current data, so a position maps to the order
                // in which showMineInfo appended the entries. Types with no case here do nothing.
                MeFunctionBean meMenuBean = (MeFunctionBean) adapter.getData().get(position);
                switch (meMenuBean.getType()) {
                    case MENU_SERVICE:
                        launchActivity(new Intent(getActivity(), MyServiceActivity.class), false);
                        break;
                    case MENU_COLLAGE:
                        launchActivity(new Intent(getActivity(), GroupOnListActivity.class), false);
                        break;
                    case MENU_BARGAIN:
                        ProductNavigator.startMyBargain(getActivity());
                        break;
                    case MENU_ACTIVITY:
                        launchActivity(new Intent(getActivity(), MyOfflLineActivitiesListActivity.class), false);
                        break;
                    case MENU_COLLECTION:
                        launchActivity(new Intent(getActivity(), MyCollectionActivity.class), false);
                        break;
                    case MENU_GRADE:
                        MobclickAgent.onEvent(getActivity(), "memberLevelEvent");
                        launchActivity(new Intent(getActivity(), MyPrivilegeActivity.class), false);
                        break;
                    case MENU_AFTER_SALE:
                        MobclickAgent.onEvent(getActivity(), "CustomerServerIMEvent");
                        // The analytics event is recorded on every tap, but the after-sale chat
                        // opens only while the feature flag is on.
                        if (AppConfig2.isAfterSaleEnabled())//是否启动售后功能
                            LdyUdeskHelper.getInstance().startDefaultChat();
                        break;
                    case MENU_ADDRESS:
                        launchActivity(new Intent(getActivity(), ProfileAddressManagerActivity.class), false);
                        break;
                    case MENU_ARCHIVE:
                        ProductNavigator.startCustomerArchive(getActivity());
                        break;
                }
            }
        });
    }

    private void initListener() {

        // Broadcasts with these three actions reach onReceive, which reloads member info. A
        // refresh-main-activity broadcast that this fragment sent itself, from saveUser, is
        // ignored there.
        IntentFilter filter = new IntentFilter();
        filter.addAction("ACTION_REFRESH_ME");
        filter.addAction("ACTION_REFRESH_FAVOR_NUM");
        filter.addAction("ACTION_REFRESH_MAINACTIVITY");

        registerBroadcast(filter);

        findView(R.id.get_gift_xuan_fu_iv).setOnClickListener(this);
        findView(R.id.my_money_ll).setOnClickListener(this);
        findView(R.id.my_integral_ll).setOnClickListener(this);
        findView(R.id.my_integral_2_ll).setOnClickListener(this);
        findView(R.id.iv_super_vip_bg).setOnClickListener(this);
        findView(R.id.rl_order).setOnClickListener(this);
        findView(R.id.ll_share).setOnClickListener(this);
        findView(R.id.ll_share_gift).setOnClickListener(this);
        findView(R.id.iv_setting).setOnClickListener(this);
        findView(R.id.riv_black_card_user_image).setOnClickListener(this);
        findView(R.id.iv_black_card_code).setOnClickListener(this);
        findView(R.id.iv_check_privilege).setOnClickListener(this);
        findView(R.id.ll_kaitong_hk).setOnClickListener(this);
        findView(R.id.iv_kaitong_hk).setOnClickListener(this);
        findView(R.id.tv_black_card_member).setOnClickListener(this);
        findView(R.id.tv_normal_member).setOnClickListener(this);
        findView(R.id.iv_black_card_message).setOnClickListener(this);
        findView(R.id.my_card_ll).setOnClickListener(this);
        findView(R.id.my_coupon_2_ll).setOnClickListener(this);
        findView(R.id.my_coupon_ll).setOnClickListener(this);
        findView(R.id.rl_payment).setOnClickListener(this);
        findView(R.id.rl_waiting_send).setOnClickListener(this);
        findView(R.id.rl_delivery).setOnClickListener(this);
        findView(R.id.rl_to_evaluate).setOnClickListener(this);
        findView(R.id.rl_reimbursed).setOnClickListener(this);
        findView(R.id.ll_black_card_call_up).setOnClickListener(this);
        findView(R.id.ll_shopkeeper_call_up).setOnClickListener(this);
        //监听scrollerView的滑动事件
        animScrollView.setOnTouchListener(new View.OnTouchListener() {
            @SuppressLint({"ClickableViewAccessibility", "NewApi"})
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_MOVE:

                        // The first move at scroll position 0 records the start point. Once
                        // cardExpanded is set, later moves keep that start point. If the page is
                        // scrolled away from the top and no stretch is in progress, the event goes
                        // straight to the scroll view.
                        if (cardExpanded) {
                        } else if (animScrollView.getScrollY() != 0) {
                            return false;
                        } else {
                            touchStartY = event.getY();
                        }
                        // Only 60% of the finger travel stretches the card. For example, with
                        // touchStartY 100 and the finger at 200, deltaY is 60; on a 1080 px screen
                        // the image becomes 1140 wide and about 506 high.
                        int deltaY = (int) ((event.getY() - touchStartY) * 0.6);
                        // A negative delta (moving up) falls through and returns false so the page
                        // scrolls normally. A zero or positive delta consumes the event, so the
                        // page does not scroll while the card stretches.
                        if (deltaY >= 0) {
                            cardExpanded = true;
                            setCardSize(blackCardScrollImage, (int) screenWidth + deltaY, (int) ((screenWidth + deltaY) * cardAspectRatio));
                            return true;
                        }
                        break;
                    // Release always clears the stretch flag and animates from whatever size the
                    // card reached. If no stretch happened, the animation runs from the resting
                    // size to itself.
                    case MotionEvent.ACTION_UP:{
                        cardExpanded = false;
                        animateCardBack(blackCardScrollImage);}
                        break;
                }
                return false;
            }
        });


    }


    /**
     * Starts page-time tracking under the same page name that onPause ends.
     */
    @Override
    public void onResume() {
        super.onResume();
        StatService.onPageStart(getActivity(), "会员中心");
    }


    /**
     * 售后
     */
    private void addAfterSaleItem() {
        // Adds the after-sale entry only when the feature is enabled. The unread count is read
        // once here and later updated by refreshMessageNum. showMineInfo calls this after the
        // address entry and before the archive entry, which fixes its grid position.
        if (AppConfig2.isAfterSaleEnabled()) {//是否启动售后功能
            int count = LdyUdeskHelper.getInstance().getUnreadCount();
            MeFunctionBean meFunctionBean = new MeFunctionBean();
            meFunctionBean.setName("售后服务");
            meFunctionBean.setType(MENU_AFTER_SALE);
            meFunctionBean.setLogo(R.drawable.ic_after_sale);
            meFunctionBean.setUnreadnum("" + count);
            menuBeans.add(meFunctionBean);
        }
    }

    /**
     * Runs on the main thread for each IMEmptyHolder event and updates the badge of the first
     * after-sale entry with the current count. It stops early when the event is null, the feature
     * is off, or the menu is empty.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshMessageNum(IMEmptyHolder mEmptyHolder) {
        if (mEmptyHolder == null || !AppConfig2.isAfterSaleEnabled() || CollectionUtils.isEmpty(menuBeans))
            return;
        for (MeFunctionBean meFunctionBean : menuBeans)
            if (meFunctionBean.getType() == MENU_AFTER_SALE) {
                meFunctionBean.setUnreadnum("" + LdyUdeskHelper.getInstance().getUnreadCount());
                break;
            }
        meMenuAdapter.notifyDataSetChanged();
    }

    /**
     * Reloads whenever the fragment becomes visible again after its first load. The initial
     * display comes from the cache in onInitView instead.
     */
    @Override
    protected void onVisible() {
        super.onVisible();
        if (!firstLoad)
            loadMemberInfo();
    }

    /**
     * Decodes a drawable resource scaled down toward reqWidth × reqHeight. A bounds-only pass
     * reads the size, a power-of-two sample size is picked, and the real decode is retried with a
     * doubled sample size whenever it throws.
     */
    private Bitmap decodeSampledBitmap(int resId, int reqWidth, int reqHeight) {

        // 第一次解析将inJustDecodeBounds设置为true，来获取图片大小
        final BitmapFactory.Options options = new BitmapFactory.Options();
        // With inJustDecodeBounds set, decodeResource only fills outWidth and outHeight and does
        // not allocate pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeResource(getResources(), resId, options);

        // 按尺寸拉伸
        Boolean heightRatio = Math.abs(options.outHeight - reqHeight) >= Math.abs(options.outWidth - reqWidth);

        // The sample size uses whichever side differs more from its requested size. Integer
        // division sets the ratio, which is then rounded down to a power of two. Example: a
        // 2250×1000 image requested at 1080×480. The width gap (1170) beats the height gap (520),
        // 2250/1080 is 2, and the sample size becomes 2.
        double inSampleSize;
        // 图片较大时才进行缩小
        if (options.outHeight * options.outWidth * 2 >= 1638) {
            inSampleSize = (int) Math.pow(2.0,
                    Math.floor(Math.log(heightRatio ?
                            (double) (options.outHeight / reqHeight) :
                            options.outWidth / reqWidth) / Math.log(2.0)));
        } else {
            // BitmapFactory treats any inSampleSize of 1 or less as 1, so 0 decodes at full size.
            inSampleSize = 0.0;
        }

        // 使用获取到的inSampleSize值再次解析图片，失败时加倍缩小
        options.inJustDecodeBounds = false;
        options.inTempStorage = new byte[128];


        // A successful decode returns at once. Each caught Exception doubles inSampleSize before
        // the next attempt, which halves both dimensions of the result.
        while (true) {
            try {
                options.inSampleSize = (int) inSampleSize;
                return BitmapFactory.decodeResource(getResources(), resId, options);
            } catch (Exception e) {
                inSampleSize *= 2;
            }
        }
    }


    /**
     * When the customer is bound and the server reports a different, non-zero guider id, two
     * broadcasts go out: one re-initialises IM and one refreshes the main activity. The refresh is
     * tagged from=mefragment so this fragment's own onReceive skips it. The comparison reads
     * AppConfig.currentUser, so callers reach this only after showMineInfo has checked that it is
     * non-null.
     */
    private void saveUser(UserBean user) {
        if (AppConfig.isCustomerBound()
                && user.getGuiderId() != 0
                && user.getGuiderId() != AppConfig.currentUser
                .getGuiderId()) {
            getActivity().sendBroadcast(new Intent("ACTION_IM_REINIT"));
            Intent intent = new Intent("ACTION_REFRESH_MAINACTIVITY");
            intent.putExtra("from", "mefragment");
            getActivity().sendBroadcast(intent);
        }
        AppConfig.saveUser(user);

    }

    /**
     * Offline, it shows a toast, stops the loading state and renders the cached bean instead. With
     * no logged-in user it does nothing. Otherwise it asks the presenter for fresh info for the
     * current customer id and passes the firstLoad flag; the result returns through showMineInfo.
     */
    public void loadMemberInfo() {

        if (!NetworkUtil.isConnected(getActivity())) {
            showToast(R.string.toast_no_net);
            stopLoading();
            loadCachedInfo(true);
            return;
        }

        if (AppConfig.currentUser == null) {
            return;
        }
        ((MemberPresenter) getPresenter()).loadMineInfo(AppConfig.getCustomerId(), firstLoad);

    }

    /**
     * 显示缓存的会员信息
     */
    private void loadCachedInfo(boolean isCatchInfo) {
        // Does nothing when the cache holds no bean. Otherwise it renders the cached bean with the
        // given flag. Both callers pass true, which skips saving guider info and the gift-dialog
        // logic.
        NewCustomerMineInfoBean customerMineInfoBean = CacheManager.getInstance().getMineInfo();
        if (customerMineInfoBean != null) {
            showMineInfo(customerMineInfoBean, isCatchInfo);
        }
    }

    /**
     * 获取背景图片（如果没有背景图片则返回null）
     */
    private File getBackgroundFile() {
        // Returns null when no background URL was saved. Otherwise it rebuilds the CacheKey that
        // saveBackgroundBitmap used (type 1, prefix plus URL) and returns that cache file.
        String backgroundUri = SharedPrefsHelper.getString(this.getActivity(), BACKGROUND_CACHE_KEY);
        if (!StringUtil.isEmpty(backgroundUri)) {
            CacheKey cacheKey = new CacheKey();
            cacheKey.setType(1);
            cacheKey.setName(BACKGROUND_CACHE_KEY + backgroundUri);

            return CacheFileHelper.getFile(this.getActivity(), cacheKey);
        }

        return null;
    }

    /**
     * 保存背景图片
     */
    private void saveBackgroundBitmap(String backgroundUri, Bitmap bmp) {
        // The URL is written to preferences under the same key that getBackgroundFile reads, so
        // both methods derive the same file name from it.
        SharedPrefsHelper.putString(this.getActivity(), BACKGROUND_CACHE_KEY, backgroundUri);

        CacheKey cacheKey = new CacheKey();
        cacheKey.setType(1);
        cacheKey.setName(BACKGROUND_CACHE_KEY + backgroundUri);

        BitmapFileWriter.write(CacheFileHelper.createFile(this.getActivity(), cacheKey), bmp);
    }


    @Override
    public void showMineInfo(NewCustomerMineInfoBean memberInfo, boolean isCatchInfo) {
        // From here on, the order of the menu entries appended to menuBeans is the order of the
        // grid. The view state is rebuilt from the bean each time, so a cached bean and a fresh
        // bean go through the same path.
        mineInfo = memberInfo;
        if (mineInfo == null || AppConfig.currentUser == null) return;
        // Clearing first keeps repeated calls from stacking duplicate menu entries.
        menuBeans.clear();
        // Guider and business details are saved only from server results, never from the cached
        // bean.
        if (!isCatchInfo) {
            saveGuiderInfo(mineInfo);
        }

        // Fixed menu order: service (when open), group-buy, bargain, activity (when open),
        // collection, grade (ordinary members only), address, after-sale (when enabled), archive
        // (when flagged).
        if (mineInfo.IsOpenService()) {
            MeFunctionBean meFunctionBean = new MeFunctionBean();
            meFunctionBean.setName("我的服务");
            meFunctionBean.setType(MENU_SERVICE);
            meFunctionBean.setLogo(R.drawable.ic_service);
            meFunctionBean.setUnreadnum(mineInfo.getServiceNum());
            menuBeans.add(meFunctionBean);
        }
        MeFunctionBean meFunctionBean = new MeFunctionBean();
        meFunctionBean.setName("我的拼团");
        meFunctionBean.setType(MENU_COLLAGE);
        meFunctionBean.setLogo(R.drawable.ic_collage);
        menuBeans.add(meFunctionBean);

        meFunctionBean = new MeFunctionBean();
        meFunctionBean.setName("我的砍价");
        meFunctionBean.setType(MENU_BARGAIN);
        meFunctionBean.setLogo(R.drawable.ic_cut);
        menuBeans.add(meFunctionBean);
        if (mineInfo.isOpenBusinessActivity()) {
            meFunctionBean = new MeFunctionBean();
            meFunctionBean.setName("我的活动");
            meFunctionBean.setType(MENU_ACTIVITY);
            meFunctionBean.setLogo(R.drawable.ic_huodong);
            menuBeans.add(meFunctionBean);
        }

        meFunctionBean = new MeFunctionBean();
        meFunctionBean.setName("我的收藏");
        meFunctionBean.setType(MENU_COLLECTION);
        meFunctionBean.setLogo(R.drawable.ic_collection);
        menuBeans.add(meFunctionBean);


        // Header image shared by both member branches. It is declared final so the image-load
        // callbacks can set it later.
        final ImageView ivBlackCardScroll = (ImageView) findView(R.id.iv_anim_black_card_scroll);

        String backgroundUri = mineInfo.getBackgroundPicUrl();
        // The SVIP branch shows the gift flow, the SVIP background and label, and the privilege
        // image. The else branch shows the ordinary-member background, the open-SVIP promotion,
        // the level label and the grade menu entry.
        if (mineInfo.getIsSVIP()) {

            if (!isCatchInfo) {
                // The labeled block lets the first two cases skip the dialog. With no gift order
                // id, the floating button is hidden and any open dialog is closed. If the
                // show-dialog flag is off, only the floating button appears, hidden again if the
                // dialog is already up. Otherwise the dialog is shown once and the flag is
                // cleared.
                union:
                {
                    if (StringUtil.isEmpty(mineInfo.getSvipOrderId())) {
                        giftXuanFuImage.setVisibility(View.GONE);
                        if (getGiftDialog != null) {
                            getGiftDialog.dismiss();
                        }
                        break union;
                    } else if (!AppConfig2.isShowGiftDialog()) {
                        giftXuanFuImage.setVisibility(View.VISIBLE);
                        if (getGiftDialog != null && getGiftDialog.isShowing())
                            giftXuanFuImage.setVisibility(View.GONE);
                        break union;
                    }
                    // Reuses an existing dialog so repeated refreshes do not create several. The
                    // dismiss listener below is attached again on each pass.
                    if (getGiftDialog == null) {
                        getGiftDialog = new MeGetGiftDialog(getActivity(), mineInfo.getSvipGiftTips(), new MeGetGiftDialog.GiftDialogListener() {
                            @Override
                            public void onGetGift() {
                                openGiftPage();
                            }

                            @Override
                            public void onClose() {
                            }
                        });
                    }
                    getGiftDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {
                            if (!StringUtil.isEmpty(mineInfo.getSvipOrderId())) {
                                giftXuanFuImage.setVisibility(View.VISIBLE);
                            }
                        }
                    });
                    getGiftDialog.show();
                    if (getGiftDialog.isShowing()) giftXuanFuImage.setVisibility(View.GONE);
                    // Clearing the flag means later refreshes take the floating-button path until
                    // something sets the flag again.
                    AppConfig2.setShowGiftDialog(false);

                }
            }
            // 设置背景图片
            if (!StringUtil.isEmpty(backgroundUri)) {
                // Downloads the background only when no cache file exists or the cached file name
                // lacks this URL. When the cache matches, nothing is set here and the image keeps
                // its current drawable. A failed download falls back to the bundled SVIP
                // background, decoded at header size.
                File bgFile = getBackgroundFile();
                boolean noCache = bgFile == null || !bgFile.getName().contains(backgroundUri);
                if (noCache) {
                    ImageLoaderManager.getInstance().loadBitmap(getActivity(), backgroundUri, new ImageLoadListener() {
                        @Override
                        public void onLoadSuccess(String imageUri, Bitmap bmp) {
                            ivBlackCardScroll.setImageBitmap(bmp);
                        }

                        @Override
                        public void onLoadFailed(String imageUri) {
                            Bitmap defaultBmp = decodeSampledBitmap(R.drawable.img_hkbg, (int) screenWidth, (int) cardHeight);
                            ivBlackCardScroll.setImageBitmap(defaultBmp);
                        }
                    });
                }
            } else {
                // With no background URL, the bundled SVIP background is used at full resolution.
                ivBlackCardScroll.setImageResource(R.drawable.img_hkbg);
            }

            // Swaps the ordinary-member label for the SVIP label only when the server supplies
            // SVIP label text.
            if (!StringUtil.isEmpty(mineInfo.getSvipLabel())) {
                findView(R.id.tv_black_card_member).setVisibility(View.VISIBLE);
                findView(R.id.tv_normal_member).setVisibility(View.GONE);
                blackCardMemberText.setText(mineInfo.getSvipLabel());
            }

            //svip赠礼权益模块
            findView(R.id.iv_check_privilege).setVisibility(View.VISIBLE);
            findView(R.id.ll_kaitong_hk).setVisibility(View.GONE);
            kaitongHkImage.setVisibility(View.GONE);
            // The privilege image is sized to 245 by 96 in raw LayoutParams units (pixels) before
            // it loads, and only when a picture URL is present.
            if (!StringUtil.isEmpty(mineInfo.getSvipPrivilegeBgPic())) {
                setCardSize(privilegeImage, 245, 96);
                ImageLoaderManager.getInstance().display(mineInfo.getSvipPrivilegeBgPic(), privilegeImage);
            }
        } else {
            //领取赠礼按钮隐藏
            giftXuanFuImage.setVisibility(View.GONE);
            // Same caching rule as in the SVIP branch, but the fallback is the ordinary-member
            // background.
            if (!StringUtil.isEmpty(backgroundUri)) {
                File bgFile = getBackgroundFile();
                boolean noCache = bgFile == null || !bgFile.getName().contains(backgroundUri);

                if (noCache) {
                    ImageLoaderManager.getInstance().loadBitmap(getActivity(), backgroundUri, new ImageLoadListener() {
                        @Override
                        public void onLoadSuccess(String imageUri, Bitmap bmp) {
                            ivBlackCardScroll.setImageBitmap(bmp);
                        }

                        @Override
                        public void onLoadFailed(String imageUri) {
                            Bitmap defaultBmp = decodeSampledBitmap(R.drawable.img_ptbg, (int) screenWidth, (int) cardHeight);
                            ivBlackCardScroll.setImageBitmap(defaultBmp);
                        }
                    });
                }
            } else {
                ivBlackCardScroll.setImageResource(R.drawable.img_ptbg);
            }

            //svip赠礼权益模块
            if (!StringUtil.isEmpty(mineInfo.getSvipName())) {
                // The open-SVIP promotion needs a server SVIP name, a non-empty locally configured
                // SVIP name, and the SVIP feature enabled. When a picture is available it shows as
                // kaitongHkImage; otherwise the text row ll_kaitong_hk is shown. With no server
                // SVIP name, the privilege image and both promotion views are hidden.
                findView(R.id.iv_check_privilege).setVisibility(View.GONE);
                if (TextUtils.isEmpty(AppConfig2.getSvipName())||AppConfig2.isSvipDisabled()) {
                    findView(R.id.ll_kaitong_hk).setVisibility(View.GONE);
                    kaitongHkImage.setVisibility(View.GONE);
                } else {
                    if (!StringUtil.isEmpty(mineInfo.getSvipPrivilegeBgPic())) {
                        kaitongHkImage.setVisibility(View.VISIBLE);
                        findView(R.id.ll_kaitong_hk).setVisibility(View.GONE);
                        ImageLoaderManager.getInstance().display(mineInfo.getSvipPrivilegeBgPic(), kaitongHkImage);
                    } else {
                        kaitongHkImage.setVisibility(View.GONE);
                        findView(R.id.ll_kaitong_hk).setVisibility(View.VISIBLE);
                    }
                }
            }else {
                findView(R.id.iv_check_privilege).setVisibility(View.GONE);
                findView(R.id.ll_kaitong_hk).setVisibility(View.GONE);
                kaitongHkImage.setVisibility(View.GONE);
            }

            // The ordinary label replaces the SVIP label only when a level remark exists.
            if (!StringUtil.isEmpty(mineInfo.getCurrentVIPLevelRemark())) {
                findView(R.id.tv_black_card_member).setVisibility(View.GONE);
                findView(R.id.tv_normal_member).setVisibility(View.VISIBLE);
                normalMemberText.setText(mineInfo.getCurrentVIPLevelRemark());
            }

            if (!StringUtil.isEmpty(mineInfo.getSvipName())) {
                kaitongBgText.setText(mineInfo.getSvipName());
            }
            if (!StringUtil.isEmpty(mineInfo.getSvipPrivilegeLabel())) {
                svipPrivilegeLabelText.setText(mineInfo.getSvipPrivilegeLabel());
            }

            // Appending an int to "" never yields an empty string, so the level is saved whenever
            // a level remark is present.
            if (!StringUtil.isEmpty(mineInfo.getCurrentVIPLevel() + "") && !StringUtil.isEmpty(mineInfo.getCurrentVIPLevelRemark())) {
                AppConfig2.setCurrentVipLevel(mineInfo.getCurrentVIPLevel() + "");
            }
            // The later getIsOpenSVIPSend check runs after this and may make the row visible
            // again, so its outcome is final.
            findView(R.id.ll_black_card_call_up).setVisibility(View.GONE);

            // The grade entry is added only for ordinary members, between collection and address.
            meFunctionBean = new MeFunctionBean();
            meFunctionBean.setName("我的等级");
            meFunctionBean.setType(MENU_GRADE);
            meFunctionBean.setLogo(R.drawable.ic_grade);
            menuBeans.add(meFunctionBean);
        }

        meFunctionBean = new MeFunctionBean();
        meFunctionBean.setName("管理地址");
        meFunctionBean.setType(MENU_ADDRESS);
        meFunctionBean.setLogo(R.drawable.ic_dizhiguanli);
        menuBeans.add(meFunctionBean);


        // Gifting SVIP is offered only when the server enables it and a local SVIP name exists.
        // The tip text is empty when the server sends none.
        if (mineInfo.getIsOpenSVIPSend()) {
            if (TextUtils.isEmpty(AppConfig2.getSvipName())) {
                findView(R.id.ll_black_card_call_up).setVisibility(View.GONE);
            } else {
                findView(R.id.ll_black_card_call_up).setVisibility(View.VISIBLE);
            }
            String SendCouponAmountTips = mineInfo.getSendCouponAmountTips();

            if (!StringUtil.isEmpty(SendCouponAmountTips)) {

                // Colours the amount together with the one character after it. Example: with tips
                // "Send 50元 now" and amount "50", the span covers indices 5 to 8, which is "50元".
                // If the text lacks amount plus 元, or the amount is not positive, the tip is shown
                // uncoloured.
                if (NumberUtils.toDouble(mineInfo.getSendCouponAmount()) > 0) {
                    String coupon = mineInfo.getSendCouponAmount();
                    if (!StringUtil.isEmpty(coupon) && SendCouponAmountTips.contains(coupon +"元")) {
                        SpannableStringBuilder spannableStringBuilder = SpannableHelper.getColorSpan(SendCouponAmountTips, getResources().getColor(R.color.main_color), SendCouponAmountTips.indexOf(coupon), SendCouponAmountTips.indexOf(coupon) + coupon.length() + 1);
                        callUpNumText.setText(spannableStringBuilder);
                    } else
                        callUpNumText.setText(SendCouponAmountTips);
                } else
                    callUpNumText.setText(SendCouponAmountTips);

            } else {
                callUpNumText.setText("");
            }
        } else {
            findView(R.id.ll_black_card_call_up).setVisibility(View.GONE);
        }
        // Falls back to the default share label when the server title is empty. The gift-share row
        // is visible only when a WeChat invite title exists.
        StringUtil.setText(shareText,
                StringUtil.isEmpty(mineInfo.getInvateFriendDownloadTitle())
                        ? "分享给好友" : mineInfo.getInvateFriendDownloadTitle());
        shareGiftLayout.setVisibility(StringUtil.isEmpty(mineInfo.getInvateWechatFriendTitle()) ? View.GONE : View.VISIBLE);

        // Appended after the address entry so the after-sale item sits before the archive item.
        addAfterSaleItem();

        //个人档案
        if (NumberUtils.toInt(mineInfo.getIsShowCustomerArchive()) == 1) {
            // The archive entry appears only when the flag parses to 1. Its name falls back to a
            // default label, and its remote icon and tip text are passed through to the adapter.
            meFunctionBean = new MeFunctionBean();
            meFunctionBean.setName(StringUtil.isEmpty(mineInfo.getArchiveName()) ? "个人档案" : mineInfo.getArchiveName());
            meFunctionBean.setType(MENU_ARCHIVE);
            meFunctionBean.setLogo(R.drawable.ic_gerendangan);
            meFunctionBean.setPicUrl(mineInfo.getArchiveIconUrl());
            meFunctionBean.setLabel(mineInfo.getArchiveTip());
            menuBeans.add(meFunctionBean);
        }

        //二维码名片
        findView(R.id.iv_black_card_code).setVisibility(TextUtils.equals("M", AppConfig2.getAppType()) || TextUtils.equals("PM", AppConfig2.getAppType()) ? View.GONE : View.VISIBLE);
        // Display name fallback order: server nickname, then the stored customer name, then the
        // account name, then the mobile number.
        if (!StringUtil.isEmpty(mineInfo.getNickName())) {
            blackCardUserNameText.setText(mineInfo.getNickName());
        } else if (!StringUtil.isEmpty(AppConfig.currentUser.getCustomerName())) {
            blackCardUserNameText.setText(AppConfig.currentUser.getCustomerName());
        } else if (!StringUtil.isEmpty(AppConfig.currentUser.getName())) {
            blackCardUserNameText.setText(AppConfig.currentUser.getName());
        } else {
            blackCardUserNameText.setText(AppConfig.currentUser.getMobile());
        }
        // 头像显示
        if (!StringUtil.isEmpty(mineInfo.getLogo())) {
            // The avatar is left as it is when no logo URL arrives.
            ImageLoaderManager.getInstance().displayAvatar(mineInfo.getLogo(), blackCardUserImage);
        }

        //单聊未读消息
        if (mineInfo.getUnReadSystemMsg() > 0) {
            // System messages take precedence, then after-sale unread messages. Only when both are
            // zero is RongCloud queried, asynchronously, and only that path can hide the dot.
            unreadIcon.setVisibility(View.VISIBLE);
        } else if (AppConfig2.isAfterSaleEnabled() && LdyUdeskHelper.getInstance().getUnreadCount() > 0) {
            unreadIcon.setVisibility(View.VISIBLE);
        } else {
            RongCloudManager.getInstance().getUnreadCount(new UnreadCountCallback() {
                @Override
                public void onUnreadCount(int unreadCount) {
                    // The callback may arrive after the view is gone, hence the null check.
                    if (unreadIcon == null) return;
                    unreadIcon.setVisibility(unreadCount > 0 ? View.VISIBLE : View.GONE);
                }
            });
        }

        // When the wallet is closed, the balance is zero and no card was bought, only the compact
        // coupon-and-points row shows. Otherwise the full row shows, with the balance when the
        // wallet is open or holds money, and the card count when a card was bought.
        if (mineInfo.getIsOpenWallet() == 0&&mineInfo.getAccountAmount()==0&&mineInfo.getIsHasBuyCard() == 0) {// 没有钱包和卡时只显示积分、优惠券
            findView(R.id.all_have_ll).setVisibility(View.GONE);
            findView(R.id.only_coupon_and_integral_ll).setVisibility(View.VISIBLE);
        } else {
            findView(R.id.all_have_ll).setVisibility(View.VISIBLE);
            findView(R.id.only_coupon_and_integral_ll).setVisibility(View.GONE);
            if (mineInfo.getIsOpenWallet() == 1 || mineInfo.getAccountAmount() > 0) {
                findView(R.id.my_money_ll).setVisibility(View.VISIBLE);
                findView(R.id.my_money_line).setVisibility(View.VISIBLE);
                // For example, a balance of 12.5 displays as "12.50元".
                moneyNumText.setText(df.format(mineInfo.getAccountAmount()) + "元");
            } else {
                findView(R.id.my_money_ll).setVisibility(View.GONE);
                findView(R.id.my_money_line).setVisibility(View.GONE);
            }

            if (mineInfo.getIsHasBuyCard() == 1) {
                findView(R.id.my_card_ll).setVisibility(View.VISIBLE);
                findView(R.id.my_card_line).setVisibility(View.VISIBLE);
                cardNumText.setText(mineInfo.getCardNum());
            } else {
                findView(R.id.my_card_ll).setVisibility(View.GONE);
                findView(R.id.my_card_line).setVisibility(View.GONE);
            }
        }

        // The coupon and point counters keep their previous text when the server sends an empty
        // value.
        if (!StringUtil.isEmpty(mineInfo.getCouponNum())) {
            String couponNumStr = mineInfo.getCouponNum();
            couponNumText.setText(couponNumStr);
            coupon2NumText.setText(couponNumStr);
        }


        if (!StringUtil.isEmpty(mineInfo.getPointNum())) {
            String pointNumStr = mineInfo.getPointNum();
            integralNumText.setText(pointNumStr);
            integralNum2Text.setText(pointNumStr);
        }

        // Only non-guiders (guider id blank or "0") see the download-points tip. Guiders get an
        // empty label.
        if (StringUtil.isBlank(AppConfig2.getGuiderId()) || "0".equals(AppConfig2.getGuiderId())) {
            String DownLoadPointNumTips = mineInfo.getDownLoadPointNumTips();
            String shareNumStr = mineInfo.getDownLoadPointNum() + "";
            if (!StringUtil.isEmpty(DownLoadPointNumTips)) {
                if (!StringUtil.isEmpty(shareNumStr) && DownLoadPointNumTips.contains(shareNumStr +"积分")) {
                    // Colours the number together with the two characters after it. Example: with
                    // tips "下载得100积分" and number "100", the span covers indices 3 to 8, which is
                    // "100积分". Without that pattern, the tip is shown plain.
                    SpannableStringBuilder spannableStringBuilder = SpannableHelper.getColorSpan(DownLoadPointNumTips, getResources().getColor(R.color.main_color), DownLoadPointNumTips.indexOf(shareNumStr), DownLoadPointNumTips.indexOf(shareNumStr) + shareNumStr.length() + 2);
                    shareNumText.setText(spannableStringBuilder);
                } else
                    StringUtil.setText(shareNumText, mineInfo.getDownLoadPointNumTips());
            }
        } else {
            shareNumText.setText("");
        }
        // A renewal picture URL replaces the icon, price and hint texts with a single image.
        // Otherwise the price is formatted as ¥price/年.
        if (mineInfo.getIsShowRenewSVIP()) {
            superVipLayout.setVisibility(View.VISIBLE);
            orderDivider.setVisibility(View.GONE);
            if (!StringUtil.isEmpty(mineInfo.getRenewSVIPPicUrl())) {
                superVipIcon.setVisibility(View.GONE);
                superVipPriceText.setVisibility(View.GONE);
                superVipHintText.setVisibility(View.GONE);

                ImageLoaderManager.getInstance().display(mineInfo.getRenewSVIPPicUrl(), superVipBg);
            } else {
                superVipIcon.setVisibility(View.VISIBLE);
                superVipPriceText.setVisibility(View.VISIBLE);
                superVipHintText.setVisibility(View.VISIBLE);

                StringUtil.setText(superVipPriceText, String.format("¥%s/年", mineInfo.getPriceLabel()));

                // The hint is written only when both the label and the amount exist. The label,
                // with each occurrence of the amount removed, is drawn in a light colour, followed
                // by the amount in yellow.
                if (!StringUtil.isEmpty(mineInfo.getReduceMoneyLabel()) && !StringUtil.isEmpty(mineInfo.getReductMoney())) {
                    superVipHintText.setText(new SpanUtils()
                            .append(mineInfo.getReduceMoneyLabel().replace(mineInfo.getReductMoney(), ""))
                            .setForegroundColor(Color.parseColor("#F7F3E7"))
                            .append(mineInfo.getReductMoney())
                            .setForegroundColor(Color.parseColor("#FEB811"))
                            .create());
                }
            }
        } else {
            superVipLayout.setVisibility(View.GONE);
            orderDivider.setVisibility(View.VISIBLE);
        }

        //待付款
        if (!StringUtil.isEmpty(mineInfo.getWaitBuyerPayNum() + "") && mineInfo.getWaitBuyerPayNum() != 0) {

            // The badge rules below repeat for the four other order badges. A zero count hides the
            // badge. Counts above 99 show "99+" in a wrap-content badge with 2dp padding. Smaller
            // counts use a fixed 15dp square. The negative left margin pulls the badge over its
            // label, to whose right it is anchored.
            if (mineInfo.getWaitBuyerPayNum() > 99) {
                RelativeLayout.LayoutParams lParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                lParams.addRule(RelativeLayout.RIGHT_OF, R.id.tv_payment);
                lParams.setMargins(DisplayUtils.dip2px(getActivity(), -15), 0, 0, 0);
                paymentNumText.setLayoutParams(lParams);
                paymentNumText.setPadding(DisplayUtils.dip2px(getActivity(), 2), DisplayUtils.dip2px(getActivity(), 2), DisplayUtils.dip2px(getActivity(), 2),
                        DisplayUtils.dip2px(getActivity(), 2));
                paymentNumText.setText("99+");
            } else {
                RelativeLayout.LayoutParams lParams = new RelativeLayout.LayoutParams(DisplayUtils.dip2px(getActivity(), 15), DisplayUtils.dip2px(getActivity(), 15));
                lParams.addRule(RelativeLayout.RIGHT_OF, R.id.tv_payment);
                lParams.setMargins(DisplayUtils.dip2px(getActivity(), -15), 0, 0, 0);
                paymentNumText.setLayoutParams(lParams);
                paymentNumText.setText(mineInfo.getWaitBuyerPayNum() + "");
            }
            // Counts from 11 upward use the alternate background; 1 to 10 use the normal one. For
            // example, 10 uses the normal background and 11 the alternate.
            if (mineInfo.getWaitBuyerPayNum() > 10)
                paymentNumText.setBackgroundResource(R.drawable.bg_me_order_num_1);
            else
                paymentNumText.setBackgroundResource(R.drawable.bg_me_order_num);
            paymentNumText.setVisibility(View.VISIBLE);
        } else {
            paymentNumText.setVisibility(View.GONE);

        }
        //待发货
        if (!StringUtil.isEmpty(mineInfo.getWaitSellerSendGoodsNum() + "") && mineInfo.getWaitSellerSendGoodsNum() != 0) {

            // Same badge rules as the pending-payment badge, anchored to the waiting-to-ship
            // label.
            if (mineInfo.getWaitSellerSendGoodsNum() > 99) {
                RelativeLayout.LayoutParams lParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                lParams.addRule(RelativeLayout.RIGHT_OF, R.id.tv_waiting_send);
                lParams.setMargins(DisplayUtils.dip2px(getActivity(), -15), 0, 0, 0);
                waitingSendNumText.setLayoutParams(lParams);
                waitingSendNumText.setPadding(DisplayUtils.dip2px(getActivity(), 2), DisplayUtils.dip2px(getActivity(), 2), DisplayUtils.dip2px(getActivity(), 2),
                        DisplayUtils.dip2px(getActivity(), 2));
                waitingSendNumText.setText("99+");
            } else {
                RelativeLayout.LayoutParams lParams = new RelativeLayout.LayoutParams(DisplayUtils.dip2px(getActivity(), 15), DisplayUtils.dip2px(getActivity(), 15));
                lParams.addRule(RelativeLayout.RIGHT_OF, R.id.tv_waiting_send);
                lParams.setMargins(DisplayUtils.dip2px(getActivity(), -15), 0, 0, 0);
                waitingSendNumText.setLayoutParams(lParams);
                waitingSendNumText.setText(mineInfo.getWaitSellerSendGoodsNum() + "");
            }
            if (mineInfo.getWaitSellerSendGoodsNum() > 10)
                waitingSendNumText.setBackgroundResource(R.drawable.bg_me_order_num_1);
            else
                waitingSendNumText.setBackgroundResource(R.drawable.bg_me_order_num);

            waitingSendNumText.setVisibility(View.VISIBLE);
        } else {
            waitingSendNumText.setVisibility(View.GONE);
        }
        //待收货
        if (!StringUtil.isEmpty(mineInfo.getWaitBuyerConfirmGoodsNum() + "") && mineInfo.getWaitBuyerConfirmGoodsNum() != 0) {

            // Same badge rules, anchored to the awaiting-receipt label.
            if (mineInfo.getWaitBuyerConfirmGoodsNum() > 99) {
                RelativeLayout.LayoutParams lParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                lParams.addRule(RelativeLayout.RIGHT_OF, R.id.tv_delivery);
                lParams.setMargins(DisplayUtils.dip2px(getActivity(), -15), 0, 0, 0);
                deliveryNumText.setLayoutParams(lParams);
                deliveryNumText.setPadding(DisplayUtils.dip2px(getActivity(), 2), DisplayUtils.dip2px(getActivity(), 2), DisplayUtils.dip2px(getActivity(), 2),
                        DisplayUtils.dip2px(getActivity(), 2));
                deliveryNumText.setText("99+");
            } else {
                RelativeLayout.LayoutParams lParams = new RelativeLayout.LayoutParams(DisplayUtils.dip2px(getActivity(), 15), DisplayUtils.dip2px(getActivity(), 15));
                lParams.addRule(RelativeLayout.RIGHT_OF, R.id.tv_delivery);
                lParams.setMargins(DisplayUtils.dip2px(getActivity(), -15), 0, 0, 0);
                deliveryNumText.setLayoutParams(lParams);
                deliveryNumText.setText(mineInfo.getWaitBuyerConfirmGoodsNum() + "");
            }
            if (mineInfo.getWaitBuyerConfirmGoodsNum() > 10)
                deliveryNumText.setBackgroundResource(R.drawable.bg_me_order_num_1);
            else
                deliveryNumText.setBackgroundResource(R.drawable.bg_me_order_num);

            deliveryNumText.setVisibility(View.VISIBLE);
        } else {
            deliveryNumText.setVisibility(View.GONE);
        }
        //未评价
        if (!StringUtil.isEmpty(mineInfo.getUnEvaluationItemNum() + "") && mineInfo.getUnEvaluationItemNum() != 0) {
            // Same badge rules, anchored to the to-evaluate label.
            if (mineInfo.getUnEvaluationItemNum() > 99) {
                RelativeLayout.LayoutParams lParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                lParams.addRule(RelativeLayout.RIGHT_OF, R.id.tv_to_evaluate);
                lParams.setMargins(DisplayUtils.dip2px(getActivity(), -15), 0, 0, 0);
                noCommentNumText.setLayoutParams(lParams);
                noCommentNumText.setPadding(DisplayUtils.dip2px(getActivity(), 2), DisplayUtils.dip2px(getActivity(), 2), DisplayUtils.dip2px(getActivity(), 2),
                        DisplayUtils.dip2px(getActivity(), 2));
                noCommentNumText.setText("99+");
            } else {
                RelativeLayout.LayoutParams lParams = new RelativeLayout.LayoutParams(DisplayUtils.dip2px(getActivity(), 15), DisplayUtils.dip2px(getActivity(), 15));
                lParams.addRule(RelativeLayout.RIGHT_OF, R.id.tv_to_evaluate);
                lParams.setMargins(DisplayUtils.dip2px(getActivity(), -15), 0, 0, 0);
                noCommentNumText.setLayoutParams(lParams);
                noCommentNumText.setText(mineInfo.getUnEvaluationItemNum() + "");
            }

            if (mineInfo.getUnEvaluationItemNum() > 10)
                noCommentNumText.setBackgroundResource(R.drawable.bg_me_order_num_1);
            else
                noCommentNumText.setBackgroundResource(R.drawable.bg_me_order_num);

            noCommentNumText.setVisibility(View.VISIBLE);
        } else {
            noCommentNumText.setVisibility(View.GONE);
        }
        //已退款
        if (!StringUtil.isEmpty(mineInfo.getReturnGoodsNum() + "") && mineInfo.getReturnGoodsNum() != 0) {
            // Same badge rules, except that the refund badge uses a 25dp negative margin instead
            // of 15dp.
            if (mineInfo.getReturnGoodsNum() > 99) {
                RelativeLayout.LayoutParams lParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                lParams.addRule(RelativeLayout.RIGHT_OF, R.id.tv_refund);
                lParams.setMargins(DisplayUtils.dip2px(getActivity(), -25), 0, 0, 0);
                refundNumText.setLayoutParams(lParams);
                refundNumText.setPadding(DisplayUtils.dip2px(getActivity(), 2), DisplayUtils.dip2px(getActivity(), 2), DisplayUtils.dip2px(getActivity(), 2),
                        DisplayUtils.dip2px(getActivity(), 2));
                refundNumText.setText("99+");
            } else {
                RelativeLayout.LayoutParams lParams = new RelativeLayout.LayoutParams(DisplayUtils.dip2px(getActivity(), 15), DisplayUtils.dip2px(getActivity(), 15));
                lParams.addRule(RelativeLayout.RIGHT_OF, R.id.tv_refund);
                lParams.setMargins(DisplayUtils.dip2px(getActivity(), -25), 0, 0, 0);
                refundNumText.setLayoutParams(lParams);
                refundNumText.setText(mineInfo.getReturnGoodsNum() + "");
            }
            if (mineInfo.getReturnGoodsNum() > 10)
                refundNumText.setBackgroundResource(R.drawable.bg_me_order_num_1);
            else
                refundNumText.setBackgroundResource(R.drawable.bg_me_order_num);

            refundNumText.setVisibility(View.VISIBLE);
        } else {
            refundNumText.setVisibility(View.GONE);
        }

        // The guide-entry row shows the guider alias, defaulting to 导购. Existing guiders get an
        // enter-zone label and no tip. Others get a recruitment label plus the server's entry
        // tips.
        if (mineInfo.getIsShowGuideEntry() == 1) {
            shopkeeperCallUpLayout.setVisibility(View.VISIBLE);
            //去店主中心
            String guider = AppConfig.getUser().getGuiderAlias();
            if (StringUtil.isEmpty(guider)) guider = "导购";
            if (!StringUtil.isBlank(AppConfig2.getGuiderId()) && !"0".equals(AppConfig2.getGuiderId())) {
                shopkeeperInviteText.setText("进入" + guider + "专区");
                shopkeeperCallUpText.setText("");
            } else {
                shopkeeperInviteText.setText(guider + "招募令");
                shopkeeperCallUpText.setText(mineInfo.getEntryTips());
            }
        } else {
            shopkeeperCallUpLayout.setVisibility(View.GONE);
        }

        // The share dialog in onClick shows this tip to non-guiders; an empty string makes it fall
        // back to a plain title.
        if (mineInfo.getIsOpenSendPoint() == 1) {
            guideMessage = "成功邀请好友并下载即可获得 " + mineInfo.getDownLoadPointNum() + " 积分哦~";
        } else {
            guideMessage = "";
        }
        //----------------------S 会员等级提示--------------------------
        if (!StringUtil.isEmpty(mineInfo.getCurrentVIPLevel() + "")) {

            // A stored level of 0 means nothing was saved yet, so the level is stored without a
            // gift check. Otherwise gifts are requested when the server level is higher, and the
            // server level is stored either way. Example: stored 2, server 3 shows gifts and
            // stores 3; stored 3, server 2 stores 2 with no gifts.
            if (SharedPrefsHelper.getInt(getActivity(), "currentMemberLevel", 0) == 0) {//等级默认为空 直接进行存储
                SharedPrefsHelper.putInt(getActivity(), "currentMemberLevel", mineInfo.getCurrentVIPLevel());
            } else {
                int currentLevel = SharedPrefsHelper.getInt(getActivity(), "currentMemberLevel", 1);
                if (currentLevel < mineInfo.getCurrentVIPLevel()) {//如果本地等级小于请求的等级，则获取礼包
                    showLevelUpGifts();
                }
                //存储最新的等级信息
                SharedPrefsHelper.putInt(getActivity(), "currentMemberLevel", mineInfo.getCurrentVIPLevel());
            }
        }
        //----------------------E 会员等级提示--------------------------
        if (meMenuAdapter != null)
            meMenuAdapter.setNewData((List) menuBeans);

    }


    /**
     * Opens the gift order page with query parameters built from the current user's guider and
     * store ids.
     */
    public void openGiftPage() {
        int guiderId = AppConfig.currentUser.getGuiderId();
        String storeId = AppConfig.currentUser.getStoreId();
        ProductNavigator.startGiftOrder(getActivity(), "guideId=" + guiderId + "&storeId=" + storeId + "&isGiftOrder=1");
    }

    /**
     * Copies only the guider and business fields into a new UserBean and passes it to saveUser,
     * which may broadcast a guider change before persisting.
     */
    private void saveGuiderInfo(NewCustomerMineInfoBean customerMineInfoBean) {
        UserBean newInfo = new UserBean();
        newInfo.setGuiderLogo(customerMineInfoBean.getGuiderLogo());
        newInfo.setGuiderNick(customerMineInfoBean.getGuiderNick());
        newInfo.setGuiderBack(customerMineInfoBean.getGuiderBack());
        newInfo.setBusinessId(customerMineInfoBean.getBusinessId());
        newInfo.setBusinessName(customerMineInfoBean.getBusinessName());
        newInfo.setBusinessLogo(customerMineInfoBean.getBusinessLogo());
        newInfo.setGuiderId(customerMineInfoBean.getGuiderIdStr());
        newInfo.setStoreId(customerMineInfoBean.getStoreIdStr());
        saveUser(newInfo);
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {

            case R.id.tv_normal_member:
                MobclickAgent.onEvent(getActivity(), "memberLevelEvent");
                launchActivity(new Intent(getActivity(), MyPrivilegeActivity.class), false);
                break;
            case R.id.get_gift_xuan_fu_iv:
                // Same lazy dialog setup as in showMineInfo. The floating button is hidden while
                // the dialog shows and comes back on dismiss if a gift order id exists. mineInfo
                // is read without a null check here.
                if (getGiftDialog == null) {
                    getGiftDialog = new MeGetGiftDialog(getActivity(), mineInfo.getSvipGiftTips(), new MeGetGiftDialog.GiftDialogListener() {
                        @Override
                        public void onGetGift() {
                            openGiftPage();
                        }

                        @Override
                        public void onClose() {
                        }
                    });
                }
                getGiftDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        if (!StringUtil.isEmpty(mineInfo.getSvipOrderId())) {
                            giftXuanFuImage.setVisibility(View.VISIBLE);
                        }
                    }
                });

                getGiftDialog.show();

                if (getGiftDialog.isShowing()) giftXuanFuImage.setVisibility(View.GONE);
                break;
            case R.id.iv_black_card_code:
                // When the tip setting is on, the member-code tip dialog shows instead of the QR
                // code. Otherwise the code dialog opens, and its action opens the member code
                // page.
                if (AppConfig2.isMemberCodeTipEnabled()) {
                    MemberCodeTipDialog.getInstance().show(getActivity());
                } else {
                    MobclickAgent.onEvent(getActivity(), "memberQRcodeEvent");
                    CustomerCodeDialog.getInstance().show(getActivity(), AppConfig2.getCustomerCode(getContext()), new CustomerCodeDialog.DismissCallback() {
                        @Override
                        public void onAction() {
                            ProductNavigator.startMemberCode(getContext());
                        }
                    });
                }

                break;

            case R.id.iv_black_card_message:
                MobclickAgent.onEvent(getActivity(), "memberSysMessageEvent");
                launchActivity(new Intent(getActivity(), SystemMsgActivity.class), false);
                break;

            case R.id.iv_check_privilege:
                ProductNavigator.startSvipPage(getActivity());

                break;

            case R.id.iv_super_vip_bg:
                ProductNavigator.startSvipPage(getActivity());
                break;

            case R.id.iv_setting:
                startActivity(new Intent(getActivity(), SettingActivity.class));
                break;

            case R.id.iv_kaitong_hk:
            case R.id.ll_kaitong_hk:
                ProductNavigator.startSvipPage(getActivity());
                break;

            // Ignores the tap until member info has been shown once; after that it opens the SVIP
            // gifting page with the store id as a string.
            case R.id.ll_black_card_call_up:
                if (mineInfo == null)
                    return;

                ProductNavigator.startSvipSend(getActivity(), String.valueOf(mineInfo.getStoreId()), false);
                break;

            // Restores the user from storage when none is loaded, then builds a download-invite
            // share. The logo falls back to the default app logo. Non-guiders share the
            // customer-and-business URL. Guiders share a guider-and-store URL with a tip about how
            // rewards are counted.
            case R.id.ll_share:
                MobclickAgent.onEvent(getActivity(), "memberMyShareEvent");

                if (AppConfig.currentUser == null) {
                    AppConfig.restoreUser();
                }
                String shareTitle = "";
                String shareDesc = "";
                String shareLogo = StringUtil.isEmpty(AppConfig.currentUser.getBusinessLogo()) ? AppConfig.getDefaultLogo() : AppConfig.currentUser.getBusinessLogo();

                shareTitle = "重要的事只说一遍！“" + AppConfig.currentUser.getBusinessName() + "”会员身份限量领取啦！";
                // String.format fills the customer id and the business id into the two %s slots of
                // the download-share path.
                String shareUrl = String.format(AppConfig.getH5Url() + "/downShare?share=1&easyAgentId=%s&tmallShopId=%s", AppConfig.getCustomerId() + "", AppConfig.currentUser.getBusinessId());
                shareDesc = "领特殊身份，享会员特权，还能召唤暖暖的专属" + AppConfig2.getGuiderAlias(getActivity()) + "哦！";
                ShareContent shareContent = new ShareContent();
                ShareExtraInfo extra = new ShareExtraInfo();
                extra.setQrCodeTip("扫码限量领取会员身份");
                shareContent.setExtraInfo(extra);
                ShareTitleDialog dialog = new ShareTitleDialog(getActivity());
                // A guider id that parses to 0 marks a non-guider. The points tip is rendered as
                // HTML when present; otherwise the first child of the title container is used as a
                // left-aligned heading.
                if (NumberUtils.toInt(AppConfig2.getGuiderId()) == 0) {
                    //非导购显示积分提示
                    if (!StringUtil.isEmpty(guideMessage)) {
                        dialog.setTipText(Html.fromHtml(guideMessage));
                    } else {
                        TextView tv = (TextView) (dialog.getTitleContainer().getChildAt(0));
                        tv.setGravity(Gravity.LEFT);
                        tv.setText("分享到：");
                    }
                } else {
                    String str = "您已是" + AppConfig2.getGuiderAlias(mContext) + "身份，将按照" + AppConfig2.getGuiderAlias(mContext) + "身份计算邀请奖励";
                    //导购就显示导购信息
                    dialog.setTipText(Html.fromHtml("<font color='#" + "333333" + "'>" + str + "</font>"));
                    //导购分享
                    shareUrl = AppConfig.getH5Url() + "/downShare?&guideId=" + AppConfig2.getGuiderId() + "&storeId=" + AppConfig2.getStoreId();
                }
                shareContent.setTitle(shareTitle);
                shareContent.setContent(shareDesc);
                shareContent.setImageUrl(shareLogo);
                // The final URL goes through ShareUrlBuilder, and the platforms offered come from
                // the share content.
                shareContent.setTargetUrl(ShareUrlBuilder.build(shareUrl));
                Platform[] platforms = SharePlatformHelper.getPlatforms(shareContent);
                ShareHelper.shareWithPlatforms(getActivity(), shareContent, platforms, dialog,null);
                break;
            case R.id.ll_share_gift:
                // With the shop open, a menu offers the poster share and the mini-program share.
                // Otherwise the poster share starts directly.
                if (mineInfo == null) return;
                if (AppConfig.isShopOpen()) {
                    showShareDialog();
                } else {
                    sharePoster();
                }
                break;
            case R.id.ll_shopkeeper_call_up:
                // Non-guiders go to recruitment; guiders go to the shopkeeper home page.
                if (StringUtil.isBlank(AppConfig2.getGuiderId()) || "0".equals(AppConfig2.getGuiderId())) {
                    ProductNavigator.startShopkeeperRecruit(getActivity());
                } else {
                    intent = new Intent(getActivity(), ShopKeeperHomeActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.rl_payment:
                MobclickAgent.onEvent(getActivity(), "memberWaitPayEvent");
                // Order list tab ids: 1 is pending payment, 2 awaiting shipment, 3 shipped. These
                // values go into the EXTRA_ORDER_TAB_ID extra.
                openOrderList(MemberCenterFragment.ORDER_TAB_PENDING_PAYMENT);
                break;
            case R.id.rl_waiting_send:
                MobclickAgent.onEvent(getActivity(), "memberWaitSendEvent");
                openOrderList(2);
                break;
            case R.id.rl_delivery:
                MobclickAgent.onEvent(getActivity(), "memberAlreadySendEvent");
                openOrderList(3);
                break;
            case R.id.rl_to_evaluate://待评价
                MobclickAgent.onEvent(getActivity(), "memberToEvaluate");
                launchActivity(new Intent(getActivity(), EvaluatsCenterActivity.class), false);
                break;
            case R.id.rl_reimbursed:
                MobclickAgent.onEvent(getActivity(), "memberRefundReturndEvent");
                launchActivity(new Intent(getActivity(), RefundListActivity.class), false);
                break;
            case R.id.rl_order:
                // Logs the tap time in tenths of a second (milliseconds divided by 100).
                LogUtil.debug("order time start:" + System.currentTimeMillis() / 100);
                launchActivity(new Intent(getActivity(), OrdersListActivity.class), false);
                break;

            case R.id.riv_black_card_user_image:
                MobclickAgent.onEvent(getActivity(), "memberHeadEvent");
                launchActivity(new Intent(getActivity(), MyInfoActivity.class), false);
                break;
            case R.id.my_money_ll:
                startActivity(new Intent(getActivity(), MyWalletActivity.class));
                break;
            case R.id.my_card_ll:
                ProductNavigator.startMyCard(getActivity());
                break;
            case R.id.my_integral_ll:
            case R.id.my_integral_2_ll:
                MobclickAgent.onEvent(getActivity(), "memberMyIntegralEvent");
                launchActivity(new Intent(getActivity(), IntegralParadiseActivity.class), false);
                break;
            case R.id.my_coupon_ll://优惠券
            case R.id.my_coupon_2_ll://优惠券
                MobclickAgent.onEvent(getActivity(), "memberMyTicEvent");
                intent = new Intent();
                intent.setClass(getActivity(), NewCouponActivity.class);
                // CouponType 0 is passed to the coupon screen as the initial coupon type.
                intent.putExtra("CouponType", 0);
                startActivity(intent);
                break;
            default:
                break;
        }

    }

    private void sharePoster() {
        // The poster uses the server's poster picture. The target is the mini-program QR picture
        // URL, with a fixed fallback URL when that is empty.
        if (sharePosterHelper == null) sharePosterHelper = new PosterShareDialog(mContext);
        ShareContent shareContent = new ShareContent();
        shareContent.setPosterUrl(mineInfo.getPosterPicUrl());
        shareContent.setTargetUrl(StringUtil.isEmpty(mineInfo.getWxMiniAppQrCodePicUrl()) ?
                "http://www.shop.example/" : mineInfo.getWxMiniAppQrCodePicUrl());
        sharePosterHelper.requestPermissionAndShow(shareContent, PosterShareDialog.typeWxSmallPromote);
    }

    private void showShareDialog() {
        // A new menu dialog is built on each tap. Each handled option starts its share and then
        // dismisses the dialog; other views are ignored.
        final ShareMenuDialog dialog = new ShareMenuDialog(getActivity());
        dialog.setOnShareClickListener(new ShareMenuDialog.ShareClickListener() {
            @Override
            public void onShareClick(View view) {
                switch (view.getId()) {
                    case R.id.ll_share_mini:
                        sharePoster();
                        dialog.dismiss();
                        break;
                    case R.id.ll_share_wechat:
                        shareMiniApp();
                        dialog.dismiss();
                        break;
                    default:
                        break;
                }
            }
        });
        dialog.show();
    }

    private void shareMiniApp() {
        ShareContent shareContent = new ShareContent();
        String sharePic = mineInfo.getWxMiniAppSharePicUrl();
        // The title falls back to a template holding the business name. The code URL serves both
        // as the share target, with a fixed fallback, and as the mini-program code; the program
        // user name and QR picture come from mineInfo.
        String shareTitle = StringUtil.isEmpty(mineInfo.getWxMiniAppShareTitle()) ?
                String.format("领取%s会员卡，超多新会员福利等你来拿！", AppConfig.currentUser.getBusinessName()) : mineInfo.getWxMiniAppShareTitle();
        shareContent.setTitle(shareTitle);
        shareContent.setImageUrl(sharePic);
        shareContent.setTargetUrl(StringUtil.isEmpty(mineInfo.getWxMiniAppCodeUrl()) ?
                "http://www.shop.example/" : mineInfo.getWxMiniAppCodeUrl());

        MiniProgramInfo appInfo = new MiniProgramInfo();
        appInfo.setCodeUrl(mineInfo.getWxMiniAppCodeUrl());
        appInfo.setUserName(mineInfo.getWxMiniProgramUserName());
        appInfo.setQrCodePicUrl(mineInfo.getWxMiniAppQrCodePicUrl());
        shareContent.setMiniProgramInfo(appInfo);

        new ShareLauncher().share(mContext, shareContent, new ShareCallback() {
            @Override
            public void onResult(int shareState, Platform platform) {
                // State 0 reports success, 1 failure and 2 cancellation; any other state shows no
                // toast.
                switch (shareState) {
                    case 0:
                        ToastHelper.show(mContext, "分享成功");
                        break;
                    case 1:
                        ToastHelper.show(mContext, "分享失败");
                        break;
                    case 2:
                        ToastHelper.show(mContext, "取消分享");
                        break;
                }

            }
        });
    }

    private void shareInviteCard() {
        if (AppConfig.currentUser == null) {
            AppConfig.restoreUser();
        }

        // The SVIP name falls back to 黑卡会员. The guider tip is shown in the dialog unconditionally.
        String str = AppConfig2.getSvipName();
        if (StringUtil.isEmpty(str)) str = "黑卡会员";
        String tmallShopId = AppConfig.currentUser.getBusinessId();
        String storeId = AppConfig2.getStoreId();
        String guiderId = AppConfig2.getGuiderId();
//        长链接打开
        StringBuffer sb = new StringBuffer(AppConfig.getH5Url())
                .append(String.format("/home?tmallShopId=%s&storeId=%s&fromType=5&guideId=%s", StringUtil.nullToEmpty(tmallShopId), StringUtil.nullToEmpty(storeId
                ), StringUtil.nullToEmpty(guiderId)));
        // nullToEmpty keeps absent ids as empty parameters in the home URL, which also carries
        // fromType=5.
        String url = sb.toString();
        String title = AppConfig2.getGuiderAlias(mContext) + "邀请您加入" + str;
        String desp = "现在开卡即可享受" + str + "权益";

        String imgUrl = AppConfig.currentUser.getBusinessLogo();

        ShareContent shareContent = new ShareContent();
        shareContent.setTitle(title);
        shareContent.setContent(desp);
        shareContent.setImageUrl(imgUrl);
        shareContent.setTargetUrl(ShareUrlBuilder.build(url));

        ShareExtraInfo extra = new ShareExtraInfo();
        extra.setQrCodeTip("扫码限量领取开通" + str);
        shareContent.setExtraInfo(extra);

        Platform[] platforms = SharePlatformHelper.getPlatforms(shareContent);
        ShareTitleDialog dialog = new ShareTitleDialog(getActivity());
        String str0 = "您已是" + AppConfig2.getGuiderAlias(mContext) + "身份，将按照" + AppConfig2.getGuiderAlias(mContext) + "身份计算邀请奖励";
        dialog.setTipText(Html.fromHtml("<font color='#" + "333333" + "'>" + str0 + "</font>"));
        ShareHelper.shareWithPlatforms(getActivity(), shareContent, platforms, dialog, null);
    }


    /**
     * 打开订单列表
     */
    private void openOrderList(int orderTabId) {
        // The tab id is passed as EXTRA_ORDER_TAB_ID; see the order-tab cases in onClick.
        Intent orderListIntent = new Intent(getActivity(), OrdersListActivity.class);
        orderListIntent.putExtra("EXTRA_ORDER_TAB_ID", orderTabId);
        launchActivity(orderListIntent, false);
    }


    @Override
    public void onReceive(Context context, Intent intent) {
        super.onReceive(context, intent);
        String action = intent.getAction();
        if ("ACTION_REFRESH_ME".equals(action) || "ACTION_REFRESH_FAVOR_NUM".equals(action)) {
            loadMemberInfo();
        }
        if (action.equals("ACTION_REFRESH_MAINACTIVITY") && !"mefragment".equals(intent.getStringExtra("from")))
            loadMemberInfo();
    }

    /**
     * Requests gifts for the current level. On success it parses packageList into GiftBean objects
     * and shows them in a VipGiftDialog. A warning failure opens the dialog with a null list;
     * other failures only run the base handling. synchronized serialises overlapping calls on this
     * fragment.
     */
    protected synchronized void showLevelUpGifts() {
        ApiClient.getInstance().getLevelUpGifts(AppConfig.getCustomerId(), mineInfo.getCurrentVIPLevel(),
                new BaseApiRequest(getActivity()) {
                    @Override
                    public void handleSuccess(ApiResponse apiResponse) throws Exception {
                        List<GiftBean> list = JsonParser2.getInstance().parseList(apiResponse.getResultString("packageList"), GiftBean.class);
                        new VipGiftDialog(getActivity(), mineInfo.getCurrentVIPLevel()).showGifts(list);
                    }

                    @Override
                    public void handleFailure(ApiResponse apiResponse) {
                        super.handleFailure(apiResponse);
                        if (apiResponse.isWarning()) {
                            new VipGiftDialog(getActivity(), mineInfo.getCurrentVIPLevel()).showGifts(null);
                        }
                    }

                    @Override
                    public void onState(int stateCode) {

                    }
                });

    }

    @SuppressLint("NewApi")
    public void animateCardBack(final ImageView ivBlackCardScroll) {
        // 起始高度为卡片当前高度
        final float startWidth = ivBlackCardScroll.getLayoutParams().width;
        final float startHeight = ivBlackCardScroll.getLayoutParams().height;
        // 结束高度为卡片原始高度
        final float endWidth = screenWidth;
        final float endHeight = cardHeight;

        // Interpolates linearly from the current size back to the resting size over 200 ms.
        // Example: from 1140×506 to 1080×480, progress 0.5 gives 1110×493.
        ValueAnimator heightAnimator = ObjectAnimator.ofFloat(0f, 1f).setDuration(200);
        heightAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                // 获得当前动画的进度值，0-1之间
                float factor = (float) valueAnimator.getAnimatedValue();
                // 根据当前动画进度（0-1）计算出当前控件的宽高
                int width = (int) (startWidth - (startWidth - endWidth) * factor);
                int height = (int) (startHeight - (startHeight - endHeight) * factor);
                // 设置该控件的当前高度
                setCardSize(ivBlackCardScroll, width, height);
            }
        });
        heightAnimator.start();
    }

    /**
     * Writes both dimensions into the view's existing LayoutParams, which requires the view to be
     * attached to a parent.
     */
    public void setCardSize(ImageView cardImage, int width, int height) {
        ViewGroup.LayoutParams layoutParams = cardImage.getLayoutParams();
        layoutParams.width = width;
        layoutParams.height = height;
        cardImage.setLayoutParams(layoutParams);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(IntegralRefreshEvent event) {
        if (event.needRefresh) {
            loadMemberInfo();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void OnRcMessageNumEvent(RcMessageNumEvent event) {
        if (event != null) {
            if (unreadIcon == null) return;
            RongCloudManager.getInstance().getUnreadCount(new UnreadCountCallback() {
                @Override
                public void onUnreadCount(int unreadCount) {
                    if (unreadCount > 0)
                        unreadIcon.setVisibility(View.VISIBLE);
                }
            });
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        StatService.onPageEnd(getActivity(), "会员中心");
        CustomerCodeDialog.getInstance().setPaused(true);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        MemberCodeTipDialog.getInstance().setShowing(false);
        EventBus.getDefault().unregister(this);
    }

    /**
     * Tab id used by the pending-payment badge click; it matches the value 1 expected by the order
     * list.
     */
    public static final int ORDER_TAB_PENDING_PAYMENT = 1;
}
