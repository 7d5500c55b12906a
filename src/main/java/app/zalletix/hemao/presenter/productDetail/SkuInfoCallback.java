/*
 * Callbacks for SkuPresenter's two requests. onSkuInfoLoaded always comes before
 * onRequestFinished, and onProvincesLoaded is delivered on its own.
 */
package app.zalletix.hemao.presenter.productDetail;

import app.zalletix.hemao.model.javabean.productDetail.ProSkuInfoBean;

/**
 * Results of SkuPresenter: the SKU info of an item, the end of a request, and the province list
 * (as its JSON text) that the SKU dialogs' address picker offers.
 */
public interface SkuInfoCallback {

    void onSkuInfoLoaded(ProSkuInfoBean skuInfo);

    /**
     * Also called from SkuPresenter's onState handler, so the screen may hear it more than once
     * for a single request.
     */
    void onRequestFinished();

    void onProvincesLoaded(String provinces);
}
