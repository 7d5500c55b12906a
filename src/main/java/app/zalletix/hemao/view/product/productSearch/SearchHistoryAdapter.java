/*
 * Shows only each entry's search text in item_search_history. The adapter does no sorting, so the
 * newest-first order comes from the data it is given.
 */
package app.zalletix.hemao.view.product.productSearch;

import app.zalletix.hemao.R;
import app.zalletix.hemao.model.javabean.cache.SearchHistoryBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;

/**
 * The user's earlier search words, newest first, one a row.
 */
public class SearchHistoryAdapter extends BaseQuickAdapter<SearchHistoryBean, BaseViewHolder> {

    public SearchHistoryAdapter() {
        super(R.layout.item_search_history, new ArrayList<SearchHistoryBean>());
    }

    @Override
    protected void convert(BaseViewHolder helper, SearchHistoryBean item) {
        helper.setText(R.id.tv_search_history, item.getSearchText());
    }
}
