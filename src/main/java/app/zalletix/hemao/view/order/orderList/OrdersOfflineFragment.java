/*
 * Lists the current user's offline store purchases in a pull-to-refresh, load-more list. setupList
 * builds the refresh header, adapter, empty view, notice header and listeners. A pull calls
 * loadOrders(true) and reaching the end calls loadOrders(false); both ask the presenter for
 * offline orders. The presenter answers through showOfflineOrders, which replaces or appends rows,
 * tracks the extra rows from expandMore, and fills the store notice on a first page.
 */
package app.zalletix.hemao.view.order.orderList;

import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.hemao.R;
import app.zalletix.hemao.base.BaseFragment2;
import app.zalletix.hemao.core.AppConfig;
import app.zalletix.hemao.model.javabean.order.OrderListBean;
import app.zalletix.hemao.model.javabean.order.OrderOffLineBean;
import app.zalletix.hemao.model.javabean.order.OrderOffLineListBean;
import app.zalletix.hemao.model.javabean.order.OrderPayImmediateBean;
import app.zalletix.hemao.presenter.order.OrderContract;
import app.zalletix.hemao.presenter.order.OrderPresenter;
import app.zalletix.hemao.util.ProductNavigator;

import butterknife.Bind;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.sylarix.androidframe.framework.mvp.base.MvpPresenter;
import com.sylarix.androidframe.common.util.CollectionUtils;
import com.sylarix.androidframe.common.text.SpanUtils;
import com.sylarix.androidframe.utils.ResourceUtils;
import com.sylarix.module.network.ApiResponse;

import java.util.List;

/**
 * 文件描述：门店消费fragment
 */

public class OrdersOfflineFragment extends BaseFragment2 implements OrderContract.OrderView {
    @Bind(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @Bind(R.id.refresh_layout)
    SmartRefreshLayout mRefreshLayout;

    private OrderOfflineAdapter orderAdapter;

    private View headerView;
    private TextView noticeTv;
    /**
     * Holds the running difference between rows shown and store orders received. It is reset on
     * each refresh and used to correct the total for load-more paging.
     */
    private int extraCount;

    @Override
    @NonNull
    public MvpPresenter createPresenter() {
        return newPresenter();
    }
    @NonNull
    public OrderPresenter newPresenter() {
        return new OrderPresenter(mContext);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_common_recyclerview;
    }

    @Override
    protected void initData() {
        setupList();
    }

    /**
     * Starts the refresh layout's own refresh, whose listener below reloads the first page with
     * clear set to true.
     */
    @Override
    protected void finishRefresh() {
        mRefreshLayout.autoRefresh();
    }

    private void setupList() {
        //设置刷新头
        MaterialHeader header = new MaterialHeader(mContext);
        header.setColorSchemeColors(new int[]{ResourceUtils.getColor(R.color.main_color)});
        header.setShowBezierWave(false);
        mRefreshLayout.setRefreshHeader(header);
        mRefreshLayout.c(false);
        mRefreshLayout.e(true);
        mRefreshLayout.setOnRefreshListener(new com.scwang.smartrefresh.layout.listener.OnRefreshListener() {
            @Override
            public void onRefresh(com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout) {
                loadOrders(true);
            }
        });

        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));

        orderAdapter = new OrderOfflineAdapter(null);
        orderAdapter.openLoadAnimation();
        View emptyView = LayoutInflater.from(mContext).inflate(R.layout.empty_view_custom_default, null);
        ((ImageView) emptyView.findViewById(R.id.empty_view_iv)).setImageResource(R.drawable.empty_image_article);
        ((TextView) emptyView.findViewById(R.id.empty_view_tv)).setText("您还没有门店消费记录");
        orderAdapter.setEmptyView(emptyView);
        // The empty view stays off until the first response arrives, so the empty message does not
        // appear during the initial load.
        orderAdapter.isUseEmpty(false);
        mRecyclerView.setAdapter(orderAdapter);

        headerView = LayoutInflater.from(getActivity()).inflate(R.layout.head_off_line_order, null);
        noticeTv = (TextView) headerView.findViewById(R.id.activity_orders_notice_tv);
        orderAdapter.addHeaderView(headerView);

        orderAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Pull refresh is disabled while a page loads, so a refresh and a load-more cannot
                // overlap; showOfflineOrders turns it back on.
                mRefreshLayout.setEnableRefresh(false);
                loadOrders(false);
            }
        }, mRecyclerView);

        orderAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                OrderOffLineBean orderBean = orderAdapter.getData().get(position);
                ProductNavigator.openOfflineOrder(getActivity(), orderBean);
            }
        });
    }

    private void loadOrders(boolean clear) {
        ((OrderPresenter) getPresenter()).loadOfflineOrders(clear, AppConfig.getUserId());
    }

    @Override
    public void showOfflineOrders(boolean clear, OrderOffLineListBean orderListBean) {
        // From the first response on, an empty list may show the empty view. Refresh is also
        // re-enabled after any load-more, even when that load-more returns nothing.
        orderAdapter.isUseEmpty(true);
        mRefreshLayout.setEnableRefresh(true);
        mRefreshLayout.finishRefresh();
        if (clear) extraCount = 0;
        // With no response or an empty store list, a refresh empties the list, while a load-more
        // adds nothing and leaves paging state unchanged.
        if (orderListBean != null && !CollectionUtils.isEmpty(orderListBean.getStoreOrderList())) {

            List<OrderOffLineBean> newOrders = orderListBean.expandMore();
            // expandMore can return more rows than there are store orders, and the surplus
            // accumulates. Example: a page of 10 store orders that expands to 13 rows adds 3, so
            // with a total of 25 a later load-more passes 28 to updateLoadMoreState.
            extraCount = extraCount + newOrders.size() - orderListBean.getStoreOrderList().size();

            if (clear) {
                showShopNotice(orderListBean);
                orderAdapter.setNewData(newOrders);
            } else {
                orderAdapter.addData(newOrders);
            }

            //设置是否可以上拉加载
            updateLoadMoreState(clear, orderAdapter,
                    clear ? orderListBean.getTotal() : orderListBean.getTotal() + extraCount,
                    ((OrderPresenter) getPresenter()).getPageSize());
        } else {
            //数据为空时
            if (clear) orderAdapter.setNewData(null);
        }
    }

    private void showShopNotice(OrderOffLineListBean orderListBean) {
        headerView.setVisibility(View.VISIBLE);
        String shopName = orderListBean.getStoreOrderList().get(0).getTmallShopName();
        // The prefix before the opening quote is four characters, so the range from 4 to
        // shopName.length() + 6 covers the opening quote, the name and the closing quote. A
        // three-character name gives 4 to 9.
        SpannableStringBuilder ssb = SpanUtils.color("您在  “" + shopName + "”  线下门店消费", getResources().getColor(R.color.main_color), 4, shopName.length() + 6);
        ssb = SpanUtils.style(ssb, 4, shopName.length() + 6);

        noticeTv.setText(ssb);
    }

    /**
     * This fragment shows only offline orders, so the online list, payment and refund callbacks do
     * nothing.
     */
    @Override
    public void showOrderList(boolean clear, OrderListBean orderListBean) {
    }

    @Override
    public void showPayImmediate(OrderPayImmediateBean bean) {
    }

    @Override
    public void showRefundProgress(ApiResponse postRequestBean) {
    }
}
