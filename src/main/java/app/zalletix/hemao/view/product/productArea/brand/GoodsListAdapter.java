/*
 * Binds each GoodsBean to a grid cell with its picture (using a default placeholder), title, price
 * and an add-to-cart area. The price is the member price label when one is set, else the member
 * price with a yuan sign. The add-to-cart area is visible while showCart is true. Its taps reach
 * the host as child clicks, and the host can add the item through getCartHelper.
 */
package app.zalletix.hemao.view.product.productArea.brand;

import android.content.Context;
import android.widget.ImageView;

import app.zalletix.hemao.R;
import app.zalletix.hemao.model.javabean.GoodsBean;
import app.zalletix.hemao.view.productDetail.widget.AddCartHelper;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sylarix.androidframe.Component.imageLoader.ImageLoader;
import com.sylarix.androidframe.common.text.StringUtil;

import java.util.ArrayList;

/**
 * Goods in a two-column grid (search results, a brand's zone): picture, title, price, and the
 * add-to-cart button (a child click, shown while the store shows the cart) with its AddCartHelper.
 */
public class GoodsListAdapter extends BaseQuickAdapter<GoodsBean, BaseViewHolder> {

    private AddCartHelper cartHelper;
    private boolean showCart = true;
    private boolean brandMode;
    private int storeId;

    public GoodsListAdapter(Context context) {
        super(R.layout.item_goods_grid, new ArrayList<GoodsBean>());
        cartHelper = new AddCartHelper(context, "0", "0");
    }

    public AddCartHelper getCartHelper() {
        return cartHelper;
    }

    public void setShowCart(boolean showCart) {
        this.showCart = showCart;
        // Redraws every bound cell, so the cart area appears or disappears at once.
        notifyDataSetChanged();
    }

    public void setShowShoppingCart(boolean showCart) {
        setShowCart(showCart);
    }

    /**
     * In a brand's zone the goods are the brand store's.
     */
    public void setBrandMode(boolean brandMode) {
        this.brandMode = brandMode;
    }

    public void setStoreId(int storeId) {
        this.storeId = storeId;
    }

    public void setLoadMoreEnabled(boolean enabled) {
        setEnableLoadMore(enabled);
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodsBean item) {
        ImageLoader.getInstance().loadImage(item.getPicUrl(), R.drawable.ic_goods_default, (ImageView) helper.getView(R.id.iv_goods_pic));
        helper.setText(R.id.tv_goods_title, item.getTitle());
        // Example: an empty label and a member price of 12.5 give "¥12.5"; a non-empty label is
        // shown as it is.
        helper.setText(R.id.tv_goods_price, StringUtil.isEmpty(item.getMemberPriceLabel()) ? "¥" + item.getMemberPrice() : item.getMemberPriceLabel());
        helper.setGone(R.id.llyt_add_car, showCart);
        // The host's child-click listener receives this tap together with the row position.
        helper.addOnClickListener(R.id.llyt_add_car);
    }
}
