/*
 * Shows one store's guider posts as a paged list fed by GuiderTalkingPresenter, which reports back
 * through the GuiderTalkingView methods. initViews reads the store id and header texts from the
 * intent, wires pull-to-refresh, load-more, item taps and like taps, then asks for the first page.
 * Each page that arrives moves the presenter's page index on, and a refresh resets it first. A
 * like tap remembers the row in praisePosition, and onLikeSucceeded flips that row's state locally
 * instead of reloading.
 */
package app.zalletix.hemao.view.guiderTalking;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import app.zalletix.hemao.R;
import app.zalletix.hemao.base.BaseActivity2;
import app.zalletix.hemao.model.javabean.guiderTalking.GuiderTalkingDynamicItemBean;
import app.zalletix.hemao.model.javabean.guiderTalking.GuiderTalkingListBean;
import app.zalletix.hemao.util.ProductNavigator;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.sylarix.androidframe.common.text.StringUtil;
import com.sylarix.androidframe.common.util.NumberUtils;
import com.sylarix.module.network.ApiResponse;

/**
 * 导购的动态：导购的名字和门店，其门店的动态列表（图片、商品、点赞和评论），点开看动态详情
 */
public class NewGuiderTalkingActivity extends BaseActivity2<GuiderTalkingPresenter> implements GuiderTalkingContract.GuiderTalkingView {

    public static final String EXTRA_GUIDER_ID = "guiderId";
    public static final String EXTRA_STORE_ID = "storeId";
    public static final String EXTRA_GUIDER_NICK = "guiderNick";
    public static final String EXTRA_GUIDER_ALIAS = "guiderAlias";
    public static final String EXTRA_BUSINESS_NAME = "businessName";

    private SmartRefreshLayout refreshLayout;
    private GuiderTalkingAdapter adapter;
    private String storeId;
    /**
     * Data index of the row whose like was last tapped, read when the server confirms; it is -1
     * until the first tap.
     */
    private int praisePosition = -1;

    @Override
    public GuiderTalkingPresenter createPresenter() {
        return new GuiderTalkingPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_new_guider_talking;
    }

    @Override
    protected void initViews() {
        storeId = getIntent().getStringExtra(EXTRA_STORE_ID);
        String nick = getIntent().getStringExtra(EXTRA_GUIDER_NICK);
        String alias = getIntent().getStringExtra(EXTRA_GUIDER_ALIAS);
        initToolbar((Toolbar) findViewById(R.id.toolbar), StringUtil.isEmpty(nick) ? "导购动态" : nick);
        StringUtil.setText((TextView) findViewById(R.id.guider_alias_tv), alias);
        StringUtil.setText((TextView) findViewById(R.id.guider_business_tv), getIntent().getStringExtra(EXTRA_BUSINESS_NAME));

        refreshLayout = (SmartRefreshLayout) findViewById(R.id.guider_talking_srl);
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.guider_talking_rv);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new GuiderTalkingAdapter(this);
        adapter.setEmptyView(R.layout.empty_view_custom_default, recyclerView);
        recyclerView.setAdapter(adapter);
        refreshLayout.setOnRefreshListener(new com.scwang.smartrefresh.layout.listener.OnRefreshListener() {
            @Override
            public void onRefresh(com.scwang.smartrefresh.layout.api.RefreshLayout layout) {
                // The index is reset before loading, so the refreshed list starts again from the
                // first page and replaces what is shown.
                getPresenter().resetPageIndex();
                getPresenter().loadGuiderTalkingList(false, storeId);
            }
        });
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                getPresenter().loadGuiderTalkingList(true, storeId);
            }
        }, recyclerView);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseAdapter, View view, int position) {
                // Opens the post's detail with -1, where the comment tap below passes 1.
                ProductNavigator.startDynamicDetail(NewGuiderTalkingActivity.this, adapter.getItem(position).getThemeId(), -1);
            }
        });
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter baseAdapter, View view, int position) {
                GuiderTalkingDynamicItemBean item = adapter.getItem(position);
                if (view.getId() == R.id.item_shop_guide_like_tv) {
                    praisePosition = position;
                    // Sends 0 when the post is already liked and 1 when not; the shown state
                    // changes only after onLikeSucceeded.
                    getPresenter().praiseDynamic(item.getThemeId(), item.isPraised() ? 0 : 1);
                } else {
                    // A tap on the comments opens the post with its comment box.
                    ProductNavigator.startDynamicDetail(NewGuiderTalkingActivity.this, item.getThemeId(), 1);
                }
            }
        });
        getPresenter().loadGuiderTalkingList(false, storeId);
    }

    @Override
    public void showGuiderTalkingList(boolean isLoadmore, GuiderTalkingListBean listBean) {
        refreshLayout.finishRefresh();
        // Increased after every page, so the next load-more asks for the page after this one; the
        // load-more check below sees the increased index.
        getPresenter().increasePageIndex();
        if (isLoadmore) {
            adapter.addData(listBean.getDynamicList());
        } else {
            adapter.setNewData(listBean.getDynamicList());
        }
        updateLoadMoreStateByPage(false, adapter, listBean.getTotal(), getPresenter().getPageSize(), getPresenter().getPageIndex());
    }

    @Override
    public void onLikeSucceeded() {
        // The stored index is checked against the current list, since a refresh may have shortened
        // it between the tap and the reply.
        if (praisePosition < 0 || praisePosition >= adapter.getData().size()) {
            return;
        }
        GuiderTalkingDynamicItemBean item = adapter.getItem(praisePosition);
        int praiseNum = NumberUtils.toInt(item.getPraiseNum());
        // The count is worked out from the old liked flag before the flag is flipped. A liked post
        // with "5" becomes "4" and unliked, and an unliked one with "5" becomes "6" and liked. A
        // liked "0" stays "0".
        item.setPraiseNum(String.valueOf(item.isPraised() ? Math.max(praiseNum - 1, 0) : praiseNum + 1));
        item.setPraised(!item.isPraised());
        // praisePosition is a data index, so the header count is added to reach the adapter
        // position that notifyItemChanged expects.
        adapter.notifyItemChanged(praisePosition + adapter.getHeaderLayoutCount());
    }

    @Override
    public void showLoadError() {
        // Both the refresh and the load-more spinners are stopped, and the rows already shown are
        // kept.
        refreshLayout.finishRefresh();
        adapter.loadMoreComplete();
    }

    @Override
    public void showNearbyDynamics(ApiResponse response) {
    }
}
