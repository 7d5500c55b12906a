/*
 * Base type for cart row holders. It joins the base library's BaseViewHolder with ShopCartBinder,
 * so ShopCartAdapter can call bind on any row while each subclass supplies its own bind.
 */
package app.zalletix.hemao.view.shopcart.holder;

import android.view.View;

import app.zalletix.hemao.model.javabean.shopcart.ShopCartBaseBean;

import com.chad.library.adapter.base.BaseViewHolder;

abstract public class ShopCartViewHolder<L extends ShopCartBaseBean> extends BaseViewHolder implements ShopCartBinder<L> {

    public ShopCartViewHolder(View itemView) {
        super(itemView);
    }

}
