/*
 * Loads offline activities ten at a time into an OffLineActivityAdapter and opens the matching
 * detail screen when a row is tapped. The arguments set by newInstance pick the mode: mine lists
 * the customer's entries, while otherwise typeId and the customer's position select nearby
 * activities of one type. initData loads the first page with refresh true, and scrolling to the
 * end calls the same loadActivities with refresh false. pageIndex is the next page to ask for, and
 * it rises only after a page has arrived.
 */
package app.zalletix.hemao.view.offlineActivities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import app.zalletix.hemao.R;
import app.zalletix.hemao.api.ApiClient;
import app.zalletix.hemao.base.BaseFragment2;
import app.zalletix.hemao.core.App;
import app.zalletix.hemao.model.javabean.offlineActivities.OffLineActivityBean;
import app.zalletix.hemao.util.ProductNavigator;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.sylarix.androidframe.utils.json.JsonParser2;
import com.sylarix.module.network.ApiResponse;
import com.sylarix.module.network.BaseApiRequest;

import java.util.List;

/**
 * A paged list of offline activities: those of one type (a tab of the activity list), or, with
 * MINE set, the ones the customer signed up for.
 */
public class OffLineActivityListFragment extends BaseFragment2 {

    public static final String TYPE_ID = "typeId";
    public static final String MINE = "mine";
    /**
     * Rows per request; also handed to checkLoadMore together with the server's total.
     */
    private static final int PAGE_SIZE = 10;

    private OffLineActivityAdapter adapter;
    private String typeId;
    private boolean mine;
    /**
     * Next page to request. It starts at 1, goes back to 1 on refresh and rises after each page
     * that arrives.
     */
    private int pageIndex = 1;

    /**
     * The arguments go in a Bundle, so the fragment keeps its mode when the system recreates it.
     */
    public static OffLineActivityListFragment newInstance(String typeId, boolean mine) {
        Bundle args = new Bundle();
        args.putString(TYPE_ID, typeId);
        args.putBoolean(MINE, mine);
        OffLineActivityListFragment fragment = new OffLineActivityListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_offline_activity_list;
    }

    @Override
    protected void onInitView() {
        // Read in onInitView, so the fragment must be built through newInstance; without
        // arguments, getArguments() is null here.
        typeId = getArguments().getString(TYPE_ID);
        mine = getArguments().getBoolean(MINE);
        RecyclerView recyclerView = (RecyclerView) findView(R.id.activity_rv);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new OffLineActivityAdapter();
        recyclerView.setAdapter(adapter);
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                loadActivities(false);
            }
        }, recyclerView);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter a, View view, int position) {
                OffLineActivityBean item = adapter.getItem(position);
                // In mine mode a row opens the entry's ticket by its activityDetailId; otherwise
                // it opens the activity's detail by its activityId.
                if (mine) {
                    Intent intent = new Intent(getActivity(), MyOfflineActivityDetailActivity.class);
                    intent.putExtra("ACTIVITY_DETAIL_ID", item.getActivityDetailId());
                    startActivity(intent);
                } else {
                    ProductNavigator.startOfflineActivityDetail(getActivity(), item.getActivityId());
                }
            }
        });
    }

    @Override
    protected void initData() {
        loadActivities(true);
    }

    private void loadActivities(final boolean refresh) {
        // Refresh sets page 1 before the request is sent, so the request below asks for it.
        if (refresh) {
            pageIndex = 1;
        }
        BaseApiRequest request = new BaseApiRequest(this, true) {
            @Override
            public void handleSuccess(ApiResponse response) throws Exception {
                List<OffLineActivityBean> list = JsonParser2.getInstance().parseList(response.getResultString("activityList"), OffLineActivityBean.class);
                // Refresh replaces the rows; load-more appends them. Example: after the first page
                // pageIndex is 2, so the next scroll asks for page 2 and then moves it to 3.
                if (refresh) {
                    adapter.setNewData(list);
                } else {
                    adapter.addData(list);
                }
                // Raised only in handleSuccess, so a page that fails is asked for again on the
                // next scroll.
                pageIndex++;
                // BaseFragment2's checkLoadMore receives the server's total and the page size,
                // along with the refresh flag and the adapter.
                checkLoadMore(refresh, adapter, response.getTotal(), PAGE_SIZE);
                // The empty layout is set only when no rows are held after this page, for example
                // when a first page has no activities.
                if (adapter.getData().isEmpty()) {
                    adapter.setEmptyView(R.layout.custom_page_empty);
                }
            }

            @Override
            public void onState(int state) {
            }
        };
        // The mine request sends no type or position; the typed request sends typeId, longitude
        // and latitude, with the same paging.
        if (mine) {
            ApiClient.getInstance().getMyOffLineActivities(pageIndex, PAGE_SIZE, request);
        } else {
            ApiClient.getInstance().getOffLineActivityList(typeId, App.getInstance().customerLng, App.getInstance().customerLat, pageIndex, PAGE_SIZE, request);
        }
    }
}
