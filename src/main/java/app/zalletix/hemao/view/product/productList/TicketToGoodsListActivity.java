/*
 * Reads the heading and the coupon record id from the intent, then builds a two-column grid.
 * Pull-to-refresh and load-more both go through load(), which sends pageIndex and PAGE_SIZE and
 * advances pageIndex only after a successful response. The activity plays both the caller and the
 * view of the contract: load's callbacks call its own onGoodsListLoaded or onGoodsListLoadFailed
 * directly. onGoodsListLoaded replaces or appends data and compares the adapter's size with the
 * server total to decide whether paging ends. The autoRefresh at the end of initViews starts the
 * first load.
 */
package app.zalletix.hemao.view.product.productList;

import android.app.Activity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import app.zalletix.hemao.R;
import app.zalletix.hemao.api.ApiClient;
import app.zalletix.hemao.base.BaseActivity;
import app.zalletix.hemao.core.AppConfig;
import app.zalletix.hemao.model.javabean.GoodsBean;
import app.zalletix.hemao.util.ProductNavigator;
import app.zalletix.hemao.view.product.productArea.brand.GoodsListAdapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.sylarix.androidframe.common.text.StringUtil;
import com.sylarix.androidframe.utils.json.JsonParser2;
import com.sylarix.module.network.ApiResponse;
import com.sylarix.module.network.BaseApiRequest;

import java.util.List;

/**
 * The goods a coupon can be used for (from the coupon's detail, an exchange or an H5 page): the
 * goods of the coupon handed as "recordId", page by page, under the coupon's title
 * ("secondTitle", or "titleFromH5").
 */
public class TicketToGoodsListActivity extends BaseActivity implements ProductListContract.ProductListView {

    private static final int PAGE_SIZE = 20;

    private SmartRefreshLayout refreshLayout;
    private GoodsListAdapter adapter;
    private String recordId;
    /**
     * The page the next request asks for, starting at 1. A refresh resets it and only a successful
     * response advances it, so a failed page is asked for again on the next try.
     */
    private int pageIndex = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_goods_list;
    }

    @Override
    protected void initViews() {
        getToolbarHelper().setupToolbar((Toolbar) findViewById(R.id.rlTitle), true);
        // secondTitle wins when it is not empty; otherwise titleFromH5 is used, and when both are
        // empty the fixed default heading is shown.
        String title = StringUtil.isEmpty(getIntent().getStringExtra("secondTitle")) ? getIntent().getStringExtra("titleFromH5") : getIntent().getStringExtra("secondTitle");
        ((TextView) findViewById(R.id.tv_title)).setText(StringUtil.isEmpty(title) ? "适用商品" : title);
        recordId = getIntent().getStringExtra("recordId");

        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.rcv_goods);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        adapter = new GoodsListAdapter(this);
        recyclerView.setAdapter(adapter);
        // Load-more calls load(false), which keeps the current index and appends the page instead
        // of replacing the list.
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                load(false);
            }
        }, recyclerView);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseAdapter, View view, int position) {
                // Both click handlers look up the bean by position in the adapter's current data
                // and use its local item id.
                ProductNavigator.openGoodsDetail(TicketToGoodsListActivity.this, adapter.getData().get(position).getLocalItemId());
            }
        });
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter baseAdapter, View view, int position) {
                adapter.getCartHelper().addToCart((Activity) TicketToGoodsListActivity.this, view, adapter.getData().get(position).getLocalItemId());
            }
        });
        refreshLayout = (SmartRefreshLayout) findViewById(R.id.srl_goods);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout layout) {
                load(true);
            }
        });
        // autoRefresh fires the refresh listener, so the first page is fetched through load(true)
        // once every view and listener above is in place.
        refreshLayout.autoRefresh();
    }

    private void load(final boolean refresh) {
        if (refresh) {
            // Only the index is reset here; the old rows stay until onGoodsListLoaded replaces
            // them with the new first page.
            pageIndex = 1;
        }
        ApiClient.getInstance().getCouponItems(String.valueOf(AppConfig.getCustomerId()), recordId, pageIndex, PAGE_SIZE, new BaseApiRequest(this) {
            @Override
            public void handleSuccess(ApiResponse response) throws Exception {
                // The index moves before the page is handed on: after page 1 succeeds, the next
                // load-more asks for page 2.
                pageIndex++;
                onGoodsListLoaded(refresh, JsonParser2.getInstance().parseList(response.getString("itemList"), GoodsBean.class), response.getTotal());
            }

            @Override
            public void handleFailure(ApiResponse response) {
                super.handleFailure(response);
                onGoodsListLoadFailed();
            }

            // State changes are ignored, so only success and failure drive the UI.
            @Override
            public void onState(int state) {
            }
        });
    }

    @Override
    public void onGoodsListLoaded(boolean refresh, List<GoodsBean> goods, int total) {
        // Called on both the refresh and the load-more path, so whichever indicator is running is
        // closed.
        refreshLayout.finishRefresh();
        if (refresh) {
            adapter.setNewData(goods);
        } else {
            adapter.addData(goods);
        }
        // Paging ends once the list holds at least total items. With total 45 and pages of 20, the
        // sizes run 20, 40, then 45, so loadMoreEnd comes after the third page.
        if (adapter.getData().size() >= total) {
            adapter.loadMoreEnd();
        } else {
            adapter.loadMoreComplete();
        }
    }

    @Override
    public void onGoodsListLoadFailed() {
        // A failure closes both indicators and leaves the data untouched, so the next pull or
        // scroll retries the same page.
        stopLoading();
    }

    @Override
    public void onLocalGoodsLoaded(boolean refresh, List<GoodsBean> goods, int total) {
        // Local goods get exactly the same replace-or-append and end-of-paging handling as remote
        // ones.
        onGoodsListLoaded(refresh, goods, total);
    }

    @Override
    public void onLocalGoodsLoadFailed() {
        stopLoading();
    }

    @Override
    public void stopLoading() {
        refreshLayout.finishRefresh();
        // loadMoreComplete rather than loadMoreEnd, so load-more stays available for a retry after
        // a failure.
        adapter.loadMoreComplete();
    }
}
