/*
 * Plays back a recorded live show: it reads a liveId from the intent, asks the presenter for the
 * show detail, and then drives the shared player that App's LiveShowManager holds. The screen is a
 * three-page ViewPager whose middle page is the playing overlay and whose left page is the explain
 * view, plus a pinned top bar and a goods list under the video. Once a play address arrives in
 * onPlayInfoReady, playback starts right away or after the player service connects, and the show
 * info and goods fill the views as they load. Taps either toggle play or close the goods list, and
 * the windowShowing flag decides whether pausing or leaving stops the shared player.
 */
package app.zalletix.hemao.view.liveShow.vod;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import app.zalletix.hemao.R;
import app.zalletix.hemao.base.BaseActivity2;
import app.zalletix.hemao.core.App;
import app.zalletix.hemao.model.event.LiveGoodsSwitchEvent;
import app.zalletix.hemao.model.javabean.GoodsBean;
import app.zalletix.hemao.model.javabean.customer.NewCustomerMineInfoBean;
import app.zalletix.hemao.model.javabean.liveShow.LiveBean;
import app.zalletix.hemao.model.javabean.liveShow.WindowShowingEvent;
import app.zalletix.hemao.view.liveShow.LiveContract;
import app.zalletix.hemao.view.liveShow.LiveShowManager;
import app.zalletix.hemao.view.liveShow.LiveShowPresenter;
import app.zalletix.hemao.view.liveShow.realtime.LiveShowExplainView;
import app.zalletix.hemao.view.liveShow.realtime.LiveShowGoodsView;
import app.zalletix.hemao.view.liveShow.realtime.LiveShowLoadingView;
import app.zalletix.hemao.view.liveShow.realtime.LiveShowTopPinnedView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.ScreenUtils;
import com.pili.pldroid.player.widget.PLVideoTextureView;
import com.dalrovex.pldroidplayer.PlayerController;
import com.sylarix.androidframe.common.network.NetworkUtil;
import com.sylarix.androidframe.common.util.NumberUtils;
import com.sylarix.androidframe.common.text.StringUtil;
import com.sylarix.androidframe.framework.mvp.base.MvpPresenter;
import com.umeng.socialize.UMShareAPI;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * description：直播回放播放页
 */

public class VODPlayActivity extends BaseActivity2 implements
        LiveContract.HostController,
        LiveShowManager.PlayerServiceListener,
        PlayerController.PlayerCallback {

    @Bind(R.id.container)
    RelativeLayout mContainer;
    @Bind(R.id.texture_view)
    PLVideoTextureView mTextureView;
    @Bind(R.id.surface_ll)
    LinearLayout mSurfaceLl;
    @Bind(R.id.loading_container)
    RelativeLayout mLoadingContainer;

    /**
     * Read from the intent in validateLiveId; every presenter request and the goods view are keyed
     * by this value.
     */
    private String liveId;
    /**
     * Set in onPlayInfoReady; playVideo starts the player only when this value is non-empty.
     */
    private String playUrl;
    /**
     * Starts as true and is replaced by each LiveGoodsSwitchEvent; it is passed to every goods
     * load and to every setGoodsData call.
     */
    private boolean goodsEnabled = true;
    private ViewPager viewPager;
    private VODPlayingView playingView;
    private LiveShowTopPinnedView topPinnedView;
    private LiveShowGoodsView goodsView;
    private LiveShowExplainView explainView;
    private LiveBean liveBean;
    private LiveShowLoadingView loadingView;
    private GestureDetector gestureDetector;
    /**
     * Kept from the last onShowWindow so that onActivityResult can ask for the window again with
     * the same callback when request code 1001 comes back.
     */
    private LiveShowManager.WindowCallback shareCallback;
    /**
     * Set to true by WindowShowingEvent and never cleared in this class; while it is true, onPause
     * leaves the player running and finish keeps the player service bound.
     */
    private boolean windowShowing;

    @Override
    @NonNull
    public MvpPresenter createPresenter() {
        return buildPresenter();
    }

    @NonNull
    public LiveShowPresenter buildPresenter() {
        return new LiveShowPresenter(this);
    }

    @Override
    public void initImmersionBar() {
        // playingView is created when setupVodViews builds the pager adapter, so calls from
        // initView take the header branch; the else branch covers any call that comes before that.
        if (playingView != null) {
            getImmersionBar().titleBar(playingView.getHeadView(), false);
        } else {
            getImmersionBar().transparentStatusBar();
        }
        getImmersionBar().transparentBar();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(WindowShowingEvent event) {
        windowShowing = true;
    }

    @Override
    protected void initView() {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // An empty liveId closes the page here, before EventBus registration, so none of the views
        // or requests below are ever created.
        if (validateLiveId()) {
            finish();
            return;
        }
        // Stops whatever the shared manager was playing before, so this page starts from a stopped
        // player.
        App.getInstance().getLiveShowManager().stopPlayback();

        // Registers before any request goes out, so a WindowShowingEvent or LiveGoodsSwitchEvent
        // posted while loading still reaches this page.
        EventBus.getDefault().register(this);
        setupVodViews();

        // Has to run after setupVodViews, because the header branch of initImmersionBar needs
        // playingView to exist.
        initImmersionBar();

        // This overlay stays on screen until onPlaybackReady hides it.
        showLoading("\u6b63\u5728\u8fdb\u5165\u76f4\u64ad\u56de\u653e...");

        ((LiveShowPresenter) getPresenter()).loadVodDetail(liveId);
    }

    /**
     * @return liveId为空时返回true
     */
    private boolean validateLiveId() {
        liveId = getIntent().getStringExtra("liveId");
        if (StringUtil.isEmpty(liveId)) {
            showToast("liveId\u9519\u8bef");
            return true;
        }
        return false;
    }

    private void setupVodViews() {
        // 设置ViewPager
        viewPager = new ViewPager(mContext);
        viewPager.setLayoutParams(new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT));
        mContainer.addView(viewPager);
        // There are only three pages, so a limit of 2 keeps every page attached whatever the
        // current item is, and paging never tears these views down.
        viewPager.setOffscreenPageLimit(2);
        VodPagerAdapter adapter = new VodPagerAdapter();
        viewPager.setAdapter(adapter);
        // Starts on the middle page, the playing overlay, with the explain view one swipe to the
        // left and a blank page to the right.
        viewPager.setCurrentItem(1);

        // 顶部固定栏
        topPinnedView = new LiveShowTopPinnedView(this, this);
        mContainer.addView(topPinnedView);

        // 底部商品列表
        goodsView = new LiveShowGoodsView(this, this);
        mSurfaceLl.addView(goodsView);
        // The goods list starts empty with a count of "0" until onGoodsLoaded replaces it.
        goodsView.setGoodsData(liveId, "0", new ArrayList<GoodsBean>(), goodsEnabled);

        gestureDetector = new GestureDetector(this, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                // While the goods list is visible, a tap only closes the list and leaves playback
                // alone; returning false reports the tap as unhandled.
                if (goodsView == null || !goodsView.isShown()) {
                    App.getInstance().getLiveShowManager().togglePlay();
                } else {
                    setGoodsVisible(false);
                    return false;
                }
                return super.onSingleTapUp(e);
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                // Flings are never consumed, which leaves swipes to the ViewPager.
                return false;
            }

        });

        viewPager.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // 交给GestureDetector处理触摸事件
                if (gestureDetector != null) {
                    // The detector's result becomes the listener's result, so whenever it is false
                    // the ViewPager still handles the event and can page.
                    return gestureDetector.onTouchEvent(event);
                }
                return false;
            }
        });
    }

    private void showLoading(String s) {
        // The loading view is created and attached only once; later calls just change its message.
        if (loadingView == null) {
            loadingView = new LiveShowLoadingView(this);
            mLoadingContainer.removeAllViews();
            mLoadingContainer.addView(loadingView);
        }
        loadingView.showLoading(s);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_live_show;
    }

    /**
     * 回放流，前台播放
     */
    private void playVideo() {
        // 初始化视频播放器
        App.getInstance().getLiveShowManager().setAspectRatio(0);
        // Registers this page for player callbacks before playback starts, so onPlaybackReady and
        // onReconnecting reach it.
        App.getInstance().getLiveShowManager().setPlayerCallback(this);

        // With no play address the player is not started and playingView's controls stay unbound.
        if (!StringUtil.isEmpty(playUrl)) {
            mTextureView.setVisibility(View.VISIBLE);
            App.getInstance().getLiveShowManager().startPlay(mTextureView, playUrl,
                    0, liveId);
            // 绑定播放控件
            playingView.bindPlayer();
        }

        // 在移动网络下提示用户
        if (!NetworkUtil.isWifiConnected(this)) {
            // This toast appears whenever Wi-Fi is not connected, whether or not a stream was
            // started.
            showToast("\u5f53\u524d\u4e3a4G\u6d41\u91cf\u64ad\u653e");
        }
    }

    /**
     * Passing true shrinks the video to a centred portrait frame while the goods list is open;
     * passing false makes it fill the surface again.
     */
    private void updateVideoLayout(boolean goods) {
        if (mTextureView == null) {
            return;
        }
        if (goods) {
            // 高度为屏幕高度的一半，宽高比为9:16
            int width = ScreenUtils.getScreenHeight() / 2;
            // The value named width is used as the height: with a screen height of 1920 it is 960,
            // and the width is 960 * 9 / 16 = 540, since integer division rounds down.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width * 9 / 16,
                    width);
            params.gravity = Gravity.CENTER;
            mTextureView.setLayoutParams(params);
        } else {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.MATCH_PARENT);
            params.gravity = Gravity.CENTER;
            mTextureView.setLayoutParams(params);
        }
    }

    /**
     * 播放器服务连接完成时回调
     */
    @Override
    public void onPlayerServiceConnected() {
        // The service listener is set only in onPlayInfoReady, so by the time this runs playUrl
        // has already been stored.
        playVideo();
    }

    /**
     * 播放地址加载完成后
     *
     * @param playUrl 播放地址
     */
    @Override
    public void onPlayInfoReady(String playUrl, String message, int viewCount) {
        this.playUrl = playUrl;

        // If the service is already bound, playback starts at once; otherwise this page becomes
        // the service listener and playback waits for onPlayerServiceConnected. The enter and
        // goods requests below are sent on both paths without waiting for the player.
        if (App.getInstance().getLiveShowManager().isServiceBound()) {
            playVideo();
        } else {
            App.getInstance().getLiveShowManager().setServiceListener(this);
            App.getInstance().getLiveShowManager().bindPlayerService("LiveShowManager", App.getInstance());
        }

        // 其他数据加载
        ((LiveShowPresenter) getPresenter()).enterLive(liveId);
        ((LiveShowPresenter) getPresenter()).loadGoodsList(goodsEnabled, liveId);
    }

    @Override
    public void onLoadingMessage(String message) {
        showLoading(message);
    }

    @Override
    public void onLiveBeanLoaded(LiveBean bean) {
        // A null bean is ignored and the earlier liveBean is kept; otherwise the bean is stored
        // for onShowWindow, pushed to each view that exists, and its cover picture becomes the
        // loading background.
        if (bean == null) {
            return;
        }
        liveBean = bean;
        if (playingView != null) {
            playingView.setData(bean);
        }
        if (explainView != null) {
            explainView.setData(bean);
        }
        if (topPinnedView != null) {
            topPinnedView.setData(bean);
        }
        if (loadingView != null) {
            loadingView.loadBackground(bean.getLiveCoverOriginalPic());
        }
    }

    @Override
    public void onGoodsLoaded(List<GoodsBean> goodsList, String goodsCount) {
        // The goods view normally already exists from setupVodViews; it is recreated here only if
        // it has been cleared.
        if (goodsView == null) {
            goodsView = new LiveShowGoodsView(this, this);
            mSurfaceLl.addView(goodsView);
        }
        // Ends any pull-to-refresh still in progress before the new data is set.
        if (goodsView.getGoodsSrl() != null) {
            goodsView.getGoodsSrl().finishRefresh();
        }
        // goodsCount arrives as a string; it is converted with NumberUtils.toInt for the badge,
        // and a count of 0 hides the badge.
        goodsView.setGoodsData(liveId, goodsCount, goodsList, goodsEnabled);

        // 更新徽标数字
        playingView.updateBadge(NumberUtils.toInt(goodsCount));
    }

    @Override
    public void onShowWindow(LiveShowManager.WindowCallback callback) {
        shareCallback = callback;
        App.getInstance().getLiveShowManager().showWindow(getIntent(), this, liveBean, callback);
    }

    @Override
    public void setGoodsVisible(boolean visible) {
        // Only a real change does anything: asking to show a list that is already shown, or to
        // hide one that is already hidden, returns before any layout or player change.
        if (goodsView == null) {
            return;
        }
        if (visible) {
            // Opening halves the pager so the goods list gets the rest of the screen, and hides
            // the overlay's children except the top view, saving each child's state so it can be
            // restored.
            if (!goodsView.isShown()) {
                // 将viewPager高度减半
                viewPager.getLayoutParams().height = ScreenUtils.getScreenHeight() / 2;
                viewPager.requestLayout();

                playingView.hideChildrenExcept(R.id.top_view);
            } else {
                return;
            }
        } else if (!goodsView.isShown()) {
            return;
        } else {
            // 将viewPager恢复全屏
            viewPager.getLayoutParams().height = ScreenUtils.getScreenHeight();
            viewPager.requestLayout();

            playingView.restoreChildrenVisibility();
        }
        // Reached only on a real change, after the pager height has been set; it resizes the
        // video, shows or hides the list, and passes the state to the player as its flag.
        updateVideoLayout(visible);
        goodsView.setGoodsVisible(visible);
        App.getInstance().getLiveShowManager().setPlayerFlag(visible);
    }

    @Override
    public void onRelease() {

    }

    @Override
    public void onReconnecting(int code) {
        // Every reconnect code shows the same overlay, and onPlaybackReady hides it again.
        showLoading("\u64ad\u653e\u5f02\u5e38\uff0c\u9a6c\u4e0a\u56de\u6765...");
    }

    @Override
    public void onPlaybackReady() {
        if (loadingView != null) {
            loadingView.hideLoading();
        }
    }

    @Override
    public void onSeekEnd() {
        // A seek reuses the loading overlay until playback is ready again.
        showLoading("\u6b63\u5728\u8fde\u63a5\u76f4\u64ad\u95f4...");
    }

    @Override
    public void onPlayCompleted() {

    }

    @Override
    public void finish() {
        // 未显示小窗时，退出页面即退出播放器
        if (!windowShowing) {
            App.getInstance().getLiveShowManager().unbindPlayerService(App.getInstance());
        }
        super.finish();
    }

    @Override
    public void onGoodsPlay(GoodsBean goods) {

    }

    @Override
    public void onGoodsRefresh() {
        // Only ends the pull-to-refresh; no new goods are requested here.
        if (goodsView.getGoodsSrl() != null) {
            goodsView.getGoodsSrl().finishRefresh();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // 将触摸事件交给GestureDetector
        if (gestureDetector != null) {
            // Touches outside the pager go to the same detector, so a tap there also toggles play
            // or closes the goods list.
            return gestureDetector.onTouchEvent(event);
        }
        return super.onTouchEvent(event);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Resumes the shared player each time the page comes to the front.
        App.getInstance().getLiveShowManager().resumePlayer();
    }

    @Override
    protected void onPause() {
        super.onPause();

        // While the floating window is showing, the player is left running when this page pauses.
        if (!windowShowing) {
            App.getInstance().getLiveShowManager().pausePlayer();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Each null check also covers the case where initView returned early and these views were
        // never created.
        if (playingView != null) {
            playingView.release();
            playingView = null;
        }
        if (explainView != null) {
            explainView.release();
            explainView = null;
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
        EventBus.getDefault().unregister(this);
        ButterKnife.unbind(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The share SDK sees every result first; request code 1001 then asks for the floating
        // window again with the saved callback.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1001) {
            onShowWindow(shareCallback);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LiveGoodsSwitchEvent event) {
        if (event != null) {    // 开启或关闭直播商品列表
            // Every switch, whether on or off, reloads the goods list with the new flag.
            goodsEnabled = event.isOpen();
            // 获取直播间商品列表
            ((LiveShowPresenter) getPresenter()).loadGoodsList(goodsEnabled, liveId);
        }
    }

    @Override
    public void onCustomerInfoLoaded(NewCustomerMineInfoBean userBean) {

    }

    /**
     * Serves three fixed pages: the explain view at 0, the playing overlay at 1 and a blank View
     * at 2.
     */
    private class VodPagerAdapter extends PagerAdapter {
        public VodPagerAdapter() {
            // The page views are created here, inside setupViews, so playingView exists before
            // initImmersionBar and playVideo use it.
            if (playingView == null) {
                playingView = new VODPlayingView(mContext, VODPlayActivity.this);
            }
            if (explainView == null) {
                explainView = new LiveShowExplainView(mContext);
            }
        }

        @Override
        public int getCount() {
            return 3;
        }

        @Override
        public boolean isViewFromObject(View view, Object o) {
            // Each page is its own key, because instantiateItem returns the view it added.
            return view == o;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View view;
            switch (position) {
                case 1:
                    view = playingView;
                    break;
                case 0:
                    view = explainView;
                    break;
                default:
                    // A new blank View is made each time page 2 is instantiated.
                    view = new View(mContext);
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
