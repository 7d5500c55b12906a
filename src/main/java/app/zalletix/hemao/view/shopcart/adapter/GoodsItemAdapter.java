/*
 * Binds one cart section's goods to rows and turns each row's taps into ShopCartCallback calls; it
 * never contacts the server itself. setCartData must run first. It stores the section, the edit
 * state and the callback, and flattens the section's activities into the adapter list. Every tap
 * handler does nothing while no callback is set.
 */
package app.zalletix.hemao.view.shopcart.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;

import app.zalletix.hemao.R;
import app.zalletix.hemao.model.javabean.shopcart.ShopCartActivityBean;
import app.zalletix.hemao.model.javabean.shopcart.ShopCartBean;
import app.zalletix.hemao.model.javabean.shopcart.ShopCartGoodsBean;
import app.zalletix.hemao.model.javabean.shopcart.ShopCartTempBean;
import app.zalletix.hemao.view.shopcart.ShopCartCallback;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sylarix.androidframe.Component.imageLoader.ImageLoader;
import com.sylarix.androidframe.common.text.StringUtil;
import com.sylarix.androidframe.common.util.NumberUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The goods of one cart section, its activities' goods one after another. A row selects its
 * goods, changes the quantity (down to 1; below that it asks to delete) and opens the goods'
 * promotions.
 */
public class GoodsItemAdapter extends BaseQuickAdapter<ShopCartGoodsBean, BaseViewHolder> {

    /**
     * Passed back with every callback, so the receiver knows which section the goods belongs to.
     */
    private ShopCartBean cartBean;
    /**
     * Read only for its edit status; null counts as not editing.
     */
    private ShopCartTempBean tempBean;
    private ShopCartCallback callback;

    public GoodsItemAdapter() {
        super(R.layout.item_shop_cart_goods);
    }

    public void setCartData(ShopCartBean cartBean, ShopCartTempBean tempBean, ShopCartCallback callback) {
        this.cartBean = cartBean;
        this.tempBean = tempBean;
        this.callback = callback;
        // Activities keep their order and so do their goods; an activity with no goods list adds
        // nothing, and no activities give an empty list. Example: activities [A1, A2] and [B1]
        // give A1, A2, B1.
        List<ShopCartGoodsBean> goods = new ArrayList<>();
        if (cartBean.getCartActivityItemList() != null) {
            for (ShopCartActivityBean activityBean : cartBean.getCartActivityItemList()) {
                if (activityBean.getCartItemList() != null) {
                    goods.addAll(activityBean.getCartItemList());
                }
            }
        }
        setNewData(goods);
    }

    @Override
    protected void convert(BaseViewHolder helper, final ShopCartGoodsBean item) {
        // Read once per bind. The minus and plus handlers use this captured number, so a tap works
        // from the quantity the row shows.
        final int num = NumberUtils.toInt(item.getItemNum());
        helper.setText(R.id.goods_title_tv, StringUtil.nullToEmpty(item.getTitle()))
                .setText(R.id.goods_sku_tv, StringUtil.nullToEmpty(item.getProductSKU()))
                .setText(R.id.goods_price_tv, "¥" + StringUtil.formatAmount(item.getPrice()))
                .setText(R.id.goods_num_tv, String.valueOf(num));
        ImageLoader.getInstance().load(item.getPicUrl(), R.drawable.list_loading_goods2, (ImageView) helper.getView(R.id.goods_pic_iv));

        CheckBox checkBox = helper.getView(R.id.goods_cb);
        checkBox.setChecked(item.getIsSelected());
        checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stored as "1" or "0" while getIsSelected reads it back as a boolean; the
                // CheckBox has already toggled itself on the click.
                item.setIsSelected(item.getIsSelected() ? "0" : "1");
                if (callback != null) {
                    callback.onCartGoodsChanged(cartBean, item);
                }
            }
        });
        helper.getView(R.id.goods_minus_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback == null) {
                    return;
                }
                // At 1 or below, minus never asks for 0 but asks to delete the goods by its cart
                // id; from 3 it asks for "2".
                if (num <= 1) {
                    callback.onEmptyCart(item.getItemCartId());
                } else {
                    callback.showGoodsItem(item, String.valueOf(num - 1), cartBean);
                }
            }
        });
        helper.getView(R.id.goods_plus_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback != null) {
                    // No upper bound is checked here: from 5, plus asks for "6".
                    callback.showGoodsItem(item, String.valueOf(num + 1), cartBean);
                }
            }
        });

        // Goods on promotion show their promotion; a tap lists the promotions to choose from.
        boolean promotion = NumberUtils.toInt(item.getIsPromotion()) == 1;
        // Shown only for goods on promotion and only outside edit mode; a null tempBean counts as
        // not editing.
        helper.setGone(R.id.goods_promotion_tv, promotion && (tempBean == null || !tempBean.isEditStatus()));
        helper.setText(R.id.goods_promotion_tv, StringUtil.nullToEmpty(item.getPromotionTitle()));
        helper.getView(R.id.goods_promotion_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback != null) {
                    // Only the goods is passed; the receiver loads its promotions.
                    callback.onGoodsUpdated2(item);
                }
            }
        });
    }
}
