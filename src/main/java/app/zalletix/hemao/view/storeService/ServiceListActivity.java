/*
 * Shows the services of one home module as a paged list, keeping its own page counter instead of
 * using a presenter. initView reads the title and module id from the intent, builds the adapter
 * and starts the first load. Load-more requests the following page, and a row tap opens the
 * service detail through ProductNavigator. Each response is parsed from its serviceList field and
 * then either replaces or extends the adapter's rows.
 */
package app.zalletix.hemao.view.storeService;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;

import app.zalletix.hemao.R;
import app.zalletix.hemao.api.ApiClient;
import app.zalletix.hemao.base.BaseActivity;
import app.zalletix.hemao.model.javabean.homepage.HomeServiceModulesBean;
import app.zalletix.hemao.util.ProductNavigator;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sylarix.androidframe.Component.imageLoader.ImageLoader;
import com.sylarix.androidframe.utils.json.JsonParser2;
import com.sylarix.module.network.ApiResponse;
import com.sylarix.module.network.BaseApiRequest;

import java.util.ArrayList;
import java.util.List;

/**
 * The services of a home module ("ModularId", titled "Title"), page by page; a row opens its
 * booking.
 */
public class ServiceListActivity extends BaseActivity {

    private static final int PAGE_SIZE = 10;

    private BaseQuickAdapter<HomeServiceModulesBean.ModularData, BaseViewHolder> adapter;
    private String modularId;
    /**
     * The next page to request, counting from 1. It is reset to 1 on refresh and advanced only
     * after a successful page, so a failed request is retried with the same index.
     */
    private int pageIndex = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_service_list;
    }

    @Override
    protected void initView() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        getToolbarHelper().setupToolbar(toolbar, true);
        setToolbarTitle(toolbar, getIntent().getStringExtra("Title"));
        // Read before the first load and never changed afterwards; every request sends it.
        modularId = getIntent().getStringExtra("ModularId");
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new BaseQuickAdapter<HomeServiceModulesBean.ModularData, BaseViewHolder>(R.layout.item_service_list, new ArrayList<HomeServiceModulesBean.ModularData>()) {
            @Override
            protected void convert(BaseViewHolder helper, HomeServiceModulesBean.ModularData item) {
                ImageLoader.getInstance().displayImage(item.getPicUrl(), R.drawable.ic_default_pro_bg, (ImageView) helper.getView(R.id.service_pic_iv));
                helper.setText(R.id.service_name_tv, item.getTitle())
                        .setText(R.id.service_summary_tv, item.getSummary())
                        .setText(R.id.service_price_tv, "¥" + item.getMemberPrice());
            }
        };
        recyclerView.setAdapter(adapter);
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // A load-more keeps pageIndex as it is, so it requests whatever page the last
                // success moved to.
                loadServices(false);
            }
        }, recyclerView);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter a, View view, int position) {
                ProductNavigator.startServiceDetail(ServiceListActivity.this, adapter.getItem(position).getServiceId());
            }
        });
        loadServices(true);
    }

    private void loadServices(final boolean refresh) {
        // For example, a refresh sends page 1 and leaves pageIndex at 2, and the next two
        // load-mores send pages 2 and 3.
        if (refresh) {
            pageIndex = 1;
        }
        ApiClient.getInstance().getModularServices(modularId, pageIndex, PAGE_SIZE, new BaseApiRequest(this, true) {
            @Override
            public void handleSuccess(ApiResponse response) throws Exception {
                // The list is read from the serviceList field of the result, not from the whole
                // result.
                List<HomeServiceModulesBean.ModularData> list = JsonParser2.getInstance().parseList(response.getResultString("serviceList"), HomeServiceModulesBean.ModularData.class);
                if (refresh) {
                    adapter.setNewData(list);
                } else {
                    adapter.addData(list);
                }
                pageIndex++;
                // Receives the server's total and PAGE_SIZE, after pageIndex has already moved on
                // to the next page.
                checkLoadMore(refresh, adapter, response.getTotal(), PAGE_SIZE);
            }

            @Override
            public void onState(int state) {
            }
        });
    }
}
