/*
 * Shows short videos in a two-column grid with pull-to-refresh and paging. Tapping an item hands
 * the whole loaded list to the play screen, and the list comes back when that screen closes.
 * Loading goes through ShortVideoPresenter, which calls back showVideoList or refresh. The tap is
 * sent as a sticky EventBus event just before the play activity starts, and the return arrives as
 * a plain event in getShortVideoData. The footer, the empty view and totalCount are shared by
 * these callbacks, and EventBus stays registered from initialize until onDestroy.
 */
package app.zalletix.hemao.view.shortvideo;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.hemao.R;
import app.zalletix.hemao.base.BaseActivity2;
import app.zalletix.hemao.model.event.ShortVideoEvent;
import app.zalletix.hemao.model.javabean.shortvideo.ShortVideoBean;
import app.zalletix.hemao.model.javabean.shortvideo.ShortVideoGoodsListBean;
import app.zalletix.hemao.model.javabean.shortvideo.ShortVideoListBean;
import app.zalletix.hemao.model.javabean.shortvideo.ShortVideoShareBean;
import app.zalletix.hemao.view.MainActivity;
import app.zalletix.hemao.view.homepage.customadapter.view.GridSpacingItemDecoration;
import app.zalletix.hemao.view.shopcart.event.ShopCartEditFlag;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.sylarix.androidframe.common.util.CollectionUtils;
import com.sylarix.androidframe.common.util.NumberUtils;
import com.sylarix.androidframe.customView.ClearEditText;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ShortVideoListActivity extends BaseActivity2 implements ShortVideoContract.View2 {

    @Bind(R.id.title_search_cet)
    ClearEditText titleSearchCet;
    @Bind(R.id.ll_search_replace)
    LinearLayout llSearchReplace;
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.rcv_short_video_list)
    RecyclerView rcvShortVideoList;
    @Bind(R.id.srl_short_video_list)
    SmartRefreshLayout srlShortVideoList;
    /**
     * The adapter's data list is the one handed to the play screen on a tap.
     */
    private ShortVideoAdapter adapter;
    /**
     * footerView and emptyView are each inflated at most once and then reused.
     */
    private View footerView;
    private View emptyView;
    /**
     * The server total from the latest page, kept so getShortVideoData can check paging again
     * after it swaps in the list returned by the play screen.
     */
    private int totalCount;

    @NonNull
    @Override
    public ShortVideoPresenter createPresenter() {
        return new ShortVideoPresenter(this);
    }

    @Override
    public void initStatusBar() {
        getStatusBarHelper().setToolbar(toolbar, true);
    }

    @Override
    protected void initialize() {
        // Registering here lets the play screen's return event reach this activity for as long as
        // it lives.
        EventBus.getDefault().register(this);
        initStatusBar();
        initToolbarBack();
        initVideoViews();
    }

    private void initToolbarBack() {
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void initVideoViews() {
        srlShortVideoList.e(true);
        srlShortVideoList.c(false);

        adapter = new ShortVideoAdapter();
        // The decoration's span count of 2 matches the grid's two columns.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 2);
        rcvShortVideoList.setLayoutManager(layoutManager);
        rcvShortVideoList.addItemDecoration(new GridSpacingItemDecoration(2, 10, false, false));
        rcvShortVideoList.setAdapter(adapter);

        srlShortVideoList.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // The end-of-list footer is hidden while a fresh first page loads, because the new
                // total may allow paging again; addFooterView shows it again once the last page
                // arrives.
                if (footerView != null) {
                    footerView.setVisibility(View.GONE);
                }
                ((ShortVideoPresenter) getPresenter()).getShortVideoList(true, "");
            }
        });
        // Passing false makes showVideoList append the next page instead of replacing the list.
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                ((ShortVideoPresenter) getPresenter()).getShortVideoList(false, "");
            }
        }, rcvShortVideoList);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The event carries the adapter's data list, the presenter's page index and the
                // tapped position. loadType 0 with toPlay true is a combination the play screen
                // accepts, and posting it sticky keeps it until that screen registers and removes
                // it.
                ShortVideoEvent shortVideoEvent = new ShortVideoEvent();
                shortVideoEvent.setVideoList(ShortVideoListActivity.this.adapter.getData());
                shortVideoEvent.setPageIndex(((ShortVideoPresenter) getPresenter()).getPageIndex());
                shortVideoEvent.setPosition(position);
                shortVideoEvent.setLoadType(0);
                shortVideoEvent.setToPlay(true);
                EventBus.getDefault().postSticky(shortVideoEvent);
                startActivity(new Intent(context, ShortVideoPlayActivity.class));
            }
        });
        // Starting a refresh here loads the first page through the refresh listener above.
        srlShortVideoList.autoRefresh();
    }

    @OnClick({R.id.ll_search_replace})
    public void onClick(View view) {
        if (view.getId() == R.id.ll_search_replace) {
            startActivity(new Intent(this, ShortVideoSearchListActivity.class));
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_short_video_list;
    }

    @Override
    public void showVideoList(boolean isRefresh, ShortVideoListBean shortVideoListBean) {
        srlShortVideoList.finishRefresh();
        // The total is kept for getShortVideoData, whose event carries none.
        totalCount = NumberUtils.toInt(shortVideoListBean.getTotal());
        if (isRefresh) {
            adapter.setNewData(shortVideoListBean.getShortVideoList());
        } else {
            adapter.addData(shortVideoListBean.getShortVideoList());
        }
        // Example: with a total of "25" and a first page of 20 items, 20 < 25, so checkLoadMore
        // keeps paging open. After the next 5 arrive, 25 is not below 25, so the footer is added
        // and load-more ends.
        if (adapter.getData().size() < NumberUtils.toInt(shortVideoListBean.getTotal())) {
            checkLoadMore(isRefresh, adapter, NumberUtils.toInt(shortVideoListBean.getTotal()), ((ShortVideoPresenter) getPresenter()).getPageSize());
        } else {
            addFooterView();
        }
        // An empty result with total 0 still goes through addFooterView, because 0 is not below 0,
        // and then also gets the empty view.
        if (CollectionUtils.isEmpty(adapter.getData())) {
            showEmptyView();
        }
    }

    @Override
    public void showGoodsList(ShortVideoGoodsListBean shortVideoGoodsListBean, int position) {

    }

    @Override
    public void showReportResult(String totalLike, String iSLike, int position) {

    }

    @Override
    public void showShareReady(ShortVideoShareBean shortVideoShareBean, ShortVideoBean shortVideoBean) {

    }

    @Override
    public void refresh() {
        // Only stops the refresh animation and shows the empty view; the adapter's data is left as
        // it was.
        srlShortVideoList.finishRefresh();
        showEmptyView();
    }

    /**
     * The empty view is inflated and handed to the adapter only on the first call. Every call then
     * turns empty-view display on.
     */
    private void showEmptyView() {
        if (emptyView == null) {
            emptyView = getLayoutInflater().inflate(R.layout.layout_short_video_empty_view, null);
            emptyView.findViewById(R.id.btn_empty_more).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(ShortVideoListActivity.this, MainActivity.class);
                    // CLEAR_TOP returns to an existing MainActivity in the task by finishing the
                    // activities above it, this screen included.
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                }
            });
            adapter.setEmptyView(emptyView);
        }
        adapter.isUseEmpty(true);
    }

    /**
     * Receives the play screen's return event on the main thread. Only loadType 0 with toPlay
     * false is handled here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getShortVideoData(ShortVideoEvent shortVideoEvent) {
        if (shortVideoEvent == null) {
            return;
        }
        if (shortVideoEvent.getLoadType() == 0 && !shortVideoEvent.isToPlay()) {
            // The play screen sends its page index minus one. When that equals this presenter's
            // page index minus one, the page index has not moved there and the current list stays.
            // Example: at page 3 this screen sends 3; if the play screen posts 3 - 1 = 2, then 2
            // == 3 - 1 and replacement is skipped. If its index had moved to 4, it posts 3, and
            // the list and page index are replaced.
            if (shortVideoEvent.getPageIndex() != ((ShortVideoPresenter) getPresenter()).getPageIndex() - 1) {
                adapter.setNewData(shortVideoEvent.getVideoList());
                ((ShortVideoPresenter) getPresenter()).setPageIndex(shortVideoEvent.getPageIndex());
                // checkLoadMore uses the total saved by the last showVideoList.
                checkLoadMore(false, adapter, totalCount, ((ShortVideoPresenter) getPresenter()).getPageSize());
            }
            // The scroll runs in both cases, so the grid moves to the position the play screen
            // reports.
            rcvShortVideoList.scrollToPosition(shortVideoEvent.getPosition());
        }
    }

    /**
     * 底部添加
     */
    private View addFooterView() {
        // Inflated once; the text and the click listener are set again on each call.
        if (footerView == null) {
            footerView = LayoutInflater.from(context).inflate(R.layout.layout_foot_newhome, null);
        }
        ((TextView) footerView.findViewById(R.id.tv_foot)).setText("到底了，去首页逛逛吧~");
        footerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(new ShopCartEditFlag());
                Intent intent = new Intent(ShortVideoListActivity.this, MainActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }
        });
        // The footer is added only when the adapter has none. Later last pages reuse it and only
        // make it visible again after a refresh has hidden it.
        if (adapter.getFooterLayoutCount() == 0) {
            adapter.addFooterView(footerView, 0);
        } else {
            footerView.setVisibility(View.VISIBLE);
        }
        // loadMoreEnd(true) marks the end of the data with the adapter's own load-more view
        // hidden, which leaves this footer as the end marker.
        adapter.loadMoreEnd(true);
        return footerView;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // After unregistering, no more events reach this activity, and ButterKnife.unbind then
        // clears the bound view fields.
        EventBus.getDefault().unregister(this);
        ButterKnife.unbind(this);
    }
}
