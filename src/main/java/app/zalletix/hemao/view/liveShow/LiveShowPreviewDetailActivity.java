/*
 * Shows the detail page of a scheduled live show, reading its id from the intent and loading
 * everything through LiveShowPresenter2. A pull-to-refresh, started automatically at setup,
 * requests the notice detail. The presenter then answers through view callbacks: showNoticeDetail
 * fills the header and asks for the live state, showLive sets the countdown, state label and
 * action button from the numeric status, and showGoods fills the paged goods grid. Clicks on the
 * notice button branch on the cached liveStatus and liveNoticeDetail, and the reminder toggle's
 * result arrives in onSuccess. EventBus events feed in the player view and a live-start signal,
 * and onDestroy releases views and players.
 */
package app.zalletix.hemao.view.liveShow;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.hemao.R;
import app.zalletix.hemao.base.BaseActivity2;
import app.zalletix.hemao.model.event.LiveStartEvent;
import app.zalletix.hemao.model.event.LiveStateEvent;
import app.zalletix.hemao.model.event.PlayerViewEvent;
import app.zalletix.hemao.model.javabean.GoodsBean;
import app.zalletix.hemao.model.javabean.liveShow.LiveBean;
import app.zalletix.hemao.model.javabean.liveShow.LiveNoticeDetailBean;
import app.zalletix.hemao.util.ProductNavigator;
import app.zalletix.hemao.view.homepage.customadapter.view.GridSpacingItemDecoration;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.loadmore.SimpleLoadMoreView;
import com.pili.pldroid.player.widget.PLVideoTextureView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.sylarix.androidframe.framework.mvp.base.MvpPresenter;
import com.sylarix.androidframe.common.util.CollectionUtils;
import com.sylarix.androidframe.common.util.NumberUtils;
import com.sylarix.androidframe.common.display.DisplayUtils;
import com.sylarix.androidframe.common.network.NetworkUtil;
import com.sylarix.androidframe.common.text.StringUtil;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LiveShowPreviewDetailActivity extends BaseActivity2 implements LiveShowContract.LiveShowView {

    /**
     * Callers put the live id under this key. If it is absent, liveId stays null and the click
     * guard in onClick blocks every button action.
     */
    public static final String EXTRA_LIVE_ID = "liveId";

    private String liveId;
    /**
     * Set by a click made while the status is 3, and consumed by the next showLive result.
     */
    private boolean waitingForLiveStart;
    /**
     * Holds the last status parsed in showLive, or 3 after a LiveStartEvent. It starts at 0, so a
     * click before any status arrives takes the reminder branch.
     */
    private int liveStatus;
    /**
     * Stays null until the first showNoticeDetail. onSuccess, onClick and the lifecycle methods
     * test it before use.
     */
    private LiveNoticeDetailBean liveNoticeDetail;
    private LiveShowGoodsAdapter goodsAdapter;

    /**
     * The header views are found by hand in setupDetailViews rather than bound, so
     * ButterKnife.unbind never clears them.
     */
    private LiveShowPreviewDetailTitleView titleView;

    private LiveShowDetailArticleView articleView;

    private TextView goodsTextView;

    @Bind(R.id.srl_live_show_preview_detail)
    SmartRefreshLayout srlLiveShowPreviewDetail;

    @Bind(R.id.toolbar)
    Toolbar toolbar;

    @Bind(R.id.rcv_live_show_preview_detail)
    RecyclerView rcvLiveShowPreviewDetail;

    @Bind(R.id.live_show_detail_time_count_view)
    LiveShowDetailTimeCountView liveShowDetailTimeCountView;

    @Bind(R.id.tv_live_show_preview_detail_notice)
    TextView tvLiveShowPreviewDetailNotice;

    @Bind(R.id.tv_live_show_preview_detail_state)
    TextView tvLiveShowPreviewDetailState;

    @Bind(R.id.live_show_deail_preview_empty_ll)
    LinearLayout liveShowDetailPreviewEmptyLl;

    @Bind(R.id.view_live_show_preview_detail)
    View viewLiveShowPreviewDetail;

    @Bind(R.id.toolbar_title)
    TextView toolbarTitle;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_live_show_preview_detail;
    }

    @NonNull
    @Override
    public MvpPresenter createPresenter() {
        return newPresenter();
    }

    @NonNull
    public LiveShowPresenter2 newPresenter() {
        return new LiveShowPresenter2(this);
    }

    /**
     * EventBus is registered first, so events posted during loading reach this page. liveId must
     * be read before setupDetailViews, because that method ends with an autoRefresh that uses it.
     */
    @Override
    protected void initData() {

        EventBus.getDefault().register(this);

        Intent intent = getIntent();
        if (null != intent) {
            liveId = intent.getStringExtra(EXTRA_LIVE_ID);
        }

        initStatusBar();
        initToolbarNavigation();
        setupDetailViews();
    }

    private void setupDetailViews() {
        srlLiveShowPreviewDetail.e(true);
        srlLiveShowPreviewDetail.c(false);
        rcvLiveShowPreviewDetail.setLayoutManager(new GridLayoutManager(context, 2));
        // The column count 2 must match the GridLayoutManager above. The 10dp gap is converted to
        // pixels for the current screen.
        rcvLiveShowPreviewDetail.addItemDecoration(new GridSpacingItemDecoration(2,
                DisplayUtils.dipToPx(context, 10.0F), true, true));
        goodsAdapter = new LiveShowGoodsAdapter();
        goodsAdapter.setLoadMoreView(new SimpleLoadMoreView());
        // The header is inflated with no parent and handed to the adapter, so it scrolls with the
        // goods grid. Its child views are captured before it is added.
        View headerView = getLayoutInflater().inflate(R.layout.layout_live_show_preview_detail, null);
        goodsTextView = (TextView) headerView.findViewById(R.id.tv_live_show_detail_goods);
        titleView = (LiveShowPreviewDetailTitleView) headerView.findViewById(R.id.live_show_preview_detail_title_view);
        articleView = (LiveShowDetailArticleView) headerView.findViewById(R.id.live_show_detail_artical_view);
        goodsAdapter.addHeaderView(headerView);
        rcvLiveShowPreviewDetail.setAdapter(goodsAdapter);

        // 下拉刷新
        srlLiveShowPreviewDetail.setOnRefreshListener(new com.scwang.smartrefresh.layout.listener.OnRefreshListener() {
            @Override
            public void onRefresh(com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout) {
                refreshData();
            }
        });

        goodsAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                ((LiveShowPresenter2) getPresenter()).loadGoods(false, liveId);
            }
        }, rcvLiveShowPreviewDetail);

        goodsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The position is used directly as an index into the adapter's data list.
                List<GoodsBean> goodsBeenList = goodsAdapter.getData();
                ProductNavigator.startGoodsDetail((Context) LiveShowPreviewDetailActivity.this,
                        goodsBeenList.get(position).getLocalItemId());
            }
        });
        // autoRefresh fires the refresh listener set above, so the first detail load also goes
        // through refreshData.
        srlLiveShowPreviewDetail.autoRefresh();
    }

    private void initToolbarNavigation() {
        toolbar.setBackgroundColor(getResources().getColor(R.color.transparents));
        toolbar.setNavigationIcon(R.drawable.ic_white_back);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * On the offline path this method ends the refresh itself, because no presenter callback will
     * arrive to do it.
     */
    private void refreshData() {
        if (NetworkUtil.isNetworkAvailable(this)) {
            ((LiveShowPresenter2) getPresenter()).loadNoticeDetail(liveId);
        } else {
            showNoNetwork();
            srlLiveShowPreviewDetail.finishRefresh();
        }
    }

    /**
     * Switches the toolbar from the transparent overlay set by initToolbarNavigation to a solid
     * bar with the dark back icon, and shows the empty layout. A later successful showNoticeDetail
     * hides that layout again.
     */
    private void showNoNetwork() {
        getStatusBarHelper().applyToolbar(toolbar, true);
        toolbar.setNavigationIcon(R.drawable.ic_back);
        toolbar.setBackgroundColor(getResources().getColor(R.color.background_color));
        toolbarTitle.setVisibility(View.VISIBLE);
        toolbarTitle.setTextColor(getResources().getColor(R.color.dark_text_color));
        toolbarTitle.setText("");
        liveShowDetailPreviewEmptyLl.setVisibility(View.VISIBLE);
    }

    @Override
    public void initStatusBar() {
        getStatusBarHelper().applyToolbar(toolbar, false);
    }

    @Override
    public void showNoticeDetail(LiveNoticeDetailBean liveNoticeDetail) {
        // The refresh is ended before any view work, so the spinner stops even if a later step
        // throws.
        srlLiveShowPreviewDetail.finishRefresh();
        this.liveNoticeDetail = liveNoticeDetail;
        liveShowDetailPreviewEmptyLl.setVisibility(View.GONE);
        titleView.setData(liveNoticeDetail);
        articleView.setData(liveNoticeDetail.getHtmlUrl());
        // The first goods page is requested only when the detail has no html url. Otherwise the
        // article view holds the content and no goods are loaded from here.
        if (StringUtil.isEmpty(liveNoticeDetail.getHtmlUrl())) {
            ((LiveShowPresenter2) getPresenter()).loadGoods(true, liveId);
        }
        ((LiveShowPresenter2) getPresenter()).loadLive(liveId);

    }

    @Override
    public void showGoods(boolean isFirstPage, List<GoodsBean> goodsBeanList, String bottomGroup) {
        if (isFirstPage) {
            goodsAdapter.setNewData(goodsBeanList);
        } else {
            goodsAdapter.addData(goodsBeanList);
        }
        // 8 and 0 are the values of View.GONE and View.VISIBLE. The goods heading hides when the
        // merged list is empty, including after an empty first page.
        goodsTextView.setVisibility(CollectionUtils.isEmpty(goodsAdapter.getData()) ? 8 : 0);
        // bottomGroup is parsed to an int and passed, together with the presenter's page size, to
        // the base class's handleLoadMore.
        handleLoadMore(isFirstPage, goodsAdapter, NumberUtils.toInt(bottomGroup),
                ((LiveShowPresenter2) getPresenter()).getPageSize(), -1);

    }

    @Override
    public void showLive(LiveBean liveBean) {
        // A null bean shows the covering view and disables the notice button, so no status-based
        // action can run.
        if (null != liveBean) {
            viewLiveShowPreviewDetail.setVisibility(View.GONE);
            titleView.setLiveStatus(liveBean.getLiveStatus());
            if (NumberUtils.toInt(liveBean.getLiveStatus()) == 3 || NumberUtils.toInt(liveBean.getLiveStatus()) == 4) {
                liveShowDetailTimeCountView.release();
            }
            // The cached flag is kept as "1" or "0" to match the server, because onClick and
            // onSuccess read it back through toInt. Every loadLive request in this class is made
            // after liveNoticeDetail is set.
            liveNoticeDetail.setIsOpenTips(liveBean.isOpenTips() ? "1" : "0");
            tvLiveShowPreviewDetailNotice.setText(liveBean.isOpenTips() ? "" : "");
            liveStatus = NumberUtils.toInt(liveBean.getLiveStatus());
            // Only status 2 feeds the countdown a start time.
            if (liveStatus == 2) {
                liveShowDetailTimeCountView.setTimeData(liveBean.getStartTime());
            }
            // The countdown and the state label are mutually exclusive. For example, status 2
            // shows the countdown and hides the label, while 3 or 4 do the reverse.
            liveShowDetailTimeCountView.setVisibility(liveStatus == 3 || liveStatus == 4 ? View.GONE : View.VISIBLE);
            tvLiveShowPreviewDetailState.setVisibility(liveStatus == 3 || liveStatus == 4 ? View.VISIBLE : View.GONE);
            tvLiveShowPreviewDetailState.setText(liveStatus == 3 ? "" : "");
            if (liveStatus == 3) {
                tvLiveShowPreviewDetailNotice.setText("");
            } else if (liveStatus == 4) {
                // For status 4, the label is centred when isSupportVod is 0. The notice button
                // stays visible only when isSupportVod is 1.
                if (NumberUtils.toInt(liveBean.getIsSupportVod()) == 0) {
                    tvLiveShowPreviewDetailState.setGravity(Gravity.CENTER);
                }
                tvLiveShowPreviewDetailNotice.setVisibility(NumberUtils.toInt(liveBean.getIsSupportVod()) == 1 ? View.VISIBLE : View.GONE);
                tvLiveShowPreviewDetailNotice.setText("");
            }
            // The flag fires once. For example, a click at status 3 calls loadLive; if this result
            // is still 3 the watch screen opens, and if it has changed to 2 a toast shows instead.
            if (waitingForLiveStart) {
                waitingForLiveStart = false;
                if (liveStatus == 3) {
                    ProductNavigator.startLiveWatch(this, liveId);
                } else if (liveStatus == 4) {
                    showToast(NumberUtils.toInt(liveBean.getIsSupportVod()) == 1 ?
                            "直播已结束,为您播放直播回放" : "");
                } else {
                    showToast("主播还没准备好，一会再来看看哦~");
                }
            }
        } else {
            viewLiveShowPreviewDetail.setVisibility(View.VISIBLE);
            tvLiveShowPreviewDetailNotice.setEnabled(false);
        }
    }

    @Override
    public void onSuccess() {
        // A reminder result that arrives before any detail has loaded has nothing to update.
        if (liveNoticeDetail == null) {
            return;
        }
        // The flag is flipped first, so the toast reads the new value. For example, "1" becomes
        // "0" and the cancelled-reminder message is shown.
        liveNoticeDetail.setIsOpenTips(NumberUtils.toInt(liveNoticeDetail.getIsOpenTips()) == 1 ? "0" : "1");
        tvLiveShowPreviewDetailNotice.setText(NumberUtils.toInt(liveNoticeDetail.getIsOpenTips()) == 1 ?
                "" : "");
        showToast(NumberUtils.toInt(liveNoticeDetail.getIsOpenTips()) == 1 ?
                "已开启开播提醒" : "已取消开播提醒");
    }

    @Override
    public void onLoadFailed() {
        showNoNetwork();
        srlLiveShowPreviewDetail.finishRefresh();
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(PlayerViewEvent event) {
        // The player view is handed to the title view, which runs the preview video.
        PLVideoTextureView playerView = event.getPlayerView();
        titleView.bindPlayer(playerView);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LiveStartEvent event) {
        if (null != event) {
            // The status is forced to 3 locally without a refetch. The next click still re-checks
            // it through loadLive and waitingForLiveStart.
            liveStatus = 3;
            tvLiveShowPreviewDetailNotice.setText("");
            tvLiveShowPreviewDetailState.setVisibility(View.VISIBLE);
            tvLiveShowPreviewDetailState.setText("");
        }
    }


    @OnClick({R.id.tv_live_show_preview_detail_notice})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_live_show_preview_detail_notice:
                // Nothing happens until the detail has loaded and an id is known.
                if (null != liveNoticeDetail && !StringUtil.isEmpty(liveId)) {
                    if (liveStatus == 3) {
                        // 重新获取直播状态，结果返回后进入观看
                        waitingForLiveStart = true;
                        ((LiveShowPresenter2) getPresenter()).loadLive(liveId);
                    } else if (liveStatus == 4) {
                        // Status 4 opens the replay directly, with no refetch.
                        ProductNavigator.startLiveReplay(this, liveId);
                    } else {
                        ((LiveShowPresenter2) getPresenter()).updateStatus(liveId,
                                NumberUtils.toInt(liveNoticeDetail.getIsOpenTips()) == 1 ? 0 : 1);
                    }
                }
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // These preview calls run only once a detail with a non-empty video url has loaded.
        if (null != liveNoticeDetail && !StringUtil.isEmpty(liveNoticeDetail.getVideoUrl())) {
            titleView.pausePreview();
        }
    }


    @Override
    protected void onPause() {
        super.onPause();
        if (null != liveNoticeDetail && !StringUtil.isEmpty(liveNoticeDetail.getVideoUrl())) {
            titleView.stopPreview();
        }
    }

    @Override
    protected void onDestroy() {
        // The countdown, title player and article views are released while their references are
        // still set. EventBus is then unregistered so no event reaches the torn-down views.
        super.onDestroy();
        if (null != liveNoticeDetail && !StringUtil.isEmpty(liveNoticeDetail.getVideoUrl())) {
            titleView.resumePreview();
        }
        liveShowDetailTimeCountView.release();
        liveShowDetailTimeCountView.unbindViews();
        titleView.releasePlayer();
        articleView.unbindViews();
        EventBus.getDefault().unregister(this);
        // Tells subscribers elsewhere that playback has stopped and that they should refresh.
        EventBus.getDefault().post(new LiveStateEvent().setPlaying(false).setRefresh(true));
        // ButterKnife.unbind runs last, because it nulls bound fields such as
        // liveShowDetailTimeCountView that the lines above still use.
        ButterKnife.unbind(this);
    }
}
