/*
 * Feeds the shopping cart list. It is a multi-type adapter that maps each row's item type to a
 * layout, builds the holder that matches each layout, and hands every bound row to that holder's
 * bind method. Cart rows (types 0-5) receive the shared tempBean and the callback given at
 * construction, while recommendation rows (98, 99) receive null for both. setCartData stores
 * tempBean before loading rows, and setTempBean swaps it and redraws every row. Load-more is
 * switched off after each data load.
 */
package app.zalletix.hemao.view.shopcart.adapter;

import android.support.annotation.Nullable;
import android.view.ViewGroup;

import app.zalletix.hemao.R;
import app.zalletix.hemao.model.javabean.shopcart.ShopCartBaseBean;
import app.zalletix.hemao.model.javabean.shopcart.ShopCartTempBean;
import app.zalletix.hemao.view.shopcart.ShopCartCallback;
import app.zalletix.hemao.view.shopcart.holder.ExceptionViewHolder;
import app.zalletix.hemao.view.shopcart.holder.NormalViewHolder;
import app.zalletix.hemao.view.shopcart.holder.RecommHeadViewHolder;
import app.zalletix.hemao.view.shopcart.holder.RecommViewHolder;
import app.zalletix.hemao.view.shopcart.holder.ShopCartViewHolder;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;

import java.util.ArrayList;
import java.util.List;

public class ShopCartAdapter<L extends ShopCartBaseBean> extends BaseMultiItemQuickAdapter<L, ShopCartViewHolder> {

    private ShopCartCallback listener;
    private ShopCartTempBean tempBean;

    public ShopCartAdapter(ShopCartCallback listener) {
        // Starts with an empty mutable list; rows arrive later through setCartData or setNewData.
        super(new ArrayList<L>());
        this.listener = listener;
        /* 0-3：一般商品栏 */
        addItemType(0, R.layout.item_shop_cart_normal);
        // Types 0-3 share one layout, so createBaseViewHolder, which is keyed by layout, builds
        // the same holder class for all of them; only convertItem sees the separate view types.
        addItemType(1, R.layout.item_shop_cart_normal);
        addItemType(2, R.layout.item_shop_cart_normal);
        addItemType(3, R.layout.item_shop_cart_normal);

        /* 4-5：失效商品栏 */
        addItemType(4, R.layout.item_shop_cart_exception);
        addItemType(5, R.layout.item_shop_cart_exception);

        addItemType(99, R.layout.item_shop_cart_recomm);
        addItemType(98, R.layout.item_shop_cart_recomm_head);

    }

    /**
     * tempBean must be stored before setNewData triggers a rebind, because NormalViewHolder reads
     * tempBean during bind and would otherwise see the previous value, or null on the first load.
     */
    public void setCartData(@Nullable List<L> data, ShopCartTempBean tempBean) {
        this.tempBean = tempBean;
        setNewData(data);
    }

    @Override
    public void setNewData(@Nullable List<L> data) {
        super.setNewData(data);
        // Runs after every load, including the one made by setCartData, so load-more stays off
        // whatever the base call left set.
        setEnableLoadMore(false);
    }

    public void setTempBean(ShopCartTempBean tempBean) {
        this.tempBean = tempBean;
        // Redraws everything, since every cart row reads tempBean when it binds.
        notifyDataSetChanged();
    }

    @Override
    protected ShopCartViewHolder createBaseViewHolder(ViewGroup parent, int layoutResId) {
        // The base library passes a layout resource id here, not a view type, so the switch is on
        // layouts.
        int itemViewType = layoutResId;
        ShopCartViewHolder holder = null;
        switch (itemViewType) {
            /* 一般商品栏 */
            case R.layout.item_shop_cart_normal:
                holder = new NormalViewHolder(getItemView(itemViewType, parent));
                break;

            /* 失效商品栏 */
            case R.layout.item_shop_cart_exception:
                holder = new ExceptionViewHolder(getItemView(itemViewType, parent));
                break;

            /* 推荐商品 */
            case R.layout.item_shop_cart_recomm:
                holder = new RecommViewHolder(getItemView(itemViewType, parent));
                break;

            /* 推荐商品头部 */
            case R.layout.item_shop_cart_recomm_head:
                holder = new RecommHeadViewHolder(getItemView(itemViewType, parent));
                break;

            default:
                // Layouts not listed here fall back to the base library's own holder creation.
                holder = super.createBaseViewHolder(parent, layoutResId);
                break;
        }
        return holder;
    }

    @Override
    protected void convert(ShopCartViewHolder helper, L item) {
        convertItem(helper, item);
    }

    protected void convertItem(ShopCartViewHolder holder, L item) {
        // A view type with no case here falls to default and is never bound, so a new type needs a
        // case here as well as an addItemType entry.
        switch (holder.getItemViewType()) {
            /* 一般购物车栏 */
            case 0:
            case 1:
            case 2:
            case 3:
                holder.bind(item, tempBean, listener);
                break;

            /* 失效商品栏 */
            case 4:
            case 5:
                holder.bind(item, tempBean, listener);
                break;

            /* 推荐商品 */
            case 99:
                holder.bind(item, null, null);
                break;

            /* 推荐商品头部 */
            case 98:
                holder.bind(item, null, null);
                break;

            default:
                break;

        }
    }
}
