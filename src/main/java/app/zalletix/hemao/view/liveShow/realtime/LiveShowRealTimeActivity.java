/*
 * Runs the viewer side of a live-stream room: it checks the liveId extra, builds a three-page
 * ViewPager over the video surface and asks the presenter for the room details. The callbacks then
 * drive the rest in order: onLiveBeanLoaded stores the room, fills the child views and requests
 * user info once, and that info's arrival joins the chat room; onPlayInfoReady plays at once or
 * first binds the shared player service. Chat messages, EventBus events and taps then toggle the
 * goods panel and the loading and finish overlays. The windowShowing flag decides whether exit
 * tears down chat and playback or leaves them to a floating window.
 */
package app.zalletix.hemao.view.liveShow.realtime;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import app.zalletix.hemao.R;
import app.zalletix.hemao.base.BaseActivity2;
import app.zalletix.hemao.core.App;
import app.zalletix.hemao.core.AppConfig;
import app.zalletix.hemao.model.event.LiveRefreshEvent;
import app.zalletix.hemao.model.event.LiveStateEvent;
import app.zalletix.hemao.model.javabean.GoodsBean;
import app.zalletix.hemao.model.javabean.customer.NewCustomerMineInfoBean;
import app.zalletix.hemao.model.javabean.liveShow.LiveBean;
import app.zalletix.hemao.model.javabean.liveShow.WindowShowingEvent;
import app.zalletix.hemao.sdk.rongyun.RongManager;
import app.zalletix.hemao.utils.AppConfig2;
import app.zalletix.hemao.view.liveShow.LiveContract;
import app.zalletix.hemao.view.liveShow.LiveFinishEvent;
import app.zalletix.hemao.view.liveShow.LiveShowManager;
import app.zalletix.hemao.view.liveShow.LiveShowPresenter;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.ScreenUtils;
import com.pili.pldroid.player.widget.PLVideoTextureView;
import com.dalrovex.pldroidplayer.PlayerController.PlayerCallback;
import com.sylarix.androidframe.framework.mvp.base.MvpPresenter;
import com.sylarix.androidframe.common.network.NetworkUtil;
import com.sylarix.androidframe.common.util.NumberUtils;
import com.sylarix.androidframe.common.text.StringUtil;
import com.sylarix.module.network.LogUtil;
import com.sylarix.rongcloud.RongChatManager;
import com.sylarix.rongcloud.callback.RongConnectCallback;
import com.sylarix.rongcloud.callback.RongMessageCallback;
import com.sylarix.rongcloud.message.CustomizeLiveMsg;
import com.umeng.socialize.UMShareAPI;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Message;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 直播间主界面
 */

public class LiveShowRealTimeActivity extends BaseActivity2 implements LiveContract.HostController,
        LiveShowManager.PlayerServiceListener, PlayerCallback, RongIMClient.OnReceiveMessageListener {

    private static final String TAG = LiveShowRealTimeActivity.class.getSimpleName();
    private static final float SWIPE_THRESHOLD = 250;

    @Bind(R.id.surface_ll)
    LinearLayout mSurfaceLl;
    @Bind(R.id.texture_view)
    PLVideoTextureView mTextureView;
    @Bind(R.id.container)
    RelativeLayout mContainer;
    @Bind(R.id.loading_container)
    RelativeLayout mLoadingContainer;

    /**
     * liveId comes from the intent in hasInvalidLiveId; playUrl and playType are filled by
     * onPlayInfoReady and read by playLive, which starts nothing while playUrl is empty.
     */
    private String liveId;
    private String playUrl;
    private int playType;

    /**
     * Makes releaseLiveResources run at most once, since both finish() and onDestroy call it.
     */
    private boolean exited;
    private int viewCount;
    /**
     * Set only by WindowShowingEvent and never cleared here; while true, onPause keeps playing and
     * releaseLiveResources only detaches this activity's chat callback.
     */
    private boolean windowShowing;
    /**
     * Once true, showFinishView returns early and showLoading does nothing, so the loading overlay
     * can never replace the finish view.
     */
    private boolean finishShown;
    /**
     * Guards loadUserInfo, so repeated onLiveBeanLoaded calls lead to a single chat-room join.
     */
    private boolean liveInfoLoaded;

    private LiveBean liveBean;
    private NewCustomerMineInfoBean customerInfo;

    private ViewPager viewPager;
    private LiveShowPlayingView playingView;
    private LiveShowExplainView explainView;
    private LiveShowGoodsView goodsView;
    private LiveShowTopPinnedView topPinnedView;
    private LiveShowLoadingView loadingView;
    private LiveShowFinishView finishView;
    private GestureDetector gestureDetector;

    /**
     * Passed to every later loadGoodsList call and to goodsView.setGoodsData; only
     * LiveRefreshEvent changes it.
     */
    private boolean portrait = true;//标记上一次列表的展现方式

    /**
     * Kept from onShowWindow and handed to the manager's showWindow together with the current
     * intent and liveBean.
     */
    private LiveShowManager.WindowCallback playerCallback;

    /**
     * The rest of the class casts getPresenter() to LiveShowPresenter, so this must keep returning
     * that type.
     */
    @NonNull
    @Override
    public MvpPresenter createPresenter() {
        return newPresenterImpl();
    }

    @NonNull
    public LiveShowPresenter newPresenterImpl() {
        return new LiveShowPresenter(context);
    }

    @Override
    protected boolean useImmersiveBar() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_live_show;
    }

    /**
     * initView calls this after setupLiveViews, so playingView normally exists and its top view
     * becomes the title bar target; otherwise the status bar is only made transparent.
     */
    @Override
    public void initImmersionBar() {
        if (null != playingView)
            getImmersionBar().titleBar(playingView.getTopView(), false);
        else getImmersionBar().transparentStatusBar();
        getImmersionBar().transparentBar();

        getImmersionBar().setOnKeyboardListener(new com.gyf.barlibrary.OnKeyboardListener() {
            @Override
            public void onKeyboardChange(boolean b, int i) {
                // When the keyboard is reported shown, the face state of the playing view is
                // cleared.
                if (b) {
                    if (null != playingView) {
                        playingView.clearFaceState();
                    }
                }
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(WindowShowingEvent event) {
        windowShowing = true;
    }

    /**
     * Stores the new orientation and reloads goods with it; a null event is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LiveRefreshEvent event) {
        if (null != event) {
            portrait = event.isPortrait();
            ((LiveShowPresenter) getPresenter()).loadGoodsList(portrait, liveId);
        }
    }

    @Override
    protected void initView() {

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // The manager gets this activity before the liveId check, so it holds it even when the
        // activity finishes right away.
        App.getInstance().getLiveShowManager().setActivity(this);

        //验证liveId的合法性
        if (hasInvalidLiveId()) {
            // finish() runs releaseLiveResources before super.finish, so this early exit still
            // goes through the release path.
            finish();
            return;
        }

        //进入直播间后取消浮窗
        App.getInstance().getLiveShowManager().releaseFloatWindow();

        EventBus.getDefault().register(this);

        // Must precede initImmersionBar, which uses the playing view created by the pager adapter.
        setupLiveViews();
        initImmersionBar();

        // Stays up until onPlaybackReady hides it or the finish view replaces it.
        showLoading("正在连接直播间...");

        ((LiveShowPresenter) getPresenter()).loadLiveDetail(liveId);

        if (!NetworkUtil.isWifi(this))
            showToast("当前为4G流量播放");
    }

    //无效的liveId直接销毁Activity
    private boolean hasInvalidLiveId() {
        // A null or empty extra makes initView finish the activity.
        liveId = getIntent().getStringExtra("liveId");
        if (StringUtil.isEmpty(liveId)) {
            showToast("");
            return true;
        }
        return false;
    }

    private void setupLiveViews() {

        viewPager = new ViewPager(context);
        // -1 is MATCH_PARENT, so the pager fills the container.
        viewPager.setLayoutParams(new RelativeLayout.LayoutParams(-1, -1));
        mContainer.addView(viewPager);
        // With three pages and a limit of 2, every page stays attached whichever page is current.
        viewPager.setOffscreenPageLimit(2);

        LiveShowPagerAdapter adapter = new LiveShowPagerAdapter();
        viewPager.setAdapter(adapter);
        // Starting at page 1 shows the playing view; page 0 holds the explain view and page 2 a
        // blank view.
        viewPager.setCurrentItem(1);


        // Added after the pager, so it draws above it.
        topPinnedView = new LiveShowTopPinnedView(this, this);
        mContainer.addView(topPinnedView);


        // A single tap closes the face panel if it is shown and asks the goods panel to close;
        // setGoodsVisible also reloads the goods list.
        gestureDetector = new GestureDetector(LiveShowRealTimeActivity.this, new GestureDetector.SimpleOnGestureListener() {
            //轻触屏幕关闭商品浮窗
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                if (null != playingView && playingView.isFaceShown()) {
                    playingView.setPanelVisibility(View.GONE);
                }
                setGoodsVisible(false);
                return super.onSingleTapUp(e);
            }
        });

        // Returns the detector's result, so the pager keeps handling any touch the detector
        // reports as unhandled.
        viewPager.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (null != gestureDetector)
                    return gestureDetector.onTouchEvent(event);
                return false;
            }
        });

        goodsView = new LiveShowGoodsView(this, this);
        mSurfaceLl.addView(goodsView);
        // Starts with sale count "0", an empty list and portrait layout until onGoodsLoaded
        // supplies real data.
        goodsView.setGoodsData(liveId, "0", new ArrayList<>(), true);//初始化列表初始item
    }

    /**
     * Creates the loading view on first use and clears the container before adding it.
     */
    private void showLoading(String msg) {
        if (finishShown)
            return;
        if (loadingView == null) {
            loadingView = new LiveShowLoadingView(this);
            mLoadingContainer.removeAllViews();
            mLoadingContainer.addView(loadingView);
        }
        loadingView.showLoading(msg);
    }

    /**
     * Registers this activity with the shared manager as player callback and message listener
     * before starting. Reached when the service is already bound or from onPlayerServiceConnected.
     */
    private void playLive() {

        App.getInstance().getLiveShowManager().setAspectRatio(1);
        App.getInstance().getLiveShowManager().setPlayerCallback(this);
        App.getInstance().getLiveShowManager().setMessageListener(this);

        if (!StringUtil.isEmpty(playUrl)) {

            mTextureView.setVisibility(View.VISIBLE);
            App.getInstance().getLiveShowManager().startPlay(mTextureView, playUrl, playType, liveId);
        }
    }

    //连接融云聊天室
    private void connectChatRoom() {

        // Needs liveBean, which onLiveBeanLoaded sets before it requests user info.
        if (StringUtil.isEmpty(liveBean.getGroupId())) return;
        //本地已连接同一聊天室
        if (liveBean.getGroupId().equals(RongChatManager.getInstance().getChatRoomId())) {
            // When the chat manager is already in this room, only a missing message callback is
            // attached again; that is the state releaseLiveResources leaves while a floating
            // window shows.
            if (RongChatManager.getInstance().getMessageCallback() == null) {//注册聊天消息监听
                RongChatManager.getInstance().setMessageCallback(new RongMessageCallback() {
                    @Override
                    public void onMessage(CustomizeLiveMsg customizeLiveMsg, boolean static_viewers) {
                        dispatchChatMessage(customizeLiveMsg, static_viewers);
                    }

                    @Override
                    public void onError() {
                    }
                });
            }
        } else {
            // Joins directly when the Rong session is logged in and connected; otherwise connects
            // first and joins on success.
            if (RongManager.getInstance().isLoggedIn() && RongManager.getInstance().isConnected())
                joinChatRoom(customerInfo);
            else
                loginChatAndConnect();
        }
    }

    private void loginChatAndConnect() {
        String userId = AppConfig2.getRongUserId();
        // Only onSuccess continues to joinChatRoom; a token or connect error leaves the room
        // unjoined.
        RongManager.getInstance().connect(userId, AppConfig2.getRongToken(), new RongConnectCallback() {
            @Override
            public void onTokenIncorrect() {
            }

            @Override
            public void onSuccess(String s) {
                joinChatRoom(customerInfo);
            }

            @Override
            public void onError(RongIMClient.ErrorCode e) {
            }
        });
    }

    private void joinChatRoom(NewCustomerMineInfoBean customerInfoBean) {

        // The nickname falls back from nick to customer name to mobile, and finally to the empty
        // string.
        String userNick = AppConfig.currentUser.getUserNick();
        if (StringUtil.isEmpty(userNick))
            userNick = AppConfig.currentUser.getCustomerName();
        if (StringUtil.isEmpty(userNick))
            userNick = AppConfig.currentUser.getMobile();
        if (StringUtil.isEmpty(userNick))
            userNick = "";

        int isShopOwner = 0;//是否是本店铺的导购
        String vipLevel = "";

        // isShopOwner becomes 1 when the customer's guider id matches the room's, or, if the
        // customer's guider id is 0, when the logged-in user's does; e.g. customer 0, user 5, room
        // 5 gives 1. The VIP level is "88" for SVIP, else the current level number, and stays
        // empty without customer info.
        if (customerInfoBean != null) {
            if (customerInfoBean.getGuiderId() != 0) {
                if (customerInfoBean.getGuiderId() == liveBean.getGuiderId())
                    isShopOwner = 1;
            } else if (AppConfig.currentUser != null && AppConfig.currentUser.getGuiderId() == liveBean.getGuiderId()) {
                isShopOwner = 1;
            }
            vipLevel = customerInfoBean.getIsSVIP()
                    ? "88"
                    : String.valueOf(customerInfoBean.getCurrentVIPLevel());
        }
        RongChatManager.getInstance().joinChatRoom(LiveShowRealTimeActivity.this, liveBean.getGroupId(), false);

        RongChatManager.getInstance().setUserInfo(StringUtil.formatNickName(userNick),
                AppConfig.currentUser.getCustomerLogo(),
                String.valueOf(AppConfig.getCustomerId()), 0, isShopOwner, vipLevel);

        RongChatManager.getInstance().setMessageCallback(new RongMessageCallback() {
            @Override
            public void onMessage(CustomizeLiveMsg customizeLiveMsg, boolean static_viewers) {
                dispatchChatMessage(customizeLiveMsg, static_viewers);
            }

            @Override
            public void onError() {
            }
        });
    }

    /**
     * Used by both the Rong message callback and onReceived. static_viewers true also hides the
     * face panel before routing.
     */
    private void dispatchChatMessage(CustomizeLiveMsg msg, boolean static_viewers) {
        LogUtil.info(TAG, msg.toString());

        if (static_viewers)
            playingView.setPanelVisibility(View.GONE);

        // Types 0, 6, 7 and 8 go to the chat list, 1 and 12 to the notice queue, 2 to 4 reload
        // goods, 11 shows the finish view and 13 updates the viewer count; any other type is
        // ignored.
        switch (msg.getMessageType()) {
            case 0:
            case 6:
            case 7:
            case 8:
                playingView.addChatMessage(msg);
                break;
            case 1:
                playingView.getNoticeView().enqueueMessage(msg);
                break;
            case 2:
            case 3:
            case 4:
                //商品上下架均触发查询在售数量
                ((LiveShowPresenter) getPresenter()).loadGoodsList(portrait, liveId);
                break;
            case 11:
                showFinishView();
                break;
            case 12:
                playingView.getNoticeView().enqueueMessage(msg);
                break;
            case 13:
                // The content holds the count as text, e.g. "120" becomes 120.
                int num = NumberUtils.parseInt(msg.getContent());
                playingView.getTopView().setViewerCount(num);
                break;
            default:
                break;
        }
    }

    /**
     * With the panel shown the video is half the screen tall at a 9:16 width, e.g. a 1920 px
     * screen gives 960 px high and 540 px wide, centered; otherwise it fills both ways.
     */
    private void adjustPlayerSize(boolean panelShown) {
        if (mTextureView == null)
            return;
        if (panelShown) {
            int playerHeight = ScreenUtils.getScreenHeight() / 2;
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(playerHeight * 9 / 16, playerHeight);
            params.gravity = Gravity.CENTER;
            mTextureView.setLayoutParams(params);
        } else {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-1, -1);
            params.gravity = Gravity.CENTER;
            mTextureView.setLayoutParams(params);
        }
    }

    private void showFinishView() {

        // Hides the loading view even when the finish view is already up.
        onPlaybackReady();

        if (finishShown)
            return;

        // Past this point the player is paused, LiveFinishEvent is posted and the loading
        // container's content is replaced, all only once.
        finishShown = true;
        App.getInstance().getLiveShowManager().pausePlayer();

        EventBus.getDefault().post(new LiveFinishEvent());

        finishView = new LiveShowFinishView(this, this);
        finishView.setData(liveBean);
        mLoadingContainer.removeAllViews();
        mLoadingContainer.addView(finishView);
    }

    /**
     * Either way, the manager's message listener is cleared and exited is set, so a second call
     * does nothing.
     */
    private void releaseLiveResources() {
        if (!exited) {
            if (windowShowing) {
                //非主动退出直播间的情况不关闭IM
                RongChatManager.getInstance().setMessageCallback((RongMessageCallback) null);
            } else {
                RongChatManager.getInstance().quitChatRoom();

                //非主动退出直播间的情况不解绑播放服务
                App.getInstance().getLiveShowManager().unbindPlayerService(App.getInstance());
                ((LiveShowPresenter) getPresenter()).reportWatch(liveId);
            }
            App.getInstance().getLiveShowManager().setMessageListener(null);
            exited = true;
        }
    }

    /**
     * Stores the stream URL and status for playLive and loads the cover into the loading view.
     */
    @Override
    public void onPlayInfoReady(String streamUrl, final String coverImgUrl, int status) {
        playUrl = streamUrl;
        playType = status;


        //封面图片
        if (loadingView != null)
            loadingView.loadBackground(coverImgUrl);

        if (App.getInstance().getLiveShowManager().isServiceBound())
            playLive();
        else {
            // Playback then starts from onPlayerServiceConnected once the bind completes.
            App.getInstance().getLiveShowManager().setServiceListener(this);
            App.getInstance().getLiveShowManager().bindPlayerService("LiveShowManager", App.getInstance());
        }

        ((LiveShowPresenter) getPresenter()).enterLive(liveId);
        ((LiveShowPresenter) getPresenter()).loadGoodsList(portrait, liveId);
    }

    @Override
    public void onLiveBeanLoaded(LiveBean liveBean) {

        if (null == liveBean) return;

        this.liveBean = liveBean;

        viewCount = liveBean.getNum();//设置观看人数

        App.getInstance().getLiveShowManager().setRoomId(liveBean.getGroupId());

        // The status comes as a string, so 4 is compared as "4"; an ended room returns before the
        // child views are filled or user info is requested, so it never joins chat.
        int finished = 4;
        //直播已结束
        if (String.valueOf(finished).equals(liveBean.getLiveStatus())) {
            showFinishView();
            return;
        }

        if (null != playingView)
            playingView.setData(liveBean);

        if (null != explainView)
            explainView.setData(liveBean);

        if (null != topPinnedView)
            topPinnedView.setData(liveBean);

        if (null != loadingView)
            loadingView.loadBackground(liveBean.getLiveCoverOriginalPic());

        //请求用户信息，连接聊天室，仅仅请求一次
        if (!liveInfoLoaded) {
            liveInfoLoaded = true;
            ((LiveShowPresenter) getPresenter()).loadUserInfo();
        }
    }

    @Override
    public void onCustomerInfoLoaded(NewCustomerMineInfoBean bean) {
        customerInfo = bean;
        connectChatRoom();
    }

    @Override
    public void onGoodsLoaded(List<GoodsBean> goodsBeanList, String saleNumText) {
        // Recreates the goods view if it is missing, then stops any pending pull-to-refresh before
        // pushing data.
        if (null == goodsView) {
            goodsView = new LiveShowGoodsView(this, this);
            mSurfaceLl.addView(goodsView);
        }

        if (goodsView.getGoodsSrl() != null)
            goodsView.getGoodsSrl().finishRefresh();

        goodsView.setGoodsData(liveId, saleNumText, goodsBeanList, portrait);

        // The sale count text is parsed for the badge, e.g. "3" gives 3.
        playingView.setGoodsBadgeCount(NumberUtils.parseInt(saleNumText));
    }

    @Override
    public void onGoodsPlay(GoodsBean goodsBean) {
        if (null != playingView) playingView.showGoodsFloat(goodsBean);
    }

    @Override
    public void onShowWindow(LiveShowManager.WindowCallback callback) {
        playerCallback = callback;
        App.getInstance().getLiveShowManager().showWindow(getIntent(), this, liveBean, playerCallback);
    }

    /**
     * Reloads goods on every call, even when the panel is already in the requested state.
     */
    @Override
    public void setGoodsVisible(boolean isOpening) {

        //每次切换面板都刷新商品列表
        ((LiveShowPresenter) getPresenter()).loadGoodsList(portrait, liveId);

        if (null == goodsView) return;

        // The isShown checks stop early when the panel already matches, so layout changes are not
        // applied twice. Opening halves the pager height, hides the playing view's children except
        // its top view and shrinks the video; closing reverses each step.
        if (isOpening) {
            if (goodsView.isShown()) return;
            viewPager.getLayoutParams().height = ScreenUtils.getScreenHeight() / 2;
            viewPager.requestLayout();
            playingView.hideOthersExcept(R.id.top_view);
        } else {
            if (!goodsView.isShown()) return;
            viewPager.getLayoutParams().height = ScreenUtils.getScreenHeight();
            viewPager.requestLayout();
            playingView.restoreChildrenVisibility();
        }

        adjustPlayerSize(isOpening);

        goodsView.setGoodsVisible(isOpening);

        // The manager is told whether the panel is open.
        App.getInstance().getLiveShowManager().setPlayerFlag(isOpening);
    }

    @Override
    public void onPlayerServiceConnected() {
        playLive();
    }

    /**
     * One playType value shows a dedicated message and any other an empty one; in both cases the
     * room is entered again.
     */
    @Override
    public void onReconnecting(int playType) {//重连，弹出loading画面

        if (playType == -3) showLoading("主播暂时离开，马上回来....");
        else showLoading("");
        ((LiveShowPresenter) getPresenter()).enterLive(liveId);
    }

    @Override
    public void onLoadingMessage(String msg) {
    }

    /**
     * Also called by showFinishView to drop the loading overlay.
     */
    @Override
    public void onPlaybackReady() {
        if (loadingView != null) loadingView.hideLoading();
    }

    @Override
    public void onPlayCompleted() {
    }

    /**
     * Shows the loading overlay again until playback reports ready.
     */
    @Override
    public void onSeekEnd() {
        showLoading("正在连接直播间...");
    }

    @Override
    public void onRelease() {
    }

    /**
     * Casts the content to CustomizeLiveMsg and dispatches it with static_viewers false.
     */
    @Override
    public boolean onReceived(Message message, int i) {
        dispatchChatMessage((CustomizeLiveMsg) message.getContent(), false);
        return false;
    }

    /**
     * Touches reaching the activity also go through the tap detector.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (null != gestureDetector)
            return gestureDetector.onTouchEvent(event);
        return super.onTouchEvent(event);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back closes the face panel first and only leaves the room when it is not shown.
        if (keyCode == KeyEvent.KEYCODE_BACK && playingView != null && playingView.isFaceShown()) {
            playingView.setPanelVisibility(View.GONE);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onResume() {
        super.onResume();
        App.getInstance().getLiveShowManager().resumePlayer();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // While a floating window shows, the player keeps running when the activity pauses.
        if (!windowShowing) {
            App.getInstance().getLiveShowManager().pausePlayer();
        }
    }

    @Override
    public void finish() {
        // The close button in the top pinned view calls this through the host controller, so chat
        // and player are released before the activity goes.
        releaseLiveResources();
        super.finish();
    }

    @Override
    public void onGoodsRefresh() {

        // Only stops the pull-to-refresh indicator; no data is changed.
        if (goodsView.getGoodsSrl() != null)
            goodsView.getGoodsSrl().finishRefresh();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Tells subscribers that playback stopped and the room was exited.
        EventBus.getDefault().post(new LiveStateEvent().setPlaying(false).setExited(true));

        // Does nothing if finish() already released.
        releaseLiveResources();

        // Each child view releases its own resources and is nulled before the views are unbound.
        if (explainView != null) {
            explainView.release();
            explainView = null;
        }
        if (playingView != null) {
            playingView.release();
            playingView = null;
        }
        if (topPinnedView != null) {
            topPinnedView.release();
            topPinnedView = null;
        }
        if (goodsView != null) {
            goodsView.release();
            goodsView = null;
        }
        if (loadingView != null) {
            loadingView.release();
            loadingView = null;
        }
        if (finishView != null) {
            finishView.release();
            finishView = null;
        }


        EventBus.getDefault().unregister(this);
        ButterKnife.unbind(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards results to UMShareAPI so share flows started from this screen can complete.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Three fixed pages; the constructor creates the explain and playing views only when missing,
     * so the same instances are added again each time instantiateItem runs.
     */
    private class LiveShowPagerAdapter extends PagerAdapter {

        public LiveShowPagerAdapter() {
            //避免重复创建相同实例
            if (null == playingView)
                playingView = new LiveShowPlayingView(context, LiveShowRealTimeActivity.this);

            if (null == explainView)
                explainView = new LiveShowExplainView(context);

        }

        @Override
        public int getCount() {
            return 3;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View view;
            switch (position) {
                case 0:
                    view = explainView;
                    break;
                case 1:
                    view = playingView;
                    break;
                default:
                    view = new View(context);
                    break;
            }
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeViewAt(position);
        }

    }
}
