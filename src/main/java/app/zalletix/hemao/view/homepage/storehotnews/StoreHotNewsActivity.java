/*
 * Pages through the items of one hot news module. initViews reads the title and module id from the
 * intent, sets up the list and loads page one, and reaching the list's end loads the next page.
 * Each answer advances pageIndex, replaces or appends the rows, and ends load-more once the rows
 * reach the server's total. Tapping a row opens its detail through ProductNavigator, passing
 * getItemWikipediaId and getInfoType.
 */
package app.zalletix.hemao.view.homepage.storehotnews;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;

import app.zalletix.hemao.R;
import app.zalletix.hemao.api.ApiClient;
import app.zalletix.hemao.base.BaseActivity;
import app.zalletix.hemao.core.AppConfig;
import app.zalletix.hemao.model.javabean.customizedView.InfoItemBean;
import app.zalletix.hemao.util.ProductNavigator;

import butterknife.Bind;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sylarix.androidframe.Component.imageLoader.ImageLoader;
import com.sylarix.androidframe.common.text.StringUtil;
import com.sylarix.androidframe.utils.json.JsonParser2;
import com.sylarix.module.network.ApiResponse;
import com.sylarix.module.network.BaseApiRequest;

import java.util.List;

/**
 * 门店热讯：一个热讯模块的全部资讯，分页列出，点资讯进入资讯详情。模块由 "id"(模块 id)、
 * "type"(模块类型) 和 "modularTitle"(标题) 给出
 */
public class StoreHotNewsActivity extends BaseActivity {
    /**
     * Items asked for per page. The end of paging comes from the total, not from a short page.
     */
    private static final int PAGE_SIZE = 20;

    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.store_hot_news_rv)
    RecyclerView newsRv;

    private NewsAdapter adapter;
    private String modularId;
    /**
     * One-based page to ask for next; a refresh resets it, and every successful answer advances
     * it.
     */
    private int pageIndex = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_store_hot_news;
    }

    @Override
    protected void initViews() {
        String title = getIntent().getStringExtra("modularTitle");
        // A missing or empty title falls back to a fixed default title.
        setToolbarTitle(toolbar, StringUtil.isEmpty(title) ? "门店热讯" : title);
        getToolbarHelper().setupToolbar(toolbar, true);
        // A missing extra leaves modularId null, and it is sent that way.
        modularId = getIntent().getStringExtra("id");
        adapter = new NewsAdapter();
        newsRv.setLayoutManager(new LinearLayoutManager(this));
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                // Takes the bean of the tapped row from the adapter's loaded data.
                InfoItemBean item = adapter.getItem(position);
                ProductNavigator.startInfoDetail(StoreHotNewsActivity.this, item.getItemWikipediaId(), item.getInfoType());
            }
        });
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                loadNews(false);
            }
        }, newsRv);
        newsRv.setAdapter(adapter);
        // The first page is loaded at once, from initViews.
        loadNews(true);
    }

    private void loadNews(final boolean isRefresh) {
        // A refresh starts again from page 1, while a next-page load keeps the index the last
        // answer left.
        if (isRefresh) {
            pageIndex = 1;
        }
        ApiClient.getInstance().getStoreHotNews(String.valueOf(AppConfig.getCustomerId()), modularId, pageIndex, PAGE_SIZE, new BaseApiRequest(this) {
            @Override
            public void handleSuccess(ApiResponse response) throws Exception {
                // Advanced on every successful answer, so the next call asks for the following
                // page.
                pageIndex++;
                List<InfoItemBean> news = JsonParser2.getInstance().fromJsonList(response.getResultString("infoList"), InfoItemBean.class);
                if (isRefresh) {
                    adapter.setNewData(news);
                } else {
                    adapter.addData(news);
                }
                // Example: with total 45 and pages of 20, the rows grow to 20, 40, then 45, and
                // only the third answer ends load-more.
                if (adapter.getData().size() >= response.getTotal()) {
                    adapter.loadMoreEnd();
                } else {
                    adapter.loadMoreComplete();
                }
            }

            @Override
            public void onState(int state) {
            }
        });
    }

    /** A news row: picture, title and summary. */
    private static class NewsAdapter extends BaseQuickAdapter<InfoItemBean, BaseViewHolder> {
        NewsAdapter() {
            super(R.layout.item_store_hot_news);
        }

        @Override
        protected void convert(BaseViewHolder helper, InfoItemBean item) {
            ImageLoader.getInstance().display(item.getPicUrl(), R.drawable.ic_img_default, (ImageView) helper.getView(R.id.item_store_hot_news_pic_iv));
            helper.setText(R.id.item_store_hot_news_title_tv, item.getTitle());
            helper.setText(R.id.item_store_hot_news_summary_tv, item.getSummary());
        }
    }
}
