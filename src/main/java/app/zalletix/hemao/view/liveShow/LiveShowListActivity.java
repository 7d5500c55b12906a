/*
 * Shows live rooms and replays in one list that is paged by PAGE_SIZE; pull-to-refresh and
 * scroll-to-end both go through loadLives. After every reply, markSections re-marks the whole held
 * list, because a new page can change which item is first in its section or which live room is
 * last. The adapter is then told that every row changed. A refresh resets pageIndex, and only a
 * successful reply raises it.
 */
package app.zalletix.hemao.view.liveShow;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;

import app.zalletix.hemao.R;
import app.zalletix.hemao.api.ApiClient;
import app.zalletix.hemao.base.BaseActivity;
import app.zalletix.hemao.core.AppConfig;
import app.zalletix.hemao.model.javabean.liveShow.LiveBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.sylarix.androidframe.utils.json.JsonParser2;
import com.sylarix.module.network.ApiResponse;
import com.sylarix.module.network.BaseApiRequest;

import java.util.List;

/**
 * 直播频道：正在直播的直播间在前，精彩回放在后，下拉刷新，上拉加载下一页
 */
public class LiveShowListActivity extends BaseActivity {

    private static final int PAGE_SIZE = 10;

    private SmartRefreshLayout refreshLayout;
    private RecyclerView liveRv;
    private LiveShowAdapter adapter;
    private int pageIndex = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_live_show_list;
    }

    @Override
    protected void initView() {
        initToolbar((Toolbar) findViewById(R.id.toolbar), "直播");
        refreshLayout = (SmartRefreshLayout) findViewById(R.id.live_list_srl);
        liveRv = (RecyclerView) findViewById(R.id.live_list_rv);
        liveRv.setLayoutManager(new LinearLayoutManager(this));
        adapter = new LiveShowAdapter(this);
        // Set before the adapter is attached, so an empty first reply shows the empty layout
        // instead of a blank list.
        adapter.setEmptyView(R.layout.empty_view_custom_default, liveRv);
        liveRv.setAdapter(adapter);
        refreshLayout.setOnRefreshListener(new com.scwang.smartrefresh.layout.listener.OnRefreshListener() {
            @Override
            public void onRefresh(com.scwang.smartrefresh.layout.api.RefreshLayout layout) {
                loadLives(true);
            }
        });
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                loadLives(false);
            }
        }, liveRv);
        // The first page is loaded directly, without triggering the refresh gesture.
        loadLives(true);
    }

    private void loadLives(final boolean refresh) {
        if (refresh) {
            pageIndex = 1;
        }
        ApiClient.getInstance().getLiveList(String.valueOf(AppConfig.getCustomerId()), pageIndex, PAGE_SIZE, new BaseApiRequest(this, true) {
            @Override
            public void handleSuccess(ApiResponse response) throws Exception {
                // The refresh spinner is stopped on every reply, including load-more replies where
                // it is not running.
                refreshLayout.finishRefresh();
                // The server's order is kept; markSections only sets flags and never reorders
                // items.
                List<LiveBean> lives = JsonParser2.getInstance().parseList(response.getResultString("liveList"), LiveBean.class);
                if (refresh) {
                    adapter.setNewData(lives);
                } else {
                    adapter.addData(lives);
                }
                markSections(adapter.getData());
                // Needed because the head and foot flags may change on rows already on screen,
                // which setNewData or addData alone would not redraw.
                adapter.notifyDataSetChanged();
                // pageIndex is raised before the call, so the inherited helper receives the number
                // of the next page, along with the total and the page size.
                updateLoadMoreStateByPage(false, adapter, response.getTotal(), PAGE_SIZE, ++pageIndex);
            }

            @Override
            public void onState(int state) {
                // Both indicators are released here too, so neither is left running by this
                // request.
                refreshLayout.finishRefresh();
                adapter.loadMoreComplete();
            }
        });
    }

    /**
     * The first live room and the first replay head their sections; the last live room ends its
     * section with a footer.
     */
    static void markSections(List<Object> lives) {
        // lastLive ends as the last item of type 1, the one that gets the footer. It stays null
        // until the first live room is seen, which is how that room gets the header.
        LiveBean lastLive = null;
        boolean replayHeaded = false;
        for (Object item : lives) {
            LiveBean live = (LiveBean) item;
            // Every footer is cleared first, so a footer set in an earlier pass does not remain
            // when a later page adds another live room.
            live.setShowFoot(false);
            // Type 1 is taken as a live room; every other type is handled as a replay.
            if (live.getItemType() == 1) {
                live.setShowHead(lastLive == null);
                lastLive = live;
            } else {
                live.setShowHead(!replayHeaded);
                replayHeaded = true;
            }
        }
        // For items live, live, replay, replay: the first live room gets the header, the second
        // gets the footer, the first replay gets the header, and nothing else is flagged. With no
        // live rooms, no footer is set.
        if (lastLive != null) {
            lastLive.setShowFoot(true);
        }
    }
}
