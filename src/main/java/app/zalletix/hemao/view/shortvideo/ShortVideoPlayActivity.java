/*
 * Plays short videos one item per page in a vertical list. The list comes from a sticky event or
 * from the presenter as the user pages on. Each newly current page triggers a goods request, and
 * the reply in showGoodsList attaches the first good, asks for share info and schedules
 * scheduleVideoSetup. That setup picks the item on screen, starts playback and starts a ten-second
 * goods timer. Like and share taps go through the presenter and update the item's bean and views.
 * On leaving, the screen posts the list, the page index and the position back.
 */
package app.zalletix.hemao.view.shortvideo;

import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.hemao.R;
import app.zalletix.hemao.base.BaseActivity2;
import app.zalletix.hemao.model.event.ShortVideoEvent;
import app.zalletix.hemao.model.javabean.shortvideo.ShortVideoBean;
import app.zalletix.hemao.model.javabean.shortvideo.ShortVideoGoodBean;
import app.zalletix.hemao.model.javabean.shortvideo.ShortVideoGoodsListBean;
import app.zalletix.hemao.model.javabean.shortvideo.ShortVideoListBean;
import app.zalletix.hemao.model.javabean.shortvideo.ShortVideoShareBean;
import app.zalletix.hemao.view.video.VideoLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.sylarix.androidframe.common.util.CollectionUtils;
import com.sylarix.androidframe.common.util.NumberUtils;
import com.sylarix.androidframe.common.text.StringUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ShortVideoPlayActivity extends BaseActivity2 implements ShortVideoContract.View2 {

    @Bind(R.id.rcv_short_video)
    RecyclerView rcvShortVideo;
    @Bind(R.id.srl_short_video)
    SmartRefreshLayout srlShortVideo;
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.rl_short_video)
    RelativeLayout rlShortVideo;
    private ShortVideoPlayAdapter adapter;
    private VideoLayout videoLayout;
    private ShortVideoGoodsView goodsView;
    private Timer timer;
    private ShortVideoShareDialog shareDialog;
    /**
     * Set in onPause and cleared in onResume, so a video set up while the screen is paused is
     * paused again at once.
     */
    private boolean paused;
    /**
     * The position of the last page set up in scheduleVideoSetup, sent back as the scroll target
     * on leaving.
     */
    private int currentPosition;
    /**
     * Reused for the return event: it is cleared and refilled from the adapter's data each time.
     */
    private List<ShortVideoBean> playList = new ArrayList<>();
    /**
     * Copied from the incoming event and sent back unchanged, so the receiver can check which flow
     * the return belongs to.
     */
    private int loadType;
    private ShortVideoLayoutManager layoutManager;
    /**
     * Passed to every list request. Only a loadType 2 event sets it; otherwise it stays empty.
     */
    private String lastVideoId = "";
    private boolean autoPlay = true;
    /**
     * likeIcon is the like view tapped last, and likeNumView is the count view of the item set up
     * last; showReportResult redraws both.
     */
    private ImageView likeIcon;
    private TextView likeNumView;
    /**
     * Holds the incoming event's page index, which is also given to the presenter.
     */
    private int eventPosition;

    @NonNull
    @Override
    public ShortVideoPresenter createPresenter() {
        return new ShortVideoPresenter(this);
    }

    @Override
    public void initStatusBar() {
        getStatusBarHelper().setToolbar(toolbar, false);
    }

    @Override
    protected void initialize() {
        initStatusBar();
        initToolbarBack();
        initVideoViews();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_short_video_play;
    }

    @Override
    protected void onResume() {
        super.onResume();
        paused = false;
        if (videoLayout != null) {
            videoLayout.onDetach();
        }
    }

    private void initToolbarBack() {
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                playList.clear();
                playList.addAll(adapter.getData());
                // Posts the same return event as onBackPressed: page index minus one, the current
                // position, the loaded videos, the original loadType and toPlay false. It is sent
                // as a plain event before finishing.
                EventBus.getDefault().post(new ShortVideoEvent().setPageIndex(((ShortVideoPresenter) getPresenter()).getPageIndex() - 1).setPosition(currentPosition).setVideoList(playList).setLoadType(loadType).setToPlay(false));
                finish();
            }
        });
    }

    private void initVideoViews() {
        srlShortVideo.c(false);
        srlShortVideo.e(true);
        // Paging is driven by this layout manager's page callbacks, which is why the adapter's own
        // load-more is turned off below.
        layoutManager = new ShortVideoLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        rcvShortVideo.setLayoutManager(layoutManager);
        adapter = new ShortVideoPlayAdapter();
        rcvShortVideo.setAdapter(adapter);
        adapter.setEnableLoadMore(false);

        // Pull-to-refresh reloads with lastVideoId, and showVideoList then replaces the list and
        // requests goods for item 0.
        srlShortVideo.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                ((ShortVideoPresenter) getPresenter()).getShortVideoList(true, lastVideoId);
            }
        });

        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                ShortVideoBean shortVideoBean = ShortVideoPlayActivity.this.adapter.getData().get(position);
                switch (view.getId()) {
                    case R.id.iv_item_short_video_like:
                        // The state sent is the opposite of the current one: isLike "1" sends "0",
                        // and anything else sends "1". The tapped icon is kept so showReportResult
                        // can redraw it.
                        likeIcon = (ImageView) view;
                        ((ShortVideoPresenter) getPresenter()).reportLike(shortVideoBean.getShortVideoId(), NumberUtils.toInt(shortVideoBean.getIsLike()) == 1 ? "0" : "1", position);
                        break;
                    case R.id.iv_item_short_video_share:
                        // Share opens only after showShareReady has given the dialog a video,
                        // which follows the goods reply for a page.
                        if (shareDialog != null && shareDialog.getShortVideo() != null) {
                            shareDialog.show();
                        }
                        break;
                }
            }
        });
        layoutManager.setActionListener(new ShortVideoActionListener() {
            @Override
            public void onInitComplete() {

            }

            @Override
            public void onPageRelease(boolean isInit, int position) {
                // Stops playback in child 0 on the initial release and in child 1 otherwise; a
                // missing child is skipped.
                View itemView = rcvShortVideo.getChildAt(isInit ? 0 : 1);
                if (itemView != null) {
                    VideoLayout videoLayout = (VideoLayout) itemView.findViewById(R.id.vl_item_short_video);
                    videoLayout.stopPlayback();
                }
            }

            @Override
            public void onPageSelected(int position, boolean isNext, boolean isIdle) {
                // Acts only once scrolling has settled and the activity is alive. It requests
                // goods for the new page, using an empty id when the list is empty, and when
                // moving forward it also requests more of the list.
                if (isIdle && !isDestroyed()) {
                    List<ShortVideoBean> shortVideoList = adapter.getData();
                    String shortVideoId = CollectionUtils.isEmpty(shortVideoList) ? "" : shortVideoList.get(position).getShortVideoId();
                    ((ShortVideoPresenter) getPresenter()).getGoodsList(shortVideoId, position);
                    if (isNext) {
                        ((ShortVideoPresenter) getPresenter()).getShortVideoList(false, lastVideoId);
                    }
                }
            }
        });
        // Registering last means the sticky event is delivered only after the adapter exists,
        // which getShortVideoData checks.
        EventBus.getDefault().register(this);
    }

    @Override
    public void showVideoList(boolean isRefresh, ShortVideoListBean shortVideoListBean) {
        srlShortVideo.finishRefresh();
        // A refreshed list starts at item 0, so goods are requested for item 0, which starts the
        // setup chain; appended pages get set up later through onPageSelected.
        if (isRefresh) {
            adapter.setNewData(shortVideoListBean.getShortVideoList());
            String shortVideoId = CollectionUtils.isEmpty(shortVideoListBean.getShortVideoList()) ? "" : shortVideoListBean.getShortVideoList().get(0).getShortVideoId();
            ((ShortVideoPresenter) getPresenter()).getGoodsList(shortVideoId, 0);
        } else {
            adapter.addData(shortVideoListBean.getShortVideoList());
        }
        checkLoadMore(isRefresh, adapter, NumberUtils.toInt(shortVideoListBean.getTotal()), ((ShortVideoPresenter) getPresenter()).getPageSize());
    }

    @Override
    public void showGoodsList(ShortVideoGoodsListBean shortVideoGoodsListBean, int position) {
        // Only the first good is attached; an empty item list leaves the bean's good null.
        ShortVideoGoodBean shortVideoGoodBean = !CollectionUtils.isEmpty(shortVideoGoodsListBean.getItemList()) ? shortVideoGoodsListBean.getItemList().get(0) : null;
        // Share info is requested for this same video, so its reply in showShareReady prepares the
        // share dialog for this page.
        ShortVideoBean shortVideoBean = adapter.getData().get(position);
        ((ShortVideoPresenter) getPresenter()).getShareInfo(shortVideoBean.getShortVideoId(), shortVideoBean);
        shortVideoBean.setShortVideoGoodBean(shortVideoGoodBean);
        // Redraws all items so the goods view shows the new good, then schedules playback setup
        // for this position.
        adapter.notifyDataSetChanged();
        scheduleVideoSetup(position);
    }

    @Override
    public void showReportResult(String totalLike, String iSLike, int position) {
        // The bean keeps the server's like state and count, so a later tap toggles from the right
        // value.
        ShortVideoBean shortVideoBean = adapter.getData().get(position);
        shortVideoBean.setIsLike(iSLike);
        shortVideoBean.setLikeNum(totalLike);

        // The icon shows ic_zan01 when isLike is 1 and ic_zan02 otherwise; an empty count is shown
        // as "0".
        if (likeIcon != null) {
            likeIcon.setImageResource(NumberUtils.toInt(iSLike) == 1 ? R.drawable.ic_zan01 : R.drawable.ic_zan02);
        }
        if (likeNumView != null) {
            StringUtil.setText(likeNumView, StringUtil.isEmpty(totalLike) ? "0" : totalLike);
        }
    }

    @Override
    public void showShareReady(ShortVideoShareBean shortVideoShareBean, ShortVideoBean shortVideoBean) {
        // The dialog is created once and reused. Each call attaches the share data to the video
        // and points the dialog at that video.
        if (shareDialog == null) {
            shareDialog = new ShortVideoShareDialog(this);
        }
        shortVideoBean.setShortVideoShareBean(shortVideoShareBean);
        shareDialog.setShortVideo(shortVideoBean);
    }

    @Override
    public void refresh() {

    }

    /**
     * Takes the sticky event on the main thread; only toPlay events with loadType 0 or 2 are used.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void getShortVideoData(ShortVideoEvent shortVideoEvent) {
        if (shortVideoEvent == null) {
            return;
        }
        if (adapter != null && shortVideoEvent.isToPlay() && (shortVideoEvent.getLoadType() == 0 || shortVideoEvent.getLoadType() == 2)) {
            eventPosition = shortVideoEvent.getPageIndex();
            adapter.setNewData(shortVideoEvent.getVideoList());
            ((ShortVideoPresenter) getPresenter()).setPageIndex(eventPosition);
            loadType = shortVideoEvent.getLoadType();
            // Position 0 needs no scroll, since the new list starts there.
            if (shortVideoEvent.getPosition() > 0) {
                scrollToPosition(shortVideoEvent.getPosition());
            }
            // Only a loadType 2 event provides a video id, which is then passed on later list
            // requests.
            if (shortVideoEvent.getLoadType() == 2) {
                lastVideoId = shortVideoEvent.getShortVideoId();
            }
            // Removing the sticky event stops it from being delivered again when a subscriber next
            // registers.
            EventBus.getDefault().removeStickyEvent(shortVideoEvent);

            // Requesting goods for the event's position starts the chain that ends in playback of
            // that video.
            String shortVideoId = adapter.getData().get(shortVideoEvent.getPosition()).getShortVideoId();
            ((ShortVideoPresenter) getPresenter()).getGoodsList(shortVideoId, shortVideoEvent.getPosition());
        }
    }

    public void scrollToPosition(int position) {

        // A target at or before the first visible item, or past the last one, is reached with
        // scrollToPosition. A visible target is brought to the top by scrolling its distance from
        // the top. Example: with first 3, last 4 and target 4, the child index is 4 - 3 = 1, and
        // the list scrolls by that child's top offset.
        int firstItem = layoutManager.findFirstVisibleItemPosition();

        int lastItem = layoutManager.findLastVisibleItemPosition();

        if (position <= firstItem) {

            rcvShortVideo.scrollToPosition(position);

        } else if (position <= lastItem) {

            int movePosition = position - firstItem;

            // getChildAt indexes only the attached children, which is why the offset from
            // firstItem is used.
            int top = rcvShortVideo.getChildAt(movePosition).getTop();

            rcvShortVideo.scrollBy(0, top);

        } else {

            rcvShortVideo.scrollToPosition(position);

        }

    }


    /**
     * 延迟100毫秒后取当前可见项的视频、商品浮层和点赞数控件，开始播放并记录当前位置
     */
    private void scheduleVideoSetup(final int pos) {
        rcvShortVideo.postDelayed(new Runnable() {
            @Override
            public void run() {
                View itemView = rcvShortVideo.getChildAt(0);
                if (itemView != null) {
                    VideoLayout videoLayout = (VideoLayout) itemView.findViewById(R.id.vl_item_short_video);
                    ShortVideoGoodsView goodsView = (ShortVideoGoodsView) itemView.findViewById(R.id.view_goods_short_video);
                    TextView likeNum = (TextView) itemView.findViewById(R.id.tv_item_short_video_like_num);
                    // If child 0 already holds the current VideoLayout, setup moves to child 1's
                    // views. If child 1 is absent, child 0's views are kept.
                    if (ShortVideoPlayActivity.this.videoLayout == videoLayout) {
                        itemView = rcvShortVideo.getChildAt(1);
                        if (itemView != null) {
                            videoLayout = (VideoLayout) itemView.findViewById(R.id.vl_item_short_video);
                            goodsView = (ShortVideoGoodsView) itemView.findViewById(R.id.view_goods_short_video);
                            likeNum = (TextView) itemView.findViewById(R.id.tv_item_short_video_like_num);
                        }
                    }
                    ShortVideoPlayActivity.this.videoLayout = videoLayout;
                    ShortVideoPlayActivity.this.goodsView = goodsView;
                    ShortVideoPlayActivity.this.likeNumView = likeNum;
                    // Playback is started first and then paused at once when the activity is in
                    // its paused state.
                    ShortVideoPlayActivity.this.videoLayout.checkAndPlay();
                    if (paused) {
                        ShortVideoPlayActivity.this.videoLayout.pausePlayback();
                    }
                    // The ten-second goods timer starts only when the item has a goods view.
                    if (ShortVideoPlayActivity.this.goodsView != null) {
                        startGoodsTimer();
                    }
                    // The position goes to both the layout manager and currentPosition, which the
                    // return event reports.
                    layoutManager.setCurrentPosition(pos);
                    currentPosition = pos;
                }
            }
        }, 100);
    }

    private void startGoodsTimer() {
        // Any pending timer is cancelled first, so only the latest page's countdown can hide
        // goods.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                // Timer tasks run on the timer's own thread, so the view work is posted to the UI
                // thread. After 1000 * 10 ms = 10 s it hides the goods, calls setEndTimer(true)
                // and drops the timer.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        goodsView.hideGoods();
                        goodsView.setEndTimer(true);
                        timer.cancel();
                        timer = null;
                    }
                });
            }
        }, 1000 * 10);
    }

    @Override
    public void onBackPressed() {
        // super is not called: the list goes back through the same return event as the toolbar's
        // back button, and finish closes the screen.
        playList.clear();
        playList.addAll(adapter.getData());
        EventBus.getDefault().post(new ShortVideoEvent().setPageIndex(((ShortVideoPresenter) getPresenter()).getPageIndex() - 1).setPosition(currentPosition).setVideoList(playList).setLoadType(loadType).setToPlay(false));
        finish();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // paused is set before the video is paused, so a setup still waiting in scheduleVideoSetup
        // will also pause.
        paused = true;
        if (videoLayout != null) {
            videoLayout.onPause();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The current video is stopped before the views are unbound and EventBus stops delivering.
        if (videoLayout != null) {
            videoLayout.onStop();
        }
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
    }
}
