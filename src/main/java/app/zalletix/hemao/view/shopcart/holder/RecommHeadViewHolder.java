/*
 * Holder for the recommendation header row. bind draws nothing and ignores all three arguments, so
 * the row shows only what its layout inflates.
 */
package app.zalletix.hemao.view.shopcart.holder;

import android.view.View;

import app.zalletix.hemao.model.javabean.shopcart.RecommHeadBean;
import app.zalletix.hemao.model.javabean.shopcart.ShopCartTempBean;
import app.zalletix.hemao.view.shopcart.ShopCartCallback;

public class RecommHeadViewHolder extends ShopCartViewHolder<RecommHeadBean> {


    public RecommHeadViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void bind(RecommHeadBean bean, ShopCartTempBean tempBean, ShopCartCallback callback) {
        //no bind anything
    }
}
