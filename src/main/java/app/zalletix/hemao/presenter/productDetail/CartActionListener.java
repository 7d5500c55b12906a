package app.zalletix.hemao.presenter.productDetail;

/**
 * BargainActionListener under the name that screens use where another BargainActionListener (the
 * home page's bargain actions) is in scope too.
 */
public interface CartActionListener extends BargainActionListener {
}
