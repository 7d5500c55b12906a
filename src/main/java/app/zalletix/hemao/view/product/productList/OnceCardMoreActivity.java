/*
 * Shows all once-cards of one home-page module in a single list, reloaded in full on each
 * pull-to-refresh. The module id from the intent goes into one request, whose response gives both
 * the module title and the list of cards. The module title replaces the placeholder title. There
 * is no paging: each success replaces the whole list. Tapping a row opens that card's detail by
 * its card id.
 */
package app.zalletix.hemao.view.product.productList;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.hemao.R;
import app.zalletix.hemao.api.ApiClient;
import app.zalletix.hemao.base.BaseActivity;
import app.zalletix.hemao.model.javabean.customizedView.OnceCardBean;
import app.zalletix.hemao.util.ProductNavigator;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.sylarix.androidframe.Component.imageLoader.ImageLoader;
import com.sylarix.androidframe.utils.json.JsonParser2;
import com.sylarix.module.network.ApiResponse;
import com.sylarix.module.network.BaseApiRequest;

import java.util.ArrayList;

/**
 * All the once-cards of a home-page card module ("ModularId"): picture, title and price; a tap
 * opens the card.
 */
public class OnceCardMoreActivity extends BaseActivity {

    private SmartRefreshLayout refreshLayout;
    private CardAdapter adapter;
    private String modularId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_goods_list;
    }

    @Override
    protected void initViews() {
        // There is no default: a missing extra leaves modularId null, and the request receives
        // that null.
        modularId = getIntent().getStringExtra("ModularId");
        getToolbarHelper().setupToolbar((Toolbar) findViewById(R.id.rlTitle), true);
        ((TextView) findViewById(R.id.tv_title)).setText("次卡");
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.rcv_goods);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new CardAdapter();
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseAdapter, View view, int position) {
                ProductNavigator.openOnceCardDetail(OnceCardMoreActivity.this, adapter.getData().get(position).getCardId());
            }
        });
        refreshLayout = (SmartRefreshLayout) findViewById(R.id.srl_goods);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout layout) {
                load();
            }
        });
        // Starts the first load through the refresh listener.
        refreshLayout.autoRefresh();
    }

    private void load() {
        ApiClient.getInstance().getModularCards(modularId, new BaseApiRequest(this, true) {
            @Override
            public void handleSuccess(ApiResponse response) throws Exception {
                // The spinner is released before parsing, so it stops even if parsing throws.
                refreshLayout.finishRefresh();
                OnceCardBean module = JsonParser2.getInstance().fromJson(response.getResult(), OnceCardBean.class);
                ((TextView) findViewById(R.id.tv_title)).setText(module.getModularTitle());
                adapter.setNewData(module.getModularDataList());
            }

            @Override
            public void onState(int state) {
                // Released on every reported state, in addition to the release on success.
                refreshLayout.finishRefresh();
            }
        });
    }

    /**
     * Row adapter for the module's cards: the picture with a default image, the title, and the
     * member price prefixed with a yuan sign.
     */
    private static class CardAdapter extends BaseQuickAdapter<OnceCardBean.ModularDataListBean, BaseViewHolder> {

        CardAdapter() {
            super(R.layout.item_search_card, new ArrayList<OnceCardBean.ModularDataListBean>());
        }

        @Override
        protected void convert(BaseViewHolder helper, OnceCardBean.ModularDataListBean item) {
            ImageLoader.getInstance().loadImage(item.getPicUrl(), R.drawable.ic_img_default, (ImageView) helper.getView(R.id.iv_search_card));
            helper.setText(R.id.tv_search_card_name, item.getTitle());
            // Example: a member price of 9.9 is shown as "¥9.9".
            helper.setText(R.id.tv_search_card_price, "¥" + item.getMemberPrice());
        }
    }
}
