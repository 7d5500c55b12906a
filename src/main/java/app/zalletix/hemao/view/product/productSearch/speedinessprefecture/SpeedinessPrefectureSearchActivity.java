package app.zalletix.hemao.view.product.productSearch.speedinessprefecture;

import app.zalletix.hemao.view.product.productSearch.NewProSearchActivity;

/**
 * The goods search of the quick-delivery zone ("pickStoreId", "CityDelivery", "addressType" name
 * where it delivers): the store's goods search.
 */
public class SpeedinessPrefectureSearchActivity extends NewProSearchActivity {
}
