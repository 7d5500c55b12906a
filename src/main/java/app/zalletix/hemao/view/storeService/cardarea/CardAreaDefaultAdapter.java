/*
 * Binds each card of a series into one grid cell showing its picture, name and price. The list
 * starts empty, and the screen fills or extends it through the base adapter's data methods.
 */
package app.zalletix.hemao.view.storeService.cardarea;

import android.content.Context;
import android.widget.ImageView;

import app.zalletix.hemao.R;
import app.zalletix.hemao.model.javabean.storeService.SearchCardBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sylarix.androidframe.Component.imageLoader.ImageLoader;

import java.util.ArrayList;

/**
 * A card of the card area's grid: its picture, name and price.
 */
public class CardAreaDefaultAdapter extends BaseQuickAdapter<SearchCardBean.cardListBean, BaseViewHolder> {

    public CardAreaDefaultAdapter(Context context) {
        // Each adapter starts with its own empty list, so the first setNewData or addData from the
        // screen decides what shows.
        super(R.layout.item_card_area_default, new ArrayList<SearchCardBean.cardListBean>());
    }

    @Override
    protected void convert(BaseViewHolder helper, SearchCardBean.cardListBean item) {
        // ic_default_pro_bg is passed as the placeholder for the card picture. The view is looked
        // up in the recycled holder, so every cell loads its own URL.
        ImageLoader.getInstance().displayImage(item.getCardPicUrl(), R.drawable.ic_default_pro_bg, (ImageView) helper.getView(R.id.card_pic_iv));
        // The price is the yuan sign followed by the bean's value as given, with no formatting.
        // For example, "99" shows as "¥99", and a null price would show as "¥null".
        helper.setText(R.id.card_name_tv, item.getCardName())
                .setText(R.id.card_price_tv, "¥" + item.getPrice());
    }
}
