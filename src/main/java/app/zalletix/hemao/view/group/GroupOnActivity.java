/*
 * Loads group activities page by page through ApiClient.getGroupList and shows each one as a row
 * for its first product. The pull-to-refresh layout starts the first load, and the adapter's
 * load-more asks for later pages. Both go through load, which keeps pageIndex and uses the
 * server's total to decide when the list is complete. A subclass overrides groupType, groupStatus,
 * title and onGroupClick to list other groups or act differently on a tap.
 */
package app.zalletix.hemao.view.group;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.hemao.R;
import app.zalletix.hemao.api.ApiClient;
import app.zalletix.hemao.base.BaseActivity;
import app.zalletix.hemao.core.AppConfig;
import app.zalletix.hemao.model.javabean.group.GroupOnBean;
import app.zalletix.hemao.model.javabean.group.GroupOnGoodBean;
import app.zalletix.hemao.model.javabean.group.GroupOnListBean;
import app.zalletix.hemao.util.ProductNavigator;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.sylarix.androidframe.Component.imageLoader.ImageLoader;
import com.sylarix.androidframe.common.text.StringUtil;
import com.sylarix.androidframe.common.util.CollectionUtils;
import com.sylarix.androidframe.common.util.NumberUtils;
import com.sylarix.androidframe.utils.json.JsonParser2;
import com.sylarix.module.network.ApiResponse;
import com.sylarix.module.network.BaseApiRequest;

import java.util.ArrayList;

/**
 * The group-buy zone: the group activities of one kind ("advertisementType": 11 group buys, 40
 * gift groups), page by page; a tap opens the activity's product in its group mode, where a group
 * is opened or joined.
 */
public class GroupOnActivity extends BaseActivity {

    /**
     * Rows asked for per page, which is also the step in which the shown count approaches the
     * total.
     */
    private static final int PAGE_SIZE = 20;

    protected GroupAdapter adapter;
    private SmartRefreshLayout refreshLayout;
    /**
     * Page the next request asks for, counted from 1 and raised only after a successful answer.
     */
    private int pageIndex = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_goods_list;
    }

    /**
     * The group list asked for: its kind and whose groups ("1" open to all, "2" the user's).
     */
    protected String groupType() {
        String type = getIntent().getStringExtra("advertisementType");
        return type == null ? "11" : type;
    }

    protected String groupStatus() {
        return "1";
    }

    protected String title() {
        return "拼团专区";
    }

    protected void onGroupClick(GroupOnBean group) {
        // An empty product list opens nothing. Otherwise the first product's detail opens with the
        // current user's store id and the activity id.
        if (!CollectionUtils.isEmpty(group.getItemList())) {
            ProductNavigator.openProDetail(this, group.getItemList().get(0).getLocalItemId(), AppConfig.currentUser.getStoreId(), "", "", group.getGroupActivityId());
        }
    }

    @Override
    protected void initViews() {
        getToolbarHelper().setupToolbar((Toolbar) findViewById(R.id.rlTitle), true);
        ((TextView) findViewById(R.id.tv_title)).setText(title());
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.rcv_goods);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new GroupAdapter();
        recyclerView.setAdapter(adapter);
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                load(false);
            }
        }, recyclerView);
        // The row and its group_on_btn child share one action, so both open the same product.
        BaseQuickAdapter.OnItemClickListener click = new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseAdapter, View view, int position) {
                onGroupClick(adapter.getData().get(position));
            }
        };
        adapter.setOnItemClickListener(click);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter baseAdapter, View view, int position) {
                onGroupClick(adapter.getData().get(position));
            }
        });
        refreshLayout = (SmartRefreshLayout) findViewById(R.id.srl_goods);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout layout) {
                load(true);
            }
        });
        // autoRefresh shows the refresh header and triggers onRefresh, which makes the first
        // load(true); there is no separate initial request.
        refreshLayout.autoRefresh();
    }

    private void load(final boolean refresh) {
        // A refresh starts over at page 1. The rows are replaced only when its answer arrives, so
        // a failed refresh keeps the old ones.
        if (refresh) {
            pageIndex = 1;
        }
        ApiClient.getInstance().getGroupList(String.valueOf(AppConfig.getCustomerId()), pageIndex, PAGE_SIZE, groupType(), "", groupStatus(),
                new BaseApiRequest(this, true) {
                    @Override
                    public void handleSuccess(ApiResponse response) throws Exception {
                        refreshLayout.finishRefresh();
                        GroupOnListBean list = JsonParser2.getInstance().fromJson(response.getResult(), GroupOnListBean.class);
                        if (refresh) {
                            adapter.setNewData(list.getGroupActivityList());
                        } else {
                            adapter.addData(list.getGroupActivityList());
                        }
                        // Raised only on success, so a failed load-more asks for the same page
                        // again.
                        pageIndex++;
                        // Example with total "45": pages of 20 give 20 and then 40 rows, each
                        // below the total, so more can load. The third page brings 45, and
                        // loadMoreEnd stops further requests.
                        if (adapter.getData().size() >= NumberUtils.toInt(list.getTotal())) {
                            adapter.loadMoreEnd();
                        } else {
                            adapter.loadMoreComplete();
                        }
                    }

                    // Closes both the refresh header and the load-more footer on every state the
                    // request reports, so neither keeps spinning.
                    @Override
                    public void onState(int state) {
                        refreshLayout.finishRefresh();
                        adapter.loadMoreComplete();
                    }
                });
    }

    /**
     * A group activity a row: its product, the group price and how many people make a group.
     */
    protected static class GroupAdapter extends BaseQuickAdapter<GroupOnBean, BaseViewHolder> {

        GroupAdapter() {
            super(R.layout.item_groupon_detail_recommend, new ArrayList<GroupOnBean>());
        }

        @Override
        protected void convert(BaseViewHolder helper, GroupOnBean item) {
            // An activity with no products skips the picture, name, price and status; the group
            // fields below are always set.
            if (!CollectionUtils.isEmpty(item.getItemList())) {
                GroupOnGoodBean goods = item.getItemList().get(0);
                ImageLoader.getInstance().loadImage(goods.getPicUrl(), R.drawable.ic_goods_default, (ImageView) helper.getView(R.id.pic_iv));
                helper.setText(R.id.name_tv, goods.getTitle());
                helper.setText(R.id.original_price_tv, "¥" + StringUtil.formatAmount(goods.getPrice()));
                // setGone shows the view when the condition holds and sets it to GONE otherwise,
                // so the status icon appears only for item status 2.
                helper.setGone(R.id.sale_staute_iv, goods.getItemStatus() == 2);
            }
            helper.setText(R.id.count_people_tv, item.getCustomerNumLabel());
            helper.setText(R.id.group_price_tv, item.getGroupNumLabel() + " ¥" + StringUtil.formatAmount(item.getGroupPrice()));
            helper.addOnClickListener(R.id.group_on_btn);
        }
    }
}
