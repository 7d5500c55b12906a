/*
 * Declares every callback of the scan-buy view, from pausing the scanner to checkout. Several take
 * exactly the beans that ScanBuyRepository emits: ShopListBean, RegionListBean,
 * GoodsListByBarCodeBean and ProSkuInfoBean. The cart callbacks take ScanBuyZipBean, which carries
 * both the cart and its statistics.
 */
package app.zalletix.hemao.presenter.customer;

import app.zalletix.hemao.model.javabean.productDetail.ProSkuInfoBean;
import app.zalletix.hemao.model.javabean.scan.GoodsListByBarCodeBean;
import app.zalletix.hemao.model.javabean.scan.RegionListBean;
import app.zalletix.hemao.model.javabean.scan.ScanBuyZipBean;
import app.zalletix.hemao.model.javabean.scan.ShopListBean;
import app.zalletix.hemao.model.javabean.shopcart.DisableGoodsBean;
import app.zalletix.hemao.view.customer.scanbuy.AnimParams;

import com.sylarix.androidframe.base2.mvp.core.MvpView;

/**
 * 扫码购：门店、区域、购物车、条码查商品、规格、加购和结算校验的结果
 */
public interface ScanBuyContract {

    interface View extends MvpView {
        void onLoadComplete(boolean isRefresh);

        void stopScan();

        void restartScan();

        void showEmptyView();

        void showErrorView();

        /**
         * Stores, regions, the cart and its statistics of the first load.
         */
        void onScanBuyZipLoaded(ScanBuyZipBean dto);

        void showNoNearbyStoreDialog();

        /**
         * Takes the ShopListBean type that ScanBuyRepository.loadShopList emits.
         */
        void onShopListLoaded(ShopListBean dto);

        /**
         * Takes the RegionListBean type that ScanBuyRepository.loadRegionList emits.
         */
        void onRegionListLoaded(RegionListBean dto);

        /**
         * The cart and its statistics after a change.
         */
        void onCartRefreshed(ScanBuyZipBean scanBuyZipBean);

        void refreshCart();

        /**
         * Takes the GoodsListByBarCodeBean type that ScanBuyRepository.loadGoodsByBarCode emits
         * for a scanned barcode and store.
         */
        void onGoodsListByBarcode(GoodsListByBarCodeBean data);

        /**
         * A scanned goods code named this item of the store.
         */
        void onItemIdSelected(String itemId, String storeId);

        /**
         * Takes the ProSkuInfoBean type that ScanBuyRepository.loadSkuInfo emits.
         */
        void onSkuInfoLoaded(ProSkuInfoBean skuInfoBean);

        /**
         * The goods were added: their picture flies into the cart.
         */
        void playCartAnim(AnimParams dto);

        /**
         * The cart passed its check: loginResultStr holds the order's authToken.
         */
        void openPayPage(String loginResultStr);

        void showDisabledGoodsDialog(DisableGoodsBean disableGoodsBean);
    }
}
