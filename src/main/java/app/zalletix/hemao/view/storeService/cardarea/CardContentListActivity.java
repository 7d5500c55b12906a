/*
 * Shows the services a single card can be used for, as a pull-to-refresh, load-more list. initView
 * sets up the toolbar, reads the card id from the launching Intent and wires up the list, then
 * ends with autoRefresh to start the first load through CardDetailPresenter. Results come back
 * through showCardContentList, which replaces or appends according to its flag, and failures come
 * back through showError. Tapping a row opens that service's detail, while a tap on a child view
 * of a row opens the card-service screen for this card and that service.
 */
package app.zalletix.hemao.view.storeService.cardarea;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import app.zalletix.hemao.R;
import app.zalletix.hemao.base.BaseActivity2;
import app.zalletix.hemao.model.javabean.storeService.CardContentListBean;
import app.zalletix.hemao.model.javabean.storeService.CardDetailBean;
import app.zalletix.hemao.util.ProductNavigator;

import butterknife.Bind;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.loadmore.SimpleLoadMoreView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.sylarix.androidframe.common.util.NumberUtils;
import com.sylarix.androidframe.framework.mvp.base.MvpPresenter;

public class CardContentListActivity extends BaseActivity2 implements CardDetailContract.CardDetailView {

    @Bind(R.id.main_ex)
    RecyclerView mRecy;
    @Bind(R.id.toolbar_title)
    TextView mToolbarTitle;
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.main_layout)
    SmartRefreshLayout mainLayout;

    private CardContentListAdapter adapter;

    /**
     * Taken from the Intent extra CARD_ID. It stays null when the extra or the Intent is absent,
     * and is sent as is with every load and every child tap.
     */
    private String cardId;

    @NonNull
    @Override
    public MvpPresenter providePresenter() {
        return createPresenter();
    }

    @Override
    protected void initView() {
        // Toolbar setup comes before initRecyclerView, which ends by starting the first load.
        setupActionBar();
        initToolbar();
        initRecyclerView();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_card_content_list;
    }

    @Override
    public void setupActionBar() {
        getToolbarHelper().setupToolbar(toolbar, true);
    }

    public void initToolbar() {
        mToolbarTitle.setText("次卡内容");
        // The navigation button closes the screen.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @NonNull
    public CardDetailPresenter createPresenter() {
        return new CardDetailPresenter(this);
    }

    private void initRecyclerView() {
        Intent intent = getIntent();
        if (null != intent) {
            cardId = intent.getStringExtra("CARD_ID");
        }
        mRecy.setLayoutManager(new LinearLayoutManager(this));

        mainLayout.c(false);
        mainLayout.e(true);

        adapter = new CardContentListAdapter(this);
        adapter.setLoadMoreView(new SimpleLoadMoreView());
        adapter.openLoadAnimation();
        mRecy.setAdapter(adapter);

        //加载更多
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                ((CardDetailPresenter) getPresenter()).loadCardContentList(false, cardId);
            }
        }, mRecy);

        mainLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                ((CardDetailPresenter) getPresenter()).loadCardContentList(true, cardId);
            }
        });

        // Both click handlers read the row from the activity's adapter field, because the callback
        // parameter named adapter hides it.
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ProductNavigator.startServiceDetail(CardContentListActivity.this,
                        CardContentListActivity.this.adapter.getData().get(position).getServiceId());
            }
        });

        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Sends the card id together with the tapped row's service id and service name.
                ProductNavigator.startCardService(CardContentListActivity.this, cardId,
                        CardContentListActivity.this.adapter.getData().get(position).getServiceId(),
                        CardContentListActivity.this.adapter.getData().get(position).getServiceName());
            }
        });

        // The last step, so that the refresh and load-more listeners above exist when the first
        // load starts.
        mainLayout.autoRefresh();
    }

    /**
     * The message is not displayed; the screen sets the empty layout, ends the refresh as failed
     * and marks the load-more footer as failed.
     */
    @Override
    public void showError(String msg) {
        adapter.setEmptyView(R.layout.custom_page_empty);
        mainLayout.finishRefresh(false);
        adapter.loadMoreFail();
    }

    @Override
    public void showCardDetail(CardDetailBean data) {

    }

    @Override
    public void showCardContentList(boolean isLoadMore, CardContentListBean result) {
        // Example: a true flag with 5 services ends the refresh and shows those 5; a false flag
        // with 5 more appends them, giving 10.
        if (isLoadMore) {
            mainLayout.finishRefresh(true);
            adapter.setNewData(result.getCardCanUseServiceList());
        } else {
            adapter.addData(result.getCardCanUseServiceList());
        }
        // The string total is converted with NumberUtils.toInt and passed with 10 to
        // checkLoadMore.
        checkLoadMore(isLoadMore, adapter, NumberUtils.toInt(result.getTotal()), 10);
        // An empty replacing load leaves 0 items, so the empty layout is set and the refresh is
        // finished again as failed after the earlier true call.
        if (adapter.getItemCount() == 0) {
            adapter.setEmptyView(R.layout.custom_page_empty);
            mainLayout.finishRefresh(false);
        }
    }
}
