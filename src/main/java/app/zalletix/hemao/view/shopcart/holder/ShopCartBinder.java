/*
 * Contract that every cart row holder fulfils: bind receives the row bean, the shared
 * ShopCartTempBean and the ShopCartCallback, and ShopCartAdapter passes null for both of the last
 * two on recommendation rows.
 */
package app.zalletix.hemao.view.shopcart.holder;

import app.zalletix.hemao.model.javabean.shopcart.ShopCartBaseBean;
import app.zalletix.hemao.model.javabean.shopcart.ShopCartTempBean;
import app.zalletix.hemao.view.shopcart.ShopCartCallback;

public interface ShopCartBinder<L extends ShopCartBaseBean>{
    /**
     * 绑定购物车栏数据
     */
    void bind(L bean, ShopCartTempBean tempBean, ShopCartCallback listener);


}
