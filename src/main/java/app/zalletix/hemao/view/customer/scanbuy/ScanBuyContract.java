/*
 * Defines the callbacks ScanBuyPresenter calls on the scan-to-buy screen: shop and region lists,
 * store scan counts, goods found by barcode, SKU details, cart additions and loading state. It
 * also has separate error callbacks for a "002" failure and for an empty store list, besides the
 * general showError from BaseView.
 */
package app.zalletix.hemao.view.customer.scanbuy;

import app.zalletix.hemao.model.javabean.productDetail.ProSkuInfoBean;
import app.zalletix.hemao.model.javabean.scan.GoodsListByBarCodeBean;
import app.zalletix.hemao.model.javabean.scan.RegionListBean;
import app.zalletix.hemao.model.javabean.scan.ScanEatZipBean;
import app.zalletix.hemao.model.javabean.scan.ShopItem;
import app.zalletix.hemao.model.javabean.scan.ShopListBean;

import com.sylarix.androidframe.framework.mvp.base.BaseView;

interface ScanBuyContract {
    interface ScanBuyView extends BaseView {
        void showShopList(ShopListBean shopList);

        void showRegionList(RegionListBean regionList);

        void showScanEatResult(ScanEatZipBean bean);

        void showGoodsList(GoodsListByBarCodeBean bean);

        void showProSkuInfo(ProSkuInfoBean skuInfo);

        void showAddCartDialog(CartAnimParams data);

        void showAddCartSuccess();

        /**
         * Receives isEat, shopItem and code unchanged from loadAuthToken, so the view can resume
         * the action that needed the token.
         */
        void onTokenReady(String token, boolean isEat, ShopItem shopItem, String code);

        void showScanNum(ScanEatZipBean bean);

        void showLoading();

        void hideLoading();

        /**
         * Called by loadScanEatData when the shop list comes back with no stores.
         */
        void showNoStore();

        void showLocalItemId(String localItemId);

        /**
         * Receives the failure message with every "002" in it removed.
         */
        void showErrorCode(String replace);
    }
}
