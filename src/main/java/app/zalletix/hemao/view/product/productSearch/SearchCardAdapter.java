/*
 * Binds each card bean to item_search_card: the picture loads with a default placeholder, and the
 * name and price fill their text views.
 */
package app.zalletix.hemao.view.product.productSearch;

import android.content.Context;
import android.widget.ImageView;

import app.zalletix.hemao.R;
import app.zalletix.hemao.model.javabean.storeService.SearchCardBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sylarix.androidframe.Component.imageLoader.ImageLoader;

import java.util.ArrayList;

/**
 * The store cards that match a search, one a row: picture, name and price.
 */
public class SearchCardAdapter extends BaseQuickAdapter<SearchCardBean.cardListBean, BaseViewHolder> {

    public SearchCardAdapter(Context context) {
        // Starts with an empty mutable list that later data replaces or extends.
        super(R.layout.item_search_card, new ArrayList<SearchCardBean.cardListBean>());
    }

    @Override
    protected void convert(BaseViewHolder helper, SearchCardBean.cardListBean item) {
        ImageLoader.getInstance().loadImage(item.getCardPicUrl(), R.drawable.ic_img_default, (ImageView) helper.getView(R.id.iv_search_card));
        helper.setText(R.id.tv_search_card_name, item.getCardName());
        // The price is prefixed with '¥', so a price of 30 shows as ¥30.
        helper.setText(R.id.tv_search_card_price, "¥" + item.getPrice());
    }
}
