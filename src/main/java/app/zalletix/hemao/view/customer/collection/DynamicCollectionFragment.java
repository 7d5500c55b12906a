/*
 * Shows the bound customer's favourited dynamics as a paged vertical list with pull-to-refresh and
 * load-more. Tapping a row opens the dynamic's detail, and tapping its like count sends a like.
 * initData registers for refresh events and builds the list and its empty view. Pulls, matching
 * events, refreshData and a successful like all go through autoRefresh into loadData(true), and
 * reaching the end of the list calls loadData(false). Each reply is parsed and passed to showData,
 * which replaces or appends rows. Both paths share the page counter: a refresh resets it and each
 * non-empty reply advances it.
 */
package app.zalletix.hemao.view.customer.collection;

import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.hemao.R;
import app.zalletix.hemao.base.BaseFragment;
import app.zalletix.hemao.api.ApiClient;
import app.zalletix.hemao.core.AppConfig;
import app.zalletix.hemao.util.ProductNavigator;
import app.zalletix.hemao.model.javabean.customer.EventRefreshBean;
import app.zalletix.hemao.model.javabean.guiderTalking.RecommDynamicItemBean;
import app.zalletix.hemao.view.customizedView.decoration.LoadMoreView;

import butterknife.Bind;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.sylarix.androidframe.Component.imageLoader.ImageLoader;
import com.sylarix.androidframe.common.util.CollectionUtils;
import com.sylarix.androidframe.common.text.StringUtil;
import com.sylarix.androidframe.utils.json.JsonParser2;
import com.sylarix.module.network.ApiResponse;
import com.sylarix.module.network.BaseApiRequest;
import com.sylarix.module.network.LogUtil;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DynamicCollectionFragment extends BaseFragment {

    @Bind(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @Bind(R.id.refresh_layout)
    SmartRefreshLayout mRefreshLayout;

    /**
     * Created in initRecyclerView; initEmptyView, the click handlers and the reply handlers all
     * use it, so they must run after it exists.
     */
    private DynamicAdapter adapter;
    /**
     * Next page to request, counting from 1. A refresh sets it to 1, and it rises by one only when
     * a reply carries a non-empty dynamicFavorList string. So page 1 returning rows makes the next
     * load-more ask for page 2.
     */
    private int page = 1;
    /**
     * Rows asked for per page, also passed to updateLoadMoreState with the reply's total.
     */
    private int pageSize = 10;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_common_recyclerview;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the register call in initData, so the registration ends with the view and no
        // refresh event reaches views that are gone.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void refreshData() {
        // Goes through the refresh layout so the spinner shows and the listener set in
        // initRecyclerView runs loadData(true).
        mRefreshLayout.autoRefresh();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventRefreshBean eventBean) {
        LogUtil.debug("EventRefreshBean:" + eventBean.isRefreshDynamicCollection());
        // Only events flagged for the dynamic collection cause a reload; any other event reaching
        // this subscriber is ignored.
        if (eventBean.isRefreshDynamicCollection()) {
            mRefreshLayout.autoRefresh();
        }
    }

    @Override
    protected void initData() {
        // The adapter must be built before initEmptyView runs, because that method attaches the
        // empty view to it.
        EventBus.getDefault().register(this);
        initRecyclerView();
        initEmptyView();
    }

    private void initRecyclerView() {
        //1、配置下拉刷新控件
        mRefreshLayout.c(false);
        mRefreshLayout.e(true);
        // Every refresh, whether pulled or started by autoRefresh, loads the first page and
        // replaces the list.
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                loadData(true);
            }
        });
        //2、配置recyclerview控件
        //设置垂直列表
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        adapter = new DynamicAdapter(null);
        mRecyclerView.setAdapter(adapter);
        adapter.openLoadAnimation();
        adapter.setLoadMoreView(new LoadMoreView());
        // Passing mRecyclerView ties load-more to this list. Refresh is turned off while a page
        // loads so a pull cannot reset page in the middle of a request; showData and handleFailure
        // turn it back on.
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                //禁用刷新控件
                mRefreshLayout.setEnableRefresh(false);
                //加载更多数据
                loadData(false);
            }
        }, mRecyclerView);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int i) {
                // The qualified field is used because the callback's adapter parameter shadows it;
                // i indexes that adapter's data.
                RecommDynamicItemBean item = DynamicCollectionFragment.this.adapter.getItem(i);

                ProductNavigator.startDynamicDetail(getActivity(),item.getDynamicId(),-1);
            }
        });
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int i) {
                // Child clicks come only from views registered with addOnClickListener in convert,
                // which here is the like count alone.
                switch (view.getId()) {
                    case R.id.dynamic_like_tv:  //点赞动态
                        RecommDynamicItemBean item = DynamicCollectionFragment.this.adapter.getItem(i);
                        likeDynamic(item);
                        break;
                }
            }
        });
    }

    private void initEmptyView() {
        View emptyView = LayoutInflater.from(context).inflate(R.layout.empty_view_custom_default, null);
        emptyView.setBackgroundResource(R.color.white);
        TextView textView = (TextView) emptyView.findViewById(R.id.empty_view_tv);
        ImageView emptyImage = (ImageView) emptyView.findViewById(R.id.empty_view_iv);
        textView.setText("暂无收藏的动态哦");
        emptyImage.setImageResource(R.drawable.empty_image_article);
        adapter.setEmptyView(emptyView);
        // The empty view stays hidden until the first reply, so the no-dynamics message does not
        // show while the first page is still loading; showData switches it on.
        adapter.isUseEmpty(false);
    }

    private void likeDynamic(final RecommDynamicItemBean item) {
        // Sends the customer id and the dynamic id. On success the whole list reloads from page 1
        // through autoRefresh instead of updating the one row, so the shown like count comes from
        // the server.
        ApiClient.getInstance().submitDynamicLike(AppConfig.getCustomerId() + "", item.getDynamicId(), 0, new BaseApiRequest(context, false, false) {
            @Override
            public void onState(int state) {
            }

            @Override
            public void handleSuccess(ApiResponse response) throws Exception {
                mRefreshLayout.autoRefresh();
            }

            @Override
            public void handleFailure(ApiResponse response) {
                super.handleFailure(response);
                // On failure only the message is shown; the list is left unchanged.
                DynamicCollectionFragment.this.showToast(response.getMessage());
            }
        });
    }

    private void loadData(final boolean isRefresh) {
        // With no bound customer nothing is requested, and the list is shown empty.
        if (!AppConfig.isCustomerBound()) {
            // Passing null takes the no-rows branch of showData: a refresh clears the list and
            // shows the empty view, and a load-more ends loading.
            showData(isRefresh, null, 0);
            return;
        }
        //准备请求数据
        if (isRefresh) {
            // A refresh starts again from page 1 and relies on the refresh spinner. Only load-more
            // opens the loading dialog, which both reply handlers dismiss.
            page = 1;
        } else {
            showLoading();
        }

        // Unlike the brand request, the customer id, page and page size are passed as they are
        // rather than as strings.
        ApiClient.getInstance().getDynamicFavorList(AppConfig.getCustomerId(), this.page, this.pageSize, new BaseApiRequest(context, false, false) {
            @Override
            public void onState(int state) {
                // A failed state during load-more marks load-more as failed in the adapter; a
                // refresh failure is left to handleFailure.
                if (state == STATE_FAILED && !isRefresh) {
                    adapter.loadMoreFail();
                }
            }

            @Override
            public void handleSuccess(ApiResponse response) throws Exception {
                DynamicCollectionFragment.this.dismissLoading();
                // The fragment may be detached or its activity destroyed by the time the reply
                // arrives, so the handler stops after closing the dialog.
                if (DynamicCollectionFragment.this.getActivity() == null || DynamicCollectionFragment.this.getActivity().isDestroyed()) { //终止后续行为
                    return;
                }
                List<RecommDynamicItemBean> data = null;
                // Rows are parsed only when the reply has a result and a non-empty
                // dynamicFavorList string, and in that case page advances first. Otherwise data
                // stays null and showData takes its no-rows branch.
                if (response != null && !StringUtil.isEmpty(response.getResult())) {
                    String jsonStr = response.getResultString("dynamicFavorList");
                    if (!StringUtil.isEmpty(jsonStr)) {
                        page++;
                        data = JsonParser2.getInstance().parseList(jsonStr, RecommDynamicItemBean.class);
                        showData(isRefresh, data, response.getTotal());
                        return;
                    }
                }
                showData(isRefresh, data, response.getTotal());
            }

            @Override
            public void handleFailure(ApiResponse response) {
                // After the base handling the dialog is closed and the message shown. Refresh is
                // turned back on and finished, so the pull gesture works again after a failed
                // load-more.
                super.handleFailure(response);
                DynamicCollectionFragment.this.dismissLoading();
                if (DynamicCollectionFragment.this.getActivity() == null || DynamicCollectionFragment.this.getActivity().isDestroyed()) { //终止后续行为
                    return;
                }
                DynamicCollectionFragment.this.showToast(response.getMessage());
                mRefreshLayout.setEnableRefresh(true);
                mRefreshLayout.finishRefresh();
                if (!isRefresh) {
                    adapter.loadMoreFail();
                }
            }
        });
    }

    private void showData(boolean isRefresh, List<RecommDynamicItemBean> articles, int total) {
        // From the first reply onward, an empty list shows the view set up in initEmptyView.
        adapter.isUseEmpty(true);
        //展示数据
        mRefreshLayout.setEnableRefresh(true);
        mRefreshLayout.finishRefresh();
        // With no rows on load-more the current list is kept and load-more is ended.
        if (!CollectionUtils.isEmpty(articles)) {
            //加载数据
            if (isRefresh) {
                adapter.setNewData(articles);
            } else {
                adapter.addData(articles);
            }
            // Runs only when rows arrived, and gets the reply's total and pageSize to settle the
            // load-more state.
            updateLoadMoreState(isRefresh, adapter, total, pageSize);
        } else {
            //没有数据
            if (isRefresh) {
                // Clearing with null lets the empty view show, since isUseEmpty was switched on
                // above.
                adapter.setNewData(null);
            } else {
                adapter.loadMoreEnd();
            }
        }
    }

    /**
     * Fills each item_dynamic row from one favourited dynamic: its picture, title and like count.
     */
    private class DynamicAdapter extends BaseQuickAdapter<RecommDynamicItemBean, BaseViewHolder> {

        public DynamicAdapter(@Nullable List<RecommDynamicItemBean> data) {
            super(R.layout.item_dynamic, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, RecommDynamicItemBean item) {
            //1、动态logo
            ImageView logoImage = helper.getView(R.id.dynamic_logo_iv);
            ImageLoader.getInstance().display(item.getPicUrl(), R.drawable.list_loading_goods2, logoImage);
            //2、设置标题
            TextView titleTv = helper.getView(R.id.dynamic_title_tv);
            StringUtil.setText(titleTv, item.getDynamicTitle());
            //3、喜欢数量
            TextView subtitleTv = helper.getView(R.id.dynamic_like_tv);
            // The count is turned into text before it is set, so a count of 7 shows as "7".
            StringUtil.setText(subtitleTv, item.getLikeNum() + "");
            // Registers the like count for child clicks, which is how onItemChildClick receives
            // taps on it.
            helper.addOnClickListener(R.id.dynamic_like_tv);
        }

    }
}
