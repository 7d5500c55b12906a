/*
 * A BaseQuickAdapter that fills one read-only row per goods with the title, SKU, a quantity line
 * and the picture. Rows get no listeners, so nothing in them can be selected or changed. Data is
 * set through the adapter's own setNewData.
 */
package app.zalletix.hemao.view.shopcart.adapter;

import android.widget.ImageView;

import app.zalletix.hemao.R;
import app.zalletix.hemao.model.javabean.shopcart.ShopCartGoodsBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sylarix.androidframe.Component.imageLoader.ImageLoader;
import com.sylarix.androidframe.common.text.StringUtil;

import java.util.ArrayList;

/**
 * The goods of an invalid cart section (sold out, off the shelf): shown, not chosen.
 */
public class ActivityItemAdapter extends BaseQuickAdapter<ShopCartGoodsBean, BaseViewHolder> {

    public ActivityItemAdapter() {
        // Starts with an empty list; DisabledGoodsAdapter replaces it right after.
        super(R.layout.item_shop_cart_disabled_goods, new ArrayList<ShopCartGoodsBean>());
    }

    @Override
    protected void convert(BaseViewHolder helper, ShopCartGoodsBean item) {
        // Null fields show as empty text; the quantity reads like "x2", or just "x" when it is
        // null.
        helper.setText(R.id.goods_title_tv, StringUtil.nullToEmpty(item.getTitle()))
                .setText(R.id.goods_sku_tv, StringUtil.nullToEmpty(item.getProductSKU()))
                .setText(R.id.goods_num_tv, "x" + StringUtil.nullToEmpty(item.getItemNum()));
        ImageLoader.getInstance().load(item.getPicUrl(), R.drawable.list_loading_goods2, (ImageView) helper.getView(R.id.goods_pic_iv));
    }
}
