/*
 * The contract for the pay result's content views: PaySuccessActivity adds one, fills it once
 * through setData, and calls release when it is destroyed.
 */
package app.zalletix.hemao.view.pay.paysuccess;

import app.zalletix.hemao.model.javabean.pay.PaySuccessBean;

/**
 * One kind of the pay result's content (an ordinary order, a group, an exchange, a card, a shop
 * opening), filled from the paid order.
 */
public interface PaySuccessView {

    void setData(PaySuccessBean bean);

    /**
     * Stops the view's timers and unbinds it when its screen goes.
     */
    void release();
}
