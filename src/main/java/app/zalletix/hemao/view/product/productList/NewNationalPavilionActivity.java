/*
 * Lists goods in a two-column grid with pull-to-refresh and load-more. The intent picks the query:
 * a module id and type, or a country id with an optional store id that falls back to the current
 * user's store. load(true), from the refresh listener, resets pageIndex and replaces the list;
 * load(false), from the load-more listener, appends to it. Each success moves pageIndex on, and
 * comparing the adapter's size with the response total decides whether more pages remain.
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
import com.sylarix.androidframe.common.toast.ToastUtil;
import com.sylarix.androidframe.utils.json.JsonParser2;
import com.sylarix.module.network.ApiResponse;
import com.sylarix.module.network.BaseApiRequest;

import java.util.List;

/**
 * The goods of a home-page module ("ModularId", "modularType": its "more" list) or of a country's
 * pavilion ("CountryId", "storeId"), page by page: pull to refresh, scroll on for the next page,
 * tap a product for its detail, add it to the cart from the list.
 */
public class NewNationalPavilionActivity extends BaseActivity {

    /**
     * Twenty goods a page; the same value goes into every request.
     */
    private static final int PAGE_SIZE = 20;

    private Toolbar toolbar;
    private SmartRefreshLayout refreshLayout;
    private GoodsListAdapter adapter;
    private String modularId;
    private int modularType;
    private String countryId;
    private String storeId;
    /**
     * The next page to request, starting at 1; only a successful load moves it.
     */
    private int pageIndex = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_goods_list;
    }

    @Override
    protected void initViews() {
        // Null extras become empty strings, so the request always gets non-null ids.
        modularId = StringUtil.nullToEmpty(getIntent().getStringExtra("ModularId"));
        modularType = getIntent().getIntExtra("modularType", 0);
        countryId = StringUtil.nullToEmpty(getIntent().getStringExtra("CountryId"));
        storeId = StringUtil.isEmpty(getIntent().getStringExtra("storeId")) ? AppConfig.currentUser.getStoreId() : getIntent().getStringExtra("storeId");
        toolbar = (Toolbar) findViewById(R.id.rlTitle);
        getToolbarHelper().setupToolbar(toolbar, true);
        ((TextView) findViewById(R.id.tv_title)).setText(StringUtil.isEmpty(countryId) ? "商品列表" : "国家馆");

        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.rcv_goods);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        adapter = new GoodsListAdapter(this);
        recyclerView.setAdapter(adapter);
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                load(false);
            }
        }, recyclerView);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseAdapter, View view, int position) {
                ProductNavigator.openGoodsDetail(NewNationalPavilionActivity.this, adapter.getData().get(position).getLocalItemId());
            }
        });
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter baseAdapter, View view, int position) {
                GoodsBean goods = adapter.getData().get(position);
                // Only goods with itemStatus 0 can be added; any other status shows an
                // out-of-stock toast instead.
                if (goods.getItemStatus() != 0) {
                    ToastUtil.show(NewNationalPavilionActivity.this, "商品库存不足");
                } else {
                    // The view passed on is the add-to-cart area that was tapped.
                    adapter.getCartHelper().addToCart((Activity) NewNationalPavilionActivity.this, view, goods.getLocalItemId());
                }
            }
        });
        refreshLayout = (SmartRefreshLayout) findViewById(R.id.srl_goods);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout layout) {
                load(true);
            }
        });
        // autoRefresh fires the refresh listener, so the first page loads through load(true).
        refreshLayout.autoRefresh();
    }

    private void load(final boolean refresh) {
        if (refresh) {
            // Resetting first means a refresh always asks for page 1, even after several load-more
            // pages.
            pageIndex = 1;
        }
        ApiClient.getInstance().getModularGoods(String.valueOf(AppConfig.getCustomerId()), modularId, modularType, countryId, storeId,
                pageIndex, PAGE_SIZE, new BaseApiRequest(this, true) {
                    @Override
                    public void handleSuccess(ApiResponse response) throws Exception {
                        // The spinner stops before parsing, so it stops even if parsing then
                        // throws.
                        refreshLayout.finishRefresh();
                        List<GoodsBean> goods = JsonParser2.getInstance().parseList(response.getResultJson().optString("itemList"), GoodsBean.class);
                        if (refresh) {
                            adapter.setNewData(goods);
                        } else {
                            adapter.addData(goods);
                        }
                        pageIndex++;
                        // Example with PAGE_SIZE 20 and a total of 45: after pages 1 and 2 the
                        // list holds 40 and load-more stays on. Page 3 brings it to 45, and
                        // loadMoreEnd stops further requests.
                        if (adapter.getData().size() >= response.getTotal()) {
                            adapter.loadMoreEnd();
                        } else {
                            adapter.loadMoreComplete();
                        }
                    }

                    @Override
                    public void onState(int state) {
                        // Whatever state is reported, the refresh spinner and the load-more footer
                        // are released here, in addition to the release on success.
                        refreshLayout.finishRefresh();
                        adapter.loadMoreComplete();
                    }
                });
    }
}
