package app.zalletix.hemao.view.shopcart.delivery;

import android.content.Intent;

import app.zalletix.hemao.model.javabean.productDetail.DeliveryTypeBean;

/**
 * What the cart's delivery header asks of its cart.
 */
public interface DeliveryCallback {

    /**
     * The user picked another delivery type: the cart reloads for it.
     */
    void onDeliveryTypeSelected(DeliveryTypeBean bean);

    /**
     * The address or store of the current type changed: the cart reloads.
     */
    void onDeliveryRefresh();

    /**
     * Opens an address or store choice.
     */
    void openPage(Intent intent);

    /**
     * The goods are now sent by another store, named by title.
     */
    void showDeliveryNotice(String title);
}
