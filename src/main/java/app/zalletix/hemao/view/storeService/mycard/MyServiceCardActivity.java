/*
 * Lists the user's service cards in one of two modes chosen by the "isShiXiao" intent extra:
 * current cards, or expired cards. Pull-to-refresh and the adapter's load-more both go through
 * loadData, which asks the presenter for one page of the matching type. The presenter answers with
 * showCards or showEmpty. Refresh is switched off while a next page loads and switched back on in
 * either callback, so the two kinds of load do not overlap.
 */
package app.zalletix.hemao.view.storeService.mycard;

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
import app.zalletix.hemao.model.javabean.storeService.MyServiceCardBean;

import butterknife.Bind;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.loadmore.SimpleLoadMoreView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.sylarix.androidframe.common.util.CollectionUtils;
import com.sylarix.androidframe.common.util.NumberUtils;
import com.sylarix.androidframe.framework.mvp.base.MvpPresenter;
import com.sylarix.androidframe.utils.ResourceUtils;

import java.util.ArrayList;
import java.util.List;

public class MyServiceCardActivity extends BaseActivity2<MyServiceCardPresenter> implements MyServiceCardContract.MyServiceCardView {

    @Bind(R.id.toolbar_title)
    TextView mToolbarTitle;
    @Bind(R.id.toolbar_right_iv)
    ImageView mToolbarRightIv;
    @Bind(R.id.toolbar)
    Toolbar mToolbar;
    @Bind(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @Bind(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;

    private MyServiceCardAdapter adapter;
    private List<MyServiceCardBean.customerCardListBean> cardList;
    private boolean expired = false;
    private View emptyView;

    @NonNull
    @Override
    public MyServiceCardPresenter createPresenter() {
        // The presenter gets this activity as its context and later casts it to
        // RxAppCompatActivity to tie requests to this screen's lifecycle.
        return newPresenter();
    }

    @Override
    public void initToolbar() {
        getToolbarManager().setupToolbar(mToolbar, true);
    }

    @Override
    protected void initView() {
        initToolbar();
        // The extra has to be read before initTitleBar and initRecyclerView, because both choose
        // their title and empty-view text from it.
        expired = getIntent().getBooleanExtra("isShiXiao", false);
        initTitleBar();
        initRecyclerView();
    }

    public void initTitleBar() {
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MyServiceCardActivity.this.finish();
            }
        });
        // In normal mode the icon opens the expired-card list. In expired mode it is hidden, so
        // that screen cannot open another copy of itself.
        mToolbarRightIv.setImageResource(R.drawable.ic_shixiaok);
        if (expired) {
            mToolbarTitle.setText("已失效");
            mToolbarRightIv.setVisibility(View.GONE);
        } else {
            mToolbarTitle.setText("我的卡");
            mToolbarRightIv.setVisibility(View.VISIBLE);
        }
    }

    private void initRecyclerView() {
        cardList = new ArrayList<>();
        mRefreshLayout.setOnRefreshListener(new com.scwang.smartrefresh.layout.listener.OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A refresh passes true, which makes the presenter go back to its first page
                // before requesting.
                loadData(true);
            }
        });
        com.scwang.smartrefresh.header.MaterialHeader refreshHeader = new com.scwang.smartrefresh.header.MaterialHeader(MyServiceCardActivity.this);
        refreshHeader.setColorSchemeColors(new int[]{ResourceUtils.getColor(R.color.main_color)});
        refreshHeader.setShowBezierWave(false);

        mRefreshLayout.setRefreshHeader(refreshHeader);
        mRefreshLayout.c(false);
        mRefreshLayout.e(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new MyServiceCardAdapter(R.layout.item_service_my_card, this);
        adapter.openLoadAnimation();

        // The view is inflated without a parent. It is only attached to the adapter when a page
        // comes back empty or a request fails.
        emptyView = LayoutInflater.from(this).inflate(R.layout.empty_view_custom_default, null);
        ImageView emptyViewIv = (ImageView) emptyView.findViewById(R.id.empty_view_iv);
        emptyViewIv.setImageResource(R.drawable.ic_ka);
        TextView emptyViewTv = (TextView) emptyView.findViewById(R.id.empty_view_tv);

        if (expired) {
            emptyViewTv.setText("没有失效卡哦~");
        } else {
            emptyViewTv.setText("暂时没有任何卡哟~");
        }

        adapter.setLoadMoreView(new SimpleLoadMoreView());
        mRecyclerView.setAdapter(adapter);
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Refresh stays off until showCards or showEmpty turns it back on, so a pull
                // cannot reset the page index while a next page is loading.
                mRefreshLayout.setEnableRefresh(false);
                loadData(false);
            }
        }, mRecyclerView);

        // This starts the first load through the refresh listener above, so there is no separate
        // initial request.
        mRefreshLayout.autoRefresh();
    }

    private void loadData(boolean isRefresh) {
        // The expired list asks the server for type "0" and the current list asks for type "1".
        if (expired) {
            getPresenter().loadCards(isRefresh, "0");
        } else {
            getPresenter().loadCards(isRefresh, "1");
        }
    }

    @OnClick(R.id.toolbar_right_iv)
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.toolbar_right_iv:  //失效
                // This opens a new instance of this same activity with the extra set to true,
                // leaving the current list on the back stack.
                startActivity(new Intent(MyServiceCardActivity.this, MyServiceCardActivity.class).putExtra("isShiXiao", true));
                break;
        }
    }

    @NonNull
    public MyServiceCardPresenter newPresenter() {
        return new MyServiceCardPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_service_card;
    }

    @Override
    public void showCards(Boolean isRefresh, MyServiceCardBean data) {
        // Both lines run for refresh and load-more results alike. They undo the refresh lock set
        // in onLoadMoreRequested and stop the refresh spinner.
        mRefreshLayout.setEnableRefresh(true);
        mRefreshLayout.finishRefresh();
        // An empty page, even on load-more, turns on the empty view flag; an empty refresh clears
        // the rows already shown and an empty next page ends paging.
        if (CollectionUtils.isEmpty(data.getCustomerCardList())) {
            adapter.setEmptyView(emptyView);
            adapter.isUseEmpty(true);
            if (isRefresh) {
                adapter.setNewData(new ArrayList<MyServiceCardBean.customerCardListBean>());
            } else {
                adapter.loadMoreEnd();
            }
        } else {
            adapter.isUseEmpty(false);
        }
        // A non-empty page replaces the rows on refresh or is appended on load-more. The total
        // parsed from data.getTotal() and the presenter's page size are then passed to
        // checkLoadMore.
        if (!CollectionUtils.isEmpty(data.getCustomerCardList())) {
            if (isRefresh) {
                adapter.setNewData(data.getCustomerCardList());
            } else {
                adapter.addData(data.getCustomerCardList());
            }
            checkLoadMore(isRefresh, adapter, NumberUtils.toInt(data.getTotal()), getPresenter().getPageSize());
        }
    }

    @Override
    public void showEmpty() {
        // This is reached on a request failure. Rows already loaded are not cleared, and the
        // adapter is not told that load-more ended.
        mRefreshLayout.setEnableRefresh(true);
        mRefreshLayout.finishRefresh();
        adapter.setEmptyView(emptyView);
        adapter.isUseEmpty(true);
    }
}
