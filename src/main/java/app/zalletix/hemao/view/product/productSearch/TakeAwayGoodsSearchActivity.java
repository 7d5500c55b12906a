package app.zalletix.hemao.view.product.productSearch;

/**
 * The goods search opened from the take-away category page: the store's goods search.
 */
public class TakeAwayGoodsSearchActivity extends NewProSearchActivity {
}
