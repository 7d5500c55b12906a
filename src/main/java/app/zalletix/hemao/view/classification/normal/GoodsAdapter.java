/*
 * Binds each goods item to a grid cell: the picture through ImageLoader with a loading
 * placeholder, the title, the member price after "¥", and an optional cart button. The owner sets
 * showShoppingCart and handles taps on the cart through the adapter's child-click listener.
 */
package app.zalletix.hemao.view.classification.normal;

import android.widget.ImageView;

import app.zalletix.hemao.R;
import app.zalletix.hemao.model.javabean.GoodsBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sylarix.androidframe.Component.imageLoader.ImageLoader;
import com.sylarix.androidframe.common.text.StringUtil;

/**
 * The normal template's goods grid: picture, title, member price and, when the shop shows it, the
 * add-to-cart button (a child click).
 */
public class GoodsAdapter extends BaseQuickAdapter<GoodsBean, BaseViewHolder> {
    /**
     * Shared by every row, so rows already bound keep the old state until they are bound again.
     */
    private boolean showShoppingCart;

    public GoodsAdapter(int layoutResId) {
        super(layoutResId);
    }

    public void setShowShoppingCart(boolean showShoppingCart) {
        this.showShoppingCart = showShoppingCart;
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodsBean item) {
        ImageLoader.getInstance().display(item.getPicUrl(), R.drawable.list_loading_goods2, (ImageView) helper.getView(R.id.clz_normal_goods_pic_iv));
        helper.setText(R.id.clz_normal_goods_title_tv, item.getTitle());
        helper.setText(R.id.clz_normal_goods_price_tv, "¥" + StringUtil.formatNumber(item.getMemberPrice()));
        // The cart button is visible when showShoppingCart is true and gone otherwise.
        helper.setGone(R.id.clz_normal_goods_cart_iv, showShoppingCart);
        // The click listener is registered whether or not the button is shown, and a gone view
        // receives no taps.
        helper.addOnClickListener(R.id.clz_normal_goods_cart_iv);
    }
}
