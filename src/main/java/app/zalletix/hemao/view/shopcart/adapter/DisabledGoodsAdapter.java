/*
 * Reuses ActivityItemAdapter's read-only goods rows for a list handed in at construction.
 */
package app.zalletix.hemao.view.shopcart.adapter;

import app.zalletix.hemao.model.javabean.shopcart.ShopCartGoodsBean;

import java.util.List;

/**
 * The goods that can't be bought now, listed in the dialog that says so.
 */
public class DisabledGoodsAdapter extends ActivityItemAdapter {

    /**
     * The given list replaces the empty one that the parent creates.
     */
    public DisabledGoodsAdapter(List<ShopCartGoodsBean> goods) {
        setNewData(goods);
    }
}
