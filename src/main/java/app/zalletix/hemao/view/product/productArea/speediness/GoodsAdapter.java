/*
 * Binds each quick-delivery GoodsBean to a row whose layout the host passes in, so that layout
 * must contain every id used in convert. The item's count in the cart decides which controls are
 * shown. All three buttons report taps as child clicks, and the host tells them apart by view id.
 */
package app.zalletix.hemao.view.product.productArea.speediness;

import android.content.Context;
import android.widget.ImageView;

import app.zalletix.hemao.R;
import app.zalletix.hemao.model.javabean.GoodsBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sylarix.androidframe.Component.imageLoader.ImageLoader;

import java.util.ArrayList;

/**
 * The goods of the quick-delivery zone, one a row: picture, title, price and the count in the
 * cart, with add (the cart button first, then plus) and remove buttons as child clicks.
 */
public class GoodsAdapter extends BaseQuickAdapter<GoodsBean, BaseViewHolder> {

    /**
     * The context is not kept; the base adapter gets only the layout and an empty list.
     */
    public GoodsAdapter(Context context, int layoutResId) {
        super(layoutResId, new ArrayList<GoodsBean>());
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodsBean item) {
        ImageLoader.getInstance().loadImage(item.getPicUrl(), R.drawable.ic_goods_default, (ImageView) helper.getView(R.id.iv_speediness_goods_pic));
        helper.setText(R.id.tv_speediness_goods_title, item.getTitle());
        helper.setText(R.id.tv_speediness_goods_price, "¥" + item.getMemberPrice());
        helper.setText(R.id.tv_speediness_goods_num, String.valueOf(item.getItemNum()));
        // Example: itemNum 0 shows only the cart icon, while itemNum 3 hides it and shows minus,
        // "3" and plus.
        boolean inCart = item.getItemNum() > 0;
        helper.setGone(R.id.shopcart_iv, !inCart);
        helper.setGone(R.id.num_remove_iv, inCart);
        helper.setGone(R.id.tv_speediness_goods_num, inCart);
        helper.setGone(R.id.num_add_iv, inCart);
        helper.addOnClickListener(R.id.shopcart_iv);
        helper.addOnClickListener(R.id.num_add_iv);
        helper.addOnClickListener(R.id.num_remove_iv);
    }
}
