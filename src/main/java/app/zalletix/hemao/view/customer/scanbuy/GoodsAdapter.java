/*
 * Lists the goods found for one scanned barcode, each row showing a picture, title and member
 * price with a ¥ sign in front, plus an add-to-cart button.
 */
package app.zalletix.hemao.view.customer.scanbuy;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import app.zalletix.hemao.R;
import app.zalletix.hemao.model.javabean.scan.GoodsItem;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sylarix.androidframe.Component.imageLoader.ImageLoader;
import com.sylarix.androidframe.common.text.StringUtil;

import java.util.List;

/**
 * 同一条码的多个商品：图片、名称、价格和加购按钮
 */
public class GoodsAdapter extends BaseQuickAdapter<GoodsItem, BaseViewHolder> {

    public GoodsAdapter(@LayoutRes int layoutResId, @Nullable List<GoodsItem> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodsItem item) {
        ImageLoader.getInstance().load(item.getPicUrl(), R.drawable.list_loading_goods2, (ImageView) helper.getView(R.id.goods_iv));
        helper.setText(R.id.goods_title_tv, StringUtil.nullToEmpty(item.getTitle()));
        helper.setText(R.id.goods_price_tv, "¥" + StringUtil.nullToEmpty(item.getMemberPrice()));
        // Only the add-cart icon is registered as a child click, so the owner handles it through
        // the adapter's item child click listener, which gets this row's position.
        helper.addOnClickListener(R.id.add_cart_iv);
    }
}
