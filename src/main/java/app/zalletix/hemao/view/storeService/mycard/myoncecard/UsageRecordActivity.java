/*
 * Shows a card's usage records in a pull-to-refresh, load-more list. The card number comes from
 * the CARD_NO intent extra. Refresh and load-more both call loadData, which asks
 * UsageRecordPresenter for a page, and the presenter answers through showRecords or
 * showEmptyRecords. Pull-to-refresh is disabled while a load-more runs and re-enabled by either
 * callback. Tapping a record opens the service order detail when the record has an order id.
 */
package app.zalletix.hemao.view.storeService.mycard.myoncecard;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.hemao.R;
import app.zalletix.hemao.base.BaseActivity2;
import app.zalletix.hemao.model.javabean.storeService.UsageRecordBean;
import app.zalletix.hemao.utils.DividerDecoration;
import app.zalletix.hemao.view.storeService.order.ServiceOrderDetailActivity;

import butterknife.Bind;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.loadmore.SimpleLoadMoreView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.sylarix.androidframe.common.text.StringUtil;
import com.sylarix.androidframe.common.util.CollectionUtils;
import com.sylarix.androidframe.common.util.NumberUtils;
import com.sylarix.androidframe.framework.mvp.base.MvpPresenter;

import java.util.ArrayList;

/**
 * @desception 使用记录列表
 */
public class UsageRecordActivity extends BaseActivity2 implements UsageRecordContract.View {

    @Bind(R.id.toolbar)
    Toolbar mToolbar;
    @Bind(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @Bind(R.id.recyclerView)
    RecyclerView mRecyclerView;

    private String cardNo;
    private View emptyView;
    UsageRecordAdapter adapter;

    @NonNull
    @Override
    public MvpPresenter createPresenter() {
        return buildPresenter();
    }

    @Override
    public void initToolbar() {
        getToolbarHelper().setupToolbar(mToolbar, true);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_simple_swipe_list;
    }

    @NonNull
    public UsageRecordPresenter buildPresenter() {
        return new UsageRecordPresenter(this);
    }

    @Override
    protected void initData() {
        initToolbar();
        setToolbarTitle(mToolbar, "使用记录");
        initRecyclerView();

        // The card number is read after the list is set up, and loadData passes it to the
        // presenter. It stays null when the intent has no such extra.
        if (getIntent() != null) {
            cardNo = getIntent().getStringExtra("CARD_NO");
        }
    }

    private void initRecyclerView() {
        mRefreshLayout.c(false);
        mRefreshLayout.e(true);
        DividerDecoration dividerDecoration = new DividerDecoration(this, 1);
        dividerDecoration.setDrawable(getResources().getDrawable(R.drawable.bg_divider_1_dark));
        mRecyclerView.addItemDecoration(dividerDecoration);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));

        // The empty view is attached but disabled with isUseEmpty(false), so the placeholder does
        // not show before the first result. The callbacks switch it on only when a refresh returns
        // nothing.
        adapter = new UsageRecordAdapter();
        adapter.openLoadAnimation();
        adapter.bindToRecyclerView(mRecyclerView);
        emptyView = LayoutInflater.from(mContext).inflate(R.layout.empty_view_custom_default, null);
        ((ImageView) emptyView.findViewById(R.id.empty_view_iv)).setImageResource(R.drawable.empty_image_article);
        ((TextView) emptyView.findViewById(R.id.empty_view_tv)).setText("暂无使用记录");
        adapter.setEmptyView(emptyView);
        adapter.isUseEmpty(false);
        adapter.setLoadMoreView(new SimpleLoadMoreView());
        // Turning off pull-to-refresh during load-more keeps the two from running at once;
        // showRecords and showEmptyRecords turn it back on.
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                mRefreshLayout.setEnableRefresh(false);
                loadData(false);
            }
        }, mRecyclerView);
        mRefreshLayout.setOnRefreshListener(new com.scwang.smartrefresh.layout.listener.OnRefreshListener() {
            @Override
            public void onRefresh(com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout) {
                loadData(true);
            }
        });
        // Fires the refresh listener, which performs the first load with refresh set to true.
        mRefreshLayout.autoRefresh();

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                // A record without an order id cannot open a detail screen and only shows a toast.
                UsageRecordBean.AcountConsumptionBean page = adapter.getData().get(position);
                if (page != null && StringUtil.isNotEmpty(page.getOrderId())) {
                    Intent intent = new Intent(UsageRecordActivity.this, ServiceOrderDetailActivity.class);
                    intent.putExtra("ORDER_ID", page.getOrderId());
                    startActivity(intent);
                } else {
                    showToast("暂无订单号");
                }
            }
        });
    }

    /**
     * The cast requires getPresenter to return the UsageRecordPresenter built by buildPresenter.
     */
    protected void loadData(boolean refresh) {
        ((UsageRecordPresenter) getPresenter()).loadUsageRecords(refresh, cardNo);
    }

    @Override
    public void showRecords(boolean refresh, UsageRecordBean data) {
        // Whatever the data, the refresh spinner is stopped and pull-to-refresh is re-enabled
        // first.
        mRefreshLayout.setEnableRefresh(true);
        mRefreshLayout.finishRefresh();
        adapter.isUseEmpty(false);
        // A null or empty page clears the list and shows the placeholder on refresh, but on
        // load-more it only marks the end. For example, a second page with no records shows the
        // no-more footer.
        if (data == null || !CollectionUtils.isNotEmpty(data.getAcountConsumptionList()) || adapter == null) {
            if (refresh && adapter != null) {
                adapter.setNewData(new ArrayList<UsageRecordBean.AcountConsumptionBean>());
                adapter.isUseEmpty(true);
            } else if (adapter != null) {
                adapter.loadMoreEnd();
            }
            return;
        }
        if (refresh) {
            adapter.setNewData(data.getAcountConsumptionList());
        } else {
            adapter.addData(data.getAcountConsumptionList());
        }
        // Passes the adapter, the total from data.getTotal() parsed to an int, and the presenter's
        // page size to the inherited checkLoadMore.
        checkLoadMore(refresh, adapter, NumberUtils.toInt(data.getTotal()), ((UsageRecordPresenter) getPresenter()).getPageSize());
    }

    @Override
    public void showEmptyRecords(boolean refresh) {
        mRefreshLayout.setEnableRefresh(true);
        mRefreshLayout.finishRefresh();

        // A failed refresh shows the empty placeholder, while a failed load-more marks the footer
        // as failed and keeps the records already loaded.
        if (refresh && adapter != null) {
            adapter.setNewData(new ArrayList<UsageRecordBean.AcountConsumptionBean>());
            adapter.isUseEmpty(true);
        } else if (adapter != null) {
            adapter.loadMoreFail();
        }
    }
}
